/*
 * Writes a Bitmap to a file in a "qrcode" folder at the root of external storage. It then
 * broadcasts a media-scanner request so the image shows up in media apps. saveJpeg encodes at
 * quality 80 and returns whether encoding succeeded. savePng returns the file's absolute path, or
 * "" on failure. A file of the same name is overwritten.
 */
package com.app.shenqianapp.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    public static boolean saveJpeg(Context context, Bitmap image, String filename) {
        String qrcodePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qrcode";
        File dir = new File(qrcodePath);
        if (!dir.exists()) {
            // mkdir creates only this last level. If the folder is still missing, opening the
            // stream throws FileNotFoundException, an IOException, which the catch turns into the
            // failure value.
            dir.mkdir();
        }
        File imagePath = new File(dir, filename);
        boolean bRet = false;
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            bRet = image.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(imagePath);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            LogUtil.logStackTrace(e);
            return false;
        }
        return bRet;
    }

    public static String savePng(Context context, Bitmap image, String filename) {
        String qrcodePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qrcode";
        File dir = new File(qrcodePath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File imagePath = new File(dir, filename);
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            boolean bRet = image.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(imagePath);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (bRet) {
                return imagePath.getAbsolutePath();
            }
        } catch (IOException e) {
            LogUtil.logStackTrace(e);
            return "";
        }
        return "";
    }
}
