package com.app.shenqianapp.face;

/**
 * Licence of the face SDK, checked by FaceSDKManager.initialize. No licence has been issued for
 * this build: both values are placeholders, and the check refuses them.
 */
public class FaceSdkConstants {
    public static final String LICENSE_ID = "YOUR_FACE_LICENSE_ID";
    public static final String LICENSE_FILE_NAME = "YOUR_FACE_LICENSE_FILE";
}
