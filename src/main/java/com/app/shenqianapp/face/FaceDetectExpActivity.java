/*
 * Face capture screen built on the SDK's detect activity. When capture finishes, it shows a
 * success dialog for an OK result or a timeout dialog for any of three timeout codes. Confirming
 * the dialog closes this screen through DialogOkListener.
 */
package com.app.shenqianapp.face;

import android.os.Bundle;

import com.app.shenqianapp.face.widget.DefaultDialog;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;

import java.util.HashMap;

/**
 * Activity for detect
 */
public class FaceDetectExpActivity extends FaceDetectActivity {
    /**
     * Package-private so DialogOkListener can dismiss it. It stays null until the first showDialog
     * call.
     */
    DefaultDialog dialog;


    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * 采集回调
     *
     * @param status 人脸检测返回码
     */

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message,
                                   HashMap<String, String> base64ImageCropMap) {
        super.onDetectCompletion(status, message, base64ImageCropMap);
        // Success needs both the OK status and the inherited mIsCompletion flag. Any status other
        // than OK or the three timeouts shows nothing.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            showDialog("人脸图像采集", "采集成功");
        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            showDialog("人脸图像采集", "采集超时");
        }
    }

    /**
     * Builds the dialog only on the first call. Later calls show the same dialog again, with the
     * title and message it was first built with.
     */
    private void showDialog(String title, String message) {
        if (dialog == null) {
            DefaultDialog.Builder builder = new DefaultDialog.Builder(this);
            builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("确认", new DialogOkListener(this));
            dialog = builder.create();
            dialog.setCancelable(true);
        }
        // Dismissing first means a dialog that is already open is shown again instead of being
        // opened a second time.
        dialog.dismiss();
        dialog.show();
    }


}
