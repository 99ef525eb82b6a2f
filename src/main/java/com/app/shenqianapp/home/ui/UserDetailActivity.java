/*
 * Shows another user's profile and handles the paid or free actions on it: chat, viewing social
 * accounts, unlocking a locked album, liking, blacklisting, reporting and rating. On startup,
 * initData(Bundle) either loads the profile directly or first runs a verification request of type
 * "1", whose answer in showVerifyResult reloads it. showUserDetail stores the profile in
 * mdlUserProfile, and the private initData() renders every view from it and then asks for the
 * album files. Clicks and dialogs call into UserDetailPresenter, whose results come back through
 * the UserDetailView callbacks. Those callbacks update mdlUserProfile and isAuthenticated, so
 * later clicks can skip payment. Whether an action is free depends on the viewer: VIP status for
 * non-gender-0 viewers and authentication == 1 for gender-0 viewers.
 */
package com.app.shenqianapp.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.GridFileAdapter;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.EvaluationBean;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.presenter.user.UserDetailPresenter;
import com.app.shenqianapp.view.user.UserDetailView;
import com.app.shenqianapp.mine.ui.AuthActivity;
import com.app.shenqianapp.mine.ui.EditPicActivity;
import com.app.shenqianapp.recharge.ui.VipRechargeActivity;
import com.app.shenqianapp.recharge.ui.WalletActivity;
import com.app.shenqianapp.share.ui.ShareActivity;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.MoneyFormat;
import com.app.shenqianapp.utils.ChatLauncher;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.CustomDialog;
import com.app.shenqianapp.widget.MyRecyclerView;
import com.app.shenqianapp.widget.TopBarView;
import com.app.shenqianapp.widget.SocialDialog;
import com.app.shenqianapp.widget.TransferDialog;
import com.app.shenqianapp.widget.EvaluationDialog;
import com.app.shenqianapp.widget.GridSpacingItemDecoration;
import com.app.shenqianapp.widget.PhotoViewDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户详情
 */
public class UserDetailActivity extends BaseActivity<UserDetailPresenter> implements UserDetailView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.social_tv)
    TextView mSocialTv;
    @BindView(R.id.social_account)
    LinearLayout mSocialLayout;
    @BindView(R.id.like_cb)
    CheckBox mLikeCb;
    @BindView(R.id.wx_tv)
    TextView mWxTv;
    @BindView(R.id.qq_tv)
    TextView mQqTv;
    @BindView(R.id.top_view)
    TopBarView mTopView;
    @BindView(R.id.range_tv)
    TextView mRangeTv;
    @BindView(R.id.program_tv)
    TextView mProgramTv;
    @BindView(R.id.expect_tv)
    TextView mExpectTv;
    @BindView(R.id.personal_tv)
    TextView mPersonalTv;
    @BindView(R.id.head_iv)
    ImageView mUserHead;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.age)
    TextView mAge;
    @BindView(R.id.online)
    TextView mOnline;
    @BindView(R.id.local)
    TextView mLocal;
    @BindView(R.id.album)
    TextView mAlbum;
    @BindView(R.id.height_tv)
    TextView mHeightTv;
    @BindView(R.id.weight_tv)
    TextView mWeightTv;
    @BindView(R.id.check)
    TextView mCheck;
    @BindView(R.id.job)
    TextView mJob;
    @BindView(R.id.albums_title)
    TextView mAlbumsTitle;
    @BindView(R.id.albums_list)
    MyRecyclerView mAlbumsList;
    @BindView(R.id.lock_text)
    TextView mLockTv;
    @BindView(R.id.lock_layout)
    ConstraintLayout mLockLayout;
    @BindView(R.id.lock_btn)
    Button lockBtn;


    /**
     * Id of the profile being shown, read from the "UserId" extra; it is 0 when the extra is
     * absent.
     */
    private long userId;
    /**
     * Set by showEvaluation and cleared by onEvaluationSubmitted, so it only holds a dialog while
     * a rating is in progress.
     */
    private EvaluationDialog evaluateDialog;

    /**
     * Null until showUserDetail runs; handleClick and onItemClick do nothing while it is null.
     */
    private UserBean mdlUserProfile;

    GridFileAdapter albumAdapter;
    /**
     * Becomes true once a type "3" verification comes back within the free count. From then on,
     * startChat and the social-account clicks treat the profile as already unlocked.
     */
    private boolean isAuthenticated = false;
    /**
     * Copied from the "customerService" extra, 0 by default. The value 2 exempts the screen from
     * the verification gate and from the view-count reminder.
     */
    int isCustomService = 0;
    /**
     * Daily view limit used by the reminder in initData(); the remaining count is this minus the
     * profile's usercount.
     */
    private int maxViewCount = 15;
    private final int remindCount = 4;

    /**
     * Opens the profile only if the viewer is logged in, the id is non-null and the id is not the
     * viewer's own; otherwise it returns silently.
     */
    public static void start(Context context, Long userId) {
        if (!UserManager.checkLogin(context, true, true)) {
            return;
        }

        if (userId == null) return;
        if (userId == UserManager.getUserId()) return;

        context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("UserId", userId));
    }

    public static void startWithGenderCheck(Context context, Long userId, Integer gender) {
        if (!UserManager.checkLogin(context, true, true)) return;
        if (userId == null) return;
        if (userId == UserManager.getUserId()) return;
        // Viewers may not open profiles of their own gender. When the genders match, a toast is
        // shown instead, using "女士" for gender 0 and "男士" otherwise.
        if (null != gender && gender.equals(UserManager.getCurrentUser().getGender())) {
            String sex = (gender == 0) ? "女士" : "男士";
            ToastUtils.showShort("%s无法查看其他%s详情", sex, sex);
            return;
        }
        context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("UserId", userId));
    }

    public static void startWithServiceFlag(Context context, Long userId, Integer gender, Integer isCustomService) {
        if (!UserManager.checkLogin(context, true, true)) return;
        // A service flag of 1 sends the viewer to BanUserActivity before the id and gender checks
        // run.
        if (null != isCustomService && isCustomService == 1) {
            BanUserActivity.start(context);
            return;
        }
        if (userId == null) return;
        if (userId == UserManager.getUserId()) return;
        if (null != gender && gender.equals(UserManager.getCurrentUser().getGender())) {
            String sex = (gender == 0) ? "女士" : "男士";
            ToastUtils.showShort("%s无法查看其他%s详情", sex, sex);
            return;
        }
        Intent i = new Intent(context, UserDetailActivity.class).putExtra("UserId", userId);
        // Only the value 2 is forwarded, so initData reads 0 for any other flag.
        if (null != isCustomService && isCustomService == 2)
            i.putExtra("customerService", isCustomService);
        // FLAG_ACTIVITY_NEW_TASK lets this method start the activity from a Context that is not an
        // Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The presenter created here is the one initData and every click handler call.
        presenter = new UserDetailPresenter(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy; while registered, onEvent
        // receives the file-reload event.
        EventBus.getDefault().register(this);
        isCustomService = getIntent().getIntExtra("customerService", 0);
        userId = getIntent().getLongExtra("UserId", 0);
        // Viewers who are neither VIP (non-gender-0) nor authenticated (gender 0) must pass a type
        // "1" verification, unless the customer-service flag is 2. Case "1" of showVerifyResult
        // then calls updateUserProfile, so both branches end in the same profile load.
        if (((UserManager.getCurrentUser().getGender() != 0 && !UserManager.isVip())
                || (UserManager.getCurrentUser().getGender() == 0 && UserManager.getCurrentUser().getAuthentication() != 1))
                && isCustomService != 2)
            presenter.requestVerification("1", String.valueOf(userId), false);
        else
            presenter.updateUserProfile(userId, isCustomService);
        // 加载相册
        mAlbumsList.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter starts empty. showFiles fills it later, and the empty view stays visible
        // until then or when no photos exist.
        albumAdapter = new GridFileAdapter(new ArrayList<>(), false);
        albumAdapter.setOnItemClickListener(this);
        View emptyView = getLayoutInflater().inflate(R.layout.view_mine_album_empty, (ViewGroup) mAlbumsList.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText("对方尚未上传照片");
        albumAdapter.setEmptyView(emptyView);
        mAlbumsList.setAdapter(albumAdapter);
        // The 4 here must match the GridLayoutManager's span count of 4 so that spacing lines up
        // with the columns.
        mAlbumsList.addItemDecoration(new GridSpacingItemDecoration(4, ConvertUtils.dp2px(4f), false));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showUserDetail(UserBean userBean) {
        this.mdlUserProfile = userBean;
        // Re-renders the whole screen from the new profile. It also triggers loadFileList again,
        // because the album reload is the last step of initData().
        initData();
    }

    @Override
    public void showFiles(List<FileBean> list) {
        // At most 16 photos are shown. With 20 files, subList(0, 16) keeps the first 16 as a view
        // over the original list.
        if (list.size() > 16) {
            List<FileBean> sub = list.subList(0, 16);
            albumAdapter.setNewData(sub);
        } else {
            albumAdapter.setNewData(list);
            // With no photos there is nothing to lock, so the album lock overlay is hidden and
            // only the empty view remains.
            if (list.size() == 0)
                mLockLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Event 1001 is the only one handled; it reloads the album for the current userId.
        switch (event.what) {
            case 1001:
                presenter.loadFileList(userId);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != mdlUserProfile) {
            // Passes the adapter's current data and the tapped position, so the viewer opens on
            // the photo that was clicked.
            EditPicActivity.launch(this, adapter.getData(), position, 2, mdlUserProfile.getId());
        }
    }

    private void initData() {
        if (null == mdlUserProfile) return;
        // A prohibit value of 2 hides the top-bar menu. A value of 1 leaves for BanUserActivity
        // and finishes before anything is rendered. Any other value wires the blacklist/report
        // menu.
        if (mdlUserProfile.getProhibit() == 2) {
            mTopView.setRightIconVisible(false);
        } else   {
            if (mdlUserProfile.getProhibit() == 1) {
                BanUserActivity.start(this);
                finish();
                return;
            }
            mTopView.setRightIvClick(v -> {
                String[] elements = new String[]{"拉黑(屏蔽双方)", "匿名举报"};
                new MaterialDialog.Builder(this).items(elements)
                        .itemsColor(getResources().getColor(R.color.mainText))
                        .itemsCallback((dialog, view1, position, text) -> {
                            // Position 0 is the blacklist entry, which ends in onBlacklistSuccess.
                            // Position 1 opens ReportActivity for this profile.
                            switch (position) {
                                case 0:
                                    presenter.addToBlacklist(mdlUserProfile.getId());
                                    break;
                                case 1:
                                    ReportActivity.start(this, mdlUserProfile.getId());
                                    break;
                            }
                        }).show();
            });
        }
        // The reminder appears when fewer than 4 views remain and the viewer is neither VIP nor
        // authenticated. For example, usercount 12 gives 15 - 12 = 3, so the title reads
        // "你今天还能查看3位…". A usercount of 15 gives 0 and the "used up" title. The dialog cannot be
        // cancelled, but the rest of the screen still renders.
        if (null != mdlUserProfile.getUsercount()
                && maxViewCount - (int) mdlUserProfile.getUsercount() < 4
                && ((UserManager.getCurrentUser().getGender() != 0 && !UserManager.isVip())
                || (UserManager.getCurrentUser().getGender() == 0 && !(UserManager.getCurrentUser().getAuthentication() == 1)))
                && isCustomService != 2) {
            String sex = (mdlUserProfile.getGender() == 0) ? "女士" : "男士";
            int i = maxViewCount - (int) mdlUserProfile.getUsercount();
            String text = (i == 0) ? "今天的查看次数已经用完" : String.format(Locale.CHINA, "你今天还能查看%d位%s", i, sex);
            new CustomDialog.Builder(this)
                    .setTitle(text)
                    .setContent(String.format("非%s用户每天只能查看15位%s", UserManager.getCurrentUser().getGender() == 0 ? "认证" : "会员", sex))
                    .setPositiveText(UserManager.getCurrentUser().getGender() == 0 ? "去认证" : "升级会员")
                    .setCancelable(false)
                    .onPositive((dialog, action) -> {
                        if (UserManager.getCurrentUser().getGender() == 0)
                            startActivity(new Intent(this, AuthActivity.class));
                        else VipRechargeActivity.start(this);
                    }).show();
        }
        mAlbumsTitle.setText(String.format("%s的相册", mdlUserProfile.getGender() == 0 ? "她" : "他"));
        // The title icon shows only while the profile's vip value is a future date according to
        // UserManager.isFutureDate.
        mTopView.setTitleIconVisible(UserManager.isFutureDate(mdlUserProfile.getVip()));
        // The authenticated badge appears only for gender-0 profiles whose authentication is
        // exactly 1; a null authentication hides it.
        mCheck.setVisibility((mdlUserProfile.getGender() == 0
                && (null != mdlUserProfile.getAuthentication() && mdlUserProfile.getAuthentication() == 1)) ? View.VISIBLE : View.GONE);
        String distance = "未知";
        // A distance is shown only when both the profile and the viewer have a non-zero coordinate
        // and the server supplied drange; otherwise it stays "未知".
        if ((mdlUserProfile.getLat() != 0.0 || mdlUserProfile.getLng() != 0.0)
                && (UserManager.getLatitude() != 0.0 || UserManager.getLongitude() != 0.0)
                && mdlUserProfile.getDrange() != null) {
            // Distance flag 1 hides the actual value behind "保密" even when a range exists.
            if (mdlUserProfile.getDistance() != null && mdlUserProfile.getDistance() == 1)
                distance = "保密";
            else {
                int range = mdlUserProfile.getDrange().intValue();
                // The boundary is strict. A range of 1500 becomes 1.5 formatted by MoneyFormat
                // plus "km", while exactly 1000 stays "1000m".
                if (range > 1000)
                    distance = MoneyFormat.formatAmount(range / 1000.0) + "km";
                else distance = range + "m";
            }
        }
        mLocal.setText(distance);
        // The album tag needs both a positive picture count and photo == 1; a null in either hides
        // it.
        mAlbum.setVisibility((null != mdlUserProfile.getPictures() && mdlUserProfile.getPictures() > 0 && null !=
                mdlUserProfile.getPhoto() && mdlUserProfile.getPhoto() == 1) ? View.VISIBLE : View.GONE);
        ImageLoader.loadAvatar(mdlUserProfile.getHeadPortrait(), mUserHead);
        mTopView.setTitle(mdlUserProfile.getName());
        mCity.setText(mdlUserProfile.getCity());
        mAge.setText(String.format(Locale.CHINA, "%d岁", mdlUserProfile.getAge()));
        mJob.setText(mdlUserProfile.getOccupation());

        // City, age and job are filled first and then hidden when empty or null, so stale text is
        // never visible.
        if (TextUtils.isEmpty(mdlUserProfile.getCity()))
            mCity.setVisibility(View.GONE);
        if (null == mdlUserProfile.getAge())
            mAge.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mdlUserProfile.getOccupation()))
            mJob.setVisibility(View.GONE);

        // photo == 1 marks a locked album. The button text names the album price, and the "free"
        // hint depends on the viewer's gender: authenticated users for gender 0, members
        // otherwise.
        if (null != mdlUserProfile.getPhoto() && mdlUserProfile.getPhoto() == 1) {
            String sex = (mdlUserProfile.getGender() == 0) ? "她" : "他";
            lockBtn.setText(String.format(Locale.CHINA,
                    (UserManager.getCurrentUser().getGender() == 0) ? "解锁%s的相册(%d深浅币),认证用户免费" : "解锁%s的相册(%d深浅币),会员免费",
                    sex, mdlUserProfile.getPrice()));
            mLockTv.setText(String.format("%s设置了相册锁", sex));
            mLockLayout.setVisibility(View.VISIBLE);
        } else mLockLayout.setVisibility(View.GONE);

        // Only an endtime equal to the R.string.online text gets the online style. Any other
        // non-empty endtime is shown as-is, and an empty one shows the offline string.
        if (!TextUtils.isEmpty(mdlUserProfile.getEndtime()) && mdlUserProfile.getEndtime().equals(getResources().getString(R.string.online))) {
            mOnline.setTextColor(getResources().getColor(R.color.homeOnlineText));
            mOnline.setText(getResources().getString(R.string.online));
            mOnline.setBackgroundResource(R.drawable.home_online_bg);
        } else {
            mOnline.setTextColor(getResources().getColor(R.color.homeLocalText));
            mOnline.setText(TextUtils.isEmpty(mdlUserProfile.getEndtime())
                    ? getResources().getString(R.string.offline) : mdlUserProfile.getEndtime());
            mOnline.setBackgroundResource(R.drawable.home_local_bg);
        }
        if (!TextUtils.isEmpty(mdlUserProfile.getHeight()))
            mHeightTv.setText(mdlUserProfile.getHeight());
        else mHeightTv.setText("保密");

        if (!TextUtils.isEmpty(mdlUserProfile.getWeight()))
            mWeightTv.setText(mdlUserProfile.getWeight());
        else mWeightTv.setText("保密");

        mRangeTv.setText(mdlUserProfile.getAppointmentRange());
        mProgramTv.setText(mdlUserProfile.getAppointmentProgram());
        mExpectTv.setText(mdlUserProfile.getAppointmentExpect());
        // The like box is checked whenever follow is a non-empty string; the null check is
        // repeated inside TextUtils.isEmpty.
        mLikeCb.setChecked(null != mdlUserProfile.getFollow() && !TextUtils.isEmpty(mdlUserProfile.getFollow()));
        mPersonalTv.setText(mdlUserProfile.getPersonalDesc());
        // The social row is clickable only if at least one of the two accounts exists. Each
        // account's title and value are hidden separately when that account is empty.
        mSocialTv.setEnabled(!TextUtils.isEmpty(mdlUserProfile.getWeixin()) || !TextUtils.isEmpty(mdlUserProfile.getQq()));
        mSocialLayout.setEnabled(!TextUtils.isEmpty(mdlUserProfile.getWeixin()) || !TextUtils.isEmpty(mdlUserProfile.getQq()));
        boolean isWXNull = TextUtils.isEmpty(mdlUserProfile.getWeixin());
        findViewById(R.id.wx_title) .setVisibility(isWXNull ? View.GONE : View.VISIBLE);
        findViewById(R.id.wx_tv).setVisibility(isWXNull ? View.GONE : View.VISIBLE);
        boolean isQQNull = TextUtils.isEmpty(mdlUserProfile.getQq());
        findViewById(R.id.qq_title) .setVisibility(isQQNull ? View.GONE : View.VISIBLE);
        findViewById(R.id.qq_tv).setVisibility(isQQNull ? View.GONE : View.VISIBLE);
        // With prohibit 2 the real accounts are shown straight away. Otherwise a placeholder hint
        // is shown, and its text depends on whether hide is set to a non-1 value (viewable after
        // unlocking) or is 1 or null (hidden).
        if (mdlUserProfile.getProhibit() == 2) {
            mWxTv.setText(mdlUserProfile.getWeixin());
            mQqTv.setText(mdlUserProfile.getQq());
        } else {
            if (null != mdlUserProfile.getHide() && mdlUserProfile.getHide() != 1) {
                mWxTv.setText(getResources().getString(R.string.hint_social));
                mQqTv.setText(getResources().getString(R.string.hint_social));
            } else {
                mWxTv.setText(getResources().getString(R.string.hint_hide_social));
                mQqTv.setText(getResources().getString(R.string.hint_hide_social));
            }
        }
        // Reloading files here means every profile refresh also refreshes the album grid through
        // showFiles.
        presenter.loadFileList(userId);
    }

    private void startChat() {
        // Chat opens for free once the profile is unlocked, either through datum == 1 or a
        // successful free verification. VIP or authenticated viewers first spend a free type "3"
        // check with showWatchDialog true. Everyone else is offered sharing, becoming a member or
        // authenticated, or paying.
        if ((mdlUserProfile.getDatum() != null && mdlUserProfile.getDatum() == 1) || isAuthenticated)
            ChatLauncher.startChat(this, mdlUserProfile.getAccid());
        else if (UserManager.isVip()
                || ((UserManager.getCurrentUser().getGender() == 0 && UserManager.getCurrentUser().getAuthentication() == 1))) {
            presenter.requestVerification("3", String.valueOf(userId), true);
        } else {
            String sex = (mdlUserProfile.getGender() == 0) ? "她" : "他";
            new CustomDialog.Builder(this)
                    .setTitle(String.format("是否与%s私聊,同时会解锁%s的全部资料哦", sex, sex))
                    .setNegativeText((UserManager.getCurrentUser().getGender() == 0) ? "成为认证用户,免费私聊" : "成为会员,免费私聊")
                    .setNeutralText(String.format(Locale.CHINA, "付费查看和私聊(%d深浅币)", mdlUserProfile.getDatumPrice() == null ? 10 : mdlUserProfile.getDatumPrice()))
                    .onPositive((dialog, action) -> openShare())
                    .onNegative((dialog, action) -> {
                        if (UserManager.getCurrentUser().getGender() == 0)
                            startActivity(new Intent(this, AuthActivity.class));
                        else VipRechargeActivity.start(this);
                    }).onNeutral((dialog, action) -> {
                        // Flag 99 tells onPayViewSuccess to open the chat after payment, rather
                        // than the social-account dialog.
                        new TransferDialog(this, "", mdlUserProfile.getDatumPrice() == null ? 10 : mdlUserProfile.getDatumPrice(),
                                amount -> presenter.payForViewUser(amount, 99, mdlUserProfile.getId())).show();
                    }).show();
        }
    }

    private void openShare() {
        startActivity(new Intent(this, ShareActivity.class));
    }

    @OnClick({R.id.chat, R.id.estimate, R.id.lick_layout, R.id.lock_btn, R.id.social_account, R.id.head_iv, R.id.wx_tv, R.id.qq_tv})
    @SingleClick
    void viewClick(View view) {
        // Instead of branching on the view itself, this hands a closure to
        // AspectRunner.aroundClick; the closure holds this activity, the clicked view and a join
        // point built from viewClickStaticPart. handleClick holds the click logic.
        AspectRunner.aspectOf().aroundClick(new UserDetailClickInterceptor(new Object[]{this, view, Factory.makeJP(viewClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart viewClickStaticPart = new Factory("UserDetailActivity.java", UserDetailActivity.class).makeSJP("method-execution", "0", "viewClick", "com.app.shenqianapp.home.ui.UserDetailActivity", "android.view.View", "view", "", "void", 424);

    /**
     * Every action is ignored until the profile has loaded.
     */
    void handleClick(View view) {
        if (mdlUserProfile != null) {
            // For prohibit 2 profiles, any click on the social row or on either account field
            // shows the accounts directly, bypassing the unlock checks below.
            if (mdlUserProfile.getProhibit() == 2 && (view.getId() == R.id.social_account || view.getId() == R.id.wx_tv || view.getId() == R.id.qq_tv)) {
                mWxTv.setText(mdlUserProfile.getWeixin());
                mQqTv.setText(mdlUserProfile.getQq());
                new SocialDialog(this, String.format("%s的社交账号", mdlUserProfile.getGender() == 0 ? "她" : "他"), mdlUserProfile.getWeixin(), mdlUserProfile.getQq()).show();
                return;
            }
            switch (view.getId()) {
                case R.id.chat:
                    startChat();
                    break;
                case R.id.estimate:
                    presenter.loadEvaluation(mdlUserProfile.getId());
                    break;
                case R.id.head_iv:
                    new PhotoViewDialog(this, mdlUserProfile.getHeadPortrait()).show();
                    break;
                case R.id.lick_layout: {
                    // The current checkbox state chooses the request, and onLikeSuccess or
                    // onUnlikeSuccess later flips the box. The box therefore changes only after
                    // the server confirms.
                    if (mLikeCb.isChecked()) {
                        presenter.unlikeUser(mdlUserProfile.getId());
                    } else {
                        presenter.likeUser(mdlUserProfile.getId());
                    }
                    break;
                }
                case R.id.lock_btn:
                    // VIP or authenticated viewers try a free type "2" unlock; showVerifyResult
                    // then either hides the lock or offers payment.
                    if (UserManager.isVip()
                            || ((UserManager.getCurrentUser().getGender() == 0 && UserManager.getCurrentUser().getAuthentication() == 1))) {
                        presenter.requestVerification("2", String.valueOf(userId), false);
                        return;
                    }
                    // Paying needs a price; when it is null the dialog is never built and a toast
                    // is shown instead.
                    if (mdlUserProfile.getPrice() == null) {
                        ToastUtils.showShort("数据错误!");
                        return;
                    }
                    new CustomDialog.Builder(this)
                            .setTitle(String.format("解锁 %s 的付费相册", mdlUserProfile.getName()))
                            .setPositiveText(String.format(Locale.CHINA, "付费解锁(%d深浅币)", mdlUserProfile.getPrice() != null ? mdlUserProfile.getPrice() : 10))
                            .setNegativeText((UserManager.getCurrentUser().getGender() == 0) ? "成为认证用户,免费解锁相册" : "成为会员,免费解锁相册")
                            .onPositive((dialog, action) -> {
                                // Commodity flag 4 is what onPaySuccess checks to hide the lock
                                // overlay after a successful payment.
                                new TransferDialog(this, mdlUserProfile.getName(), mdlUserProfile.getPrice(), amount -> presenter.payForCommodity(4, amount, mdlUserProfile.getId())).show();
                            })
                            .onNegative((dialog, action) -> {
                                if (UserManager.getCurrentUser().getGender() == 0)
                                    startActivity(new Intent(this, AuthActivity.class));
                                else VipRechargeActivity.start(this);
                            }).show();
                    break;
                case R.id.social_account:
                case R.id.wx_tv:
                case R.id.qq_tv:
                    String sex2 = mdlUserProfile.getGender() == 0 ? "她" : "他";
                    // A non-null hide value other than 1 means the accounts can be unlocked. The
                    // branches mirror startChat, except that free verification passes
                    // showWatchDialog false and payment uses flag 6, so the result shows the
                    // accounts instead of opening a chat.
                    if (null != mdlUserProfile.getHide() && mdlUserProfile.getHide() != 1) {
                        if ((mdlUserProfile.getDatum() != null && mdlUserProfile.getDatum() == 1) || isAuthenticated) {
                            mWxTv.setText(mdlUserProfile.getWeixin());
                            mQqTv.setText(mdlUserProfile.getQq());
                            new SocialDialog(this, String.format("%s的社交账号", sex2), mdlUserProfile.getWeixin(), mdlUserProfile.getQq()).show();
                        } else if (UserManager.isVip() ||
                                ((UserManager.getCurrentUser().getGender() == 0 && UserManager.getCurrentUser().getAuthentication() == 1))) {
                            presenter.requestVerification("3", String.valueOf(userId), false);
                        } else {
                            new CustomDialog.Builder(this)
                                    .setTitle(String.format("是否与%s私聊,同时会解锁%s的全部资料哦", sex2, sex2))
                                    .setNeutralText(String.format(Locale.CHINA, "付费查看和私聊(%d深浅币)", mdlUserProfile.getDatumPrice() != null ? mdlUserProfile.getDatumPrice() : 10))
                                    .setNegativeText((UserManager.getCurrentUser().getGender() == 0) ? "成为认证用户,免费查看" : "成为会员,免费查看")
                                    .onPositive((dialog, action) -> openShare())
                                    .onNegative((dialog, action) -> {
                                        if (UserManager.getCurrentUser().getGender() == 0)
                                            startActivity(new Intent(this, AuthActivity.class));
                                        else VipRechargeActivity.start(this);
                                    }).onNeutral((dialog, action) -> {
                                        new TransferDialog(this, "", mdlUserProfile.getDatumPrice() == null ? 10 : mdlUserProfile.getDatumPrice(),
                                                amount -> presenter.payForViewUser(amount, 6, mdlUserProfile.getId())).show();
                                    }).show();
                        }
                    } else {
                        // When the accounts are hidden, the only way offered is private chat,
                        // which goes through startChat and its own unlock rules.
                        String text = String.format("%s隐藏了社交账号，与%s私聊了解更多", sex2, sex2);
                        new CustomDialog.Builder(this)
                                .setTitle(text)
                                .setPositiveText("去私聊")
                                .setCancelable(false)
                                .onPositive((dialog, action) -> startChat()).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onPaySuccess(int flag) {
        ToastUtils.showShort("支付成功");
        // Only commodity flag 4 (album unlock) changes the screen; any other flag just shows the
        // toast.
        if (flag == 4) mLockLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPayViewSuccess(int flag) {
        ToastUtils.showShort("支付成功");
        if (flag == 6) {
            // Setting datum to 1 marks the profile as unlocked locally, so later startChat and
            // social-account clicks take the free branch without another request.
            mdlUserProfile.setDatum(1);
            // After a flag 6 payment the accounts are shown if they are viewable; if the profile
            // hides them, the chat opens instead.
            if (mdlUserProfile.getHide() != null && mdlUserProfile.getHide() != 1) {
                mWxTv.setText(mdlUserProfile.getWeixin());
                mQqTv.setText(mdlUserProfile.getQq());
                new SocialDialog(this, String.format("%s的社交账号", mdlUserProfile.getGender() == 0 ? "她" : "他"), mdlUserProfile.getWeixin(), mdlUserProfile.getQq()).show();
            } else {
                ChatLauncher.startChat(this, mdlUserProfile.getAccid());
            }
        } else if (flag == 99) {
            mdlUserProfile.setDatum(1);
            ChatLauncher.startChat(this, mdlUserProfile.getAccid());
        }
    }

    @Override
    public void onUnlikeSuccess() {
        ToastUtils.showShort("已取消喜欢");
        mLikeCb.setChecked(false);
        // Both like outcomes post 1002, plus 1004 for unlike or 1003 for like, so other screens
        // subscribed on EventBus can refresh.
        EventBus.getDefault().post(new EventBean(1002));
        EventBus.getDefault().post(new EventBean(1004));
    }

    @Override
    public void onLikeSuccess() {
        ToastUtils.showShort("已加入喜欢");
        mLikeCb.setChecked(true);
        EventBus.getDefault().post(new EventBean(1002));
        EventBus.getDefault().post(new EventBean(1003));
    }

    @Override
    public void onBlacklistSuccess() {
        ToastUtils.showShort("已加入黑名单");
    }

    @Override
    public void onPayDone() {
        startActivity(new Intent(this, WalletActivity.class));
    }

    @Override
    public void onEvaluationSubmitted() {
        ToastUtils.showShort("评价成功");
        // Assumes showEvaluation created the dialog earlier in the same flow; the field is cleared
        // so the next rating builds a fresh dialog.
        if (evaluateDialog.isShowing()) evaluateDialog.dismiss();
        evaluateDialog = null;
    }

    @Override
    public void showEvaluation(EvaluationBean body) {
        String sex = (mdlUserProfile.getGender() == 0) ? "她" : "他";
        // The server-supplied body is filled with the evaluator (the viewer) and the rated user
        // before editing, and the dialog's result goes straight to submitEvaluation.
        body.setEvaluateuserid(UserManager.getUserId());
        body.setUserid(mdlUserProfile.getId());
        evaluateDialog = new EvaluationDialog(this, String.format("%s的真实评价", sex), body, result -> {
            presenter.submitEvaluation(result);
        });
        evaluateDialog.show();
    }

    @Override
    public void showVerifyResult(String type, boolean showWatchDialog, int times) {
        // type is the same string passed to requestVerification, and times is the count of free
        // uses reported for today.
        switch (type) {
            case "3": {
                // The free allowance is 10. With times 11 the viewer is only offered payment,
                // using flag 99 when the check came from startChat and 6 when it came from the
                // social row. With times 10 or fewer the profile is unlocked for free.
                if (times > 10) {
                    new CustomDialog.Builder(this).setTitle("今天免费次数已用完").setPositiveText(String.format(Locale.CHINA, "付费查看和私聊(%d深浅币)", mdlUserProfile.getDatumPrice() != null ? mdlUserProfile.getDatumPrice() : 10)).setCancelable(false).onPositive((dialog, action) -> {
                        new TransferDialog(this, "", mdlUserProfile.getDatumPrice() == null ? 10 : mdlUserProfile.getDatumPrice(), amount -> presenter.payForViewUser(amount, showWatchDialog ? 99 : 6, mdlUserProfile.getId())).show();
                    }).show();
                } else {
                    // Set before the dialog is confirmed, so the unlock holds even if the viewer
                    // dismisses the dialog some other way.
                    isAuthenticated = true;
                    new CustomDialog.Builder(this)
                            .setTitle(String.format(Locale.CHINA, "免费解锁相册与查看资料共10次，当前已使用%d次", times))
                            .setCanceledOnTouchOutside(false)
                            .setPositiveText("确定")
                            .onPositive((dialog, action) -> {
                                // showWatchDialog is true only for checks started in startChat, so
                                // confirming opens the chat. Otherwise the social accounts are
                                // shown, or the chat opens when they are hidden.
                                if (showWatchDialog) {
                                    ChatLauncher.startChat(this, mdlUserProfile.getAccid());
                                } else {
                                    if (mdlUserProfile.getHide() != null && mdlUserProfile.getHide() != 1) {
                                        mWxTv.setText(mdlUserProfile.getWeixin());
                                        mQqTv.setText(mdlUserProfile.getQq());
                                        new SocialDialog(this, String.format("%s的社交账号", mdlUserProfile.getGender() == 0 ? "她" : "他"), mdlUserProfile.getWeixin(), mdlUserProfile.getQq()).show();
                                    } else {
                                        ChatLauncher.startChat(this, mdlUserProfile.getAccid());
                                    }
                                }
                            }).show();
                }
                break;
            }
            case "2": {
                // The same 10-use allowance applies to album unlocks. Past it, the payment goes
                // through payForCommodity with flag 4, which onPaySuccess then uses to hide the
                // lock.
                if (times > 10) {
                    new CustomDialog.Builder(this)
                            .setTitle("今天免费次数已用完")
                            .setPositiveText(String.format(Locale.CHINA, "付费解锁(%d深浅币)", mdlUserProfile.getPrice() != null ? mdlUserProfile.getPrice() : 10))
                            .setCancelable(false)
                            .onPositive((dialog, action) -> new TransferDialog(this, mdlUserProfile.getName(), mdlUserProfile.getPrice(), amount -> {
                                presenter.payForCommodity(4, amount, mdlUserProfile.getId());
                            }).show()).show();
                } else {
                    new CustomDialog.Builder(this).setCanceledOnTouchOutside(false).setTitle(String.format(Locale.CHINA, "免费解锁相册与查看资料共10次，当前已使用%d次", times)).setPositiveText("确定").onPositive((dialog, action) -> {
                        // Within the allowance, the lock overlay is hidden only when the viewer
                        // taps 确定.
                        mLockLayout.setVisibility(View.GONE);
                    }).show();
                }
                break;
            }
            case "1": {
                // Type "1" is the entry gate from initData; once it is answered, the profile load
                // proceeds regardless of times.
                presenter.updateUserProfile(userId, isCustomService);
                break;
            }
        }
    }
}
