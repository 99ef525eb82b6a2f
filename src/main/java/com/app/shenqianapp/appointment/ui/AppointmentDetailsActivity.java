/*
 * Shows one appointment post and lets the viewer praise it, comment on it, apply to join it, or,
 * as its owner, close sign-up. The appointment arrives either as JSON in the launch intent (start)
 * or as a bare id (startById). initData parses the bean, fills the header views at once when it
 * has one, and asks the presenter to load the appointment by id. The presenter answers through the
 * view callbacks: showAppointmentDetail fills the praise, applicant and comment lists, and
 * onPraised, onJoined, onCommented and onJoinEnded patch the held bean and the buttons in place.
 * Taps on the bound buttons pass through viewClick into the click aspect; handleClick checks
 * gender, verification and membership before calling the presenter.
 */
package com.app.shenqianapp.appointment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.AppointmentJoinAdapter;
import com.app.shenqianapp.adapter.GridFileAdapter;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.AppointmentBean;
import com.app.shenqianapp.entity.AppointmentPostDetails;
import com.app.shenqianapp.mvp.view2.AppointmentDetailView;
import com.app.shenqianapp.home.ui.ReportActivity;
import com.app.shenqianapp.home.ui.UserDetailActivity;
import com.app.shenqianapp.mine.ui.EditPicActivity;
import com.app.shenqianapp.presenter.appointment.AppointmentEditPresenter;
import com.app.shenqianapp.utils.ChatLauncher;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.InteractionNotifier;
import com.app.shenqianapp.utils.SmsCodeTimer;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.CustomDialog;
import com.app.shenqianapp.widget.GridSpacingItemDecoration;
import com.app.shenqianapp.widget.PhotoViewDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;

import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;

public class AppointmentDetailsActivity extends BaseActivity<AppointmentEditPresenter>
        implements AppointmentDetailView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Extra keys; BEAN_KEY also names the JSON copy of the bean kept in the saved instance state.
     */
    private static final String BEAN_KEY = "bean_key";
    private static final String ID_KEY = "id_key";
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.sex_icon)
    ImageView sex_icon;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.like)
    TextView like;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.comment)
    CheckBox comment;
    @BindView(R.id.praise)
    CheckBox praise;
    @BindView(R.id.join)
    CheckBox join;
    @BindView(R.id.apply_list)
    RecyclerView joinList;
    @BindView(R.id.comment_list)
    RecyclerView commentList;
    @BindView(R.id.praise_list)
    RecyclerView praiseList;
    @BindView(R.id.release_time)
    TextView release_time;
    @BindView(R.id.pic_list)
    RecyclerView picList;
    @BindView(R.id.end_join)
    TextView end_join;
    GridFileAdapter picAdapter;
    PraiseAdapter praiseAdapter;
    CommentAdapter commentAdapter;
    AppointmentJoinAdapter joinAdapter;
    /**
     * The appointment being shown. It stays null when the screen is opened by id, until the first
     * load arrives. The callbacks change its counters and flags in place, so the saved state
     * carries those local changes.
     */
    private AppointmentBean appointment;
    private long appointmentId;
    /**
     * Set in fillViews; showAppointmentDetail uses it to choose between the owner's full lists and
     * the filtered comment list for everyone else.
     */
    private boolean isOwner;
    /**
     * Id read from ID_KEY, or -1 when the intent carries none.
     */
    long intentId;


    /**
     * Copies the held bean into the header views and the picture grid. It runs once the bean
     * exists: from initData, or from the first showAppointmentDetail when the screen was opened by
     * id.
     */
    private void fillViews() {
        isOwner = appointment.getUserid() == UserManager.getUserId();
        if (appointment != null) {
            ImageLoader.loadAvatar(appointment.getHeadPortrait(), head_iv);
            // Gender 1 gets the man icon; any other value gets the woman icon.
            ImageLoader.loadResourceFitCenter(appointment.getGender() == 1 ? R.mipmap.appointment_list_man : R.mipmap.appointment_list_woman,
                    sex_icon);
            user_name.setText(appointment.getName());
            // Re-parses create_time with the seconds pattern and shows it as minutes after the
            // "发布于" (posted at) prefix.
            release_time.setText(String.format("发布于%s", SmsCodeTimer.formatDateString(appointment.getCreate_time(),
                    AppUtils.DATE_PATTERN_SECOND, "yyyy-MM-dd HH:mm")));
            place.setText(appointment.getAddressAppointment());
            // Joins the appointment date (in the Chinese date pattern), getDate() and the address
            // with the "%s%s,%s" format.
            time.setText(String.format("%s%s,%s", SmsCodeTimer.formatDateString(appointment.getDateAppointment(),
                    AppUtils.DATE_PATTERN_SECOND, AppUtils.DATE_PATTERN_CN), appointment.getDate(),
                    appointment.getAddressAppointment()));
            like.setText(appointment.getExpect());
            if (appointment.getOtherContent() != null && !TextUtils.isEmpty(appointment.getOtherContent())) {
                more.setVisibility(View.VISIBLE);
                more.setText(appointment.getOtherContent());
            } else {
                more.setVisibility(View.GONE);
            }
            // beginEnd 0 means sign-up is open. The label then shows the applicant count, with
            // null counted as 0; three applicants give "我要报名(3)". Otherwise it reads "报名已结束"
            // (sign-up ended).
            join.setText(appointment.getBeginEnd() == 0 ?
                    String.format(Locale.CHINA, "我要报名(%d)", appointment.getApplys() == null ? 0 : appointment.getApplys()) :
                    "报名已结束");
            // While sign-up is open, the owner sees end_join instead of the join button. After
            // sign-up closes, everyone sees a disabled join button.
            join.setVisibility(appointment.getBeginEnd() == 0 && isOwner ? View.GONE : View.VISIBLE);
            join.setEnabled(appointment.getBeginEnd() == 0);
            // With a null applaud count the button shows the word "赞" instead of a number.
            praise.setText(appointment.getApplauds() == null ? "赞" : String.valueOf(appointment.getApplauds()));
            // comment 0 means comments are allowed; any other value disables the button and labels
            // it as closed.
            comment.setText(appointment.getComment() == 0 ? "评论" : "评论已关闭");
            comment.setEnabled(appointment.getComment() == 0);
            end_join.setVisibility(isOwner && appointment.getBeginEnd() == 0 ? View.VISIBLE : View.GONE);
            if (appointment.getFileInfos() != null && appointment.getFileInfos().size() > 0) {
                // Each guard checks the RecyclerView's existing state. A repeated call swaps in
                // the new data instead of adding a second layout manager, adapter or spacing
                // decoration.
                if (picList.getLayoutManager() == null) {
                    picList.setLayoutManager(new GridLayoutManager(this, 3));
                }
                if (picList.getAdapter() == null) {
                    picAdapter = new GridFileAdapter(appointment.getFileInfos());
                    picList.setAdapter(picAdapter);
                    picAdapter.setOnItemClickListener(this);
                } else {
                    ((GridFileAdapter) picList.getAdapter()).setNewData(appointment.getFileInfos());
                }
                if (picList.getItemDecorationCount() == 0) {
                    // Three columns with 4dp gaps and no outer edge spacing.
                    picList.addItemDecoration(new GridSpacingItemDecoration(3, ConvertUtils.dp2px(4.0F), false));
                }
                picList.setVisibility(View.VISIBLE);
            } else {
                picList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes true as the presenter's flag; the reload in onCommented passes false.
     */
    private void loadAppointment(long id) {
        presenter.loadAppointment(id, true);
    }

    /**
     * Sets beginEnd to 1 locally, so later praise and comment taps are refused without a reload.
     */
    @Override
    public void onJoinEnded() {
        appointment.setBeginEnd(1);
        ToastUtils.showShort("报名结束！");
        join.setText("报名已结束");
        join.setVisibility(View.VISIBLE);
        end_join.setVisibility(View.GONE);
        join.setEnabled(false);
    }

    /**
     * Only builds the presenter here; the intent extras are read later, in initData.
     */
    @Override
    protected void handleIntent(Intent intent) {
        presenter = new AppointmentEditPresenter(this, this);

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * A null applaud count counts as 0, so the first praise shows "1". Setting countApplaud to 1
     * makes handleClick refuse a second praise.
     */
    @Override
    public void onPraised() {
        ToastUtils.showShort("点赞成功");
        int applauds = appointment.getApplauds() == null ? 0 : appointment.getApplauds();
        appointment.setApplauds(applauds + 1);
        appointment.setCountApplaud(1);
        praise.setText(String.valueOf(appointment.getApplauds()));
        // The poster is notified with type 2, but only when the viewer is someone else.
        if (appointment.getUserid() != UserManager.getUserId())
            InteractionNotifier.sendNotification(UserManager.getToken(), "im" + appointment.getUserid(), 2);
    }

    /**
     * Reloads the appointment to refresh the comment list, then notifies the poster with type 4
     * when the commenter is someone else.
     */
    @Override
    public void onCommented() {
        ToastUtils.showShort("评论成功！");
        presenter.loadAppointment(appointment.getId(), false);
        if (appointment.getUserid() != UserManager.getUserId())
            InteractionNotifier.sendNotification(UserManager.getToken(), "im" + appointment.getUserid(), 4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // request code of the picture selector
                case 188:
                    // Only the first picked image is used; it is uploaded through the presenter
                    // under the current user's id.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        presenter.checkAndUploadImage(String.valueOf(UserManager.getUserId()),
                                new File(localMedia.getPath()));
                    }
                    break;
            }
        }

    }

    /**
     * Handles only taps inside applicant rows. The owner's comment adapter registers this listener
     * too, but its taps fall through because it is not joinAdapter.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == joinAdapter) {
            // The position indexes the adapter's data list, which is the apply list set in
            // showAppointmentDetail.
            AppointmentPostDetails apply = (AppointmentPostDetails) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.join_pic:
                    new PhotoViewDialog(this, apply.getPictureUrl()).show();
                    break;
                case R.id.contact_tv:
                    ChatLauncher.startChat(this, "im" + apply.getUserid());
                    break;
                case R.id.user_head:
                    // Passes -1 where the header tap passes the poster's gender.
                    UserDetailActivity.startWithServiceFlag(this, apply.getUserid(), -1, apply.getProhibit());
                    break;
                case R.id.report_btn:
                    ReportActivity.start(this, apply.getUserid());
                    break;
            }
        }
    }

    /**
     * A tap on a picture opens EditPicActivity with the whole picture list and the tapped
     * position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == picAdapter) {
            EditPicActivity.launch(this, adapter.getData(), position, 2, UserManager.getUserId());
        }
    }

    /**
     * Sends the bean as a JSON string. initData parses it back, so the header can fill before any
     * load.
     */
    public static void start(Context context, AppointmentBean appointment) {
        Intent intent = new Intent(context, AppointmentDetailsActivity.class);
        intent.putExtra(BEAN_KEY, GsonUtils.toJsonString(appointment));
        context.startActivity(intent);
    }

    /**
     * A null id starts nothing. Otherwise the id travels as a long extra, which initData reads
     * with -1 as the default.
     */
    public static void startById(Context context, Long id) {
        if (id == null) return;
        Intent intent = new Intent(context, AppointmentDetailsActivity.class);
        intent.putExtra(ID_KEY, id);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the bean with its local edits, such as bumped counts or a closed sign-up. initData
        // prefers this copy over the intent on recreation.
        outState.putString(BEAN_KEY, GsonUtils.toJsonString(appointment));
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_details;
    }

    @OnClick({R.id.praise, R.id.comment, R.id.head_iv, R.id.join, R.id.end_join})
    @SingleClick
    void viewClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(viewClickJoinPoint, this, this, view);
            AspectRunner aspect = AspectRunner.aspectOf();
            aspect.aroundClick(new AppointmentDetailsClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Takes the activity as a parameter because it is static; it reaches the bean and the
     * presenter through that reference.
     */
    static final void handleClick(AppointmentDetailsActivity activity, View view, JoinPoint joinPoint) {
        // Opened by id, the screen has no appointment until its load succeeds; till then taps do nothing.
        if (activity.appointment == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.end_join:
                // The presenter's success comes back through onJoinEnded.
                activity.presenter.endAppointment(activity.appointment.getId());
                break;
            case R.id.join:
                // Gender 0 viewers must have authentication 1, and all other viewers must be VIP.
                // For example, a gender 0 viewer with authentication 0 sees "未认证用户不能报名"
                // (unverified users cannot apply).
                if (UserManager.getCurrentUser().getGender() == 0 && UserManager.getCurrentUser().getAuthentication() != 1) {
                    activity.showMessage("未认证用户不能报名");
                    return;
                }
                if (UserManager.getCurrentUser().getGender() !=
                        0 && !UserManager.isVip()) {
                    activity.showMessage("非会员不能报名");
                    return;
                }
                // Viewers of the poster's own gender are refused. Gender 0 maps to "女士" (ladies),
                // any other value to "男士" (gentlemen), so one word fills both placeholders.
                if (activity.appointment.getGender().equals(UserManager.getCurrentUser().getGender())) {
                    String genderName = (activity.appointment.getGender() == 0 ? "女士" : "男士");
                    ToastUtils.showShort("%s不能报名%s的约会", genderName, genderName);
                    return;
                }
                // countApply 1 marks that this viewer has already applied; onJoined sets it
                // locally.
                if (activity.appointment.getCountApply() != null && activity.appointment.getCountApply() == 1) {
                    ToastUtils.showShort("已报名此约会");
                    return;
                }
                // The dialog cannot be dismissed by tapping outside. Its only action opens a
                // single-photo picker, and the result returns to onActivityResult. The pronoun is
                // "他" (him) for a gender 0 viewer and "她" (her) otherwise.
                new CustomDialog.Builder(activity)
                        .setContent(String.format("报名需发送你的正面照(只有%s能看到)", UserManager.getCurrentUser().getGender() == 0 ? "他" : "她"))
                        .setPositiveText("选择照片").setCancelable(false)
                        .onPositive((dialog, which) -> ReleaseDateActivity.selectPictures(activity, null, 1))
                        .show();
                break;
            case R.id.praise:
                // Praising is refused once sign-up has ended, with the same message as comments.
                if (activity.appointment.getBeginEnd() == 1) {
                    ToastUtils.showShort("约会已结束报名");
                    return;
                }
                if (activity.appointment.getCountApplaud() != null && activity.appointment.getCountApplaud() == 1) {
                    ToastUtils.showShort("已赞过此约会");
                    return;
                }
                // State type 0 with empty content records a praise; onJoinPhotoUploaded uses type
                // 1 with content for an application.
                activity.presenter.updateState(activity.appointment.getId(), UserManager.getUserId(),
                        activity.appointment.getUserid(), 0, "");
                break;
            case R.id.comment:
                if (activity.appointment.getBeginEnd() == 1) {
                    ToastUtils.showShort("约会已结束报名");
                    return;
                }
                //校验用户等级是否可评论
                if (!activity.appointment.getUserid().equals(UserManager.getUserId())) {
                    if (UserManager.getCurrentUser().getGender() ==
                            0 && UserManager.getCurrentUser().getAuthentication() != 1) {
                        activity.showMessage("未认证用户不能评论");
                        return;
                    }
                    if (UserManager.getCurrentUser().getGender() !=
                            0 && !UserManager.isVip()) {
                        activity.showMessage("非会员不能评论");
                        return;
                    }
                    //同性不能评论
                    if (activity.appointment.getGender().equals(UserManager.getCurrentUser().getGender())) {
                        String gender = activity.appointment.getGender() == 0 ? "女士" : "男士";
                        ToastUtils.showShort("%s不能评论%s的约会", gender, gender);
                        return;
                    }
                }
                // Text input of 1 to 50 characters. Non-owners see a hint that only the poster can
                // read their comment. The submitted text goes to updateContent, and success
                // returns via onCommented.
                new MaterialDialog.Builder(activity)
                        .title("评论")
                        .inputRangeRes(1, 50, R.color.colorPrimary)
                        .inputType(1)
                        .input(activity.appointment.getUserid() == UserManager.getUserId() ? "" : "只有发布者能看见你的评论", null,
                                (MaterialDialog dialog, CharSequence input) -> activity.presenter.updateContent(activity.appointment.getId(),
                                        UserManager.getUserId(), activity.appointment.getUserid(), input.toString()))
                        .positiveText("发送")
                        .show();
                break;
            case R.id.head_iv:
                // Opens the poster's profile, passing the poster's gender and prohibit flag.
                UserDetailActivity.startWithServiceFlag(activity, activity.appointment.getUserid(), activity.appointment.getGender(),
                        activity.appointment.getProhibit());
                break;

        }
    }

    /**
     * Built once by the static initializer, so it exists before any click reaches viewClick.
     */
    private static JoinPoint.StaticPart viewClickJoinPoint;

    /**
     * Describes viewClick as a method-execution join point: its modifiers, declaring class, one
     * View parameter named view, and a void return.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AppointmentDetailsActivity.java", AppointmentDetailsActivity.class);
        viewClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "viewClick", "com.app.shenqianapp.appointment.ui.AppointmentDetailsActivity", "android.view.View", "view", "", "void"), 357);
    }

    static {
        initJoinPoints();
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On recreation the saved copy wins over the intent, so local edits survive.
        if (savedInstanceState == null) {
            appointment = GsonUtils.jsonToBean(getIntent().getStringExtra(BEAN_KEY), AppointmentBean.class);
        } else {
            appointment = GsonUtils.jsonToBean(savedInstanceState.getString(BEAN_KEY), AppointmentBean.class);
        }

        // With no bean, the screen needs an id. A missing id shows "数据异常" (data error) and closes
        // the screen before any load.
        if (appointment == null) {
            intentId = getIntent().getLongExtra(ID_KEY, -1L);
            if (intentId == -1) {
                ToastUtils.showShort("数据异常");
                finish();
                return;
            }
            loadAppointment(intentId);
        } else {
            // With a bean, the header fills at once, and the load by id then supplies the praise,
            // applicant and comment lists.
            fillViews();
            loadAppointment(appointment.getId());
        }
    }

    /**
     * Counts a null applys as 0 and sets countApply to 1, so handleClick refuses a second
     * application. The label uses the same formula as fillViews. The poster is notified with type
     * 3 when the applicant is someone else.
     */
    @Override
    public void onJoined() {
        ToastUtils.showShort("报名成功");
        int applys = appointment.getApplys() == null ? 0 : appointment.getApplys();
        appointment.setApplys(applys + 1);
        appointment.setCountApply(1);
        join.setText(appointment.getBeginEnd() == 0 ?
                String.format(Locale.CHINA, "我要报名(%d)", appointment.getApplys() == null ? 0 : appointment.getApplys()) :
                "报名已结束");
        join.setEnabled(appointment.getBeginEnd() == 0);
        if (appointment.getUserid() != UserManager.getUserId())
            InteractionNotifier.sendNotification(UserManager.getToken(), "im" + appointment.getUserid(), 3);
    }

    /**
     * When a bean is already held, only the list fields are copied from the loaded one, so local
     * counters and flags are kept. The adapters are rebuilt on every call.
     */
    @Override
    public void showAppointmentDetail(AppointmentBean appointment) {
        if (this.appointment == null) {
            this.appointment = appointment;
            fillViews();
        }
        // Non-owners see only comments written by themselves or by the poster. With comments from
        // the viewer, another user and the poster, two remain. This filtered adapter gets no
        // child-click listener.
        if (!isOwner) {
            this.appointment.setPostcomment(appointment.getPostcomment());
            if (this.appointment.getPostcomment() != null && this.appointment.getPostcomment().size() > 0) {
                List<AppointmentBean.AppointmentPostComment> filtered = new ArrayList<>();
                for (AppointmentBean.AppointmentPostComment comment : appointment.getPostcomment()) {
                    if (comment.getUserid() == UserManager.getUserId() || comment.getUserid() == this.appointment.getUserid().longValue()) {
                        filtered.add(comment);
                    }
                }
                commentAdapter = new CommentAdapter(filtered);
                commentList.setLayoutManager(new LinearLayoutManager(this));
                commentList.setAdapter(commentAdapter);
                commentList.setVisibility(View.VISIBLE);
            } else {
                commentList.setVisibility(View.GONE);
            }
            return;
        }
        this.appointment.setApplaud(appointment.getApplaud());
        this.appointment.setApply(appointment.getApply());
        this.appointment.setPostcomment(appointment.getPostcomment());
        if (this.appointment.getApplaud() != null && this.appointment.getApplaud().size() > 0) {
            praiseAdapter = new PraiseAdapter(this.appointment.getApplaud());
            // Praisers are laid out ten avatars per row.
            praiseList.setLayoutManager(new GridLayoutManager(this, 10));
            praiseList.setAdapter(praiseAdapter);
            praiseList.setVisibility(View.VISIBLE);
        } else {
            praiseList.setVisibility(View.GONE);
        }
        if (this.appointment.getApply() != null && this.appointment.getApply().size() > 0) {
            // Only this adapter's row taps are handled in onItemChildClick.
            joinAdapter = new AppointmentJoinAdapter(this.appointment.getApply());
            joinAdapter.setOnItemChildClickListener(this);
            joinList.setLayoutManager(new LinearLayoutManager(this));
            joinList.setAdapter(joinAdapter);
            joinList.setVisibility(View.VISIBLE);
        } else {
            joinList.setVisibility(View.GONE);
        }
        if (this.appointment.getPostcomment() != null && this.appointment.getPostcomment().size() > 0) {
            commentAdapter = new CommentAdapter(this.appointment.getPostcomment());
            commentAdapter.setOnItemChildClickListener(this);
            commentList.setLayoutManager(new LinearLayoutManager(this));
            commentList.setAdapter(commentAdapter);
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onJoinPhotoUploaded(String content) {
        // Sends an application (state type 1), with the upload result as its content.
        presenter.updateState(appointment.getId(), UserManager.getUserId(), appointment.getUserid(), 1, content);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Inner class; each cell shows only the praiser's head portrait.
     */
    public class PraiseAdapter extends BaseAdapter<AppointmentPostDetails> {

        public PraiseAdapter(@androidx.annotation.Nullable List<AppointmentPostDetails> data) {
            super(R.layout.item_praise, data);
        }

        @Override
        protected void convert(@androidx.annotation.NonNull BaseViewHolder helper, AppointmentPostDetails item) {
            ImageLoader.loadImage(item.getHeadPortrait(),
                    (ImageView) helper.getView(R.id.user_head));
        }
    }

    /**
     * Inner class; each row shows the commenter's name and the comment text.
     */
    public class CommentAdapter extends BaseAdapter<AppointmentBean.AppointmentPostComment> {

        public CommentAdapter(@androidx.annotation.Nullable List<AppointmentBean.AppointmentPostComment> data) {
            super(R.layout.item_comment, data);
        }

        @Override
        protected void convert(@androidx.annotation.NonNull BaseViewHolder helper, AppointmentBean.AppointmentPostComment item) {
            helper.setText(R.id.name_tv, item.getName())
                    .setText(R.id.comment_tv, item.getContent());

        }
    }

}
