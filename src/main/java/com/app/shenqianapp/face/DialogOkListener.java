/*
 * Closes the result dialog and then ends the detection screen when its confirm button is pressed.
 */
package com.app.shenqianapp.face;

import android.content.DialogInterface;

/**
 * Reads the activity's dialog field when clicked, and showDialog sets that field before the button
 * can be shown.
 */
class DialogOkListener implements DialogInterface.OnClickListener {
    final FaceDetectExpActivity activity;

    DialogOkListener(FaceDetectExpActivity faceDetectExpActivity) {
        this.activity = faceDetectExpActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
