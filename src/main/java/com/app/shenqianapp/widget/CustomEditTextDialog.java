/*
 * Reads a number of days to exchange and hands it on without returning a value. onCreate lays out
 * the dialog at 80% of screen width, shows the maximum from resultValue and binds cancel and
 * confirm to onClick. Clicks go through the click aspect to handleViewClick. That method cancels,
 * rejects out-of-range input with a toast, or stores the days in a static field and posts an
 * event.
 */
package com.app.shenqianapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.shenqianapp.R;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.share.ui.InviteWebActivity;
import com.blankj.utilcode.util.ToastUtils;

import aop.click.aspect.AspectRunner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Asks how many days to exchange, at most resultValue. The number goes to
 * InviteWebActivity.retryCount and event 1009 makes that screen save it; the screen dismisses
 * this dialog once saved.
 */
public class CustomEditTextDialog extends Dialog implements View.OnClickListener {
    /**
     * Built once by the static initializer and reused for each click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Used only for the screen width in onCreate.
     */
    private Context context;
    /**
     * Upper limit fixed at construction; shown in the label and checked on confirm.
     */
    private int resultValue;
    private EditText inputEdit;

    static {
        initJoinPoints();
    }

    public CustomEditTextDialog(@NonNull Context context, int resultValue) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.resultValue = resultValue;
    }

    // Builds the join point describing onClick for the click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("CustomEditTextDialog.java", CustomEditTextDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.CustomEditTextDialog", "android.view.View", "v", "", "void"),
                60);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_custom_edit_text, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            // 80% of the screen width, so 864 px on a 1080 px screen.
            wl.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(wl);
        }
        ((TextView) findViewById(R.id.max_tv)).setText(String.format("最多可兑换%d天", resultValue));
        inputEdit = findViewById(R.id.input_et);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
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
            aspect.aroundClick(new CustomEditTextDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws; this throw only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    // Click handling run by the click aspect
    static final void handleViewClick(CustomEditTextDialog dialog, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.cancel_btn) {
            dialog.dismiss();
        } else if (view.getId() == R.id.confirm_btn) {
            String input = dialog.inputEdit.getText().toString().trim();
            // Blank input, once trimmed, counts as 0, so it gets the same toast as a typed 0.
            int days = TextUtils.isEmpty(input) ? 0 : Integer.parseInt(input);
            // With resultValue 30: 0 or less asks for a day count, 45 shows the 30-day limit, and
            // 12 passes both checks.
            if (days <= 0) {
                ToastUtils.showShort("请输入兑换天数");
                return;
            }
            if (days > dialog.resultValue) {
                ToastUtils.showShort(String.format("最多可兑换%d天", dialog.resultValue));
                return;
            }
            // The value goes across through a static field, so it is set before posting the event
            // that makes the screen read it.
            InviteWebActivity.retryCount = days;
            // The confirm path does not dismiss, so the dialog stays open after posting.
            EventBus.getDefault().post(new EventBean(1009));
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable goes out unchanged and unchecked.
        throw (T) thrown;
    }
}
