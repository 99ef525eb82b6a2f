/*
 * Shows a paged, filterable list of appointments and lets the user praise, comment on, join or end
 * one, with AppointmentListPresenter doing the requests and calling back through the
 * AppointmentListView methods. Filter state (genderFilter, timeFilter and the site label in
 * mSiteTv) goes to refreshPage and loadNextPage, and the two ints and selectedBean are written to
 * and read back from the saved-instance Bundle. A row child click stores selectedBean and
 * selectedPosition, and the later callbacks onPraised, onJoined, onCommented and
 * onJoinPhotoUploaded read those values, so they rely on that click coming first. Joining runs as
 * a dialog, then pickJoinPhoto, then onActivityResult, then an upload by the presenter, then
 * onJoinPhotoUploaded and finally updateState with type 1.
 */
package com.app.shenqianapp.appointment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.AppointmentListAdapter;
import com.app.shenqianapp.presenter.appointment.AppointmentListPresenter;
import com.app.shenqianapp.mvp.view2.AppointmentListView;
import com.app.shenqianapp.base.BaseFragment;
import com.app.shenqianapp.entity.AppointmentBean;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.entity.ParentBean;
import com.app.shenqianapp.home.ui.UserDetailActivity;
import com.app.shenqianapp.mine.ui.MineFragment;
import com.app.shenqianapp.utils.GlideEngine;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.InteractionNotifier;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.CommonPopupWindow;
import com.app.shenqianapp.widget.CustomDialog;
import com.app.shenqianapp.widget.MultiSelectCityDialog;
import com.app.shenqianapp.widget.SimplePaddingDecoration;
import com.app.shenqianapp.widget.TopBarView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * One object serves as the list view, item and child click listener, pull-to-refresh listener and
 * load-more listener, and initView wires all of them to this.
 */
public class AppointmentFragment extends BaseFragment<AppointmentListPresenter>
        implements AppointmentListView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_view)
    TopBarView mTopView;
    @BindView(R.id.sex_tv)
    TextView mSexTv;
    @BindView(R.id.site_tv)
    TextView mSiteTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.appointment_list)
    RecyclerView mAppointmentList;

    /**
     * The sex and time filters share this field, and a new popup replaces it each time. The
     * dismiss lambdas read the field when they run, so they close the popup that is current.
     */
    private CommonPopupWindow popupWindow;
    AppointmentListAdapter appointmentAdapter;
    /**
     * Built on the first site-filter click and reused on later clicks.
     */
    private MultiSelectCityDialog siteDialog;
    /**
     * Loaded from the province.json asset on the first site-filter click. An entry with the
     * all-sites label is put at index 0.
     */
    private List<ParentBean> parentBeans;

    /**
     * Set in onItemChildClick. It is also saved to the state Bundle as JSON and restored in
     * initView.
     */
    private AppointmentBean selectedBean;
    private int selectedPosition;
    private final String beanKey = "AppointmentBean";

    /**
     * Set to 2 by the no_limit option, 0 by only_lady and 1 by only_man.
     */
    private int genderFilter = 2;
    /**
     * Set to 0 by the new_release option and 1 by appointment_time.
     */
    private int timeFilter = 0;
    private final String timeKey = "saveTimeKey";
    private final String genderKey = "saveGenderKey";

    @Override
    protected void initPresenter() {
        presenter = new AppointmentListPresenter(activity, this);
    }

    /**
     * Asks for the storage permission group. When it is granted, the gallery opens for still
     * images only, with preview, no camera, no crop and no GIFs, and it returns to
     * onActivityResult with request code 188. When it is denied, a toast is shown and the gallery
     * does not open.
     */
    public void pickJoinPhoto() {
        AndPermission.with(this).runtime().permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE).onGranted(permissions -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.INSTANCE)
                .theme(R.style.pictureStyle)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .isGif(false)
                .openClickSound(false)
                .forResult(188))
                .onDenied(permissions -> ToastUtils.showShort("请先允许内存读写权限")).start();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered before the first load so onEvent can react at once. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Restored before the refreshPage call at the end of this method, so the first load uses
        // the saved filters.
        if (savedInstanceState != null) {
            selectedBean = GsonUtils.jsonToBean(savedInstanceState.getString(beanKey), AppointmentBean.class);
            timeFilter = savedInstanceState.getInt(timeKey);
            genderFilter = savedInstanceState.getInt(genderKey);
        }
        // Starts empty; rows arrive through showAppointments and appendAppointments.
        appointmentAdapter = new AppointmentListAdapter(new ArrayList<>());
        // Ties load-more to this RecyclerView. Reaching the end of the list calls
        // onLoadMoreRequested.
        appointmentAdapter.setOnLoadMoreListener(this, mAppointmentList);
        appointmentAdapter.setOnItemChildClickListener(this);
        appointmentAdapter.setOnItemClickListener(this);
        // The empty view is inflated into the list's parent and shows while the adapter has no
        // rows.
        appointmentAdapter.setEmptyView(R.layout.view_normal_empty, (ViewGroup) mAppointmentList.getParent());
        mAppointmentList.setAdapter(appointmentAdapter);
        mAppointmentList.setLayoutManager(new LinearLayoutManager(activity));
        mAppointmentList.addItemDecoration(new SimplePaddingDecoration(activity));

        mRefreshLayout.setOnRefreshListener(this);
        mTopView.setRightTvClick(v -> startActivity(new Intent(activity, ReleaseDateActivity.class)));
        // The site filter sent is the label text of mSiteTv, so that label doubles as the filter
        // value.
        presenter.refreshPage(timeFilter, genderFilter, mSiteTv.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appointment;
    }

    @Override
    public void clearAppointments() {
        // Clears the rows before a refresh, so the next appendAppointments appends to an empty list
        // and not to stale rows.
        appointmentAdapter.setNewData(new ArrayList<>());
    }

    @Override
    public void onLoadMoreFailed() {
        // Marks the adapter's load-more footer as failed.
        appointmentAdapter.loadMoreFail();
    }

    @Override
    public void appendAppointments(List<AppointmentBean> appointmentBeans) {
        // Appends one page. showAppointments replaces the whole list instead.
        appointmentAdapter.addData(appointmentBeans);
        // Ends the adapter's loading state so that a later scroll can ask for the next page.
        appointmentAdapter.loadMoreComplete();
    }

    @Override
    public void showAppointments(List<AppointmentBean> appointmentBeans) {
        // Replaces every row with the given list.
        appointmentAdapter.setNewData(appointmentBeans);
    }

    @Override
    public void onLoadMoreEnd() {
        // Tells the adapter there are no more pages, so load-more stops firing.
        appointmentAdapter.loadMoreEnd();
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onCommented() {
        ToastUtils.showShort("评论成功！");
        // Reads the row at selectedPosition. A notification goes to "im" plus the owner's id only
        // when the owner is someone else: owner 57 gives "im57". The type passed is 4 here, 2 in
        // onPraised and 3 in onJoined.
        AppointmentBean bean = appointmentAdapter.getData().get(selectedPosition);
        if (bean.getUserid() != UserManager.getUserId())
            InteractionNotifier.sendNotification(UserManager.getToken(), "im" + bean.getUserid(), 4);
    }

    @Override
    public void onJoinPhotoUploaded(String content) {
        // Sends the upload result as the content with type 1. A praise sends type 0 with empty
        // content.
        presenter.updateState(selectedBean.getId(), UserManager.getUserId(), selectedBean.getUserid(),
                1, content);
    }

    @Override
    public void onPraised() {
        ToastUtils.showShort("点赞成功");
        AppointmentBean bean = appointmentAdapter.getData().get(selectedPosition);
        // A null count is treated as 0, so null becomes 1 and 4 becomes 5.
        int applauds = bean.getApplauds() == null ? 0 : bean.getApplauds();
        appointmentAdapter.getData().get(selectedPosition).setApplauds(applauds + 1);
        // countApplaud 1 is what the praise branch of onItemChildClick checks to refuse a second
        // praise.
        appointmentAdapter.getData().get(selectedPosition).setCountApplaud(1);
        // Redraws only the changed row.
        appointmentAdapter.notifyItemChanged(selectedPosition);
        if (bean.getUserid() != UserManager.getUserId())
            InteractionNotifier.sendNotification(UserManager.getToken(), "im" + bean.getUserid(), 2);
    }

    @Override
    public void onJoined() {
        ToastUtils.showShort("报名成功");
        AppointmentBean bean = appointmentAdapter.getData().get(selectedPosition);
        // Same counting as onPraised: a null count of applications becomes 1.
        int applys = bean.getApplys() == null ? 0 : bean.getApplys();
        appointmentAdapter.getData().get(selectedPosition).setApplys(applys + 1);
        // countApply 1 makes the join branch answer with a toast instead of opening the photo
        // dialog.
        appointmentAdapter.getData().get(selectedPosition).setCountApply(1);
        appointmentAdapter.notifyItemChanged(selectedPosition);
        if (bean.getUserid() != UserManager.getUserId())
            InteractionNotifier.sendNotification(UserManager.getToken(), "im" + bean.getUserid(), 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code set in pickJoinPhoto. Only the
        // first picked image is uploaded. A null or empty result does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia != null && localMedia.size() > 0) {
                LocalMedia media = localMedia.get(0);
                // The user id is sent as a string together with the file at the first image's
                // path.
                presenter.checkAndUploadImage(String.valueOf(UserManager.getUserId()), new File(media.getPath()));
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // selectedBean is stored as JSON, and both filters as ints. initView reads all three back.
        outState.putString(beanKey, GsonUtils.toJsonString(selectedBean));
        outState.putInt(timeKey, timeFilter);
        outState.putInt(genderKey, genderFilter);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        // Only an event whose what is 1005 reloads the list, using the current filters.
        if (bean.what == 1005) {
            onRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Stored before the switch so each branch, and the presenter callbacks that follow, see
        // the same row.
        selectedBean = (AppointmentBean) adapter.getData().get(position);
        selectedPosition = position;
        switch (view.getId()) {
            case R.id.praise:
                // Once beginEnd is 1, which onJoinEnded sets, praise is refused. Otherwise a null
                // or non-1 countApplaud sends updateState with type 0.
                if (selectedBean.getBeginEnd() == 1) {
                    ToastUtils.showShort("约会已结束报名");
                } else if (selectedBean.getCountApplaud() == null || selectedBean.getCountApplaud() != 1)
                    presenter.updateState(selectedBean.getId(), UserManager.getUserId(), selectedBean.getUserid(), 0, "");
                else ToastUtils.showShort("已赞过此约会");
                break;
            case R.id.comment:
                // Checks run in this order. First, an ended appointment is refused. Then, for
                // anyone other than the owner: a gender-0 user needs authentication 1, any other
                // gender needs VIP, and a user of the poster's own gender is refused. The owner
                // skips those three checks.
                if (selectedBean.getBeginEnd() == 1) {
                    ToastUtils.showShort("约会已结束报名");
                } else if ((!selectedBean.getUserid().equals(UserManager.getUserId())) &&
                        UserManager.getCurrentUser().getGender() == 0 && UserManager.getCurrentUser().getAuthentication() != 1) {
                    showMessage("未认证用户不能评论");
                } else if ((!selectedBean.getUserid().equals(UserManager.getUserId())) &&
                        UserManager.getCurrentUser().getGender() != 0 && !UserManager.isVip()) {
                    showMessage("非会员不能评论");
                } else if ((!selectedBean.getUserid().equals(UserManager.getUserId())) &&
                        selectedBean.getGender().equals(UserManager.getCurrentUser().getGender())) {
                    // Both genders are equal in this branch, so one label fills both slots of the
                    // message, picked by whether the gender is 0.
                    String sex = selectedBean.getGender() == 0 ? "女士" : "男士";
                    ToastUtils.showShort("%s不能评论%s的约会", sex, sex);
                } else
                    new MaterialDialog.Builder(activity)
                            .title("评论")
                            .inputRangeRes(1, 50, R.color.colorPrimary)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input(selectedBean.getUserid() == UserManager.getUserId() ? "" : "只有发布者能看见你的评论",
                                    null,
                                    (dialog, input) -> presenter.updateContent(selectedBean.getId(),
                                            UserManager.getUserId(), selectedBean.getUserid(),
                                            input.toString()))
                            .positiveText("发送")
                            .show();
                break;
            case R.id.join:
                // These checks also apply to the owner and do not look at beginEnd. A countApply
                // of 1 is refused last.
                if (UserManager.getCurrentUser().getGender() == 0 && UserManager.getCurrentUser().getAuthentication() != 1) {
                    showMessage("未认证用户不能报名");
                } else if (UserManager.getCurrentUser().getGender() != 0 && !UserManager.isVip()) {
                    showMessage("非会员不能报名");
                } else if (selectedBean.getGender().equals(UserManager.getCurrentUser().getGender())) {
                    String sex = selectedBean.getGender() == 0 ? "女士" : "男士";
                    ToastUtils.showShort("%s不能报名%s的约会", sex, sex);
                } else if (selectedBean.getCountApply() != null && selectedBean.getCountApply() == 1) {
                    ToastUtils.showShort("已报名此约会");
                } else {
                    // Picked from the current user's gender for the dialog text.
                    String pronoun = UserManager.getCurrentUser().getGender() == 0 ? "他" : "她";
                    // The dialog cannot be cancelled by tapping outside it. Its positive button
                    // starts the photo pick, which leads on to the upload and onJoinPhotoUploaded.
                    new CustomDialog.Builder(activity)
                            .setContent(String.format("报名需发送你的正面照(只有%s能看到)", pronoun))
                            .setPositiveText("选择照片")
                            .setCancelable(false)
                            .onPositive((dialog, which) -> {
                                pickJoinPhoto();
                            })
                            .show();
                }
                break;
            case R.id.end_join:
                // The position is passed through so onJoinEnded can mark this row.
                presenter.endAppointment(selectedBean.getId(), position);
                break;
            case R.id.head_iv:
                // Opens the poster's profile with their id, gender and prohibit value.
                UserDetailActivity.startWithServiceFlag(activity, selectedBean.getUserid(),
                        selectedBean.getGender(), selectedBean.getProhibit());
                break;
        }
    }

    @Override
    public void onJoinEnded(int position) {
        // Setting beginEnd to 1 makes later praise and comment clicks on this row show the ended
        // toast instead.
        appointmentAdapter.getData().get(position).setBeginEnd(1);
        appointmentAdapter.notifyItemChanged(position);
        ToastUtils.showShort("报名结束！");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppointmentBean bean = (AppointmentBean) adapter.getData().get(position);
        // A tap on the row itself, rather than a child view, opens the details screen for that
        // bean.
        AppointmentDetailsActivity.start(activity, bean);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same filter values as refreshPage, so the pages stay consistent.
        presenter.loadNextPage(timeFilter, genderFilter, mSiteTv.getText().toString());
    }

    @Override
    public void onRefresh() {
        // Same call as the first load in initView. Pull-to-refresh and event 1005 both come here.
        presenter.refreshPage(timeFilter, genderFilter, mSiteTv.getText().toString());
    }

    /**
     * Static handler for the three filter buttons, run through viewClick's closure.
     */
    static final void handleFilterClick(AppointmentFragment appointmentFragment, View view) {
        switch (view.getId()) {
            case R.id.filter_sex:
                // Both popups use width and height -1, which is MATCH_PARENT, so they cover the
                // screen below the anchor.
                appointmentFragment.popupWindow = new CommonPopupWindow.Builder(appointmentFragment.activity)
                        .setView(R.layout.popup_sex)
                        .setWidthAndHeight(-1, -1).setBackgroundAlpha(1.0f)
                        .setViewListener((popupView, layoutResId) -> {
                            // A tap on the popup's background layout closes it without changing
                            // the filter.
                            popupView.findViewById(R.id.popup_layout)
                                    .setOnClickListener(v -> appointmentFragment.popupWindow.dismiss());
                            popupView.findViewById(R.id.no_limit).setOnClickListener(v -> {
                                String sex = appointmentFragment.mSexTv.getText().toString();
                                // The option's own text is compared with the current label. A new
                                // request is made only when they differ, so picking the option
                                // already shown just closes the popup.
                                if (!sex.equals(((TextView) v).getText().toString())) {
                                    appointmentFragment.mSexTv.setText(((TextView) v).getText().toString());
                                    appointmentFragment.genderFilter = 2;
                                    appointmentFragment.presenter.refreshPage(appointmentFragment.timeFilter, 2,
                                            appointmentFragment.mSiteTv.getText().toString());
                                }
                                appointmentFragment.popupWindow.dismiss();
                            });
                            popupView.findViewById(R.id.only_lady).setOnClickListener(v -> {
                                String sex = appointmentFragment.mSexTv.getText().toString();
                                if (!sex.equals(((TextView) v).getText().toString())) {
                                    appointmentFragment.mSexTv.setText(((TextView) v).getText().toString());
                                    appointmentFragment.genderFilter = 0;
                                    appointmentFragment.presenter.refreshPage(appointmentFragment.timeFilter, 0,
                                            appointmentFragment.mSiteTv.getText().toString());
                                }
                                appointmentFragment.popupWindow.dismiss();
                            });
                            popupView.findViewById(R.id.only_man).setOnClickListener(v -> {
                                String sex = appointmentFragment.mSexTv.getText().toString();
                                if (!sex.equals(((TextView) v).getText().toString())) {
                                    appointmentFragment.mSexTv.setText(((TextView) v).getText().toString());
                                    appointmentFragment.genderFilter = 1;
                                    appointmentFragment.presenter.refreshPage(appointmentFragment.timeFilter, 1,
                                            appointmentFragment.mSiteTv.getText().toString());
                                }
                                appointmentFragment.popupWindow.dismiss();
                            });

                        }).setOutsideTouchable(true).create();
                appointmentFragment.popupWindow.showAsDropDown(view);
                break;
            case R.id.filter_site:
                // Parsed once. The prepended all-sites entry holds a single city with the same
                // label.
                if (appointmentFragment.parentBeans == null) {
                    String contentStr = ResourceUtils.readAssets2String("province.json");
                    appointmentFragment.parentBeans = GsonUtils.parseJsonArray(contentStr, ParentBean.class);
                    ParentBean parentBean = new ParentBean(appointmentFragment.activity.getResources().getString(R.string.all_site));
                    ParentBean.SelectBean selectBean = new ParentBean.SelectBean(
                            appointmentFragment.activity.getResources().getString(R.string.all_site));
                    List<ParentBean.SelectBean> selectBeans = new ArrayList<>();
                    selectBeans.add(selectBean);
                    parentBean.setCity(selectBeans);
                    appointmentFragment.parentBeans.add(0, parentBean);
                }
                if (appointmentFragment.siteDialog == null) {
                    appointmentFragment.siteDialog = new MultiSelectCityDialog(appointmentFragment.activity,
                            appointmentFragment.activity.getResources().getString(R.string.range),
                            list -> {
                                // A null selection is ignored. Otherwise the names are joined by
                                // MineFragment.joinSelectNames and a refresh runs only when that
                                // string differs from the current label.
                                if (list != null) {
                                    String site = MineFragment.joinSelectNames(list);
                                    if (!appointmentFragment.mSiteTv.getText().toString().equals(site)) {
                                        appointmentFragment.mSiteTv.setText(site);
                                        appointmentFragment.presenter.refreshPage(appointmentFragment.timeFilter,
                                                appointmentFragment.genderFilter,
                                                appointmentFragment.mSiteTv.getText().toString());
                                    }
                                }
                            }, appointmentFragment.parentBeans, 1);
                }
                appointmentFragment.siteDialog.show();
                break;
            case R.id.filter_time:
                appointmentFragment.popupWindow = new CommonPopupWindow.Builder(appointmentFragment.activity)
                        .setView(R.layout.popup_time)
                        .setWidthAndHeight(-1, -1).setBackgroundAlpha(1.0f)
                        .setViewListener((popupView, layoutResId) -> {
                            popupView.findViewById(R.id.time_layout)
                                    .setOnClickListener(v -> appointmentFragment.popupWindow.dismiss());
                            // Same rule as the sex options: only a changed label updates
                            // timeFilter and reloads.
                            popupView.findViewById(R.id.new_release).setOnClickListener(v -> {
                                String time = appointmentFragment.mTimeTv.getText().toString();
                                if (!time.equals(((TextView) v).getText().toString())) {
                                    appointmentFragment.mTimeTv.setText(((TextView) v).getText().toString());
                                    appointmentFragment.timeFilter = 0;
                                    appointmentFragment.presenter.refreshPage(0, appointmentFragment.genderFilter,
                                            appointmentFragment.mSiteTv.getText().toString());
                                }
                                appointmentFragment.popupWindow.dismiss();
                            });
                            popupView.findViewById(R.id.appointment_time).setOnClickListener(v -> {
                                String time = appointmentFragment.mTimeTv.getText().toString();
                                if (!time.equals(((TextView) v).getText().toString())) {
                                    appointmentFragment.mTimeTv.setText(((TextView) v).getText().toString());
                                    appointmentFragment.timeFilter = 1;
                                    appointmentFragment.presenter.refreshPage(1, appointmentFragment.genderFilter,
                                            appointmentFragment.mSiteTv.getText().toString());
                                }
                                appointmentFragment.popupWindow.dismiss();
                            });
                        }).setOutsideTouchable(true).create();
                appointmentFragment.popupWindow.showAsDropDown(view);
                break;
        }
    }

    // Runs through the aspect bound to this annotation before the filter handling
    @SingleClick
    @OnClick({R.id.filter_sex, R.id.filter_site, R.id.filter_time})
    void viewClick(View view) {
        // The instance, the view and a join point are packed into the click invoker and passed to
        // AspectRunner.aroundClick. That advice decides whether handleFilterClick runs.
        AspectRunner.aspectOf().aroundClick(new AppointmentFragmentClickInvoker(new Object[]{this, view, Factory.makeJP(viewClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static join point for viewClick's signature, built once when the class loads and reused on
     * every call.
     */
    private static final JoinPoint.StaticPart viewClickStaticPart = new Factory("AppointmentFragment.java", AppointmentFragment.class).makeSJP("method-execution", "0", "viewClick", "com.app.shenqianapp.appointment.ui.AppointmentFragment", "android.view.View", "view", "", "void", 515);
}
