/*
 * Edits the current user's profile. initData fills the form from a UserBean, and each picker
 * dialog writes its choice into both that bean and the matching label. The save action sends the
 * nickname to a remote text check, validates the required labels, and passes the bean to
 * ProfilePresenter.saveProfile. The bean is the state shared by every handler: it comes from
 * UserManager on a fresh start, or from the saved-instance Bundle after recreation, and
 * onSaveInstanceState writes it back under the same key. Picker dialogs are built on their first
 * click and then reused. A successful save posts an EventBus event, sets RESULT_OK and closes the
 * screen.
 */
package com.app.shenqianapp.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.entity.ParentBean;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.kyeboard.CustomerKeyboardContainer;
import com.app.shenqianapp.presenter2.ProfilePresenter;
import com.app.shenqianapp.mvp.view.EditDataView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.SmsCodeTimer;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.BottomCirTraDialog;
import com.app.shenqianapp.widget.MultiSelectCityDialog;
import com.app.shenqianapp.widget.SelectCityDialog;
import com.app.shenqianapp.widget.SingleChoiceDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.netease.nim.uikit.http.BaseResponse;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.netease.nim.uikit.http.RequestModule;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EditDataActivity extends BaseActivity<ProfilePresenter> implements EditDataView {

    @BindView(R.id.nickname_et)
    EditText mNicknameEt;
    @BindView(R.id.range_tv)
    TextView mRangeTv;
    @BindView(R.id.age_tv)
    TextView mAgeTv;
    @BindView(R.id.job_tv)
    TextView mJobTv;
    @BindView(R.id.program_tv)
    TextView mProgramTv;
    @BindView(R.id.expect_tv)
    TextView mExpectTv;
    @BindView(R.id.qq_et)
    EditText mQQEt;
    @BindView(R.id.wx_et)
    EditText mWxEt;
    @BindView(R.id.height_tv)
    TextView mHeightTv;
    @BindView(R.id.weight_tv)
    TextView mWeightTv;
    @BindView(R.id.personal_et)
    EditText mPersonalEt;
    @BindView(R.id.hide_switch)
    SwitchCompat mHideSwitch;

    /**
     * Each picker stays null until its view is first clicked. dispatchClick then parses its asset
     * JSON once and keeps the dialog, so later clicks reopen the same instance with the same data.
     */
    private BottomCirTraDialog programPicker;
    private BottomCirTraDialog expectPicker;
    private SingleChoiceDialog heightPicker;
    private SingleChoiceDialog weightPicker;
    private MultiSelectCityDialog rangePicker;
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    private SelectCityDialog jobPicker;
    private CustomerKeyboardContainer keyboardContainer;
    /**
     * The same key is written by onSaveInstanceState and read by initData, so the two must stay in
     * step.
     */
    private final String userKey = "SAVE_USER";

    /**
     * The bean being edited. Pickers write into it as choices are made, text fields are copied in
     * at save time, and the whole object goes to saveProfile. It stays null if neither source held
     * a user, and then initData leaves the form empty.
     */
    UserBean user;
    /**
     * The date the birthday picker opens on. It is the current time until initData parses a stored
     * birthday, and each picked date then replaces it.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_data;
    }

    @Override
    protected void handleIntent(Intent data) {
        // The presenter is created here, before initData runs, so it already exists when the save
        // click reaches presenter.saveProfile.
        presenter = new ProfilePresenter(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A null Bundle means a fresh start, so the stored current user is loaded. After
        // recreation the bean saved in onSaveInstanceState is used instead, which keeps edits that
        // were not yet saved.
        if (savedInstanceState == null) {
            user = UserManager.getCurrentUser();
        } else {
            user = (UserBean) savedInstanceState.get(userKey);
        }
        if (user == null) return;
        // The portrait is cleared on the bean that is later passed whole to saveProfile.
        user.setHeadPortrait(null);
        mNicknameEt.setText(user.getName());
        mRangeTv.setText(user.getAppointmentRange());
        // A null age leaves the label empty, and an empty age label blocks saving.
        mAgeTv.setText(user.getAge() != null ? user.getAge() + "" : "");
        mJobTv.setText(user.getOccupation());
        mProgramTv.setText(user.getAppointmentProgram());
        mExpectTv.setText(user.getAppointmentExpect());
        mQQEt.setText(user.getQq());
        mWxEt.setText(user.getWeixin());
        mHeightTv.setText(user.getHeight());
        mWeightTv.setText(user.getWeight());
        mPersonalEt.setText(user.getPersonalDesc());
        // Any hide value other than 1, including null, is normalized to 0, so the bean holds only
        // 0 or 1 and matches the switch.
        if (user.getHide() != null && user.getHide() == 1) {
            mHideSwitch.setChecked(true);
        } else {
            user.setHide(0);
            mHideSwitch.setChecked(false);
        }

        if (!TextUtils.isEmpty(user.getBirthday())) {
            // The birthday string is parsed with AppUtils.DATE_PATTERN_DAY so the date picker
            // opens on the stored birthday.
            calendar.setTime(TimeUtils.string2Date(user.getBirthday(), AppUtils.DATE_PATTERN_DAY));
        }
    }

    @OnCheckedChanged(R.id.hide_switch)
    void onChanged(boolean checked) {
        // Checked maps to 1 and unchecked to 0, matching the values set in initData.
        user.setHide(checked ? 1 : 0);
    }

    @OnClick({R.id.range_tv, R.id.age_tv, R.id.job_tv, R.id.program_tv, R.id.expect_tv, R.id.height_tv,
            R.id.weight_tv, R.id.right_text})
    @SingleClick
    void viewClick(View v) {
        // Instead of switching on the view here, the click is wrapped as a join point and handed
        // to AspectRunner.aroundClick. The per-view handling is in dispatchClick.
        AspectRunner.aspectOf().aroundClick(new EditDataClickJoinPoint(new Object[]{this, v, Factory.makeJP(viewClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static description of viewClick, used when the join point above is built.
     */
    private static final JoinPoint.StaticPart viewClickStaticPart = new Factory("EditDataActivity.java", EditDataActivity.class).makeSJP("method-execution", "0", "viewClick", "com.app.shenqianapp.mine.ui.EditDataActivity", "android.view.View", "v", "", "void", 156);

    /**
     * Opens the picker for the clicked field, or starts a save for right_text. Every picker
     * callback ignores a null result, and the single-choice ones also ignore an empty list, so
     * closing a picker without a choice leaves both the bean and the label unchanged.
     */
    void dispatchClick(View v) {
        switch (v.getId()) {
            case R.id.range_tv:
                if (rangePicker == null) {
                    List<ParentBean> data = GsonUtils.parseJsonArray(ResourceUtils.readAssets2String("province.json"),
                            ParentBean.class);

                    // All selected names are joined by MineFragment.joinSelectNames into one
                    // string, which is stored as appointmentRange and shown in the label.
                    rangePicker = new MultiSelectCityDialog(this, "约会范围", (list) -> {

                        if (list != null){
                            String joinName = MineFragment.joinSelectNames(list);
                            user.setAppointmentRange(joinName);
                            mRangeTv.setText(joinName);
                        }

                    }, data, 4);
                }

                rangePicker.show();

                break;
            case R.id.age_tv:
                if (timePicker == null) {
                    // Selectable birthdays run from 50 years before now to 18 years before now.
                    // Opened in year Y, the picker spans Y-50 to Y-18, each bound on today's month
                    // and day.
                    Calendar startTime = Calendar.getInstance();
                    startTime.add(Calendar.YEAR, -50);
                    Calendar endTime = Calendar.getInstance();
                    endTime.add(Calendar.YEAR, -18);
                    timePicker =
                            new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, dateView) -> {
                                calendar.setTime(date);
                                int age = AppUtils.getAge(date);
                                mAgeTv.setText(String.format(Locale.CHINA, "%d岁", age));
                                user.setAge(age);
                                user.setBirthday(SmsCodeTimer.formatMillisAsPattern(date.getTime()));
                            }).setLayoutRes(R.layout.pickerview_custom_time, view -> {
                                //自定义布局中的控件初始化及事件处理
                                TextView title = view.findViewById(R.id.tv_title);
                                title.setText("生日");
                                // The custom layout supplies its own buttons. Finish calls
                                // returnData, which hands the selected date to the selection
                                // callback above before the dialog closes.
                                view.findViewById(R.id.tv_cancel).setOnClickListener(cancelButton -> timePicker.dismiss());
                                view.findViewById(R.id.tv_finish).setOnClickListener(finishButton -> {
                                    timePicker.returnData();
                                    timePicker.dismiss();
                                });
                            }).setDate(calendar).setRangDate(startTime, endTime) //设置日期限制
                                    .isDialog(true).build();
                }
                timePicker.show();
                break;
            case R.id.job_tv:
                if (jobPicker == null) {
                    List<ParentBean> data = GsonUtils.jsonToList(ResourceUtils.readAssets2String("job.json"), ParentBean.class);
                    // Only the name of the first selected item is used as the occupation.
                    jobPicker = new SelectCityDialog(this, "职业", list -> {

                        if (list != null && list.size() > 0) {
                            String name = list.get(0).getName();
                            mJobTv.setText(name);
                            user.setOccupation(name);
                        }

                    }, data);
                }
                jobPicker.show();

                break;
            case R.id.program_tv:
                if (programPicker == null) {
                    List<ParentBean.SelectBean> data = GsonUtils.jsonToList(ResourceUtils.readAssets2String("hobby.json"),
                            ParentBean.SelectBean.class);
                    programPicker = new BottomCirTraDialog(this, "节目", list -> {

                        if (list != null) {
                            String joinName = MineFragment.joinSelectNames(list);
                            user.setAppointmentProgram(joinName);
                            mProgramTv.setText(joinName);
                        }

                    }, data, 6);
                }

                programPicker.show();
                break;

            case R.id.expect_tv:
                if (expectPicker == null) {
                    List<ParentBean.SelectBean> dataSource =
                            GsonUtils.jsonToList(ResourceUtils.readAssets2String("expect.json"), ParentBean.SelectBean.class);
                    expectPicker = new BottomCirTraDialog(this, "期望对象", list -> {

                        if (list != null) {
                            String joinName = MineFragment.joinSelectNames(list);
                            user.setAppointmentExpect(joinName);
                            mExpectTv.setText(joinName);
                        }
                    }, dataSource, 4);
                }

                expectPicker.show();
                break;

            case R.id.height_tv:
                if (heightPicker == null) {
                    List<ParentBean.SelectBean> dataSource =
                            GsonUtils.jsonToList(ResourceUtils.readAssets2String("heightData.json"), ParentBean.SelectBean.class);
                    heightPicker = new SingleChoiceDialog(this, "身高", list -> {

                        if (list != null && list.size() > 0) {
                            String value = list.get(0).getName();
                            user.setHeight(value);
                            mHeightTv.setText(value);
                        }

                    }, dataSource);
                }
                heightPicker.show();
                break;

            case R.id.weight_tv:
                if (weightPicker == null) {
                    List<ParentBean.SelectBean> dataSource =
                            GsonUtils.jsonToList(ResourceUtils.readAssets2String("weightData.json"), ParentBean.SelectBean.class);
                    weightPicker = new SingleChoiceDialog(this, "体重", list -> {

                        if (list != null && list.size() > 0) {
                            String value = list.get(0).getName();
                            user.setWeight(value);
                            mWeightTv.setText(value);
                        }
                    }, dataSource);
                }
                weightPicker.show();

                break;

            case R.id.right_text:
                // The nickname is read when the button is clicked. The checks below run only when
                // the antiFraudText response arrives.
                String nickname = mNicknameEt.getText().toString().trim();

                RequestModule.getInstance().antiFraudText(this, nickname,
                        new MyDisposableObserver<BaseResponse>(this, false) {
                            @Override
                            public void onNext(BaseResponse s) {
                                // Saving proceeds only when the response carries a non-empty risk
                                // level other than REJECT. An empty level or REJECT shows
                                // text_send_error and nothing is saved.
                                if (!TextUtils.isEmpty(s.getRiskLevel()) && !s.getRiskLevel().equals("REJECT")) {

                                    // Checks run in this order and stop at the first failure with
                                    // one toast: empty nickname, nickname longer than 10
                                    // characters (11 fails, 10 passes), then empty range, age,
                                    // job, program and expect labels. QQ, weixin, height, weight
                                    // and description may stay empty.
                                    if (TextUtils.isEmpty(nickname)) {
                                        ToastUtils.showShort("昵称不能为空");
                                        return;
                                    }

                                    if (nickname.length() > 10) {
                                        ToastUtils.showShort("昵称长度不可大于10");
                                        return;
                                    }

                                    if (TextUtils.isEmpty(mRangeTv.getText().toString().trim())) {
                                        ToastUtils.showShort("约会范围不能为空");
                                        return;
                                    }

                                    if (TextUtils.isEmpty(mAgeTv.getText().toString().trim())) {
                                        ToastUtils.showShort("年龄不能为空");
                                        return;
                                    }

                                    if (TextUtils.isEmpty(mJobTv.getText().toString().trim())) {
                                        ToastUtils.showShort("职业不能为空");
                                        return;
                                    }

                                    if (TextUtils.isEmpty(mProgramTv.getText().toString().trim())) {
                                        ToastUtils.showShort("约会节目不能为空");
                                        return;
                                    }

                                    if (TextUtils.isEmpty(mExpectTv.getText().toString().trim())) {
                                        ToastUtils.showShort("期望对象不能为空");
                                        return;
                                    }


                                    // This comparison must come before setName, or it would always
                                    // be false. It tells saveProfile whether the name differs from
                                    // the one loaded.
                                    boolean change = !nickname.equals(user.getName());
                                    user.setName(nickname);
                                    // The free-text fields reach the bean only here, while picker
                                    // values were written when chosen.
                                    user.setQq(mQQEt.getText().toString().trim());
                                    user.setWeixin(mWxEt.getText().toString().trim());
                                    user.setPersonalDesc(mPersonalEt.getText().toString().trim());


                                    presenter.saveProfile(user, change);

                                } else {
                                    ToastUtils.showShort(R.string.text_send_error);
                                }
                            }
                        });

                break;
        }
    }

    /**
     * Left empty, so no loading indicator is shown.
     */
    @Override
    public void hideLoading() {

    }

    /**
     * Left empty as well, matching hideLoading.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void onSaveSuccess() {
        // After a successful save, the EventBus post lets subscribers elsewhere react, and
        // RESULT_OK tells a caller that started this screen for a result that the profile was
        // saved.
        ToastUtils.showShort("修改成功");

        EventBus.getDefault().post(new EventBean(1008));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore branch in initData, so edits made before recreation reappear.
        outState.putSerializable(userKey, user);
    }
}
