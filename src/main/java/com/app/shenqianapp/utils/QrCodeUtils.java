/*
 * Builds a QR code Bitmap with ZXing by encoding the content into a bit matrix of the requested
 * size. Each set module is painted with qrColor or with the matching pixel of a pattern image, and
 * each unset module with backColor. overlayLogo then draws an optional logo over the centre. Empty
 * content, a negative size or a WriterException returns null; other exceptions reach the caller.
 */
package com.app.shenqianapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    public static Bitmap createQrCode(String content, int cx, int cy, String characterSet, String errorCorrection,
                                      String margin, int qrColor, int backColor, Bitmap insertPic, float scale, Bitmap patternBitmap) {
        if (TextUtils.isEmpty(content))
            return null;
        if (cx < 0 || cy < 0)
            return null;

        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            if (!TextUtils.isEmpty(characterSet)) hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            if (!TextUtils.isEmpty(errorCorrection)) hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            // ZXing parses the margin string as an integer quiet-zone width in modules.
            if (!TextUtils.isEmpty(margin)) hints.put(EncodeHintType.MARGIN, margin);

            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, cx, cy, hints);

            if (patternBitmap != null) {
                // Scaled to exactly cx by cy so getPixel(x, y) below stays in range for every
                // module.
                patternBitmap = Bitmap.createScaledBitmap(patternBitmap, cx, cy, false);
            }
            int[] pixels = new int[cx * cy];
            for (int y = 0; y < cy; y++) {
                for (int x = 0; x < cx; x++) {
                    if (matrix.get(x, y)) {
                        if (patternBitmap != null) {
                            int pixel = patternBitmap.getPixel(x, y);
                            // Row-major layout: with cx 200, pixel (3, 2) goes to index 2*200+3 =
                            // 403, matching the stride cx passed to setPixels.
                            pixels[y * cx + x] = pixel;
                        } else {
                            pixels[y * cx + x] = qrColor;
                        }
                    } else pixels[y * cx + x] = backColor;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(cx, cy, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, cx, 0, 0, cx, cy);

            if (insertPic != null)
                bitmap = overlayLogo(bitmap, insertPic, scale);

            return bitmap;
        } catch (WriterException e) {
            LogUtil.logStackTrace(e);
        }
        return null;
    }

    @Nullable
    private static Bitmap overlayLogo(@Nullable Bitmap qrBitmap, @Nullable Bitmap insertPic, float scale) {
        if (qrBitmap == null) {
            return null;
        }

        if (insertPic == null) {
            return qrBitmap;
        }

        // A scale outside 0 to 1 falls back to 0.2.
        if (scale < 0 || scale > 1) {
            scale = 0.2f;
        }

        int qrWidth = qrBitmap.getWidth(), qrHeight = qrBitmap.getHeight();
        int logoWidth = insertPic.getWidth(), logoHeight = insertPic.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(qrBitmap, 0, 0, null);

        // The canvas is scaled about the code's centre and the logo is drawn centred at natural
        // size, so the logo ends up scale times the code's size. For example, a 400 px code, a 100
        // px logo and scale 0.2 give factor 0.8 and an 80 px logo spanning 160 to 240.
        canvas.scale(scale * qrWidth / logoWidth, scale * qrHeight / logoHeight, qrWidth / 2, qrHeight / 2);
        canvas.drawBitmap(insertPic, qrWidth / 2 - logoWidth / 2, qrHeight / 2 - logoHeight / 2, null);

        return bitmap;
    }
}
