/*
 * Shows the current user's privacy options, filled in from the cached UserBean, and sends each
 * change to UserSettingPresenter. Switch toggles and photo-mode radio changes call updateSetting.
 * The presenter answers with saveSetting, which writes the value into the cached user and saves
 * it, or with restoreSwitch, which flips the control back. Both listeners share the
 * ignoreCheckChange flag so that a programmatic revert is not sent to the presenter again.
 * Choosing paid photo viewing opens a price dialog instead of calling the presenter directly.
 */
package com.app.shenqianapp.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.presenter2.UserSettingPresenter;
import com.app.shenqianapp.mvp.view.PrivacyView;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.SetPhotoPriceDialog;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Locale;

public class PrivacySettingsActivity extends BaseActivity<UserSettingPresenter> implements PrivacyView,
        CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.person_group)
    RadioGroup person_group;
    @BindView(R.id.cloaking_switch)
    SwitchCompat cloaking_switch;
    @BindView(R.id.distance_switch)
    SwitchCompat distance_switch;
    @BindView(R.id.account_switch)
    SwitchCompat account_switch;
    @BindView(R.id.pay_radio)
    RadioButton pay_radio;

    /**
     * Created on the first paid-mode choice and reused after that; the isShowing check keeps a
     * second show call from stacking it.
     */
    SetPhotoPriceDialog payDialog;
    // Set while a control is reverted programmatically so its listener skips the next callback
    boolean ignoreCheckChange = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privavy_settings;
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new UserSettingPresenter(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        UserBean user = UserManager.getCurrentUser();

        // getPhoto returns a boxed value, so the null check must come first; otherwise comparing
        // it with 1 would unbox null and throw NullPointerException.
        if (user.getPhoto() != null && user.getPhoto() == 1) {
            pay_radio.setChecked(true);
            // Puts the stored price into the label through %d, so a price of 20 shows 20 inside
            // the parentheses.
            pay_radio.setText(String.format(Locale.CHINA, "相册付费查看(%d深浅币)", user.getPrice()));
        } else {
            person_group.check(R.id.public_radio);
        }

        cloaking_switch.setChecked(user.getSee() != null && user.getSee() == 1);
        distance_switch.setChecked(user.getDistance() != null && user.getDistance() == 1);
        account_switch.setChecked(user.getHide() != null && user.getHide() == 1);

        // Listeners are attached only after the initial check and setChecked calls, so filling the
        // controls from the saved user sends nothing to the presenter.
        cloaking_switch.setOnCheckedChangeListener(this);
        distance_switch.setOnCheckedChangeListener(this);
        account_switch.setOnCheckedChangeListener(this);

        person_group.setOnCheckedChangeListener((group, checkedId) -> {
            if (ignoreCheckChange) {
                ignoreCheckChange = false;
                return;
            }
            if (checkedId == R.id.pay_radio) {
                if (payDialog == null) payDialog = new SetPhotoPriceDialog(this, new PrivacyOptionListener(this));
                if (!payDialog.isShowing()) payDialog.show();
            } else {
                // Choosing the public option sends TYPE_PHOTO off with price 0, and saveSetting
                // then stores 0 as the price.
                presenter.updateSetting(UserSettingPresenter.TYPE_PHOTO, false, 0);
            }
        });
    }

    @Override
    public void saveSetting(int type, boolean isOn, int price) {
        UserBean user = UserManager.getCurrentUser();
        switch (type) {
            case UserSettingPresenter.TYPE_SEE:
                // Stores 1 or 0, which are the values initData compares with 1 when it fills the
                // switches.
                user.setSee(isOn ? 1 : 0);
                break;
            case UserSettingPresenter.TYPE_DISTANCE:
                user.setDistance(isOn ? 1 : 0);
                break;
            case UserSettingPresenter.TYPE_HIDE:
                user.setHide(isOn ? 1 : 0);
                break;
            case UserSettingPresenter.TYPE_PHOTO:
                // 相册付费查看
                user.setPhoto(isOn ? 1 : 0);
                user.setPrice(price);
                if (isOn) {
                    pay_radio.setText(String.format(Locale.CHINA, "相册付费查看(%d深浅币)", price));
                } else {
                    pay_radio.setText("相册付费查看");
                }
                break;
            default:break;
        }
        // Saves the cached user on every call, even for an unrecognised type that changed nothing.
        UserManager.saveUser(user);
        ToastUtils.showShort("修改成功！");
    }

    @Override
    public void restoreSwitch(int type, boolean isOn) {
        // Set before any setChecked call, so the listener that fires for the reverted control
        // consumes the flag and does not resend the setting.
        ignoreCheckChange = true;
        switch (type) {
            case UserSettingPresenter.TYPE_SEE:
                cloaking_switch.setChecked(!isOn);
                break;
            case UserSettingPresenter.TYPE_DISTANCE:
                distance_switch.setChecked(!isOn);
                break;
            case UserSettingPresenter.TYPE_HIDE:
                account_switch.setChecked(!isOn);
                break;
            case UserSettingPresenter.TYPE_PHOTO:
                // isOn is the state the presenter failed to apply, so a failed switch to public
                // re-checks pay_radio, and a failed switch to paid re-checks public_radio.
                RadioButton radio = person_group.findViewById(!isOn ? R.id.pay_radio : R.id.public_radio);
                radio.setChecked(true);
                break;
            default:break;
        }
        // A control that already showed the reverted state fired no callback to clear the flag.
        ignoreCheckChange = false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Consumes the flag set by restoreSwitch, so exactly one programmatic change is skipped.
        if (ignoreCheckChange) {
            ignoreCheckChange = false;
            return;
        }
        // The SwitchCompat ids map one-to-one to presenter types, and the price is always 0 for
        // these.
        switch (buttonView.getId()) {
            case R.id.cloaking_switch:
                presenter.updateSetting(UserSettingPresenter.TYPE_SEE, isChecked, 0);
                break;
            case R.id.distance_switch:
                presenter.updateSetting(UserSettingPresenter.TYPE_DISTANCE, isChecked, 0);
                break;
            case R.id.account_switch:
                presenter.updateSetting(UserSettingPresenter.TYPE_HIDE, isChecked, 0);
                break;
            default:break;
        }
    }
}
