package com.app.shenqianapp.widget;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.shenqianapp.R;

/**
 * Process-wide holder for one loading dialog reference.
 */
public class LoadingDialogManager {
    /**
     * volatile keeps the double-checked lock from publishing a partly built instance to another
     * thread.
     */
    private static volatile LoadingDialogManager instance;
    private MaterialDialog dialog;

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    public void show(Context context) {
        // The dialog still showing goes first: dismiss() reaches only the latest one, so a request
        // made in another's answer (an image check, then its upload) would leave the first one up.
        dismiss();
        dialog = new MaterialDialog.Builder(context)
                .content(R.string.progress_please_wait)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    public void dismiss() {
        if (dialog != null) {
            // Exceptions from dismissing are logged and swallowed, so callers need no guard.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
