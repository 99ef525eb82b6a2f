/*
 * Robolectric tests for the service entries on the Mine tab: feedback, the version check, customer
 * service, burn recovery, WeChat binding, the world entry and click debouncing. A test first seeds
 * members and photos through ApiRequester.api, or signs up and logs in through mine. It then
 * drives the screen by view id names through AppDriver. Results are checked against toasts, the
 * current activity, or user fields read back from the backend. The static helpers mineTab,
 * picture, uploadPhoto and field are also imported by the other test classes.
 */
package com.app.shenqianapp.mine.ui;

import static com.app.shenqianapp.home.ui.HomeTest.MAN;
import static com.app.shenqianapp.AppDriver.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.home.ui.HomeTest;
import com.app.shenqianapp.main.MainActivity;
import com.app.shenqianapp.msg.ui.MyP2PMessageActivity;
import com.app.shenqianapp.utils.UserManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineServicesTest {

    /** Signs a member up, logs in and opens the Mine tab with a click on it. */
    static AppDriver mine(String phone, String profile) throws Exception {
        // Sign-up and log-in both use the fixed password "secret1", so a member created here can
        // only log in with that password.
        AppDriver.signUp(phone, "secret1", profile);
        return mineTab(AppDriver.launch().logIn(phone, "secret1"));
    }

    /**
     * Clicks the view two parents above the tab_text view picked with index 3, not the label
     * itself, then settles the driver before returning it so the caller can read the Mine tab's
     * views.
     */
    public static AppDriver mineTab(AppDriver app) throws Exception {
        ((View) app.find("tab_text", 3).getParent().getParent()).performClick();
        return app.settle();
    }

    /**
     * Writes a real 8x8 RGB PNG to a fresh temp file, so both the picker and the upload endpoint
     * get an image that decodes.
     */
    static File picture() throws Exception {
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    static long uploadPhoto(long userId) throws Exception {
        RequestBody part = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.png", RequestBody.create(MediaType.parse("image/*"), picture())).build();
        List<?> files = (List<?>) ApiRequester.api.uploadPicture(String.valueOf(userId), 0, part).blockingFirst().getData();
        return ((Number) ((Map<?, ?>) files.get(0)).get("id")).longValue();
    }

    /**
     * Reads one field of the user whose id is sent in a {"user":{"id":N}} body and returns null
     * when the map lacks that key. Numbers come back as doubles, which is why callers compare with
     * values such as 1.0.
     */
    public static Object field(long userId, String name) {
        return ((Map<?, ?>) ApiRequester.api.getUser(json("{\"user\":{\"id\":" + userId + "}}")).blockingFirst().getData()).get(name);
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        AppDriver app = mine("13850000001", MAN).click("feedback_layout");
        // The Chinese text passes the length check, so the feedback is sent and the screen returns
        // to MainActivity.
        app.type("feedback_content_et", "希望能增加更多城市的用户").click("feedback_publish_btn");
        assertEquals("反馈成功！", AppDriver.toast());
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void feedbackMustHoldTenToTwoHundredChars() throws Exception {
        AppDriver app = mine("13850000002", MAN).click("feedback_layout");
        // Nine characters is below the 10-character minimum. The 201 characters sent next exceed
        // the 200 maximum by one, and after both refusals the feedback screen stays open.
        app.type("feedback_content_et", "太短了太短了太短了").click("feedback_publish_btn");
        assertEquals("请输入不少于10个字的反馈", AppDriver.toast());
        app.type("feedback_content_et", "长".repeat(201)).click("feedback_publish_btn");
        assertEquals("请输入不多于200个字的反馈", AppDriver.toast());
        assertEquals(FeedBackActivity.class, app.current().getClass());
    }

    @Test
    public void checkingForANewVersionOffersANewerEdition() throws Exception {
        AppDriver app = mine("13850000003", MAN).click("versions_layout");
        assertEquals("当前已是最新版本", AppDriver.toast());
        try {
            // Announces a newer edition, 1.3.0, so the second click finds an update and shows it
            // in a dialog instead of a toast.
            HomeTest.announce("\"edition\":\"1.3.0\",\"details\":\"新增约会筛选\"");
            app.click("versions_layout");
            assertEquals("发现新版本 1.3.0", ((TextView) app.inDialog("update_title", 0)).getText().toString());
        } finally {
            // Clears the property behind the announcement so later tests in the same JVM see no
            // newer edition.
            System.clearProperty("backend.notice");
        }
    }

    @Test
    public void customerServiceOpensAChatWithTheServiceAccount() throws Exception {
        AppDriver app = mine("13850000004", MAN).click("contact_customer_service");
        assertEquals(MyP2PMessageActivity.class, app.current().getClass());
        // The chat must open with the fixed service account passed in the "account" extra.
        assertEquals("im2332284", app.current().getIntent().getStringExtra("account"));
    }

    @Test
    public void recoverClearsTheBurnsOfMyPhotos() throws Exception {
        long owner = AppDriver.signUp("13850000005", "secret1", MAN);
        // The viewer is a second member (gender 0) whose id is recorded as the source of the burn.
        long viewer = AppDriver.signUp("13850000006", "secret1", "\"gender\":0");
        long photo = uploadPhoto(owner);
        // Setting see to 2 marks the photo as burn after reading; the album record inserted next,
        // with the viewer as sourceid, counts as one burn.
        ApiRequester.api.updateFile(json("{\"id\":" + photo + ",\"see\":2}")).blockingFirst();
        ApiRequester.api.insertAlbum(json("{\"data\":{\"id\":" + photo + ",\"userid\":" + owner + ",\"sourceid\":" + viewer + "}}")).blockingFirst();
        AppDriver app = mineTab(AppDriver.launch().logIn("13850000005", "secret1"));
        assertEquals("已有1个人焚毁了你的照片", app.text("burn_explain"));
        app.click("recover");
        assertEquals("恢复成功！", AppDriver.toast());
        assertEquals("已有0个人焚毁了你的照片", app.text("burn_explain"));
        // Recovery must delete the burn records on the backend, not only reset the text on screen.
        assertEquals(0, ((Number) ApiRequester.api.countAlbum(json("{\"data\":{\"userid\":" + owner + "}}")).blockingFirst().getData()).intValue());
    }

    @Test
    public void bindingWechatFailsWithoutTheWechatApp() throws Exception {
        AppDriver app = mine("13850000007", MAN);
        // The toast count is taken before the click. An equal count afterwards proves that binding
        // without the WeChat app shows no toast, and the null unionid shows nothing was bound.
        int toasts = ShadowToast.shownToastCount();
        app.click("bind_wechat_title");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(field(UserManager.getUserId(), "unionid"));
        // A member who logged in with WeChat is told the account is bound already.
        mine("13850000008", MAN + ",\"unionid\":\"wx-t5-8\"").click("bind_wechat_title");
        assertEquals("当前账号已绑定微信", AppDriver.toast());
    }

    @Test
    public void worldTellsTheFeatureIsUnderDevelopment() throws Exception {
        AppDriver app = mine("13850000009", MAN).click("world_tv");
        assertEquals("功能正在开发", ((TextView) app.inDialog("dialog_title", 0)).getText().toString());
    }

    /** A repeated click within the 800 ms interval is dropped, a later one runs. */
    @Test
    public void aRepeatedClickWithinTheIntervalIsDropped() throws Exception {
        AppDriver app = mine("13850000010", MAN).click("setting_layout");
        assertEquals(SettingsActivity.class, app.current().getClass());
        // Two clicks back to back: only the first may start an activity, so the first poll returns
        // the notification settings screen and the second poll returns null.
        app.find("set_notification").performClick();
        app.find("set_notification").performClick();
        assertEquals(SettingNotificationActivity.class.getName(), shadowOf(app.current()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app.current()).getNextStartedActivity());
        // Advancing the main looper's clock by the full 800 ms interval lets the third click
        // through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        app.find("set_notification").performClick();
        assertEquals(SettingNotificationActivity.class.getName(), shadowOf(app.current()).getNextStartedActivity().getComponent().getClassName());
    }
}
