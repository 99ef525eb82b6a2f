package com.netease.nim.uikit.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;

/**
 * Base64 text of an image, as the content screening takes it; "" when there is no image.
 */
public class Base64Utils {

    public static String imageToBase64(String path) {
        return EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(path));
    }

    public static String imageToBase64(Bitmap bitmap) {
        return EncodeUtils.base64Encode2String(ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 90));
    }
}
