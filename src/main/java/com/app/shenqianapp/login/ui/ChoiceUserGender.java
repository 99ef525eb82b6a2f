package com.app.shenqianapp.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.h0;

import aop.click.aspect.InterceptClick;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.presenter.UserInfoPresenter;
import com.app.shenqianapp.view.ReportView;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.ParentBean;
import com.app.shenqianapp.main.MainActivity;
import com.app.shenqianapp.mine.ui.MineFragment;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.MultiSelectCityDialog;
import com.blankj.utilcode.util.e1;
import com.blankj.utilcode.util.q0;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class ChoiceUserGender extends BaseActivity<UserInfoPresenter> implements ReportView {

    @BindView(R.id.man_cb)
    CheckBox mManCb;
    @BindView(R.id.female_cb)
    CheckBox mFemaleCb;
    @BindView(R.id.user_head)
    ImageView mUserHead;
    @BindView(R.id.city_tv)
    TextView mCityTv;
    private long lastBackPressTime;
    @OnCheckedChanged({R.id.man_cb, R.id.female_cb})
    void cbOnCheckedChangeListener(CompoundButton compoundButton, boolean isChecked){
        if (isChecked){
            switch (compoundButton.getId()) {
                case R.id.man_cb:
                    mFemaleCb.setChecked(false);
                    break;
                case R.id.female_cb:
                    mManCb.setChecked(false);
                    break;
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_gender;
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new UserInfoPresenter(this, this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        e1.b(msg);
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime >= 2000) {
            e1.b("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
    MultiSelectCityDialog cityPicker;
    @OnClick({R.id.submit_btn, R.id.user_head, R.id.city_tv})
    @InterceptClick
    void submit(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                if (!mManCb.isChecked() && !mFemaleCb.isChecked()) {
                    e1.b("请选择性别");
                    break;
                }
                if (TextUtils.isEmpty(UserManager.getAvatarUrl())) {
                    e1.b("请上传头像");
                    break;
                }
                if(TextUtils.isEmpty(mCityTv.getText().toString())){
                    e1.b("请选择城市");
                    break;
                }
                presenter.updateGenderCity(mManCb.isChecked() ? 1 : 0,mCityTv.getText().toString());
                break;
            case R.id.user_head:
                selectHeadPicFromSystem();
                break;

            case R.id.city_tv:
                if (cityPicker ==null) {
                    cityPicker = new MultiSelectCityDialog(ChoiceUserGender.this, "常驻城市", citie -> {
                        if (citie != null) {
                            String city = MineFragment.joinSelectNames(citie);
                            mCityTv.setText(city);
                        }
                    }, GsonUtils.parseJsonArray(q0.n("province.json"), ParentBean.class), 1);
                }
                cityPicker.show();
                break;
        }
    }
    @Override
    public void hideProgress() {
        startActivity(new Intent(this, MainActivity.class));
        MainActivity.start2(this);
        finish();
    }

    @Override
    public void showToast(String msg) {
        // 上传成功之后设置头像显示
        UserManager.saveHeadPortrait(msg);
        ImageLoader.loadAvatar(msg, mUserHead);
    }
    /**
     * 头像用户系统图片
     */
    private void selectHeadPicFromSystem() {
        com.yanzhenjie.permission.b_2.a(this)
                .d()
                .a(com.yanzhenjie.permission.l.f_2.a_2.k)
                .a(permissions ->
                        PictureSelector.a(this)
                                .b(PictureMimeType.c())
                                .i(R.style.pictureStyle)
                                .h(1)
                                .m(false)
                                .g(true)
                                .b(".png")
                                .j(true)
                                .a(0.5f)
                                .c(true)
                                .c(1, 1)
                                .i(false)
                                .e(false)
                                .a(false)
                                .q(true)
                                .r(true)
                                .k(false)
                                .b(10002))
                .b(permissions -> {
                    e1.b("请先允许内存读写权限");
                }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @h0 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 10002:
                    List<LocalMedia> imgs = PictureSelector.a(data);
                    if (null != imgs && imgs.size() > 0) {
                        LocalMedia media = imgs.get(0);
                        if (media.m()) {
                            presenter.checkImageAndUpload(new File(media.b()), String.valueOf(UserManager.getUserId()));
                        }
                    }
                    break;
            }
    }

    @Override
    protected void initView(Bundle bundle) {
        ImageLoader.loadAvatar(UserManager.getAvatarUrl(), mUserHead);
    }

}
