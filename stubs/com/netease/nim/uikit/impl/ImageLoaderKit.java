// Stand-in for the NetEase IM UI kit's image loader; the stand-in kit loads no images, so its
// cache holds none.
package com.netease.nim.uikit.impl;

import android.graphics.Bitmap;

public class ImageLoaderKit {
    public Bitmap getNotificationBitmapFromCache(String url) {
        return null;
    }
}
