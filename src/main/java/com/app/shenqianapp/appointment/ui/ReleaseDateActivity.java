/*
 * Collects an appointment's program, expectation, city, date, time slot, note, two switches and up
 * to six pictures, then publishes it through the presenter. Clicks on the selectors and on the
 * add-picture footer go through the click aspect. The release button checks the labels and builds
 * an AppointmentBean, then submits it at once or first offers a paid publish or an upgrade. Once
 * the presenter reports the new id in onPublished, each picture in the grid is uploaded against
 * it, and onPictureUploaded counts those callbacks until complete posts an event and closes the
 * screen. Picked pictures come back through onActivityResult, which may check each one remotely
 * before showing it.
 */
package com.app.shenqianapp.appointment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.GridFileAdapter;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.AppointmentBean;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.entity.ParentBean;
import com.app.shenqianapp.mine.ui.AuthActivity;
import com.app.shenqianapp.mine.ui.EditPicActivity;
import com.app.shenqianapp.mine.ui.MineFragment;
import com.app.shenqianapp.presenter.appointment.AppointmentPublishPresenter;
import com.app.shenqianapp.mvp.view2.AppointmentCancelView;
import com.app.shenqianapp.recharge.ui.VipRechargeActivity;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GlideEngine;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.BottomCirTraDialog;
import com.app.shenqianapp.widget.CustomDialog;
import com.app.shenqianapp.widget.GridSpacingItemDecoration;
import com.app.shenqianapp.widget.LoadingDialogManager;
import com.app.shenqianapp.widget.MultiSelectCityDialog;
import com.app.shenqianapp.widget.SingleChoiceDialog;
import com.app.shenqianapp.widget.TransferDialog;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.http.BaseResponse;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.netease.nim.uikit.http.RequestModule;
import com.netease.nim.uikit.utils.Base64Utils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 发布内容
 */
public class ReleaseDateActivity extends BaseActivity<AppointmentPublishPresenter>
        implements AppointmentCancelView, View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.program_tv)
    TextView mProgramTv;
    @BindView(R.id.expect_tv)
    TextView mExpectTv;
    @BindView(R.id.city_tv)
    TextView mCityTv;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.explain_et)
    EditText mExplainEt;
    @BindView(R.id.hide_same_switch)
    SwitchCompat mHideSameSwitch;
    @BindView(R.id.comment_ban_switch)
    SwitchCompat mCommentBanSwitch;
    @BindView(R.id.price_tip)
    TextView mPriceTipTv;
    @BindView(R.id.pic_list)
    RecyclerView mPicList;

    /**
     * The grid's data list drives three things: the picture flag on publish, the upload loop in
     * onPublished, and the target that completedCount must reach.
     */
    private GridFileAdapter picAdapter;
    /**
     * The last result from the picture picker. It is passed back to the picker as the preselection
     * and shrinks when a tile is removed. It stays null until the first successful pick.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Sets the picker's selection limit and decides when the add tile is taken out of the grid.
     */
    private final int maxPicCount = 6;
    /**
     * Holds the last picked date so the date picker opens on it. It starts at the current moment.
     */
    private Calendar calendar = Calendar.getInstance();

    //单选
    private SingleChoiceDialog programDialog, timeDialog;
    //自定义期望
    private BottomCirTraDialog expectDialog;
    //自定义城市
    private MultiSelectCityDialog cityDialog;
    //自定义日期
    private TimePickerView dateDialog;

    /**
     * The add-picture tile. Its click listener is the activity itself, so a tap reaches onClick
     * and then opens the picker.
     */
    private View footerView;
    //预发布的id
    private long publishId = -1;
    /**
     * Built again on every release press. submitAppointment sends whatever bean the last press
     * built, including after a fee payment.
     */
    private AppointmentBean appointment;
    /**
     * Counts upload callbacks in onPictureUploaded. The publish completes when this equals the number
     * of pictures.
     */
    private int completedCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_date;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Every later presenter call in this screen depends on this assignment.
        presenter=new AppointmentPublishPresenter(this,this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //图片
        picAdapter = new GridFileAdapter(new ArrayList<>(), false, true);
        footerView = View.inflate(this, R.layout.view_date_footer, null);
        footerView.setOnClickListener(this);
        // The footer is added before any pictures, so an empty grid shows only the add tile.
        picAdapter.addFooterView(footerView);
        // Flow mode puts the footer in a grid cell after the last picture instead of across a
        // whole row.
        picAdapter.setFooterViewAsFlow(true);
        picAdapter.setOnItemChildClickListener(this);
        picAdapter.setOnItemClickListener(this);

        // Three columns, so six pictures fill two rows.
        mPicList.setLayoutManager(new GridLayoutManager(this, 3));
        mPicList.addItemDecoration(new GridSpacingItemDecoration(3, ConvertUtils.dp2px(4.0F), false));
        mPicList.setAdapter(picAdapter);

        // Gender 0 selects the lady_release_tip format, and any other value selects release_tip.
        // The price is inserted into either one and falls back to 10 when the user has no post
        // price.
        mPriceTipTv.setText(String.format(Locale.CHINA, getResources().getString(
                UserManager.getCurrentUser().getGender() == 0 ? R.string.lady_release_tip : R.string.release_tip),
                UserManager.getCurrentUser().getPostPrice() == null ? 10 : UserManager.getCurrentUser().getPostPrice()));
    }

    /**
     * Called both from the release button and from onPublishFeePaid, so both paths publish the
     * same bean.
     */
    private void submitAppointment() {
        presenter.submitAppointment(appointment);
    }

    @OnClick({R.id.program_layout, R.id.expect_tv, R.id.city_tv,
            R.id.date_tv, R.id.time_tv, R.id.release_btn})
    @SingleClick
    void onViewClick(View v) {
        // Builds a join point for this call and hands it, together with the activity and the view,
        // to the aspect's aroundClick. Any throwable from there, checked or not, is rethrown as it
        // is through sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(onViewClickJoinPoint, this, this, v);
            AspectRunner.aspectOf().aroundClick(
                    new ReleaseDateViewClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Must stay above the static block. Its = null runs in textual order and would wipe the value
     * set by initJoinPoints if placed after it.
     */
    private static JoinPoint.StaticPart onViewClickJoinPoint = null;

    static {
        // Runs at class load, so both static parts exist before any click calls makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ReleaseDateActivity.java", ReleaseDateActivity.class);
        // The signatures describe onViewClick and onClick, letting the aspect see which method and
        // argument each join point belongs to.
        onViewClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onViewClick", "com.app.shenqianapp.appointment.ui.ReleaseDateActivity", "android.view.View", "v", "", "void"), 206);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.app.shenqianapp.appointment.ui.ReleaseDateActivity", "android.view.View", "v", "", "void"), 355);
    }

    /**
     * Branches on the clicked view's id. Each selector dialog is built on first use and kept in a
     * field, so its asset JSON is read once and a reopened dialog is the same instance.
     */
    static final void handleViewClick(ReleaseDateActivity _this, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.program_layout:
                if (_this.programDialog == null) {
                    _this.programDialog = new SingleChoiceDialog(_this,
                            "节目", list -> {
                        // A null or empty choice leaves the program label as it was.
                        if (list != null && list.size() > 0) {
                            String programStr = list.get(0).getName();
                            _this.mProgramTv.setText(programStr);
                        }
                    }, GsonUtils.jsonToList(ResourceUtils.readAssets2String("hobby.json"),
                            ParentBean.SelectBean.class));
                }
                _this.programDialog.show();
                break;

            case R.id.expect_tv:
                if (_this.expectDialog == null) {
                    _this.expectDialog = new BottomCirTraDialog(_this,
                            "期望对象", list -> {
                        if (list != null && list.size() > 0) {
                            // Several expectations can be chosen. Their names are joined into the
                            // one label by MineFragment.joinSelectNames.
                            String selectNames = MineFragment.joinSelectNames(list);
                            _this.mExpectTv.setText(selectNames);
                        }
                    }, GsonUtils.jsonToList(ResourceUtils.readAssets2String("expect.json"),
                            ParentBean.SelectBean.class), 4);
                }
                _this.expectDialog.show();
                break;

            case R.id.city_tv:
                if (_this.cityDialog == null) {
                    _this.cityDialog = new MultiSelectCityDialog(_this,
                            "约会城市", list -> {
                        // Only a null result is ignored here. An empty list still goes to
                        // joinSelectNames, and the label takes whatever it returns.
                        if (list != null) {
                            String selectNames = MineFragment.joinSelectNames(list);
                            _this.mCityTv.setText(selectNames);
                        }
                    }, GsonUtils.parseJsonArray(ResourceUtils.readAssets2String("province.json"),
                            ParentBean.class), 1);
                }
                _this.cityDialog.show();
                break;

            case R.id.date_tv:
                if (_this.dateDialog == null) {
                    // Upper end of the date range. If the picker is first opened on a given day,
                    // dates from now up to the same day next year can be chosen.
                    Calendar now = Calendar.getInstance();
                    now.add(Calendar.YEAR, 1);
                    _this.dateDialog = new com.bigkoo.pickerview.builder.TimePickerBuilder(_this, (date, v1) -> {
                                // Stores the pick in calendar and shows it in DATE_PATTERN_CN. The
                                // release step later reads that label text and parses it back.
                                _this.calendar.setTime(date);
                                _this.mDateTv.setText(TimeUtils.date2String(date, AppUtils.DATE_PATTERN_CN));
                            })
                            .setLayoutRes(R.layout.pickerview_custom_time, (layoutView) -> {
                                ((TextView) layoutView.findViewById(R.id.tv_title)).setText("约会日期");
                                // The custom layout supplies its own buttons. Cancel only
                                // dismisses. Finish calls returnData, which fires the selection
                                // callback above, and then dismisses.
                                layoutView.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> _this.dateDialog.dismiss());
                                layoutView.findViewById(R.id.tv_finish).setOnClickListener(v12 -> {
                                    _this.dateDialog.returnData();
                                    _this.dateDialog.dismiss();
                                });
                            }).setDate(_this.calendar)
                            .setRangDate(Calendar.getInstance(), now)
                            .isDialog(true).build();
                }
                _this.dateDialog.show();
                break;

            case R.id.time_tv:
                if (_this.timeDialog == null) {
                    _this.timeDialog = new SingleChoiceDialog(_this, "约会时间", list -> {
                        if (list != null && list.size() > 0) {
                            _this.mTimeTv.setText(list.get(0).getName());
                        }
                    }, GsonUtils.jsonToList(ResourceUtils.readAssets2String("time.json"),
                            ParentBean.SelectBean.class));
                }
                _this.timeDialog.show();
                break;

            // Pressing release builds a fresh bean with the current user id and drops any bean
            // from an earlier press.
            case R.id.release_btn:
                //发布
                _this.appointment = new AppointmentBean(UserManager.getUserId());
                // Labels are checked in a fixed order: program, expect, city, date, time. The
                // first empty one shows its toast and returns before any request is made.
                String program = _this.mProgramTv.getText().toString().trim();
                if (TextUtils.isEmpty(program)) {
                    ToastUtils.showShort("请选择节目主题");
                    return;
                }

                String expect = _this.mExpectTv.getText().toString().trim();
                if (TextUtils.isEmpty(expect)) {
                    ToastUtils.showShort("请选择约会期望");
                    return;
                }

                String city = _this.mCityTv.getText().toString().trim();
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showShort("请选择约会城市");
                    return;
                }
                String date = _this.mDateTv.getText().toString().trim();
                if (TextUtils.isEmpty(date)) {
                    ToastUtils.showShort("请选择约会时间");
                    return;
                }

                String time = _this.mTimeTv.getText().toString().trim();
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showShort("请选择约会时间段");
                    return;
                }

                _this.appointment.setContentAppointment(program);
                _this.appointment.setExpect(expect);
                _this.appointment.setAddressAppointment(city);
                // The stored date is the label text converted from DATE_PATTERN_CN to
                // DATE_PATTERN_DAY.
                _this.appointment.setDateAppointment(AppUtils.calcDate(date,
                        AppUtils.DATE_PATTERN_CN, AppUtils.DATE_PATTERN_DAY));
                _this.appointment.setDate(time);
                // Only a 1/0 picture flag goes with the publish. The pictures upload after
                // onPublished returns the publish id.
                _this.appointment.setPic(_this.picAdapter.getData().size() > 0 ? 1 : 0);

                // The note is optional. A blank note leaves the bean's other content unset.
                String explain = _this.mExplainEt.getText().toString().trim();
                if (!TextUtils.isEmpty(explain)) {
                    _this.appointment.setOtherContent(explain);
                }
                //是否屏蔽同性
                if (_this.mHideSameSwitch.isChecked()) {
                    // With the switch on, see is set to the user's own gender value. With it off,
                    // see is 2.
                    _this.appointment.setSee(UserManager.getCurrentUser().getGender());
                } else {
                    _this.appointment.setSee(2);
                }
                //屏蔽评论
                _this.appointment.setComment(_this.mCommentBanSwitch.isChecked() ? 1 : 0);

                // Publishing is free for a VIP, or for a gender-0 user whose authentication is 1.
                // Everyone else gets the choice dialog below.
                boolean isPaid = UserManager.isVip() || (UserManager.getCurrentUser().getGender() == 0 && UserManager.getCurrentUser().getAuthentication() == 1);

                if (isPaid) {
                    _this.submitAppointment();
                } else {
                    // The negative button opens a TransferDialog for the post price (10 if unset),
                    // and its callback calls payPublishFee. The publish itself resumes in
                    // onPublishFeePaid. The positive button only leaves this screen, so after
                    // upgrading the user has to press release again.
                    new CustomDialog.Builder(_this).setTitle("发布约会")
                            .setNegativeText(String.format(Locale.CHINA, "付费发布（%d深浅币）", UserManager.getCurrentUser().getPostPrice() == null ? 10 : UserManager.getCurrentUser().getPostPrice()))
                            .setPositiveText(UserManager.getCurrentUser().getGender() == 0?"成为认证用户，免费发布":"成为会员,免费发布")
                            .onNegative((dialog, action) -> new TransferDialog(_this, (
                                    UserManager.getCurrentUser().getPostPrice() == null ? 10 : UserManager.getCurrentUser().getPostPrice()),
                                    price -> _this.presenter.payPublishFee(price)).show()).onPositive((dialog, action) -> {
                        // Gender-0 users are sent to authentication and all others to VIP
                        // recharge, matching the positive button text chosen above.
                        if (UserManager.getCurrentUser().getGender() == 0) {
                            _this.startActivity(new Intent(_this, AuthActivity.class));
                        } else {
                            VipRechargeActivity.start(_this);
                        }
                    }).show();
                }
                break;
            default:
        }
    }

    /**
     * 发布完成
     */
    private void complete() {
        // Reached either once every upload has finished or straight from onPublished when there
        // are no pictures. It posts EventBean 1005, dismisses loading and closes the activity.
        ToastUtils.showShort("发布成功！");
        EventBus.getDefault().post(new EventBean(1005));
        hideLoading();
        finish();
    }

    @Override
    public synchronized void onPictureUploaded() {
        //上传完了
        completedCount++;
        // Fires only on an exact match. With no pictures, onPublished calls complete directly
        // instead.
        if (completedCount == picAdapter.getData().size()) {
            // Example: with three pictures, the third callback brings completedCount to 3 and
            // completes. The method is synchronized so that increments from callbacks arriving
            // together are not lost.
            complete();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Any message from the presenter also dismisses the loading dialog, so an error report
        // ends the spinner.
        ToastUtils.showShort(msg);
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void onPublishFeePaid() {
        // Sends the bean built at the last release press. The payment did not change it.
        submitAppointment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code that selectPictures passes to forResult.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 选择结果回调
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            // An empty or cancelled result leaves the grid and the footer as they were.
            if (selectedMedia != null && selectedMedia.size() > 0) {
                // The footer is removed when exactly six pictures are picked. Otherwise it is
                // restored if an earlier pick of six had removed it.
                if (selectedMedia.size() == maxPicCount) {
                    picAdapter.removeAllFooterView();
                } else if (picAdapter.getFooterLayoutCount() == 0) {
                    picAdapter.addFooterView(footerView);
                }
                // The grid is cleared and refilled from the whole new result, because the picker
                // returns the full selection, including the preselected items passed in.
                picAdapter.getData().clear();
                picAdapter.notifyDataSetChanged();
                for (LocalMedia media : selectedMedia) {
                    // The compressed copy is used whenever there is one. This same path is what
                    // onItemChildClick matches against later.
                    String real = media.isCompressed() ? media.getCompressPath() : media.getPath();
                    String base = Base64Utils.imageToBase64(real);
                    // If the official doc's traffic is not "1", each picture is added at once.
                    // Otherwise each one goes through antiFraudImg and is added only when its
                    // answer arrives. So the grid can come out in a different order from
                    // selectedMedia, and a rejected picture stays in selectedMedia without a tile.
                    if (!"1".equals(UserManager.getOfficialDoc().getTraffic())) {
                        picAdapter.addData(new FileBean(real, 0));
                    } else {
                        RequestModule.getInstance().antiFraudImg(this, base, new MyDisposableObserver<BaseResponse>(this, true) {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // A picture is shown only when the risk level is non-empty and not
                                // REJECT. An empty risk level counts as rejected.
                                if (!TextUtils.isEmpty(baseResponse.getRiskLevel()) && !baseResponse.getRiskLevel().equals("REJECT")) {
                                    picAdapter.addData(new FileBean(real, 0));
                                } else {
                                    // 被拉黑 不显示
                                    ToastUtils.showShort(R.string.image_send_error);
                                }
                            }
                        });
                    }

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectRunner.aspectOf().aroundClick(
                    new ReleaseDateFooterClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    static final void onFooterClick(ReleaseDateActivity _this, View v, JoinPoint joinPoint) {
        // The current selection is preselected in the picker, so a new pick returns the full set
        // that onActivityResult rebuilds the grid from.
        selectPictures(_this, _this.selectedMedia, _this.maxPicCount);
    }

    public static void selectPictures(Activity activity,List<LocalMedia> selectedMedia, int maxCount) {
        // The gallery opens only after storage permission is granted, and a denial shows a toast.
        // Images only, with no camera, crop or GIF, compressed output, and at most maxCount items.
        // The result arrives in onActivityResult under code 188.
        AndPermission.with(activity).runtime().permission(Permission.Group.STORAGE).onGranted((permissions) -> PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.INSTANCE)
                .theme(R.style.pictureStyle).selectionMode(2)
                .previewImage(true).isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .isGif(false)
                .openClickSound(false)
                .maxSelectNum(maxCount)
                .selectionMedia(selectedMedia)
                .compress(true)
                .forResult(188))
                .onDenied((data) -> ToastUtils.showShort("请先允许内存读写权限"))
                .start();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The selection drops the tile's picture by its path, since a rejected picture or answers
        // out of order leave the two lists at other positions. The add tile returns once below the
        // maximum.
        String path = picAdapter.getData().get(position).getReal_path();
        // Removes the first selected item whose preferred path matches the tile's path. If none
        // matches, selectedMedia is left as it is.
        for (LocalMedia media : selectedMedia) {
            if (path.equals(media.isCompressed() ? media.getCompressPath() : media.getPath())) {
                selectedMedia.remove(media);
                break;
            }
        }
        // The tile is removed by its grid position, and that position is independent of where the
        // matched item sat in selectedMedia.
        adapter.remove(position);
        // Example: removing one of six pictures leaves five, so the add tile comes back.
        if (selectedMedia.size() < maxPicCount && picAdapter.getFooterLayoutCount() == 0) {
            picAdapter.addFooterView(footerView);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped picture, passing the grid's whole data list and the tapped position.
        EditPicActivity.launch(this, adapter.getData(), position, 2, 0L);
    }

    @Override
    public void onPublished(Long publishId) {
        // Keeps the id the presenter returned for this publish.
        this.publishId = publishId;
        List<FileBean> pics = picAdapter.getData();
        if (pics.size() > 0) {
            for (FileBean file : pics) {
                // One upload per grid picture, each tagged with the id as text. The uploads reach
                // complete only through onPictureUploaded.
                presenter.checkAndUploadImage(String.valueOf(publishId), new File(file.getReal_path()));
            }
        } else {
            // With no pictures no upload callback will come, so the publish is finished here.
            complete();
        }
    }

    @Override
    public void hideLoading() {
        // Same dismissal that showMessage performs.
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.getInstance().show(this);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing checks it at run time and the original
        // throwable propagates unchanged. The RuntimeException return type exists only so callers
        // can write throw sneakyThrow(...); the method never returns normally.
        throw (T) thrown;
    }
}
