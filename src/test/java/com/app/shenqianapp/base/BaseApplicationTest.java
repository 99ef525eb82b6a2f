/*
 * Checks what the application's onCreate leaves behind: the static context and WeChat API are set,
 * the IM UI kit is initialised, and IM is logged out while no user is stored. It then saves a user
 * and runs onCreate again to see IM log in as that user's accid.
 */
package com.app.shenqianapp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.utils.UserManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startSetsUpTheServicesAndLogsAStoredUserInToIm() {
        // Robolectric has run onCreate from the manifest, through to WeChat, which comes last.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getAppContext());
        assertNotNull(BaseApplication.wxApi);
        assertTrue(NimUIKit.isInitComplete());
        // No stored user exists yet, so the first start leaves IM logged out.
        assertEquals(StatusCode.UNLOGIN, ImServer.status);

        UserBean user = new UserBean();
        user.setId(42L);
        user.setAccid("im42");
        user.setToken("token42");
        // Only id, accid and token are set, and the IM login is checked against the accid.
        UserManager.saveUser(user);
        // The next start finds the stored user and logs it in to IM.
        app.onCreate();
        assertEquals(StatusCode.LOGINED, ImServer.status);
        assertEquals("im42", ImServer.account);
    }
}
