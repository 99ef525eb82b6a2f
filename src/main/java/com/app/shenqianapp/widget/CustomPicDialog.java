/*
 * Shows a centered image popup, 80% of the screen width, loading the image at imageUrl into the
 * picture view. Taps on the close button or the picture go through onClick and the click aspect to
 * handleViewClick. Close dismisses the popup, and the picture opens ShareActivity. onCreate sets
 * the content view before initViews looks the views up.
 */
package com.app.shenqianapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.shenqianapp.R;
import com.app.shenqianapp.share.ui.ShareActivity;
import com.app.shenqianapp.utils.ImageLoader;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

public class CustomPicDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String imageUrl;
    /**
     * Set only in initViews, so both stay null until the dialog is first created.
     */
    ImageView cancelButton;
    ImageView picView;

    /**
     * Filled by the static block before any instance can receive a click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * 构造
     */
    public CustomPicDialog(@NonNull Context context, String imageUrl) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.imageUrl = imageUrl;
    }

    private void initViews() {
        cancelButton = findViewById(R.id.cancel_btn);
        picView = findViewById(R.id.pic_view);
        // 绑定事件监听器
        cancelButton.setOnClickListener(this);
        // Both views share this dialog as listener; handleViewClick tells them apart by id.
        picView.setOnClickListener(this);
        // 加载图片
        ImageLoader.loadPlaceholderImage(imageUrl, picView, R.mipmap.img_defaultimg, R.mipmap.img_breakimg);
    }

    static final void handleViewClick(CustomPicDialog dialog, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // dismiss, not cancel, so no cancel listener set on the dialog is triggered.
                dialog.dismiss();
                break;
            case R.id.pic_view:
                // The dialog is not dismissed here, so it stays open behind the started screen.
                dialog.context.startActivity(new Intent(dialog.context, ShareActivity.class));
                break;
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CustomPicDialog.java", CustomPicDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.CustomPicDialog", "android.view.View", "v", "", "void"), 67);
    }

    // The click is passed through the click aspect, which then calls handleViewClick
    @Override
    public void onClick(View v) {
        try {
            // Wraps this dialog and the view in a join point for the aspect. The closure's run
            // later calls handleViewClick with these same three values.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);

            AspectRunner runner = AspectRunner.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            runner.aroundClick(new CustomPicDialogClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Rethrows whatever the advice threw, unchanged, checked or unchecked.
            throw rethrow(th);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_custom_pic, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // For example, a 1080 px wide screen gives 864 px; the cast drops any fraction.
            lp.width = (int) (d.widthPixels * 0.8);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(lp);
        }
        // Runs after the window is sized, so the view lookups find the inflated layout.
        initViews();
    }

    // Rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
