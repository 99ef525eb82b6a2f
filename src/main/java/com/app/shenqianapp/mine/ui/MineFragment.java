/*
 * Drives the signed-in user's profile screen: it shows profile details, the photo album and the
 * burn count, and sends taps on to other screens or to presenter calls. UserInfoPresenter is asked
 * to load in onLazyLoad and reports back through the MineView callbacks such as showUserInfo,
 * showAlbum and showBurnCount. Picker and edit-screen results come back through onActivityResult,
 * keyed by request code. EventBus events, registered in initView and unregistered in onDestroy,
 * reload the album or refresh the auth title. Adding a photo runs in order: storage permission
 * request, picture selector, presenter upload, then an album reload.
 */
package com.app.shenqianapp.mine.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.GridFileAdapter;
import com.app.shenqianapp.base.BaseFragment;
import com.app.shenqianapp.entity.EvaluationBean;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.entity.ParentBean;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.presenter2.UserInfoPresenter;
import com.app.shenqianapp.mvp.view.MineView;
import com.app.shenqianapp.recharge.ui.VipRechargeActivity;
import com.app.shenqianapp.recharge.ui.WalletActivity;
import com.app.shenqianapp.share.ui.FareActivity;
import com.app.shenqianapp.share.ui.FriendActivity;
import com.app.shenqianapp.share.ui.ShareActivity;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.ChatLauncher;
import com.app.shenqianapp.utils.GlideEngine;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.SmsCodeTimer;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.utils.updateapp.AppUpdateDialog;
import com.app.shenqianapp.widget.CustomDialog;
import com.app.shenqianapp.widget.EvaluationDialog;
import com.app.shenqianapp.widget.GridSpacingItemDecoration;
import com.app.shenqianapp.widget.MyRecyclerView;
import com.app.shenqianapp.widget.TopBarView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MineView for UserInfoPresenter and as the album grid's item-click listener, so
 * tapping a thumbnail lands in onItemClick.
 */
public class MineFragment extends BaseFragment<UserInfoPresenter> implements MineView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.user_head)
    ImageView mHeadView;

    @BindView(R.id.city)
    TextView mCity;

    @BindView(R.id.age)
    TextView mAge;

    @BindView(R.id.job)
    TextView mJob;

    @BindView(R.id.range)
    TextView mRange;

    @BindView(R.id.versions_tv)
    TextView mVersionsTv;

    @BindView(R.id.useful_life)
    TextView mVipLife;
    @BindView(R.id.vip_title)
    TextView mVipTitle;

    @BindView(R.id.visitors_text)
    TextView mVisitors;

    @BindView(R.id.top_view)
    TopBarView mTopView;

    @BindView(R.id.burn_explain)
    TextView mNumRead;

    @BindView(R.id.album_list)
    MyRecyclerView mAlbumList;

    @BindView(R.id.feedback_layout)
    ConstraintLayout feedback_layout;

    @BindView(R.id.visitors_layout)
    ConstraintLayout visitors_layout;

    @BindView(R.id.auth_title)
    TextView mAuthTitle;
    //绑定微信部分
    @BindView(R.id.bind_wechat_title)
    TextView bind_wechat_title;

    @BindView(R.id.balance)
    TextView mBalance;

    /**
     * Album grid adapter. showAlbum keeps it at no more than 16 items, and the upload and auth
     * checks read its size.
     */
    private GridFileAdapter mPhotoAdapter;

    private List<FileBean> mFiles;

    /**
     * Null until the first showUserInfo call, so code that reads it before then must allow for
     * null, as the customer-service branch does.
     */
    private UserBean mUser;

    /**
     * Built lazily on the first showEvaluateDialog call and reused for every later call.
     */
    private EvaluationDialog mEvaluateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets both the host activity and this fragment as its view, so every load
        // result returns through the MineView methods below.
        presenter = new UserInfoPresenter(activity,this);
    }
    /**
     * Joins the names with "/" and removes the last separator. For names A and B the builder holds
     * "A/B/", which becomes "A/B". An empty list returns "".
     */
    public static String joinSelectNames(List<ParentBean.SelectBean> list) {
        StringBuilder selectBuilder = new StringBuilder();
        for (ParentBean.SelectBean bean : list) {
            selectBuilder.append(bean.getName())
                    .append("/");
        }
        // drop the trailing separator
        if (selectBuilder.length() > 0) {
            selectBuilder.deleteCharAt(selectBuilder.length() - 1);
        }
        return selectBuilder.toString();
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTopView.setTitle(UserManager.getCurrentUser().getName());
        //跳转编辑资料
        mTopView.setRightTvClick(v -> startActivityForResult(new Intent(activity,EditDataActivity.class),10001));

        mPhotoAdapter = new GridFileAdapter(new ArrayList<>(),true);
        // Four-column grid. With at most 16 photos shown, the album fills no more than four rows.
        mAlbumList.setLayoutManager(new GridLayoutManager(activity, 4));
        mAlbumList.addItemDecoration(new GridSpacingItemDecoration(4, ConvertUtils.dp2px(4.0F), false));
        // The empty view is inflated against the list's parent without being attached, so the
        // adapter can show it in place of an empty album.
        View emptyView = getLayoutInflater().inflate(R.layout.view_mine_album_empty, (ViewGroup) mAlbumList.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.empty_explain)).setText(String.format("有照片才能吸引%s士哦",UserManager.getCurrentUser().getGender() == 0?"男":"女"));
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText(activity.getResources().getString(R.string.album_empty));
        // Tapping the empty placeholder skips the 16-photo check in handleClick. That is harmless,
        // because the placeholder only shows when the album has no photos.
        emptyView.setOnClickListener(v -> openAlbumPicker());
        mPhotoAdapter.setEmptyView(emptyView);
        mPhotoAdapter.setOnItemClickListener(this);
        mAlbumList.setAdapter(mPhotoAdapter);

        // The auth prompt is hidden once authentication equals 1. onEvent repeats this check when
        // event 10009 arrives.
        mAuthTitle.setVisibility(UserManager.getCurrentUser().getAuthentication() == 1?View.GONE:View.VISIBLE);
        // VIP title and expiry views show only for gender 1. For any other gender, the text
        // showUserInfo writes into mVipLife stays hidden.
        mVipTitle.setVisibility(UserManager.getCurrentUser().getGender() == 1?View.VISIBLE:View.GONE);
        mVipLife.setVisibility(UserManager.getCurrentUser().getGender() == 1?View.VISIBLE:View.GONE);
        // Registered here and unregistered in onDestroy, so onEvent is live for the fragment's
        // lifetime after its view is set up.
        EventBus.getDefault().register(this);
        mVersionsTv.setText(com.blankj.utilcode.util.AppUtils.getAppVersionName());

    }
    @Override
    public void onRecoverSuccess() {
        ToastUtils.showShort("恢复成功！");
        // After a successful recovery the burn counter is reset to zero locally, without asking
        // the presenter for a new count.
        mNumRead.setText(String.format("已有%s个人焚毁了你的照片","0"));
    }

    /**
     * Asks for the storage permission group first. Only when it is granted does it open a
     * single-image gallery with no camera, crop or GIFs, whose result returns with
     * PictureConfig.CHOOSE_REQUEST.
     */
    public void openAlbumPicker() {
        com.yanzhenjie.permission.AndPermission.with(this)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .onGranted(permissions -> {
                    PictureSelector.create(MineFragment.this)
                            .openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.INSTANCE)
                            .theme(R.style.pictureStyle)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .isCamera(false)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .isGif(false)
                            .openClickSound(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                })
                .onDenied(permissions -> ToastUtils.showShort("请先允许内存读写权限"))
                .start();
    }

    @Override
    protected void onLazyLoad(boolean isVisibleToUser, boolean isFirstVisible) {
        super.onLazyLoad(isVisibleToUser, isFirstVisible);
        // Both branches load the album and the burn count. They differ only in the flag passed to
        // loadUser, which is the current visibility.
        if(isVisibleToUser) {
            presenter.loadUser(true);
            presenter.loadFiles(false);
            presenter.loadBurnCount();
        } else {
            presenter.loadUser(false);
            presenter.loadFiles(false);
            presenter.loadBurnCount();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the adapter's whole data list and the tapped index, so the edit screen can open
        // at the chosen photo within the full album.
        EditPicActivity.launch(activity,adapter.getData(),position,1,0L);
    }

    @Override
    public void showAlbum(List<FileBean> files) {
        // Caps the display at 16 photos, the same limit the upload button enforces. For 20 files
        // only indices 0 to 15 are shown, through a subList view of the incoming list.
        if (files.size() > 16) {
            mPhotoAdapter.setNewData(files.subList(0, 16));
        } else {
            mPhotoAdapter.setNewData(files);
        }

    }
    @Override
    public void showBurnCount(String total) {
        mNumRead.setText(String.format("已有%s个人焚毁了你的照片",total));
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onBindWechatSuccess() {
        ToastUtils.showLong("绑定成功，可以使用微信直接登录哦！");
    }

    /**
     * WeChat login callback used by the bind_wechat_title tap. Only a completed authorization
     * reaches the presenter; errors and cancels are just logged.
     */
    class AuthListener implements UMAuthListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {}
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // If the platform data has no "unionid" key, null is passed on to bindUnionId.
            String unionid = data.get("unionid");
            presenter.bindUnionId(unionid);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.e("Dana", "onError 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.e("Dana", "onError 授权取消");
        }
    }
    @OnClick({R.id.setting_layout, R.id.versions_layout, R.id.world_tv, R.id.friend_tv, R.id.fare_tv,
            R.id.extension_tv, R.id.blacklist,R.id.recover,R.id.contact_customer_service, R.id.upload_photo, R.id.user_head,
            R.id.auth_title, R.id.visitors_layout,R.id.privacy_title,R.id.feedback_layout,R.id.my_comment,
            R.id.my_like,R.id.my_appointment,R.id.useful_life,R.id.bind_wechat_title,R.id.balance})
    @SingleClick
    void viewClick(View view) {
        // Routes the click through AspectRunner's aroundClick along with a join point built from
        // viewClickStaticPart, so the SingleClick advice decides whether the click goes ahead.
        AspectRunner.aspectOf().aroundClick(new MineFragmentClickJoinPoint(new Object[]{this, view, Factory.makeJP(viewClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static description of viewClick (kind, name, declaring type, parameter type, return type)
     * that each join point in viewClick refers to.
     */
    private static final JoinPoint.StaticPart viewClickStaticPart = new Factory("MineFragment.java", MineFragment.class).makeSJP("method-execution", "0", "viewClick", "com.app.shenqianapp.mine.ui.MineFragment", "android.view.View", "view", "", "void", 303);

    /**
     * Maps each bound view id to its action. Ids with no case are ignored.
     */
    @SuppressLint("WrongConstant")
    void handleClick(View view){
        switch (view.getId()) {
            case R.id.upload_photo:
                // The adapter never holds more than 16 items because of showAlbum, so this check
                // effectively triggers when the album is full.
                if (mPhotoAdapter.getData().size() >= 16) {
                    ToastUtils.showShort(String.format(Locale.CHINA, "最多上传%d张相片", 16));
                    return;
                }
                openAlbumPicker();
                break;
            case R.id.friend_tv:
                startActivity(new Intent(activity, FriendActivity.class));
                break;
            case R.id.fare_tv:
                startActivity(new Intent(activity, FareActivity.class));
                break;
            case R.id.extension_tv:
                startActivity(new Intent(activity, ShareActivity.class));
                break;
            case R.id.world_tv:
                new CustomDialog.Builder(activity)
                        .setTitle("功能正在开发")
                        .setCancelable(true)
                        .setPositiveText("确定")
                        .show();
                break;
            case R.id.blacklist:
                activity.startActivity(new Intent(activity,MyBlacklistActivity.class));
                break;
            case R.id.auth_title:
                // Authentication requires at least one album photo. With an empty adapter only a
                // toast is shown.
                if (mPhotoAdapter.getData().size() == 0){
                    ToastUtils.showLong("请上传相册后再认证");
                }else {
                    activity.startActivity(new Intent(activity,AuthActivity.class));
                }
                break;
            case R.id.setting_layout:
                activity.startActivity(new Intent(activity,SettingsActivity.class));
                break;
            case R.id.feedback_layout:
                startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            case R.id.contact_customer_service:
                // Picks one of two chat targets. Only a loaded user whose gender is non-null and
                // equal to 0 gets the first; a null mUser or gender falls through to the second.
                if (mUser != null && mUser.getGender() != null && mUser.getGender() == 0 ) {
                    ChatLauncher.startChat(activity, "im2332323");
                }else {
                    ChatLauncher.startChat(activity, "im2332284");
                }
                break;
            case R.id.visitors_layout:
                startActivity(new Intent(activity, HistoricalVisitorsActivity.class));
                break;
            case R.id.versions_layout:
                presenter.checkVersion();
                break;
            case R.id.privacy_title:
                activity.startActivity(new Intent(activity,PrivacySettingsActivity.class));
                break;
            case R.id.user_head:
                // Avatar picker: after the storage permission is granted, it opens a single image
                // with a forced 1:1 crop saved as PNG. Its result comes back under request code
                // 10002.
                com.yanzhenjie.permission.AndPermission.with(this)
                        .runtime()
                        .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                        .onGranted(permissions -> {
                            PictureSelector.create(MineFragment.this)
                                    .openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.INSTANCE)
                                    .theme(R.style.pictureStyle)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(false)
                                    .isCamera(false)
                                    .imageFormat(".png")
                                    .isZoomAnim(true)
                                    .enableCrop(true)
                                    .withAspectRatio(1,1)
                                    .isGif(false)
                                    .freeStyleCropEnabled(false)
                                    .circleDimmedLayer(false)
                                    .showCropFrame(true)
                                    .showCropGrid(true)
                                    .openClickSound(false)
                                    .forResult(10002);
                        })
                        .onDenied(permissions -> ToastUtils.showShort("请先允许内存读写权限"))
                        .start();
                break;
            case R.id.recover:
                // Success is reported through onRecoverSuccess.
                presenter.recoverBurnedPhotos();
                break;
            case R.id.my_like:
                activity.startActivity(new Intent(activity, MyLikeActivity.class));
                break;
            case R.id.my_appointment:
                activity.startActivity(new Intent(activity,MyAppointmentActivity.class));
                break;
            case R.id.my_comment:
                // The loaded evaluation comes back through showEvaluateDialog.
                presenter.loadEvaluation(UserManager.getUserId());
                break;
            case R.id.useful_life://目前逻辑是 男会员 女认证
                VipRechargeActivity.start(activity);
                break;
            case R.id.balance:
                Intent intent = new Intent(activity,WalletActivity.class);
                // Sends the current album count to the wallet screen under the "picnum" extra.
                intent.putExtra("picnum",mPhotoAdapter.getData().size());
                startActivity(intent);
                break;
            case R.id.bind_wechat_title:
                // WeChat authorization starts only if the current user has no unionid yet; its
                // result is handled by AuthListener.
                if (TextUtils.isEmpty(UserManager.getCurrentUser().getUnionid())){
                    UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new AuthListener());
                }else{
                    ToastUtils.showLong("当前账号已绑定微信");
                }
                break;
        }
    }

    @Override
    public void showUserInfo(UserBean user) {
        mUser = user;
        // A missing or empty name prompts the user to go to the edit screen, but the rest of the
        // profile is still drawn.
        if (mUser.getName() == null || TextUtils.isEmpty(mUser.getName())){
            new CustomDialog.Builder(activity)
                    .setContent("请尽快完善个人信息")
                    .setPositiveText("确认")
                    .onPositive((dialog, which) -> activity.startActivity(new Intent(activity,EditDataActivity.class)))
                    .show();
        }
        // The avatar URL comes from UserManager, not from the user passed in, so it reflects
        // whatever onHeadUploaded last saved.
        ImageLoader.loadAvatar(UserManager.getAvatarUrl(), mHeadView);
        mTopView.setTitle(TextUtils.isEmpty(mUser.getName()) ?"":mUser.getName());
        //在mine中管理vip已认证各种状态
        if (!TextUtils.isEmpty(mUser.getCity())) {
            mCity.setText(mUser.getCity());
            mCity.setVisibility(View.VISIBLE);
        } else {
            mCity.setVisibility(View.GONE);
        }

        if (mUser.getAge() == null) {
            mAge.setVisibility(View.GONE);
        } else {
            // Age text is the age followed by the zodiac sign that UserManager derives from the
            // birthday. For age 25 this gives "25岁" plus the sign.
            mAge.setText(String.format(Locale.CHINA, "%d岁",mUser.getAge()) + UserManager.getZodiacSign(mUser.getBirthday()));
            mAge.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mUser.getOccupation())) {
            mJob.setVisibility(View.GONE);
        } else {
            mJob.setText(mUser.getOccupation());
            mJob.setVisibility(View.VISIBLE);
        }
        mRange.setText(!TextUtils.isEmpty(mUser.getAppointmentRange()) ? String.format("约会范围:%s", mUser.getAppointmentRange()) :"");
        // A null visit history counts as 0.
        mVisitors.setText(String.format(Locale.CHINA, "有%d个人看过你", mUser.getHistory() == null ? 0 : mUser.getHistory()));
       //根据性别获取不同会员状态 并展示 除此之外再判断是否vip
        if (UserManager.getCurrentUser().getGender()!=0)
        {
            if (UserManager.isVip()){
                // Converts the stored VIP expiry from the seconds pattern into the Chinese date
                // pattern for display.
                mVipLife.setText(SmsCodeTimer.formatDateString(UserManager.getCurrentUser().getVip(), AppUtils.DATE_PATTERN_SECOND,AppUtils.DATE_PATTERN_CN));
                mTopView.setTitleIconVisible(true);
            }
            else{
                mVipLife.setText(activity.getResources().getString(R.string.upgrade_vip));
                mTopView.setTitleIconVisible(false);
            }

        }else
        {
            if (UserManager.getCurrentUser().getAuthentication() == 1){
                // Sets the verified icon before making it visible. The VIP branch only toggles
                // visibility and keeps whichever icon is already set.
                mTopView.setTitleIcon(getResources().getDrawable(R.mipmap.home_list_real));
                mTopView.setTitleIconVisible(true);
            }
            else{
                mVipLife.setText(activity.getResources().getString(R.string.upgrade_vip));
                mTopView.setTitleIconVisible(false);
            }
        }

    }

    @Override
    public void onHeadUploaded(String path) {
        // Saves the new path first, so later showUserInfo calls, which load the avatar from
        // UserManager, show the new head.
        UserManager.saveHeadPortrait(path);
        ImageLoader.loadAvatar(path, mHeadView);
    }

    @Override
    public void onUploadSuccess(String path) {
        // Reloads the whole album from the presenter instead of adding the path, so the grid and
        // its 16-item cap stay in step with the stored list.
        presenter.loadFiles(false);
        ToastUtils.showShort("上传成功！");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showUpdateDialog(SysNotice sysNotice) {
        // A null notice means no update dialog is shown.
        if (sysNotice != null) {
            Bundle bundle = new Bundle();
            // The notice is handed to the dialog as a Serializable under "INTENT_KEY".
            bundle.putSerializable("INTENT_KEY", sysNotice);
            AppUpdateDialog appUpdateDialog = AppUpdateDialog.newInstance(bundle);
            appUpdateDialog.show(getChildFragmentManager(), "");
        }
    }


    @Override
    public void showEvaluateDialog(EvaluationBean bean) {
        // The bean is stamped with the current user id as both evaluator and subject only when the
        // dialog is first built. Later calls show the existing dialog and leave their bean unused.
        if (mEvaluateDialog == null) {
            bean.setEvaluateuserid(UserManager.getUserId());
            bean.setUserid(UserManager.getUserId());
            mEvaluateDialog = new EvaluationDialog(activity, "你的真实评价", bean,null);
        }
        mEvaluateDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Album picks are uploaded from their original path, since that picker does
                    // not crop.
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        presenter.sendImage(String.valueOf(UserManager.getUserId()), media.getPath());
                    }
                    break;
                case 10002:
                    List<LocalMedia> selectHeader = PictureSelector.obtainMultipleResult(data);
                    if (selectHeader != null && selectHeader.size() > 0) {
                        LocalMedia media = selectHeader.get(0);
                        // The head is uploaded only when media.isCut() holds. Otherwise the pick is
                        // dropped.
                        if (media.isCut()) {
                            // Uses the sendImage overload that takes the cropped File first and
                            // the user id second. The album case above passes the id first and the
                            // path second.
                            presenter.sendImage(new File(media.getCutPath()), String.valueOf(UserManager.getUserId()));
                        }
                    }
                    break;
                case 10001:
                    // Coming back from the edit screen redraws from UserManager's current user
                    // instead of reloading from the presenter.
                    showUserInfo(UserManager.getCurrentUser());
                    break;
                default:
                    break;
            }

        }

    }
    @Override
    public void onDestroy() {
        // Unregisters before the superclass tears down, matching the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        // Event 1001 reloads the album and event 10009 refreshes the auth prompt. Any other value
        // is ignored.
        switch (bean.what){
            case 1001:
                presenter.loadFiles(false);
                break;
            case 10009:
                mAuthTitle.setVisibility(UserManager.getCurrentUser().getAuthentication() == 1?View.GONE:View.VISIBLE);
                break;
        }
    }

}
