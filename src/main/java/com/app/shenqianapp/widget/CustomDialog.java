/*
 * Builds and shows a confirm dialog whose settings all live in a Builder. The Builder collects
 * texts, flags and listeners, and show creates the dialog around that Builder and shows it at
 * once. onCreate then lays out the view at 80% of screen width and binds each text. Clicks go
 * through the click aspect to handleViewClick, which reads the listener and autoDismiss from the
 * same Builder at click time.
 */
package com.app.shenqianapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.shenqianapp.R;

import aop.click.aspect.AspectRunner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The app's confirm dialog: a title and a content with up to three buttons, each shown only when
 * its text is set. A button closes the dialog (unless autoDismiss is off) and then runs its
 * listener with the dialog and DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    /**
     * Built once by the static initializer and used for every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Kept for the dialog's life and read again at each click, so later Builder changes to
     * listeners or autoDismiss take effect.
     */
    private final Builder builder;

    static {
        initJoinPoints();
    }

    /**
     * Private, so dialogs are made only through Builder.show.
     */
    private CustomDialog(Builder builder) {
        super(builder.context, R.style.transparentFrameWindowStyle);
        this.builder = builder;
    }

    // Builds the join point describing onClick for the click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("CustomDialog.java", CustomDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.CustomDialog", "android.view.View", "v", "", "void"),
                80);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_custom, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // In this order, since a true canceledOnTouchOutside makes the dialog cancelable again
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // With cancelable false, the dialog ignores back and outside touches, even when
        // canceledOnTouchOutside is true.
        setCancelable(builder.cancelable);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            // 80% of the screen width, so 864 px on a 1080 px screen.
            wl.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.80);
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(wl);
        }
        bindText(R.id.dialog_title, builder.title);
        bindText(R.id.dialog_content, builder.content);
        // Hidden buttons keep their listener, but a GONE view cannot be tapped.
        bindText(R.id.positive_btn, builder.positiveText).setOnClickListener(this);
        bindText(R.id.neutral_btn, builder.neutralText).setOnClickListener(this);
        bindText(R.id.negative_btn, builder.negativeText).setOnClickListener(this);
    }

    /**
     * Null or empty text hides the view with GONE, so setting only positiveText shows one button.
     * The layout must hold each id, or findViewById returns null and setText throws.
     */
    private TextView bindText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    // The click is routed through the click aspect, which runs handleViewClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectRunner aspect = AspectRunner.aspectOf();
            Object[] args = {this, view, joinPoint};
            // args are packed as dialog, view, join point, the order in which handleViewClick
            // takes them.
            aspect.aroundClick(new CustomDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws; this throw only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    // Click handling run by the click aspect
    static final void handleViewClick(CustomDialog dialog, View view, JoinPoint joinPoint) {
        Builder builder = dialog.builder;
        DialogInterface.OnClickListener listener;
        int which;
        if (view.getId() == R.id.positive_btn) {
            listener = builder.onPositive;
            which = DialogInterface.BUTTON_POSITIVE;
        } else if (view.getId() == R.id.negative_btn) {
            listener = builder.onNegative;
            which = DialogInterface.BUTTON_NEGATIVE;
        } else {
            listener = builder.onNeutral;
            which = DialogInterface.BUTTON_NEUTRAL;
        }
        // Dismissing comes first, so the listener runs on an already closed dialog; with
        // autoDismiss off, the listener must dismiss the dialog itself.
        if (builder.autoDismiss) {
            dialog.dismiss();
        }
        // A button with no listener only closes the dialog, or does nothing when autoDismiss is
        // off.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable goes out unchanged and unchecked.
        throw (T) thrown;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String positiveText;
        private String negativeText;
        private String neutralText;
        /**
         * By default the dialog is cancelable, closes on outside touches and closes on any button.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean autoDismiss = true;
        private DialogInterface.OnClickListener onPositive;
        private DialogInterface.OnClickListener onNegative;
        private DialogInterface.OnClickListener onNeutral;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNeutralText(String neutralText) {
            this.neutralText = neutralText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        // With false the buttons leave the dialog open; the caller dismisses it
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder onPositive(DialogInterface.OnClickListener listener) {
            this.onPositive = listener;
            return this;
        }

        public Builder onNegative(DialogInterface.OnClickListener listener) {
            this.onNegative = listener;
            return this;
        }

        public Builder onNeutral(DialogInterface.OnClickListener listener) {
            this.onNeutral = listener;
            return this;
        }

        /**
         * Each call makes and shows a new dialog tied to this Builder, so two calls give two
         * dialogs sharing the same listeners.
         */
        public CustomDialog show() {
            CustomDialog dialog = new CustomDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
