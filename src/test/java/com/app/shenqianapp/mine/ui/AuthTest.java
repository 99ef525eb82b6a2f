/*
 * Covers Mine's face verification under Robolectric, using the sign-up, photo-upload and
 * navigation helpers of MineServicesTest. The system property FaceSDKManager.CAMERA_IMAGE_PROPERTY
 * supplies the camera frame. The test that sets it clears it in finally, so a later test sees no
 * frame. Idling the main looper for DETECT_TIMEOUT_MS lets the liveness check run its full time
 * before the outcome is checked.
 */
package com.app.shenqianapp.mine.ui;

import static com.app.shenqianapp.mine.ui.MineServicesTest.field;
import static com.app.shenqianapp.mine.ui.MineServicesTest.mine;
import static com.app.shenqianapp.mine.ui.MineServicesTest.mineTab;
import static com.app.shenqianapp.mine.ui.MineServicesTest.picture;
import static com.app.shenqianapp.mine.ui.MineServicesTest.uploadPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.face.FaceLivenessExpActivity;
import com.baidu.idl.face.platform.FaceSDKManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /**
     * Profile fields of a woman with gender 0, city and name, shared by the tests here.
     */
    static final String WOMAN = "\"gender\":0,\"city\":\"北京\",\"name\":\"小美\"";

    /** From Mine's verify prompt through the verification screen to the liveness check. */
    private static AppDriver liveness(AppDriver app) throws Exception {
        // auth_title, then auth_btn, then the first item_main_text lead to the liveness screen.
        app.click("auth_title").click("auth_btn").find("item_main_text", 0).performClick();
        return app.settle();
    }

    @Test
    public void faceVerificationIsRefusedForWantOfALicence() throws Exception {
        long her = AppDriver.signUp("13850000021", "secret1", WOMAN);
        uploadPhoto(her);
        // The frame is the shared test picture.
        System.setProperty(FaceSDKManager.CAMERA_IMAGE_PROPERTY, picture().getPath());
        try {
            AppDriver app = mineTab(AppDriver.launch().logIn("13850000021", "secret1"));
            // The toast count is taken before the check so the assertion below can prove no new
            // toast appeared.
            int toasts = ShadowToast.shownToastCount();
            liveness(app);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FaceSDKManager.DETECT_TIMEOUT_MS));
            // The frame is taken but not analysed: neither success nor a timeout is told.
            assertEquals(FaceLivenessExpActivity.class, app.current().getClass());
            assertEquals(toasts, ShadowToast.shownToastCount());
            // The backend's authentication field stays 0.
            assertEquals(0, ((Number) field(her, "authentication")).intValue());
        } finally {
            System.clearProperty(FaceSDKManager.CAMERA_IMAGE_PROPERTY);
        }
    }

    @Test
    public void aCameraRefusedForGoodIsNotAskedForAgain() throws Exception {
        uploadPhoto(AppDriver.signUp("13850000023", "secret1", WOMAN));
        AppDriver app = mineTab(AppDriver.launch().logIn("13850000023", "secret1"));
        Application device = RuntimeEnvironment.getApplication();
        // The camera permission is denied before the face menu asks for it.
        shadowOf(device).denyPermissions(Manifest.permission.CAMERA);
        Activity faceMenu = app.click("auth_title").click("auth_btn").current();
        // The permission request the menu started.
        ShadowActivity.IntentForResult asked = shadowOf(faceMenu).getNextStartedActivityForResult();
        // the member refuses and ticks "don't ask again": the system answers any later request at once
        shadowOf(device.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // Delivers the request's denied result for CAMERA.
        shadowOf(faceMenu).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        // After a refusal with no rationale, the menu starts no second request.
        assertNull(shadowOf(faceMenu).getNextStartedActivityForResult());
    }

    @Test
    public void verificationNeedsAPhotoAndACameraFrame() throws Exception {
        // Without an album photo, auth_title only shows a toast.
        AppDriver app = mine("13850000022", WOMAN).click("auth_title");
        assertEquals("请上传相册后再认证", AppDriver.toast());
        uploadPhoto(com.app.shenqianapp.utils.UserManager.getUserId());
        // After the upload the member logs in again and reaches the liveness check.
        liveness(mineTab(app.logIn("13850000022", "secret1")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FaceSDKManager.DETECT_TIMEOUT_MS));
        // With no camera frame, the check ends in the timeout toast.
        assertEquals("采集超时", AppDriver.toast());
    }
}
