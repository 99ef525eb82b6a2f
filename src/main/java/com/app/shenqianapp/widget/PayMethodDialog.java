/*
 * Bottom-sheet dialog that lets the user pick WeChat, Alipay or balance payment and reports the
 * choice to a listener as an int. Callers chain the setters before show(), because onCreate reads
 * the amounts and visibility flags once, when it builds the views. Clicks enter onClick, which
 * wraps them in an AspectJ join point for AspectRunner's around advice. handleClick holds the
 * per-view handling: it updates the radio buttons and selectedPayType, or it fires the listener
 * and dismisses the dialog.
 */
package com.app.shenqianapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.shenqianapp.R;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import java.text.DecimalFormat;

import org.aspectj.lang.JoinPoint;

/**
 * === Description: 三種支付选择弹窗
 */

public class PayMethodDialog extends Dialog implements View.OnClickListener {

    private TextView cancelText, payMoneyText;
    private RadioButton wxPayRadio, aliPayRadio, balancePayRadio;
    private ImageView balanceIcon;
    private TextView balanceLabel, balancePayHint, balanceAmountText;
    private RelativeLayout wxPayLayout, aliPayLayout, balancePayLayout;
    private Button payButton;
    private Context context;
    private OnPaySelectedListener payListener;
    /**
     * Holds one of WX_PAY, ALI_PAY or BALANCE_PAY. It starts at WX_PAY and changes through row
     * clicks and through onCreate when options are hidden.
     */
    private int selectedPayType = 0; // 0:微信 1:支付宝 2.余额
    private double totalAmount = 0, balance = 0;
    /**
     * These are boxed flags, so passing null to one of their setters makes onCreate and show()
     * fail when they unbox it.
     */
    private Boolean balanceVisible = true, aliPayVisible = true, wxPayVisible = true;

    public static final int WX_PAY = 0;
    public static final int ALI_PAY = 1;
    public static final int BALANCE_PAY = 2;

    // onClick 的切面连接点静态信息
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Built once when the class loads, so every onClick reuses the same static join-point
        // description.
        initJoinPoints();
    }

    public PayMethodDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    private static void initJoinPoints() {
        Factory factory;
        // Describes onClick as a method-execution join point on this class that takes one View
        // named v and returns void.
        onClickStaticPart = (factory = new Factory("PayMethodDialog.java", PayMethodDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.PayMethodDialog", "android.view.View", "v", "", "void"),
                187);
    }

    /**
     * The values are only stored here. onCreate formats them, so calling this after the dialog has
     * first been shown does not update the displayed text.
     */
    public PayMethodDialog setAmounts(double total, double balance) {
        this.totalAmount = total;
        this.balance = balance;
        return this;
    }

    public PayMethodDialog setBalanceVisible(Boolean balanceVisible) {
        this.balanceVisible = balanceVisible;
        return this;
    }

    public PayMethodDialog setAliPayVisible(Boolean aliPayVisible) {
        this.aliPayVisible = aliPayVisible;
        return this;
    }

    public PayMethodDialog setWxPayVisible(Boolean wxPayVisible) {
        this.wxPayVisible = wxPayVisible;
        return this;
    }

    public PayMethodDialog setPayListener(OnPaySelectedListener l) {
        this.payListener = l;
        return this;
    }

    // 点击经由切面处理，实际逻辑在 handleClick 中
    @Override
    public void onClick(View v) {
        try {
            // Packs this dialog, the clicked view and the join point into the invoker's state, in
            // that order, before the around advice gets the closure.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectRunner aspect = AspectRunner.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new PayMethodDialogClickInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave this method unchanged
            // without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * The id checks are separate ifs rather than else-ifs. Each view has a single id, so at most
     * one branch acts on a given click.
     */
    static final void handleClick(PayMethodDialog dialog, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.rl_wx_pay) {
            dialog.wxPayRadio.setChecked(true);
            dialog.aliPayRadio.setChecked(false);
            dialog.balancePayRadio.setChecked(false);
            dialog.selectedPayType = 0;
        }
        if (v.getId() == R.id.rl_ali_pay) {
            dialog.wxPayRadio.setChecked(false);
            dialog.aliPayRadio.setChecked(true);
            dialog.balancePayRadio.setChecked(false);
            dialog.selectedPayType = 1;
        }
        if (v.getId() == R.id.rl_balance_pay) {
            dialog.wxPayRadio.setChecked(false);
            dialog.aliPayRadio.setChecked(false);
            dialog.balancePayRadio.setChecked(true);
            dialog.selectedPayType = 2;
        }

        // payListener is called without a null check, so setPayListener must be called before the
        // pay button can be tapped. The type passed is whatever selectedPayType holds at that
        // moment.
        if (v.getId() == R.id.btn_pay) {
            dialog.payListener.onPaySelected(dialog.selectedPayType);
            dialog.dismiss();
        }

        if (v.getId() == R.id.tv_cancel) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dialog_layout);

        cancelText = findViewById(R.id.tv_cancel);
        payMoneyText = findViewById(R.id.tv_pay_money);

        wxPayRadio = findViewById(R.id.rb_wx_pay);
        aliPayRadio = findViewById(R.id.rb_ali_pay);

        balanceIcon = findViewById(R.id.iv_balance_icon);
        balanceLabel = findViewById(R.id.tv_balance_label);
        balancePayHint = findViewById(R.id.tv_balance_pay_context);
        balanceAmountText = findViewById(R.id.tv_balance);
        balancePayRadio = findViewById(R.id.rb_balance_pay);
        balancePayLayout = findViewById(R.id.rl_balance_pay);

        payButton = findViewById(R.id.btn_pay);

        wxPayLayout = findViewById(R.id.rl_wx_pay);
        aliPayLayout = findViewById(R.id.rl_ali_pay);

        // The radio buttons get no listener here, so selectedPayType follows clicks on the rows,
        // not direct taps on a radio.
        wxPayLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        balancePayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // Example: a total of 12.5 and a balance of 3 are shown as 12.50 and 3.00.
        DecimalFormat df = new DecimalFormat("0.00");
        String totalAmountText = df.format(totalAmount);
        String balanceText = df.format(balance);

        payMoneyText.setText(totalAmountText);
        balanceAmountText.setText(balanceText);

        // The comparison is strictly less than, so a balance equal to the total stays selectable.
        // Example: a balance of 3.00 against a total of 12.50 clears the balance text, greys the
        // row and stops the row from taking clicks.
        if (balance < totalAmount) {// 余额不足 需要重新設置一下顯示文字
            balanceAmountText.setText("");
            balanceLabel.setTextColor(context.getResources().getColor(R.color.hintText));
            balancePayHint.setTextColor(context.getResources().getColor(R.color.hintText));
            balancePayHint.setText(context.getResources().getString(R.string.common_balance_not_enough_context));
            balanceIcon.setBackgroundColor(context.getResources().getColor(R.color.hintText));
            balancePayLayout.setClickable(false);
            balancePayRadio.setEnabled(false);
        }

        // The hide blocks run in the order WeChat, Alipay, balance, and each later block reads the
        // visibility the earlier ones left behind. Example: with WeChat and Alipay both hidden,
        // this block first sets type 1, then the Alipay block sees WeChat GONE and moves the
        // choice to balance, type 2.
        if (!wxPayVisible) {
            wxPayLayout.setVisibility(View.GONE);
            wxPayRadio.setChecked(false);
            aliPayRadio.setChecked(true);
            balancePayRadio.setChecked(false);
            selectedPayType = 1;
        }

        if (!aliPayVisible) {
            aliPayLayout.setVisibility(View.GONE);
            // When WeChat is still visible, selectedPayType still holds its starting WX_PAY, so
            // only the radios need to change here.
            if (wxPayLayout.getVisibility() == View.VISIBLE) {
                wxPayRadio.setChecked(true);
                aliPayRadio.setChecked(false);
                balancePayRadio.setChecked(false);
            } else { // 支付宝被隐藏了，微信又不用显示，所以选中余额
                wxPayRadio.setChecked(false);
                aliPayRadio.setChecked(false);
                balancePayRadio.setChecked(true);
                selectedPayType = 2;
            }
        }

        if (!this.balanceVisible) {
            balancePayLayout.setVisibility(View.GONE);
            // Both branches change only the radios. selectedPayType already matches them, either
            // from its default or from the earlier blocks.
            if (wxPayLayout.getVisibility() == View.VISIBLE && aliPayLayout.getVisibility() == View.VISIBLE) {
                wxPayRadio.setChecked(true);
                aliPayRadio.setChecked(false);
                balancePayRadio.setChecked(false);
            } else if (aliPayLayout.getVisibility() == View.VISIBLE && wxPayLayout.getVisibility() == View.GONE) {
                wxPayRadio.setChecked(false);
                aliPayRadio.setChecked(true);
                balancePayRadio.setChecked(false);
            }
        }


    }

    @Override
    public void show() {
        // On the first call, super.show() brings about onCreate, so the layout and the flags are
        // applied before the window is stretched to full width and pinned to the bottom.
        super.show();
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.BOTTOM);
            setCanceledOnTouchOutside(true); // 设置点击外部可以取消显示
        }
        // With all three options hidden there is nothing to choose, so the dialog closes right
        // after it opens.
        if (!wxPayVisible && !aliPayVisible && !balanceVisible) {
            dismiss();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // declared return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public interface OnPaySelectedListener {
        /**
         * payType is one of WX_PAY, ALI_PAY or BALANCE_PAY.
         */
        void onPaySelected(int payType);
    }
}
