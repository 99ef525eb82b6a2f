/*
 * Prompts the user to verify. onCreate lays out a dialog at 90% of screen width with a verify
 * button and a close button, both handled by onClick. Each click goes through the click aspect,
 * which gets the dialog, view and join point in that order and runs handleClick. The join point's
 * static part is built once when the class loads.
 */
package com.app.shenqianapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.app.shenqianapp.R;
import com.app.shenqianapp.mine.ui.AuthActivity;

import aop.click.aspect.AspectRunner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Asks an unverified user to verify; its button opens AuthActivity.
 */
public class AuthTipsDialog extends Dialog implements View.OnClickListener {
    /**
     * Set by the static initializer before any instance exists; each click joins it with the
     * dialog and the view.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    private Context context;

    static {
        initJoinPoint();
    }

    public AuthTipsDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("AuthTipsDialog.java", AuthTipsDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.AuthTipsDialog", "android.view.View", "v", "",
                        "void"), 55);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_auth_tips, null), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 0.9 of the screen width, so 972 px on a 1080 px screen.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(lp);
        }
        findViewById(R.id.auth_btn).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            AspectRunner aspect = AspectRunner.aspectOf();
            Object[] args = {this, v, joinPoint};
            // args are packed as dialog, view, join point, the order in which handleClick takes
            // them.
            aspect.aroundClick(new AuthTipsDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only lets onClick
            // compile without a checked throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Click handling body invoked through the click aspect
    static final void handleClick(AuthTipsDialog dialog, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.auth_btn) {
            // Only the verify button opens AuthActivity, started from the context given to the
            // constructor.
            dialog.context.startActivity(new Intent(dialog.context, AuthActivity.class));
        }
        // Both buttons close the dialog, the verify button after starting the screen.
        dialog.dismiss();
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable goes out unchanged.
        throw (T) thrown;
    }
}
