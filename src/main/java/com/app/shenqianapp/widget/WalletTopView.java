/*
 * Wallet header that shows the total, usable and points amounts to two decimals. It also shows a
 * fixed coin explanation that ends with text from UserManager, and a bind label that is either
 * clickable or a plain status.
 */
package com.app.shenqianapp.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.utils.UserManager;

import java.util.Locale;

public class WalletTopView extends LinearLayout {

    private TextView totalAmountView, usableAmountView, integralAmountView, bindView;

    public WalletTopView(Context context) {
        this(context, null);
    }

    public WalletTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalletTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.view_wallet_top, this);
        totalAmountView = view.findViewById(R.id.total_amount);
        usableAmountView = view.findViewById(R.id.usable_amount);
        integralAmountView = view.findViewById(R.id.integral_amount);
        TextView coinExplainView = view.findViewById(R.id.coin_explain);

        // The text from getOfficialDoc().getBurse() goes inside a colored font tag after two fixed
        // lines. Html.fromHtml turns the br tags into line breaks.
        coinExplainView.setText(Html.fromHtml(String.format("你可以通过充值、相册等途径获得深浅币。<br/>深浅币可用于使用解锁相册、社交账号等。<br/><font color='#EB667E'>%s</font>", UserManager.getOfficialDoc().getBurse())));
        bindView = view.findViewById(R.id.bind_tv);

    }

    public void setSum(double total, double freeze, double integral){
        totalAmountView.setText(String.format(Locale.CHINA, "%.2f", total));
        // Usable is total minus freeze. Example: a total of 100 and a freeze of 30.5 show as
        // 100.00 and 69.50.
        usableAmountView.setText(String.format(Locale.CHINA, "%.2f", total - freeze));
        integralAmountView.setText(String.format(Locale.CHINA,"%.2f",integral));
    }

    public void setBinded(String text){
        bindView.setText(text);
        // Shows a status and stops taps. A later setBind call makes the view clickable again,
        // because setting a click listener does that.
        bindView.setClickable(false);
    }

    public void setBind(OnClickListener listener){
        // A null listener is ignored, so this method cannot clear a listener that is already set.
        if(listener != null){
            bindView.setOnClickListener(listener);
        }
    }
}
