/*
 * Exercises registration, field checks, password and WeChat login, password reset and onboarding
 * under Robolectric against the test backend. The helper hub gives a logged-out login hub,
 * register fills phone, SMS code and password, and pickAvatar feeds a generated picture to the
 * picker. SMS codes are read from backend.Backend.smsCode after code_btn, so each register or
 * reset must request the code before typing it. Each test uses its own phone numbers, except
 * 13900000001, which the duplicate-phone check expects to be registered already.
 */
package com.app.shenqianapp.login.ui;

import static com.app.shenqianapp.AppDriver.toast;
import static com.app.shenqianapp.home.ui.HomeTest.MAN;
import static com.app.shenqianapp.mine.ui.MineServicesTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.main.MainActivity;
import com.app.shenqianapp.utils.UserManager;
import com.netease.nimlib.sdk.ImServer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {


    /** From the start a new member registers (captcha, SMS code), onboards, sees the home list, edits the profile. */
    @Test
    public void newMemberRegistersOnboardsAndSavesAProfileChange() throws Exception {
        UserManager.clearUser(); // the app's preferences outlive a test in this JVM
        AppDriver app = AppDriver.launch();
        ((View) app.find("head_iv").getParent()).performClick();
        // A new number leads from registration straight to ChoiceUserGender.
        register(app.settle().click("register_btn"), "13810000100");
        assertTrue(app.current() instanceof ChoiceUserGender);
        pickAvatar(app);
        app.click("city_tv");
        // Row 0 of the city list is the one the final assertion expects as 北京.
        app.row("city_list", 0);
        app.click("man_cb").click("submit_btn");
        assertTrue(app.current() instanceof MainActivity);
        assertFalse(app.text("user_name").isEmpty());
        // Confirming the home-screen dialog leads on to the profile editor typed into next.
        app.inDialog("positive_btn", 0).performClick();
        app.settle().type("nickname_et", "新会员").click("range_tv");
        app.row("city_list", 0);
        app.inDialog("confirm_btn", 0).performClick();
        app.click("age_tv").inDialog("tv_finish", 0).performClick();
        app.click("job_tv");
        app.row("city_list", 0);
        // Each of the two pickers takes its first row and is closed with tv_finish.
        for (String picker : new String[]{"program_tv", "expect_tv"}) {
            app.click(picker);
            app.row("data_list", 0);
            app.inDialog("tv_finish", 0).performClick();
        }
        // right_text saves the profile.
        app.click("right_text");
        assertEquals("修改成功", toast());
        Map<?, ?> me = (Map<?, ?>) ApiRequester.api.getUser(AppDriver.json("{\"user\":{\"id\":" + UserManager.getUserId() + "}}")).blockingFirst().getData();
        // The backend returns doubles: gender 1.0 from man_cb, and age 18.0 from the untouched age
        // picker.
        assertEquals("新会员|北京|1.0|18.0", me.get("name") + "|" + me.get("city") + "|" + me.get("gender") + "|" + me.get("age"));
        // The picked avatar must have been uploaded and stored as a URL.
        assertTrue(me.get("headPortrait").toString().startsWith("http"));
    }

    @Test
    public void registerChecksItsFieldsThenTheServerChecksCodeAndPhone() throws Exception {
        AppDriver app = hub().click("register_btn");
        // Each row is phone, code, password and expected toast. The order shows the check order:
        // code, then password presence and its 6-character minimum, then phone presence and
        // format. The last row reaches the server, which rejects the code.
        String[][] cases = {{"", "", "", "请输入验证码"}, {"", "1", "", "请输入密码"}, {"", "1", "12345", "密码不少于6位"},
                {"", "1", "123456", "请输入手机号码"}, {"1381000", "1", "123456", "手机号码输入有误"},
                {"13810000101", "000000", "123456", "验证码错误"}};
        for (String[] c : cases) {
            app.type("phone_et", c[0]).type("code_et", c[1]).type("pwd_et", c[2]).click("register_btn");
            assertEquals(c[3], toast());
        }
        // A malformed phone is refused before any code is sent, so the backend holds no SMS code
        // for it.
        app.type("phone_et", "1381000").click("code_btn");
        assertEquals("手机号码输入有误", toast());
        assertNull(backend.Backend.smsCode("1381000"));
        // Registering an existing number keeps the app on RegisterActivity.
        register(app, "13900000001");
        assertEquals("该手机号已注册", toast());
        assertTrue(app.current() instanceof RegisterActivity);
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        long id = AppDriver.signUp("13810000102", "secret1", MAN);
        // endtime is null until the app reports the member.
        assertNull(field(id, "endtime"));
        AppDriver app = AppDriver.launch().logIn("13810000102", "secret1");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(id, UserManager.getUserId());
        // The IM login uses the account "im" followed by the user id.
        assertEquals("im" + id, ImServer.account);
        assertEquals("在线", field(id, "endtime"));   // the home screen reports the member online
    }

    @Test
    public void wrongPasswordAndUnknownPhoneAreRefused() throws Exception {
        AppDriver.signUp("13810000103", "secret1", MAN);
        // A wrong password keeps the app on LoginActivity.
        AppDriver app = hub().logIn("13810000103", "secret2");
        assertEquals("手机号或密码错误", toast());
        assertTrue(app.current() instanceof LoginActivity);
        // right_text opens the reset screen, which refuses to send a code to an unregistered
        // phone.
        app.click("right_text").type("phone_et", "13810000199").click("code_btn");
        assertEquals("该手机号未注册", toast());
        // A registered phone with a wrong code is refused at reset.
        app.type("phone_et", "13810000103").click("code_btn").type("code_et", "000000").type("pwd_et", "secret3").click("reset_btn");
        assertEquals("验证码错误", toast());
    }

    /** No WeChat app here: the login stays on the hub. Then WeChat's answer as it would come: a first login binds a phone. */
    @Test
    public void weChatLoginFailsWithoutTheAppAndAFirstAnswerBindsAPhone() throws Exception {
        AppDriver app = hub().click("wx_login");
        LoginMainActivity hub = (LoginMainActivity) app.current();
        assertFalse(UserManager.isLoggedIn());
        // WeChat's answer is fed to the listener by hand with a new unionid. The hub then asks for
        // a phone, and register binds one.
        new WxAuthListener(hub).onComplete(SHARE_MEDIA.WEIXIN, 2, Map.of("unionid", "wx-t1", "gender", "男"));
        app.settle();
        assertEquals("请先绑定手机号", toast());
        register(app, "13810000104");
        assertTrue(app.current() instanceof ChoiceUserGender);
        long id = UserManager.getUserId();
        app = hub();
        // A second answer with the same unionid logs in as the same user. The profile is still
        // unfinished, so the app lands on ChoiceUserGender again.
        new WxAuthListener((LoginMainActivity) app.current()).onComplete(SHARE_MEDIA.WEIXIN, 2, Map.of("unionid", "wx-t1"));
        assertTrue(app.settle().current() instanceof ChoiceUserGender);
        assertEquals(id, UserManager.getUserId());
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() throws Exception {
        AppDriver.signUp("13810000105", "secret1", MAN);
        AppDriver app = hub();
        // LoginActivity is started on top of the hub, and right_text opens its reset screen.
        app.start(new Intent(app.current(), LoginActivity.class)).click("right_text");
        app.type("phone_et", "13810000105").click("code_btn");
        assertEquals("已发送", toast());
        // The code is the one the backend sent to this phone.
        app.type("code_et", backend.Backend.smsCode("13810000105")).type("pwd_et", "secret2").click("reset_btn");
        assertEquals("密码重置成功", toast());
        // The new password then logs in to MainActivity.
        app.type("account_et", "13810000105").type("pwd_et", "secret2").click("login_btn");
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void onboardingWantsGenderAvatarAndCityAndExitsOnASecondBack() throws Exception {
        // An empty profile sends the login to onboarding, where submit checks gender, avatar and
        // city in that order.
        AppDriver.signUp("13810000106", "secret1", "");
        AppDriver app = hub().logIn("13810000106", "secret1").click("submit_btn");
        assertEquals("请选择性别", toast());
        // The two gender boxes exclude each other: ticking man_cb clears female_cb.
        app.click("female_cb").click("man_cb");
        assertFalse(((CheckBox) app.find("female_cb")).isChecked());
        app.click("submit_btn");
        assertEquals("请上传头像", toast());
        pickAvatar(app);
        app.click("submit_btn");
        assertEquals("请选择城市", toast());
        Activity gender = app.current();
        // The looper is idled after the first back so the toast is shown. Only the second back
        // finishes the activity.
        gender.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出程序", toast());
        assertFalse(gender.isFinishing());
        gender.onBackPressed();
        assertTrue(gender.isFinishing());
    }

    /** The login hub, logged out, as a member reaches it from the start. */
    private static AppDriver hub() throws Exception {
        // Clears the stored user first, so launch starts logged out.
        UserManager.clearUser();
        AppDriver app = AppDriver.launch();
        return app.start(new Intent(app.current(), LoginMainActivity.class));
    }

    /** Fills the register (or bind-phone) screen, gets the code through the captcha and submits. */
    private static void register(AppDriver app, String phone) throws Exception {
        // code_btn must come before smsCode, which reads the code that the request produced.
        app.type("phone_et", phone).click("code_btn");
        app.type("code_et", backend.Backend.smsCode(phone)).type("pwd_et", "secret1").click("register_btn");
    }

    /** Taps the avatar and hands back what the picker gives: one cropped picture. */
    private static void pickAvatar(AppDriver app) throws Exception {
        File f = new File(app.click("user_head").current().getCacheDir(), "me.png");
        // A blank 40×40 RGB image is written as PNG and handed to the picker.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", f);
        app.pick(f);
    }
}
