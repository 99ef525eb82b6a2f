/*
 * Glide transformation that stamps a watermark image onto the right edge of each bitmap,
 * vertically centred. The watermark bitmap and a fill paint are loaded once, when the class loads,
 * from the application context, so BaseApplication must already provide that context. The input
 * bitmap is drawn on in place and returned as the result.
 */
package com.app.shenqianapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseApplication;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class WatermarkTransform extends BitmapTransformation {

    private static Bitmap watermark;
    private static Paint transparentPaint;

    static {
        watermark = BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(),
                R.mipmap.image_watermark);
        transparentPaint = new Paint();
        transparentPaint.setColor(BaseApplication.getAppContext().getResources().getColor(R.color.transparent));
        transparentPaint.setStyle(Paint.Style.FILL);
    }

    private Bitmap drawWatermark(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int mw = watermark.getWidth();
        int mh = watermark.getHeight();

        // Drawing directly onto the input requires a mutable bitmap; Canvas throws
        // IllegalStateException for an immutable one.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The watermark's right edge lines up with the image's right edge, and left becomes
        // negative when the watermark is wider than the image.
        float left = w - mw;
        // Halving the leftover height centres the watermark, e.g. h=1000 and mh=200 give top=400.
        float top = (h - mh) >> 1;
        // The rectangle runs from the watermark's top-left corner down to the image's bottom-right
        // corner and is filled with the transparent colour.
        canvas.drawRect(left, top, w, h, transparentPaint);
        canvas.drawBitmap(watermark, left, top, null);
        return bitmap;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap t, int outWidth, int outHeight) {
        return drawWatermark(t);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
