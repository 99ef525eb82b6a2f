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
        // Each call replaces the reference, so dismiss() only reaches the most recent dialog.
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
