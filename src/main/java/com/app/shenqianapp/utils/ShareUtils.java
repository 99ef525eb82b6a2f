/*
 * Converts dp to pixels and sends web pages or image files to WeChat through its open SDK, to a
 * chat or the Timeline, each with the launcher icon as thumbnail. shareWebpage uses the IWXAPI it
 * is given, while the image variants use BaseApplication.wxApi. compressSquareJpeg turns a bitmap
 * into square JPEG bytes.
 */
package com.app.shenqianapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseApplication;
import com.app.shenqianapp.entity.ShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareUtils {

    public static int dpToPx(Context ctx, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5, and adding 0.5 gives 28.
        float returnPixels = dp * ctx.getResources().getDisplayMetrics().density + 0.5F;
        return (int) (returnPixels);
    }

    public static void shareWebpage(IWXAPI api, Context ctx, ShareInfo shareInfo) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getWebpageUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareInfo.getTitle();
        msg.description = shareInfo.getDescription();
        Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = shareInfo.getTransaction();
        req.message = msg;
        // Share type 0 goes to a chat session; every other value goes to the Timeline.
        if (shareInfo.getShareType() == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        api.sendReq(req);
    }

    public static void shareImageToWeChat(Context ctx, String path) {
        shareImage(ctx, path, null, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareImageToTimeline(Context ctx, String description, File file) {
        shareImage(ctx, file.getAbsolutePath(), description, SendMessageToWX.Req.WXSceneTimeline);
    }

    // Sends the saved image file through the app's registered WeChat API, with the launcher icon
    // as thumbnail as in shareWebpage.
    private static void shareImage(Context ctx, String path, String description, int scene) {
        WXImageObject image = new WXImageObject();
        image.setImagePath(path);
        WXMediaMessage msg = new WXMediaMessage(image);
        msg.description = description;
        msg.setThumbImage(BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_launcher));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time gives each request a distinct transaction tag.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        BaseApplication.wxApi.sendReq(req);
    }

    public static byte[] compressSquareJpeg(Bitmap bitmap, boolean allowRecycle) {
        int width, height;
        // The square's side is the shorter dimension, so a 300 by 500 bitmap gives 300 by 300.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = bitmap.getWidth();
            height = bitmap.getWidth();
        } else {
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }

        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(newBmp);
        while (true) {
            // Copies the top-left square of the source at the same scale and crops the rest away.
            // The RGB_565 target drops any alpha.
            canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            // With allowRecycle, the source bitmap is released here and must not be used by the
            // caller afterwards.
            if (allowRecycle) bitmap.recycle();

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            newBmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // The square bitmap is always recycled once compressed; only the JPEG bytes remain.
            newBmp.recycle();

            byte[] bytes = outputStream.toByteArray();
            try {
                outputStream.close();
                return bytes;
            } catch (Exception e) {
                width = bitmap.getHeight();
                height = bitmap.getHeight();
            }
        }
    }
}
