/*
 * Lets the user type an amount on a custom keyboard and send it to the contact passed in the
 * intent under "nimUserInfo". initData reads that contact, shows its avatar and name, attaches the
 * custom keyboard to the amount field and adds a watcher that rewrites the amount as it is typed.
 * viewClick wraps each click in a join point for AspectRunner.aroundClick, and handleViewClick
 * holds the handling for each view: hiding the keyboard, closing the screen, or checking the
 * amount and passing it to TransferPresenter.transfer. onTransferSuccess, the view callback for a
 * completed transfer, shows a toast and closes the screen.
 */
package com.app.shenqianapp.recharge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.kyeboard.CustomerEditText;
import com.app.shenqianapp.kyeboard.CustomerKeyboardContainer;
import com.app.shenqianapp.presenter3.TransferPresenter;
import com.app.shenqianapp.pay.contract.WalletRefreshView;
import com.app.shenqianapp.utils.ImageLoader;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Timer;
import java.util.TimerTask;

public class TransferActivity extends BaseActivity<TransferPresenter> implements WalletRefreshView {

    @BindView(R.id.sum_input)
    CustomerEditText mSumEt;
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.transfer_container)
    ConstraintLayout transfer_container;
    /**
     * True for two seconds after a first back press; a second press inside that window exits.
     */
    private boolean backPressedOnce = false;
    /**
     * Created in initData and null before then, which hideKeyboard checks for.
     */
    private CustomerKeyboardContainer keyboardContainer;

    /**
     * Recipient read from the intent; its account, without the first two characters, is the
     * transfer target.
     */
    private NimUserInfo userInfo;

    // Keeps the entered amount a valid number with at most two decimals
    private TextWatcher createTextWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed field text rather than s; each rule below makes at most one
                // rewrite, moves the cursor to the end and returns.
                String num = mSumEt.getText().toString().trim();
                // A second dot is dropped, e.g. "1.2." becomes "1.2".
                if (!TextUtils.isEmpty(num) && num.indexOf(".") != num.lastIndexOf(".")) {
                    mSumEt.setText(num.substring(0, num.lastIndexOf(".")) + num.substring(num.lastIndexOf(".") + 1));
                    mSumEt.setSelection(mSumEt.getText().length());
                    return ;
                }
                // A lone "00" collapses to "0".
                if (!TextUtils.isEmpty(num) && "00".equals(num)){
                    mSumEt.setText("0");
                    mSumEt.setSelection(mSumEt.getText().length());
                    return ;
                }
                // Drops a leading zero unless a dot follows it: "05" becomes "5", while "0.5" is
                // kept.
                if (!TextUtils.isEmpty(num) && num.length()>=2 && (num.indexOf("0") == 0 && num.indexOf(".")!=1)){
                    mSumEt.setText(num.substring(1));
                    mSumEt.setSelection(mSumEt.getText().length());
                    return ;
                }
                int dotPos = mSumEt.getText().toString().indexOf(".");
                // Cuts digits beyond two decimals: for "1.234" dotPos is 1 and 1 < 5 - 3, so the
                // first 1 + 3 characters are kept, giving "1.23".
                if (dotPos > 0 && dotPos < mSumEt.getText().length() - 3) {
                    num = mSumEt.getText().toString().substring(0, mSumEt.getText().toString().trim().indexOf(".") + 3);
                    mSumEt.setText(num);
                    mSumEt.setSelection(mSumEt.getText().length());
                    return ;
                }
                // A leading dot gets a zero in front: ".5" becomes "0.5".
                if (dotPos == 0){
                    mSumEt.setText(String.format("0%s", mSumEt.getText()));
                    mSumEt.setSelection(mSumEt.getText().length());
                    return ;
                }
                if (!TextUtils.isEmpty(mSumEt.getText().toString().trim())){
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    // Hides the custom keyboard if it is shown; returns whether it was visible
    protected boolean hideKeyboard() {
        if (keyboardContainer != null && keyboardContainer.getVisibility() == View.VISIBLE){
            keyboardContainer.setKeyboardVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The presenter is created here, so it must exist before a transfer click reaches
        // presenter.transfer.
        presenter = new TransferPresenter(this, this);
    }

    @Override
    protected void initData(Bundle bundle) {
        userInfo = (NimUserInfo) getIntent().getSerializableExtra("nimUserInfo");
        // Without a recipient the screen cannot work, so it reports the problem and closes before
        // any views are filled.
        if (userInfo == null) {
            showMessage("数据异常,请重试");
            finish();
            return;
        }
        setConfigurator(() -> immersionBar.statusBarColor(R.color.mainBg).statusBarDarkFont(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).fitsSystemWindows(true).init());
        ImageLoader.loadAvatar(userInfo.getAvatar(), mHeadIv);
        mNameTv.setText(userInfo.getName());
        // Long press is turned off on the amount field, so it opens no text-selection actions.
        mSumEt.setLongClickable(false);
        // The keyboard container is built and initialised before it is attached to the amount
        // field.
        keyboardContainer = new CustomerKeyboardContainer(this);
        keyboardContainer.init();
        mSumEt.setCustomKeyboardView(keyboardContainer);
        mSumEt.addWatcher(createTextWatcher());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onBackPressed() {
        // While the custom keyboard is open, back only closes the keyboard.
        if (hideKeyboard())
            return;
        // The first press warns and schedules a 2000 ms Timer that clears the flag and cancels
        // itself; a second press before then finishes the activity and ends the process.
        if (!backPressedOnce) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    backPressedOnce = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @SingleClick
    @OnClick({R.id.back_icon, R.id.transfer_btn, R.id.transfer_container})
    void viewClick(View view) {
        // Each click goes to AspectRunner.aroundClick as a closure that holds this activity, the
        // view and a join point built from viewClickStaticPart.
        AspectRunner.aspectOf().aroundClick(new TransferClickInvoker(new Object[]{this, view, Factory.makeJP(viewClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Describes viewClick as a method-execution join point; it is built once for the class and
     * reused for every click.
     */
    private static final JoinPoint.StaticPart viewClickStaticPart = new Factory("TransferActivity.java", TransferActivity.class).makeSJP("method-execution", "0", "viewClick", "com.app.shenqianapp.recharge.ui.TransferActivity", "android.view.View", "view", "", "void", 173);

    /**
     * Only the three bound ids are handled; any other id falls through the switch and does
     * nothing.
     */
    void handleViewClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.transfer_container:
                hideKeyboard();
                break;
            case R.id.back_icon:
                hideKeyboard();
                finish();
                break;
            case R.id.transfer_btn:
                String sumStr = mSumEt.getText().toString();
                // An empty field, or one that parses to zero such as "0.00", is rejected with a
                // toast.
                if (TextUtils.isEmpty(sumStr) || Double.parseDouble(sumStr) == 0) {
                    ToastUtils.showShort("金额需大于0");
                    return ;
                }
                // The amount is parsed again and sent with the recipient's account, minus its
                // first two characters.
                presenter.transfer(Double.parseDouble(sumStr), userInfo.getAccount().substring(2));
                break;
        }
    }

    /**
     * The loading hooks of the view interface do nothing here.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onTransferSuccess() {
        ToastUtils.showShort("转账成功！");
        finish();
    }
}
