/*
 * A centred dialog for entering a positive whole price in coins for a photo, with cancel and
 * submit buttons. Button clicks do not run inline. onClick wraps them in an AspectJ join point and
 * closure and passes these to AspectRunner.aroundClick. The closure then calls handleClick, which
 * validates the input and calls PriceInputListener. The static block must build the join point's
 * static part before the first click, because onClick reads it.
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

import androidx.annotation.NonNull;

import com.app.shenqianapp.R;
import com.blankj.utilcode.util.ToastUtils;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

public class SetPhotoPriceDialog extends Dialog implements View.OnClickListener {
    private EditText priceInput;
    private PriceInputListener listener;
    private Context context;

    public SetPhotoPriceDialog(@NonNull Context context, PriceInputListener listener) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.listener = listener;
    }

    private void initViews() {
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        priceInput = findViewById(R.id.input_et);
    }

    @Override
    public void onClick(View v) {
        // 点击逻辑经切面包装后在 handleClick 中执行
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AspectRunner aspect = AspectRunner.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The closure holds this, the view and the join point in the order handleClick's casts
            // need. The aspect decides whether and when that handler runs.
            aspect.aroundClick(new SetPhotoPriceDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked ones included, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_photo_price, null);
        this.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Taps outside the dialog do not close it, so it closes only through the buttons or back.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is 80% of the display, for example 864 px on a 1080 px wide screen.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.onWindowAttributesChanged(lp);
        }
        initViews();
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("SetPhotoPriceDialog.java", SetPhotoPriceDialog.class);
        // Describes a public method onClick(View v) on this class that returns void. The "1" is
        // the public modifier flag.
        clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.app.shenqianapp.widget.SetPhotoPriceDialog",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                59);
    }

    /**
     * The dialog's fields are reached through the passed instance because this method is static.
     * The join point is not read.
     */
    static final void handleClick(SetPhotoPriceDialog dialog, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                if (dialog.listener != null) {
                    // The listener hears about the cancel before the dialog dismisses, and the
                    // dialog dismisses even without a listener.
                    dialog.listener.onCancel();
                }
                dialog.dismiss();
                break;
            case R.id.submit_btn:
                String input = dialog.priceInput.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort("请输入深浅币数");
                    return;
                }
                // Integer.parseInt throws NumberFormatException on text that is not a whole int,
                // such as a value above 2147483647. Nothing here catches it.
                int price = Integer.parseInt(input);
                // Zero and negative values only show a toast and keep the dialog open. For
                // example, "0" is rejected and "5" passes.
                if (price <= 0) {
                    ToastUtils.showShort("深浅币数必须大于0");
                    return;
                }
                if (dialog.listener != null) {
                    dialog.listener.onConfirm(price);
                    // The dialog closes here only when a listener is set.
                    dialog.cancel();
                }
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface PriceInputListener {
        void onConfirm(int coinNum);

        void onCancel();
    }
}
