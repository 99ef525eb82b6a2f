// Stand-in for the Baidu face SDK's manager. The camera is a device: its frame is the image file
// that the system property face.camera.image names. Analysing a frame needs a licence, and the
// licence server is not here: initialize, as that server would for a key it never issued, refuses.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;

public class FaceSDKManager {
    public static final String CAMERA_IMAGE_PROPERTY = "face.camera.image";
    public static final long DETECT_TIMEOUT_MS = 10000;
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        Log.e("FaceSDKManager", "licence " + licenseId + " (" + licenseFileName + ") refused: not granted");
    }

    /** Error_DetectTimeout when the camera gives no frame; a frame cannot be analysed without a licence. */
    public FaceStatusEnum detect() {
        String path = System.getProperty(CAMERA_IMAGE_PROPERTY);
        if (path == null || !new File(path).isFile() || BitmapFactory.decodeFile(path) == null) {
            return FaceStatusEnum.Error_DetectTimeout;
        }
        return FaceStatusEnum.Error_LicenseNotGranted;
    }
}
