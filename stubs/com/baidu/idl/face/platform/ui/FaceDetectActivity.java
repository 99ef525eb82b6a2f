// Stand-in for the Baidu face SDK's face capture screen (camera view, see FaceSDKManager): it
// reports the detection result to onDetectCompletion, a missing frame after the detect timeout.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

public class FaceDetectActivity extends Activity {
    /** Whether a face has been captured; without a licence none is. */
    protected boolean mIsCompletion;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceStatusEnum status = FaceSDKManager.getInstance().detect();
        long delay = status == FaceStatusEnum.Error_DetectTimeout ? FaceSDKManager.DETECT_TIMEOUT_MS : 0;
        handler.postDelayed(() -> onDetectCompletion(status, status.name(), new HashMap<>()), delay);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
    }
}
