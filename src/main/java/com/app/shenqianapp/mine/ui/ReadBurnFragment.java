/*
 * Shows one album photo, passed in as JSON together with an owner id, and handles
 * burn-after-reading photos. onCreateView decodes the arguments. initView then chooses a plain
 * watermarked, blurred or hidden display from masterId and the file's see and state values. On an
 * unburned burn photo, a long press asks FilePresenter to burn it. The presenter's
 * startBurnCountdown callback shows the watermarked photo for a few seconds, then blurs it again
 * and shows the burned banner. VIP users and authenticated gender-0 users get the longer window
 * and no upgrade prompt.
 */
package com.app.shenqianapp.mine.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseFragment;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.presenter2.FilePresenter;
import com.app.shenqianapp.mvp.view.BurnView;
import com.app.shenqianapp.recharge.ui.VipRechargeActivity;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.SmsCodeTimer;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.photoview.PhotoView;

import org.greenrobot.eventbus.EventBus;

public class ReadBurnFragment extends BaseFragment<FilePresenter> implements BurnView {
    @BindView(R.id.burn_tv)
    TextView mBurnTitle;
    @BindView(R.id.burn_tip)
    TextView mBurnTip;
    @BindView(R.id.uplevel)
    TextView mUplevel;
    @BindView(R.id.burn_iv)
    PhotoView mBurnIv;
    @BindView(R.id.countdown_tv)
    TextView mCountdownTv;
    @BindView(R.id.burn_layout)
    LinearLayout mBurnLayout;

    private FileBean fileBean;
    /**
     * Stays -1 when no arguments were read, and initView then shows nothing. A value of 0 shows
     * the photo without any burn handling.
     */
    private long masterId = -1;
    private boolean pending = false;

    /**
     * Created by startBurnCountdown, finished early by onInvisible and cancelled in onDestroy.
     */
    private SmsCodeTimer countDownHelper;

    public static ReadBurnFragment newInstance(FileBean fileBean, long masterId) {
        ReadBurnFragment fragment = new ReadBurnFragment();
        Bundle args = new Bundle();
        // The FileBean is stored as a JSON string so that it fits in the Bundle; onCreateView
        // decodes it back with the same GsonUtils.
        args.putString("file", GsonUtils.toJsonString(fileBean));
        args.putLong("masterId", masterId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A false visible hides the whole banner and ignores burnVisible; otherwise burnVisible
     * chooses between the burned and not-yet-burned look.
     */
    private void updateBurnState(boolean burnVisible, boolean visible) {
        if (!visible) {
            mBurnLayout.setVisibility(View.GONE);
            return;
        }

        mBurnLayout.setVisibility(View.VISIBLE);
        mBurnTitle.setVisibility(View.VISIBLE);
        mBurnTip.setVisibility(View.VISIBLE);
        if (burnVisible) {
            mBurnTitle.setText(activity.getResources().getString(R.string.burned));
            mBurnTitle.setTextColor(activity.getResources().getColor(R.color.burnedText));
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.burn_icon);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are taken
            // from the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBurnTitle.setCompoundDrawables(null, drawable, null, null);
            // VIP users and authenticated users with gender 0 see neither the upgrade tip nor the
            // upgrade link.
            if (UserManager.isVip()
                    || (UserManager.getCurrentUser().getGender() == 0
                    && UserManager.getCurrentUser().getAuthentication() == 1)) {
                mBurnTip.setVisibility(View.GONE);
                mUplevel.setVisibility(View.GONE);
            } else {
                mBurnTip.setVisibility(View.VISIBLE);
                mBurnTip.setText(activity.getResources().getString(R.string.burned_tip));
                mUplevel.setVisibility(View.VISIBLE);
            }
        } else {
            mBurnTitle.setText(activity.getResources().getString(R.string.burn_pic));
            mBurnTitle.setTextColor(activity.getResources().getColor(R.color.redText));
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.burn_icon_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBurnTitle.setCompoundDrawables(null, drawable, null, null);
            mBurnTip.setText(activity.getResources().getString(R.string.burn_tip));
            mUplevel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new FilePresenter(activity, this);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Calls the timer's onFinish as soon as the fragment is hidden instead of waiting for the
        // countdown to run out.
        if (countDownHelper != null) {
            countDownHelper.onFinish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_burn;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        if (fileBean == null) return;
        // An owner id of 0 shows the watermarked photo with the banner hidden, whatever the file's
        // burn fields say.
        if (masterId == 0) {
            updateBurnState(false, false);
            ImageLoader.loadWatermarkedImage(fileBean.getReal_path(), mBurnIv, R.mipmap.img_defaultimg, R.mipmap.img_breakimg);
            return;
        }
        if (masterId == -1) {
            return;
        }
        // The banner shows only for see value 2, and it takes the burned look when state is
        // nonzero.
        updateBurnState(fileBean.getState() != 0, fileBean.getSee() == 2);

        if (fileBean.getSee() == 2) {
            // A nonzero sourceid forces the burned banner, disables the image and hides the
            // countdown.
            if (fileBean.getSourceid() != 0) {
                mCountdownTv.setVisibility(View.GONE);
                updateBurnState(true, true);
                mBurnIv.setEnabled(false);
            }
            ImageLoader.loadBlurredImage(fileBean.getReal_path(), mBurnIv, R.mipmap.img_defaultimg, R.mipmap.img_breakimg);
            if (fileBean.getState() == 0) {
                // The burn request is attached only while state is 0. Returning false leaves the
                // long press unconsumed.
                mBurnIv.setOnLongClickListener(imageView -> {
                    if (fileBean != null) {
                        presenter.burnFile(fileBean.getId(),
                                masterId, UserManager.getUserId());
                    }
                    return false;
                });
            }
        } else {
            ImageLoader.loadWatermarkedImage(fileBean.getReal_path(), mBurnIv, R.mipmap.img_defaultimg, R.mipmap.img_breakimg);
        }
    }

    @OnClick(R.id.uplevel)
    @SingleClick
    void onUplevelClick() {
        // The click is handed to AspectRunner's aroundClick, wrapped in a join point built from
        // this fragment and onUplevelClickStaticPart, instead of being acted on directly.
        AspectRunner.aspectOf().aroundClick(new ReadBurnJoinPoint(new Object[]{this, Factory.makeJP(onUplevelClickStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Describes onUplevelClick as a method-execution join point, which onUplevelClick passes to
     * AspectRunner.
     */
    private static final JoinPoint.StaticPart onUplevelClickStaticPart = new Factory("ReadBurnFragment.java", ReadBurnFragment.class).makeSJP("method-execution", "0", "onUplevelClick", "com.app.shenqianapp.mine.ui.ReadBurnFragment", "", "", "", "void", 179);

    void openVipRecharge() {
        activity.startActivity(new Intent(activity, VipRechargeActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle data = getArguments();
        // With no arguments, masterId stays -1 and fileBean stays null, so initView returns
        // without loading anything.
        if (data != null) {
            masterId = data.getLong("masterId");
            fileBean = GsonUtils.jsonToBean(data.getString("file"), FileBean.class);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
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
    public void startBurnCountdown() {
        // Disabling the image during the countdown blocks further touches on the photo while it is
        // revealed.
        mBurnIv.setEnabled(false);
        mCountdownTv.setVisibility(View.VISIBLE);
        ImageLoader.loadWatermarkedImage(fileBean.getReal_path(), mBurnIv, R.mipmap.img_defaultimg, R.mipmap.img_breakimg);
        updateBurnState(true, false);
        int time;
        if (UserManager.isVip()
                || (UserManager.getCurrentUser().getGender() == 0
                && UserManager.getCurrentUser().getAuthentication() == 1)) {
            // The reveal lasts 6 seconds for VIP users or authenticated gender-0 users, and 2
            // seconds for everyone else.
            time = 6;
        } else {
            time = 2;
        }
        // The total is time * 1000 + 500 ms with 1000 ms ticks, so 6 seconds gives 6500 ms and 2
        // seconds gives 2500 ms. The callback re-blurs the photo and shows the burned banner.
        countDownHelper = new SmsCodeTimer(activity, mCountdownTv, time * 1000 + 500, 1000L, () -> {
            mCountdownTv.setVisibility(View.GONE);
            updateBurnState(true, true);
            ImageLoader.loadBlurredImage(fileBean.getReal_path(), mBurnIv, R.mipmap.img_defaultimg, R.mipmap.img_breakimg);
        });

        countDownHelper.start();
        // Posts event 1001 once the countdown has started.
        EventBus.getDefault().post(new EventBean(1001));
    }
}
