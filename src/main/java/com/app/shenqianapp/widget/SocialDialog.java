/*
 * Shows a centered popup with up to two text values, each with a title and a copy button that puts
 * the shown value on the clipboard. onCreate sets the content view and calls bindViews, then
 * updateVisibility decides from firstText and secondText which rows show. updateVisibility uses
 * fields that bindViews fills, so that order matters. Button taps go through onClick and the click
 * aspect to handleViewClick. Touching outside does not close the popup.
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
import com.app.shenqianapp.utils.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

public class SocialDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String title;
    private TextView secondCopyButton;
    private TextView secondTitle;
    private TextView secondValue;
    private TextView firstValue;
    private TextView firstCopyButton;
    private TextView firstTitle;
    /**
     * Values from the constructor; updateVisibility decides from these which row shows which
     * value.
     */
    private String firstText;
    private String secondText;

    private static JoinPoint.StaticPart onClickStaticPart = null;

    public SocialDialog(@NonNull Context context, String title, String firstText, String secondText) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.title = title;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    private void bindViews() {
        // Listeners are attached by id before the same views are stored in fields below; the order
        // of these lookups does not matter.
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.second_copy).setOnClickListener(this);
        findViewById(R.id.first_copy).setOnClickListener(this);
        TextView titleTextView = findViewById(R.id.evaluation_title);
        titleTextView.setText(title);
        secondCopyButton = findViewById(R.id.second_copy);
        firstCopyButton = findViewById(R.id.first_copy);
        secondTitle = findViewById(R.id.second_title);
        firstTitle = findViewById(R.id.first_title);
        secondValue = findViewById(R.id.second_tv);
        firstValue = findViewById(R.id.first_tv);
    }

    /**
     * Cases, where empty means null or zero length: both values give two rows; only one value puts
     * it in the first row with that value's title; both empty changes nothing, so the layout's own
     * visibility and text stay.
     */
    private void updateVisibility() {
        if (TextUtils.isEmpty(firstText) || TextUtils.isEmpty(secondText)) {
            if (!TextUtils.isEmpty(firstText)) {
                firstTitle.setVisibility(View.VISIBLE);
                firstCopyButton.setVisibility(View.VISIBLE);
                firstValue.setVisibility(View.VISIBLE);
                secondTitle.setVisibility(View.GONE);
                secondValue.setVisibility(View.GONE);
                secondCopyButton.setVisibility(View.GONE);
                firstValue.setText(firstText);
                firstTitle.setText(context.getResources().getString(R.string.weixin));
            } else if (!TextUtils.isEmpty(secondText)) {
                firstTitle.setVisibility(View.VISIBLE);
                firstCopyButton.setVisibility(View.VISIBLE);
                firstValue.setVisibility(View.VISIBLE);
                secondTitle.setVisibility(View.GONE);
                secondValue.setVisibility(View.GONE);
                secondCopyButton.setVisibility(View.GONE);
                firstValue.setText(secondText);
                firstTitle.setText(context.getResources().getString(R.string.qq));
            }
        } else {
            firstTitle.setVisibility(View.VISIBLE);
            firstCopyButton.setVisibility(View.VISIBLE);
            firstValue.setVisibility(View.VISIBLE);
            secondTitle.setVisibility(View.VISIBLE);
            secondValue.setVisibility(View.VISIBLE);
            secondCopyButton.setVisibility(View.VISIBLE);
            firstValue.setText(firstText);
            firstTitle.setText(context.getResources().getString(R.string.weixin));
            secondValue.setText(secondText);
            secondTitle.setText(context.getResources().getString(R.string.qq));
        }
    }

    /**
     * Copies the text each value view shows, not the constructor string, so a secondText moved to
     * the first row is copied by first_copy.
     */
    static final void handleViewClick(SocialDialog dialog, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            dialog.dismiss();
        } else if (id == R.id.first_copy) {
            AppUtils.copyToClipboard(dialog.context, dialog.firstValue.getText().toString());
            ToastUtils.showShort("复制成功");
        } else if (id == R.id.second_copy) {
            AppUtils.copyToClipboard(dialog.context, dialog.secondValue.getText().toString());
            ToastUtils.showShort("复制成功");
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SocialDialog.java", SocialDialog.class);
        // Built once by the static block before any click can reach onClick.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.SocialDialog", "android.view.View", "v", "", "void"), 79);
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
            runner.aroundClick(new SocialDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_social, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Outside touches no longer close the dialog, leaving the cancel button or back.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // 80% of the screen width, for example 864 px on a 1080 px screen, with the fraction
            // dropped.
            lp.width = (int) (d.widthPixels * 0.8);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(lp);
        }
        bindViews();
        // Must follow bindViews, which fills the fields this step reads.
        updateVisibility();
    }

    // Rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
