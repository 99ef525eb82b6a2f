/*
 * Checks where the launcher leads: a fresh install reaches the home tab, and a stored member is
 * routed by whether the profile has a gender. On a first run, a numeric id on the clipboard is
 * sent as referrer at registration, and other clipboard content is ignored. Tests clear
 * UserManager and SPUtils to simulate a fresh install, because both outlive a test in the same
 * JVM.
 */
package com.app.shenqianapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.login.ui.ChoiceUserGender;
import com.app.shenqianapp.login.ui.RegisterActivity;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The launcher on a fresh install reaches the home tab, its list filled from the backend. */
    @Test
    public void launcherReachesTheHomeTabWithItsListFilled() throws Exception {
        UserManager.clearUser(); // a fresh install: the app's preferences and user outlive a test in this JVM
        // Clearing SPUtils as well makes this launch a first run.
        SPUtils.getInstance().clear();
        AppDriver app = AppDriver.launch();
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("首页", app.text("tab_text"));
        // A non-empty user_name shows the list was filled.
        assertFalse(app.text("user_name").isEmpty());
    }

    @Test
    public void aStoredMemberIsRoutedByGender() throws Exception {
        // A login with an empty profile makes the next launch open ChoiceUserGender. A profile
        // with gender, city and name makes it open MainActivity.
        AppDriver.signUp("13810000110", "secret1", "");
        AppDriver.launch().logIn("13810000110", "secret1");
        assertTrue(AppDriver.launch().current() instanceof ChoiceUserGender);
        AppDriver.signUp("13810000111", "secret1", "\"gender\":0,\"city\":\"上海\",\"name\":\"小美\"");
        AppDriver.launch().logIn("13810000111", "secret1");
        assertTrue(AppDriver.launch().current() instanceof MainActivity);
    }

    @Test
    public void firstRunTakesTheReferrerFromTheClipboardAndRegistrationSendsIt() throws Exception {
        long inviter = AppDriver.signUp("13810000112", "secret1", "");
        // The preferences are cleared so the next launch is a first run, with the inviter's id as
        // plain text on the clipboard.
        SPUtils.getInstance().clear();
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", String.valueOf(inviter)));
        AppDriver app = AppDriver.launch();
        // Registration is started directly with loginType 2001.
        Intent register = new Intent(app.current(), RegisterActivity.class).putExtra("loginType", 2001);
        app.start(register).type("phone_et", "13810000113").click("code_btn");
        app.type("code_et", backend.Backend.smsCode("13810000113")).type("pwd_et", "secret1").click("register_btn");
        Map<?, ?> invited = (Map<?, ?>) ApiRequester.api.login(AppDriver.json(
                "{\"user\":{\"pnumber\":\"13810000113\",\"password\":\"secret1\"}}")).blockingFirst().getData();
        // The new member's othersid comes back as a double equal to the inviter's id.
        assertEquals((double) inviter, invited.get("othersid"));
    }

    /** A link, which holds no text, or more digits than a long holds, on the clipboard at the first run: the app starts as any other. */
    @Test
    public void firstRunWithAClipboardThatIsNoReferrerReachesTheHomeTab() throws Exception {
        // A URI clip and a 20-digit number; each loop resets to a first run before launching.
        for (ClipData clip : new ClipData[]{ClipData.newRawUri("", Uri.parse("https://www.example.com/")),
                ClipData.newPlainText("", "12345678901234567890")}) {
            UserManager.clearUser();
            SPUtils.getInstance().clear();
            ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clip);
            assertTrue(AppDriver.launch().current() instanceof MainActivity);
        }
    }
}
