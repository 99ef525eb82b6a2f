// Stand-in for the Baidu face SDK's image helper.
package com.baidu.idl.face.platform.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

public class BitmapUtils {
    private static final int MAX_SIDE = 1280;

    /** Decodes the image file, halved until neither side exceeds MAX_SIDE; null if it is no image. */
    public static Bitmap compressImage(String path) {
        return ImageUtils.getBitmap(path, MAX_SIDE, MAX_SIDE);
    }
}
