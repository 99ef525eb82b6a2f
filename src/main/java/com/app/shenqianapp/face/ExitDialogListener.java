/*
 * Closes MainActivity's dialog and then finishes MainActivity when the dialog's button is pressed.
 */
package com.app.shenqianapp.face;

import android.content.DialogInterface;

/**
 * Expects the activity's dialog field to be set already, which showDialog does before showing it.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
