/*
 * Screen where a user picks a gender, provides an avatar and chooses a city before the profile is
 * submitted through UserInfoPresenter. Clicks on the avatar, the city field and the submit button
 * arrive at submit, which hands them to AspectRunner's aroundClick together with a join point,
 * while handleClick holds the per-view logic. The avatar is picked and cropped with
 * PictureSelector once storage permission is granted, then uploaded by the presenter from
 * onActivityResult and stored through UserManager in onAvatarUploaded. onProfileSaved leaves for
 * MainActivity, and the back key must be pressed twice within two seconds to close the screen.
 */
package com.app.shenqianapp.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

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
import com.app.shenqianapp.utils.GlideEngine;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.MultiSelectCityDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ResourceUtils;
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
    /**
     * Keeps the two boxes mutually exclusive: checking one unchecks the other. The uncheck fires
     * this listener again with isChecked false, which does nothing, so the calls do not loop. Both
     * boxes can still end up unchecked.
     */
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
        // Passes this activity both as the host and as the ReportView that receives onProfileSaved
        // and onAvatarUploaded.
        presenter = new UserInfoPresenter(this, this);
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

    /**
     * lastBackPressTime starts at 0, so the first press always shows the toast and records the
     * time. A second press less than 2000 ms later finishes the activity; a later one only
     * restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime >= 2000) {
            ToastUtils.showShort("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
    /**
     * Created lazily on the first city click and reused afterwards, so the province asset is read
     * and parsed only once per activity.
     */
    MultiSelectCityDialog cityPicker;
    /**
     * Bound to three views. The body does not branch itself: it passes the activity, the view and
     * a join point built from submitStaticPart to AspectRunner.aroundClick.
     */
    @OnClick({R.id.submit_btn, R.id.user_head, R.id.city_tv})
    @SingleClick
    void submit(View view) {
        AspectRunner.aspectOf().aroundClick(new ChoiceUserGenderInvoker(new Object[]{this, view, Factory.makeJP(submitStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static join-point description for submit, built once per class and reused on every click.
     */
    private static final JoinPoint.StaticPart submitStaticPart = new Factory("ChoiceUserGender.java", ChoiceUserGender.class).makeSJP("method-execution", "0", "submit", "com.app.shenqianapp.login.ui.ChoiceUserGender", "android.view.View", "view", "", "void", 101);

    /**
     * Submitting requires, in this order, a checked gender box, a non-empty avatar URL and a
     * non-empty city text; the first missing item shows a toast and stops. Gender is sent as 1
     * when mManCb is checked and 0 otherwise.
     */
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                if (!mManCb.isChecked() && !mFemaleCb.isChecked()) {
                    ToastUtils.showShort("请选择性别");
                    break;
                }
                // The avatar check reads UserManager.getAvatarUrl, not the ImageView contents.
                if (TextUtils.isEmpty(UserManager.getAvatarUrl())) {
                    ToastUtils.showShort("请上传头像");
                    break;
                }
                if(TextUtils.isEmpty(mCityTv.getText().toString())){
                    ToastUtils.showShort("请选择城市");
                    break;
                }
                presenter.updateGenderCity(mManCb.isChecked() ? 1 : 0,mCityTv.getText().toString());
                break;
            case R.id.user_head:
                selectHeadPicFromSystem();
                break;

            case R.id.city_tv:
                if (cityPicker ==null) {
                    // A null result leaves the previous city text unchanged; otherwise the
                    // selected names are joined with MineFragment.joinSelectNames. The province
                    // list is read from the province.json asset when the dialog is first built.
                    cityPicker = new MultiSelectCityDialog(ChoiceUserGender.this, "常驻城市", cities -> {
                        if (cities != null) {
                            String city = MineFragment.joinSelectNames(cities);
                            mCityTv.setText(city);
                        }
                    }, GsonUtils.parseJsonArray(ResourceUtils.readAssets2String("province.json"), ParentBean.class), 1);
                }
                cityPicker.show();
                break;
        }
    }
    @Override
    public void onProfileSaved() {
        startActivity(new Intent(this, MainActivity.class));
        MainActivity.start(this);
        finish();
    }

    @Override
    public void onAvatarUploaded(String msg) {
        // 上传成功之后设置头像显示
        UserManager.saveHeadPortrait(msg);
        ImageLoader.loadAvatar(msg, mUserHead);
    }
    /**
     * 头像用户系统图片
     */
    private void selectHeadPicFromSystem() {
        // The picker opens only after the storage permission group is granted; a denial just shows
        // a toast. Images are cropped to a fixed 1:1 ratio and saved as PNG, the camera entry is
        // offered, and the result returns to onActivityResult under request code 10002.
        com.yanzhenjie.permission.AndPermission.with(this)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .onGranted(permissions ->
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.INSTANCE)
                                .theme(R.style.pictureStyle)
                                .selectionMode(1)
                                .previewImage(false)
                                .isCamera(true)
                                .imageFormat(".png")
                                .isZoomAnim(true)
                                .enableCrop(true)
                                .withAspectRatio(1, 1)
                                .isGif(false)
                                .freeStyleCropEnabled(false)
                                .circleDimmedLayer(false)
                                .showCropFrame(true)
                                .showCropGrid(true)
                                .openClickSound(false)
                                .forResult(10002))
                .onDenied(permissions -> {
                    ToastUtils.showShort("请先允许内存读写权限");
                }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick leaves the avatar unchanged.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 10002:
                    List<LocalMedia> imgs = PictureSelector.obtainMultipleResult(data);
                    if (null != imgs && imgs.size() > 0) {
                        LocalMedia media = imgs.get(0);
                        // Only a cropped image is uploaded, using its crop path and the current
                        // user id; an uncropped selection is ignored.
                        if (media.isCut()) {
                            presenter.checkImageAndUpload(new File(media.getCutPath()), String.valueOf(UserManager.getUserId()));
                        }
                    }
                    break;
            }
    }

    @Override
    protected void initData(Bundle bundle) {
        // Shows the avatar URL that UserManager already holds when the screen opens.
        ImageLoader.loadAvatar(UserManager.getAvatarUrl(), mUserHead);
    }

}
