/*
 * Shows a sheet of share targets for a SysNotice (WeChat chat, WeChat timeline, QQ and QR code)
 * and carries out the one the user picks. onCreate sizes and animates the window, then initViews
 * binds the four buttons and hides some of them by notice type and shareMode. Each click goes from
 * onClick through AspectRunner.aroundClick and a ShareClickInvoker into handleShareClick. That
 * handler either sends a web link through a Umeng ShareAction with one of the inner callbacks,
 * opens QRCodeActivity, or builds a poster bitmap of background plus QR code, saves it and sends
 * it as an image. A listener set through setShareListener takes the place of the default
 * completion toast.
 */
package com.app.shenqianapp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.shenqianapp.R;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.share.ui.QRCodeActivity;
import com.app.shenqianapp.utils.ImageSaver;
import com.app.shenqianapp.utils.QrCodeUtils;
import com.app.shenqianapp.utils.ShareUtils;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;

public class ShareDialog extends Dialog implements View.OnClickListener
{
    public interface OnShareListener
    {
        void onShared();
    }

    /**
     * Built once by the static initializer; every per-click join point refers to it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private Activity activity;
    private SysNotice notice;
    private TextView shareWxView;
    private TextView shareQrCodeView;
    private TextView shareCircleView;
    private TextView shareQqView;
    /**
     * Optional; when set, its onShared is called instead of showing the share-finished toast.
     */
    OnShareListener shareListener;
    /**
     * 0 shows the QR code button and hides QQ, 1 hides both, and any other value leaves both as
     * the layout defines them.
     */
    private int shareMode = 0;

    static
    {
        initJoinPoints();
    }

    public ShareDialog(Activity context, SysNotice notice)
    {
        super(context, R.style.whiteFrameWindowStyle);
        this.activity = context;
        this.notice = notice;
        shareMode = 0;
        setCanceledOnTouchOutside(true);
    }

    public ShareDialog(Activity context, SysNotice notice, int shareMode)
    {
        super(context, R.style.whiteFrameWindowStyle);
        this.activity = context;
        this.notice = notice;
        this.shareMode = shareMode;
        setCanceledOnTouchOutside(true);
    }

    // Builds the join point describing onClick for the click aspect
    private static void initJoinPoints()
    {
        Factory factory = new Factory("ShareDialog.java", ShareDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.ShareDialog", "android.view.View", "v", "", "void"),
                244);
    }

    private void initViews()
    {

        shareWxView = findViewById(R.id.share_wx);
        shareQrCodeView = findViewById(R.id.share_qr_code);
        shareCircleView = findViewById(R.id.share_circle);
        shareQqView = findViewById(R.id.share_qq);
        shareWxView.setOnClickListener(this);
        shareQrCodeView.setOnClickListener(this);
        shareCircleView.setOnClickListener(this);
        shareQqView.setOnClickListener(this);

        // Notices of type share or invite hide the timeline button, whatever the shareMode.
        if ("share".equals(notice.getType()) || "invite".equals(notice.getType()))
        {
            shareCircleView.setVisibility(View.GONE);
        }

        switch (shareMode)
        {
            case 0:
                shareQrCodeView.setVisibility(View.VISIBLE);
                shareQqView.setVisibility(View.GONE);
                break;
            case 1:
                shareQrCodeView.setVisibility(View.GONE);
                shareQqView.setVisibility(View.GONE);
                break;
        }

    }

    // The click is routed through the click aspect, which runs handleShareClick
    @Override
    public void onClick(View v)
    {
        try
        {
            // A new join point is made per click, with this dialog as both this and target and the
            // clicked view as its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectRunner aspect = AspectRunner.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The args order, dialog then view then join point, must match what ShareClickInvoker
            // unpacks.
            aspect.aroundClick(new ShareClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable)
        {
            // Lets any throwable from the aspect or handler leave onClick unchanged, although
            // onClick declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);

        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        if (window != null)
        {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // y is set to the display height in pixels, e.g. 1920 on a 1080x1920 screen; how far
            // the window actually moves depends on the gravity the dialog style gives it.
            wl.y = activity.getResources().getDisplayMetrics().heightPixels;

            window.setWindowAnimations(R.style.main_menu_animstyle);
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Applies the edited position and size to the window.
            onWindowAttributesChanged(wl);
        }

        // Must follow setContentView, because findViewById finds none of these views before the
        // layout is set.
        initViews();
    }


    public ShareDialog setShareListener(OnShareListener shareListener)
    {
        this.shareListener = shareListener;
        // Returns this so the call can be chained after the constructor.
        return this;
    }


    /**
     * Callback for QQ link shares; none of its methods takes any action, so QQ outcomes neither
     * show a toast nor reach shareListener.
     */
    class QqShareListener implements UMShareListener
    {

        @Override
        public void onStart(SHARE_MEDIA platform)
        {

        }

        @Override
        public void onResult(SHARE_MEDIA platform)
        {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t)
        {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform)
        {
        }
    }

    /**
     * Callback for timeline link shares: a result calls shareListener or shows the completion
     * toast, and an error or cancel shows its own toast.
     */
    class WeChatCircleShareListener implements UMShareListener
    {

        @Override
        public void onStart(SHARE_MEDIA platform)
        {

        }

        @Override
        public void onResult(SHARE_MEDIA platform)
        {
            if (shareListener != null)
            {
                shareListener.onShared();
            } else
            {

                ToastUtils.showShort("分享完成");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t)
        {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform)
        {
            ToastUtils.showShort("取消分享");

        }
    }

    /**
     * Same handling as the timeline callback, used for WeChat chat link shares.
     */
    class WeChatShareListener implements UMShareListener
    {


        @Override
        public void onStart(SHARE_MEDIA platform)
        {

        }

        @Override
        public void onResult(SHARE_MEDIA platform)
        {
            if (shareListener != null)
            {
                shareListener.onShared();
            } else
            {

                ToastUtils.showShort("分享完成");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t)
        {

            ToastUtils.showShort("分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform)
        {
            ToastUtils.showShort("取消分享");

        }
    }

    /**
     * Returns a mutable ARGB_8888 copy of bg with icon centred across it and its top edge at 65%
     * of bg's height; bg itself is left untouched, and a null bg gives null. Example: a 750x1334
     * bg with a 300-pixel icon puts the icon's left at 225 and its top at 867.1.
     */
    private Bitmap drawWatermark(Bitmap bg, Bitmap icon)
    {

        if (bg == null)
        {
            return null;
        }
        int logoIconWidth = icon.getWidth();
        int logoIconHeight = icon.getHeight();
        int bgWidth = bg.getWidth();
        int bgHeight = bg.getHeight();
        // Integer division; an icon wider than bg gets a negative left, so both sides are clipped
        // equally.
        int iconLeft = (bgWidth - logoIconWidth) / 2;
        // The copy is made mutable because a Canvas can draw only into a mutable bitmap.
        Bitmap newBitmap = bg.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newBitmap);
        //draw icon
        canvas.drawBitmap(icon, iconLeft, (float) (bgHeight * 0.65), null);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }


    /**
     * Like drawWatermark, but it also writes a black, centred, 23-pixel line of text at 32% of
     * bg's height and puts the icon's top at 52%. Example: a 750x1334 bg puts the text at x 375
     * with its baseline at 426.88, and the icon's top at 693.68.
     */
    private Bitmap drawCityWatermark(Bitmap bg, Bitmap icon)
    {

        if (bg == null)
        {
            return null;
        }
        int logoIconWidth = icon.getWidth();
        int bgWidth = bg.getWidth();
        int bgHeight = bg.getHeight();
        int iconLeft = (bgWidth - logoIconWidth) / 2;

        Bitmap newBitmap = bg.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newBitmap);

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(23);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The current user's city name followed by a fixed group-chat label.
        String text = UserManager.getCurrentUser().getCity() + "美女小姐姐群聊1群";
        //draw text
        canvas.drawText(text, (bgWidth / 2), (float) (bgHeight * 0.32), textPaint);

        //draw icon
        canvas.drawBitmap(icon, iconLeft, (float) (bgHeight * 0.52), null);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * Writes bitmap as a quality-100 JPEG named shenqian.JPEG in the external storage root,
     * replacing any earlier file. It then broadcasts a media scan for that file so the gallery
     * lists it, and returns the file's path.
     */
    private String saveBitmapToGallery(Bitmap bitmap)
    {
        String savedImageURL = null;
        String imageFileName = "shenqian" + ".JPEG";
        String file_dir = Environment.getExternalStorageDirectory().toString();
        File storageDir = new File(file_dir, imageFileName);
        try
        {
            OutputStream fOut = new FileOutputStream(storageDir);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            // Add the image to the system gallery
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(storageDir);
            savedImageURL = contentUri.getPath();
            mediaScanIntent.setData(contentUri);
            getContext().sendBroadcast(mediaScanIntent);

        } catch (Exception e)
        {
            // Failure is reported as an empty string, not null.
            savedImageURL = "";
        }
        return savedImageURL;
    }

    // Click handling run by the click aspect
    static final void handleShareClick(ShareDialog dialog, View view, JoinPoint joinPoint)
    {
        int id = view.getId();
        if (id != R.id.share_circle)
        {
            switch (id)
            {
                case R.id.share_qq:
                {
                    // QQ gets a web card made of the notice's link, its title and its details.
                    UMWeb web = new UMWeb(dialog.notice.getLink());
                    web.setTitle(dialog.notice.getTitle());
                    web.setDescription(dialog.notice.getDetails());
                    new ShareAction(dialog.activity).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                            .setCallback(dialog.new QqShareListener()).share();
                    // Dismissal follows straight after starting the share; the outcome goes only
                    // to the QQ callback.
                    dialog.dismiss();
                    break;
                }
                case R.id.share_qr_code:
                    // Opens the QR code screen for the notice link and closes the sheet.
                    QRCodeActivity.start(dialog.activity, dialog.notice.getLink());
                    dialog.dismiss();
                    break;
                case R.id.share_wx:
                    // For invite notices, completion is reported before the poster is built or
                    // sent, so it does not depend on how the WeChat image share turns out.
                    if ("invite".equals(dialog.notice.getType()))
                    {
                        if (dialog.shareListener != null)
                        {
                            dialog.shareListener.onShared();
                        } else
                        {
                            ToastUtils.showShort("分享完成");
                        }
                        Bitmap bg = ((BitmapDrawable) dialog.getContext().getResources()
                                .getDrawable(R.mipmap.woman_share_bg)).getBitmap();
                        // 100 dp converted to pixels, e.g. 300 pixels at a display density of 3,
                        // used as both width and height of the QR code.
                        int qrSize = com.blankj.utilcode.util.ConvertUtils.dp2px(100.0F);
                        Bitmap logo = ((BitmapDrawable) dialog.getContext().getResources()
                                .getDrawable(R.mipmap.ic_launcher)).getBitmap();
                        // The QR code encodes the notice link with the launcher icon as its logo
                        // at ratio 0.2, and is laid over woman_share_bg at 65% of its height.
                        Bitmap shareBitmap = dialog.drawWatermark(bg,
                                QrCodeUtils.createQrCode(dialog.notice.getLink(), qrSize, qrSize, "UTF-8", "H", "1",
                                        Color.BLACK, Color.WHITE, logo, 0.2F, null));
                        // The poster is saved through ImageSaver under the name shenqian.jpg, and
                        // the returned path is what ShareUtils sends to WeChat.
                        String path = ImageSaver.savePng(dialog.getContext(), shareBitmap, "shenqian.jpg");
                        ShareUtils.shareImageToWeChat(dialog.getContext(), path);
                    } else if ("share".equals(dialog.notice.getType()))
                    {
                        if (dialog.shareListener != null)
                        {
                            dialog.shareListener.onShared();
                        } else
                        {
                            ToastUtils.showShort("分享完成");
                        }
                        Bitmap bg = ((BitmapDrawable) dialog.getContext().getResources()
                                .getDrawable(R.mipmap.share_bg)).getBitmap();
                        int qrSize = com.blankj.utilcode.util.ConvertUtils.dp2px(100.0F);
                        Bitmap logo = ((BitmapDrawable) dialog.getContext().getResources()
                                .getDrawable(R.mipmap.ic_launcher)).getBitmap();
                        Bitmap shareBitmap = dialog.drawCityWatermark(bg,
                                QrCodeUtils.createQrCode(dialog.notice.getLink(), qrSize, qrSize, "UTF-8", "H", "1",
                                        Color.BLACK, Color.WHITE, logo, 0.3F, null));
                        String path = ImageSaver.savePng(dialog.getContext(), shareBitmap, "shenqian.jpg");
                        ShareUtils.shareImageToWeChat(dialog.getContext(), path);
                    } else
                    {
                        // Any other notice type sends a web card titled with the current user's
                        // name, a fixed invitation phrase and the notice title; its result goes to
                        // WeChatShareListener.
                        UMWeb web = new UMWeb(dialog.notice.getLink());
                        web.setTitle(UserManager.getCurrentUser().getName() + "邀您加入"
                                + dialog.notice.getTitle());
                        web.setDescription(dialog.notice.getDetails());
                        new ShareAction(dialog.activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                .setCallback(dialog.new WeChatShareListener()).share();
                    }
                    // Every WeChat branch closes the sheet after starting its share.
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        } else if ("share".equals(dialog.notice.getType()))
        {
            // Builds the same city poster as the WeChat share branch, but sends it to the timeline
            // with the notice details as its text.
            Bitmap bg = ((BitmapDrawable) dialog.getContext().getResources().getDrawable(R.mipmap.share_bg)).getBitmap();
            int qrSize = com.blankj.utilcode.util.ConvertUtils.dp2px(100.0F);
            Bitmap logo = ((BitmapDrawable) dialog.getContext().getResources().getDrawable(R.mipmap.ic_launcher))
                    .getBitmap();
            Bitmap shareBitmap = dialog.drawCityWatermark(bg,
                    QrCodeUtils.createQrCode(dialog.notice.getLink(), qrSize, qrSize, "UTF-8", "H", "1",
                            Color.BLACK, Color.WHITE, logo, 0.3F, null));
            String path = ImageSaver.savePng(dialog.getContext(), shareBitmap, "shenqian.jpg");
            ShareUtils.shareImageToTimeline(dialog.getContext(), dialog.notice.getDetails(), new File(path));
            // Here completion is reported after the image has been handed to ShareUtils.
            if (dialog.shareListener != null)
            {
                dialog.shareListener.onShared();
            } else
            {
                ToastUtils.showShort("分享完成");
            }
        } else
        {
            // Other notice types send a web card to the timeline, with the same user-name title as
            // the WeChat chat link share; the outcome is handled by WeChatCircleShareListener.
            UMWeb web = new UMWeb(dialog.notice.getLink());
            web.setTitle(UserManager.getCurrentUser().getName() + "邀您加入" + dialog.notice.getTitle());
            web.setDescription(dialog.notice.getDetails());
            new ShareAction(dialog.activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                    .setCallback(dialog.new WeChatCircleShareListener()).share();
            dialog.dismiss();
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast to T is erased at runtime, so any Throwable is thrown as if
        // unchecked; the RuntimeException return type only allows "throw rethrow(...)".
        throw (T) thrown;
    }

}
