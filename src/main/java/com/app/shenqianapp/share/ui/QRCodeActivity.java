/*
 * Shows a QR code for a URL passed in the launching intent and offers two buttons: one copies the
 * URL to the clipboard, the other saves the QR bitmap as a JPEG. Clicks do not run the button
 * logic directly. onClick builds an AspectJ join point and hands a QRCodeActivityInvoker closure
 * to the shared click aspect, and the closure's run calls the static handleClick. The static join
 * point must therefore exist before any click, which the static initializer ensures. qrBitmap is
 * filled in onCreate and later read by the save path.
 */
package com.app.shenqianapp.share.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.ImageSaver;
import com.app.shenqianapp.utils.QrCodeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.aspectj.lang.JoinPoint;

public class QRCodeActivity extends RxAppCompatActivity implements View.OnClickListener {

    ImageView qrImageView;
    private TextView saveButton, copyButton;

    private String url;

    /**
     * Callers should open the screen through this method so the "url" extra that onCreate reads is
     * always set.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, QRCodeActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();

        qrImageView = findViewById(R.id.code_iv);
        saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(this);
        copyButton = findViewById(R.id.copy_btn);
        copyButton.setOnClickListener(this);
        // The URL is read before the QR code is built because it is both the QR content and the
        // text copied to the clipboard.
        url = getIntent().getStringExtra("url");

        // Width and height are both 196 dp converted to pixels, so the code is square at the same
        // physical size on every screen density.
        int size = ConvertUtils.dp2px(196.0F);
        // The cast throws ClassCastException if the launcher mipmap does not resolve to a
        // BitmapDrawable on the running device.
        Bitmap logoBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        qrBitmap = QrCodeUtils.createQrCode(url, size, size, "UTF-8", "H", "1", Color.BLACK, Color.WHITE, logoBitmap, 0.3F, null);
        qrImageView.setImageBitmap(qrBitmap);
    }

    /**
     * Holds the bitmap created in onCreate so the save path can write exactly what is shown on
     * screen.
     */
    Bitmap qrBitmap;
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    // Builds the AspectJ static join point used when onClick is woven
    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("QRCodeActivity.java", QRCodeActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.share.ui.QRCodeActivity", "android.view.View", "v", "", "void"), 65);
    }

    static {
        // Runs once when the class loads, so onClickJoinPoint is set before onClick can use it.
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        try {
            // The activity serves as both this and target of the join point, and the clicked view
            // is its single argument.
            JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, v);
            // The aspect decides whether to proceed; handleClick runs only if the aspect calls the
            // closure's run.
            aop.click.aspect.AspectRunner.aspectOf().aroundClick(new QRCodeActivityInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or closure threw without wrapping it, including checked
            // throwables that onClick cannot declare.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the invoker closure can call it with the activity passed explicitly. The pressed
     * background and white text move to whichever button was tapped, and the other button reverts
     * to the normal style.
     */
    static final void handleClick(QRCodeActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.copy_btn:
                activity.copyButton.setBackground(activity.getResources().getDrawable(R.drawable.qr_code_btn_press_bg));
                activity.saveButton.setBackground(activity.getResources().getDrawable(R.drawable.qr_code_btn_normal_bg));
                activity.saveButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.copyButton.setTextColor(activity.getResources().getColor(R.color.white));
                // The copy action copies the raw URL, not the image.
                AppUtils.copyToClipboard(activity, activity.url);
                ToastUtils.showShort("已经复制，快去分享吧！");

                break;
            case R.id.save_btn: {
                activity.saveButton.setBackground(activity.getResources().getDrawable(R.drawable.qr_code_btn_press_bg));
                activity.copyButton.setBackground(activity.getResources().getDrawable(R.drawable.qr_code_btn_normal_bg));
                activity.saveButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.copyButton.setTextColor(activity.getResources().getColor(R.color.black));
                // Storage permission is requested first, but both the granted and the denied
                // callbacks call saveImage, so a save is attempted either way.
                com.yanzhenjie.permission.AndPermission.with(activity)
                        .runtime()
                        .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                        .onGranted(permissions -> {
                            activity.saveImage(activity.qrBitmap);
                        })
                        .onDenied(permissions -> activity.saveImage(activity.qrBitmap))
                        .start();
                break;
            }
            // Clicks from views other than the two buttons have no effect.
            default:
                break;

        }
    }

    private void saveImage(Bitmap bitmap) {
        // The current time in milliseconds is part of the file name, so saves made at different
        // moments produce separate files and do not overwrite each other.
        boolean success = ImageSaver.saveJpeg(this, bitmap, "qr_" + System.currentTimeMillis() + ".jpg");
        if (success)
            ToastUtils.showShort("图片已保存至本地");
        else
            ToastUtils.showShort("保存图片失败，请稍后重试");

    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at runtime and the original throwable
        // propagates unchanged; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
