/*
 * Shows a centered popup to confirm a payment, with a title, the amount and cancel and transfer
 * buttons. The title uses a format that inserts name when name is non-empty, and otherwise a fixed
 * text. Taps go through onClick and the click aspect to handleViewClick, where transfer dismisses
 * the popup and then reports the amount to the callback. Touching outside does not close it.
 */
package com.app.shenqianapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.shenqianapp.R;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

public class TransferDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TransferCallback callback;
    /**
     * Shown as plain digits, for example 50 shows "50", and passed back to the callback unchanged.
     */
    private int amount;
    private String name;

    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * 构造
     */
    public TransferDialog(@NonNull Context context, String name, int amount, TransferCallback callback) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.callback = callback;
        this.name = name;
        this.amount = amount;
    }

    /**
     * name stays null here, so initViews always shows the fixed title.
     */
    public TransferDialog(@NonNull Context context, int amount, TransferCallback callback) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.callback = callback;
        this.amount = amount;
    }

    private void initViews() {
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.transfer_btn).setOnClickListener(this);
        TextView titleView = findViewById(R.id.trans_title);
        // TextUtils.isEmpty is true for both null and "", so either takes the fixed title.
        if (TextUtils.isEmpty(name)) {
            titleView.setText("确认支付");
        } else {
            titleView.setText(String.format("向%s转账", name));
        }
        TextView priceView = findViewById(R.id.transfer_price);
        // No currency or decimal formatting is applied.
        priceView.setText(String.valueOf(amount));
    }

    static final void handleViewClick(TransferDialog dialog, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                dialog.dismiss();
                break;
            case R.id.transfer_btn:
                // Dismisses first and then calls the callback, so the callback runs with the
                // dialog already closing.
                dialog.dismiss();
                dialog.callback.onTransfer(dialog.amount);
                break;
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TransferDialog.java", TransferDialog.class);
        // Built once by the static block before any click can reach onClick.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.TransferDialog", "android.view.View", "v", "", "void"), 77);
    }

    // The click is passed through the click aspect, which then calls handleViewClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);

            AspectRunner runner = AspectRunner.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            // The closure's run later passes {dialog, view, joinPoint} to handleViewClick; any
            // Throwable from the advice is rethrown unchanged.
            runner.aroundClick(new TransferDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_transfer, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Outside touches no longer close the dialog; only the two buttons or back do.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // 80% of the screen width, for example 864 px on a 1080 px screen.
            lp.width = (int) (d.widthPixels * 0.8);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(lp);
        }
        initViews();
    }

    // Rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * amount receives the amount given to the constructor, unchanged.
     */
    public interface TransferCallback {
        void onTransfer(int amount);
    }
}
