/*
 * Checks both ways out of a session: the explicit log-out from Settings, and a stored member that
 * the server rejects on launch. Either way the app ends on LoginMainActivity with UserManager
 * logged out.
 */
package com.app.shenqianapp.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.login.ui.LoginMainActivity;
import com.app.shenqianapp.utils.UserManager;
import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logOutFromSettings() throws Exception {
        AppDriver.signUp("13810000120", "secret1", "\"gender\":1,\"city\":\"北京\",\"name\":\"阿明\"");
        AppDriver app = AppDriver.launch().logIn("13810000120", "secret1");
        ((TabLayout) app.find("home_tab", 1)).getTabAt(3).select();
        app.settle().click("setting_layout").click("login_out");
        app.inDialog("positive_btn", 0).performClick();
        assertTrue(app.settle().current() instanceof LoginMainActivity);
        assertFalse(UserManager.isLoggedIn());
        // The IM SDK is logged out too.
        assertEquals(StatusCode.UNLOGIN, ImServer.status);
    }

    /** A stored member the server no longer knows: the answer's status 2 logs the member out. */
    @Test
    public void statusTwoForcesALogout() throws Exception {
        // A user with id 19999 and an old token is stored directly, with no account behind it.
        UserBean gone = new UserBean(19999);
        gone.setToken("old");
        gone.setAccid("im19999");
        gone.setGender(1);
        gone.setName("旧账号");
        UserManager.saveUser(gone);
        AppDriver app = AppDriver.launch();
        // The launch shows the expired-login dialog and has already cleared the stored user.
        assertEquals("登录已失效，请重新登录", ((TextView) app.inDialog("dialog_content", 0)).getText().toString());
        assertFalse(UserManager.isLoggedIn());
        app.inDialog("positive_btn", 0).performClick();
        assertTrue(app.settle().current() instanceof LoginMainActivity);
    }
}
