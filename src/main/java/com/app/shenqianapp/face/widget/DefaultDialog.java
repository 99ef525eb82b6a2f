/*
 * Builds a one-button alert. Each Builder setter writes straight into a single dialog that the
 * Builder creates up front, so setters may run in any order.
 */
package com.app.shenqianapp.face.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain alert of the face pages: a title, a message and one positive button.
 */
public class DefaultDialog extends AlertDialog {

    /**
     * Private, so a dialog can only come from Builder.
     */
    private DefaultDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final DefaultDialog dialog;

        public Builder(Context context) {
            dialog = new DefaultDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        /**
         * Returns the same instance every time, so calling create twice gives one dialog, not two.
         */
        public DefaultDialog create() {
            return dialog;
        }
    }
}
