package com.app.shenqianapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.g0;
import androidx.annotation.q;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseApplication;
import com.blankj.utilcode.util.t;
import com.bumptech.glide.d_2;
import com.bumptech.glide.load.resource.bitmap.j;
import com.bumptech.glide.load.resource.bitmap.l;
import com.bumptech.glide.load.resource.bitmap.r;
import com.bumptech.glide.load.resource.bitmap.x;
import com.bumptech.glide.p.h;
import com.bumptech.glide.p.l.n;

import java.io.File;
import java.math.BigDecimal;
import java.util.UUID;

import jp.wasabeef.glide.transformations.b_2;

public class ImageLoader {

    /**
     * 加载一般的的图片
     *
     * @param url      图片url地址
     * @param imageIv  需要显示到哪个imageView的image
     * @param loadingR 正在加载中的图片
     * @param errorR   加载失败的图片
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageIv, int loadingR, int errorR) {

        // Most loaders here use BaseApplication.getAppContext() rather than the ImageView's
        // context. Only loadBackground uses the context passed in.
        d_2.f(BaseApplication.getAppContext())
                .a(url)
                .a(h.c(new l())
                        .e(loadingR)
                        .b(errorR))
                .a(imageIv);
    }

    /*
    普通加载图片 不管什么网络都显示
     */
    public static void loadImage(String url, ImageView imageIv) {
        d_2.f(BaseApplication.getAppContext())
                .a(url)
                .a(h.c(new l()))
                .a(imageIv);
    }

    public static void loadPlaceholderImage(String url, ImageView imageIv, int loadingR, int errorR) {
        d_2.f(BaseApplication.getAppContext())
                .a(url)
                .e(loadingR)
                .b(errorR)
                .a(imageIv);
    }

    public static void loadCenterCroppedImage(String url, ImageView imageIv, int loadingR, int errorR) {
        d_2.f(BaseApplication.getAppContext())
                .a(url)
                .a(h.c(new r())
                        .e(loadingR)
                        .b(errorR))
                .a(imageIv);
    }

    public static void loadRoundedImage(String url, ImageView imageIv, int loadingR, int errorR) {

        com.bumptech.glide.load.d_2 multiTransformation = new com.bumptech.glide.load.d_2<>(new r(),
                new WatermarkTransform());
        d_2.f(BaseApplication.getAppContext())
                .a(url)
                .a(h.c(multiTransformation)
                        .e(loadingR)
                        .b(errorR))
                .a(imageIv);
    }

    public static void loadUriImage(Uri uri, ImageView imageIv, boolean sig) {
        if (sig) {// 使用随机签名，不使用缓存
            // UUID.randomUUID() gives a new value on every call, so two loads of the same uri
            // never pass an equal value.
            d_2.f(BaseApplication.getAppContext())
                    .a(uri)
                    .a(new h().a(new com.bumptech.glide.q.d_2(UUID.randomUUID().toString())))
                    .a(imageIv);

        } else {
            d_2.f(BaseApplication.getAppContext())
                    .a(uri)
                    .a(imageIv);
        }
    }

    public static void loadResourceImage(int resId, ImageView imageIv) {
        d_2.f(BaseApplication.getAppContext())
                .a(Integer.valueOf(resId))
                .a(h.c(new l()))
                .a(imageIv);
    }


    public static void loadImageCropped(String url, ImageView iv) {
        d_2.f(BaseApplication.getAppContext())
                .a(url)
                .a(h.c(new r()))
                .a(iv);
    }

    public static void loadResourceCropped(int resId, ImageView iv) {
        d_2.f(BaseApplication.getAppContext())
                .a(Integer.valueOf(resId))
                .a(h.c(new r()))
                .a(iv);
    }


    public static void loadBackground(final Context context, String url, final View view) {
        // context must be an Activity; any other Context throws ClassCastException in this cast.
        // Nothing is loaded when the context is null or the Activity is already destroyed.
        if (context == null || ((Activity) context).isDestroyed()) {
            return;
        }
        // 加载一张图片并设置为背景
        n<Drawable> simpleTarget = new n<Drawable>() {
            @Override
            public void a(@g0 Drawable drawable, com.bumptech.glide.p.m.f_2<? super Drawable> transition) {
                view.setBackground(drawable);
            }
        };
        d_2.f(context)
                .a(url)
                .b(simpleTarget);
    }

    public static void loadBlurredImage(String url, ImageView iv, int loadingR, int errorR) {
        com.bumptech.glide.load.d_2 multiTransformation = new com.bumptech.glide.load.d_2<>(new r(),
                new b_2(25, 5));
        d_2.f(BaseApplication.getAppContext())
                .a(url)
                .a(h.c(multiTransformation)
                        .e(loadingR)
                        .b(errorR))
                .a(iv);
    }


    public static void loadAvatar(final String url, ImageView iv) {
        com.bumptech.glide.load.d_2 multiTransformation = new com.bumptech.glide.load.d_2<>(new j(),
                new x(t.a(10.0F)));
        d_2.f(BaseApplication.getAppContext())
                .a(url)
                .b(buildPlaceholder(iv.getContext(), R.mipmap.img_defaultavatar))
                .a(h.c(multiTransformation))
                .a(iv);
    }

    public static void loadAvatarResource(int resId, ImageView iv) {
        com.bumptech.glide.load.d_2 multiTransformation = new com.bumptech.glide.load.d_2<>(new j(),
                new x(t.a(10.0F)));
        d_2.f(BaseApplication.getAppContext())
                .a(Integer.valueOf(resId))
                .b(buildPlaceholder(iv.getContext(), R.mipmap.img_defaultavatar))
                .a(h.c(multiTransformation))
                .a(iv);
    }

    public static void loadFallbackImage(final String url, ImageView iv, boolean isBlurred) {

        com.bumptech.glide.load.d_2 multiTransformation;
        if (isBlurred) {
            // The blurred path adds b_2() as a third element after the same two used by the other
            // path.
            multiTransformation = new com.bumptech.glide.load.d_2<>(new j(), new x(t.a(10.0F)), new b_2());
        } else {
            multiTransformation = new com.bumptech.glide.load.d_2<>(new j(), new x(t.a(10.0F)));
        }
        d_2.f(BaseApplication.getAppContext())
                .a(url)
                .b(buildPlaceholder(iv.getContext(), R.mipmap.img_defaultimg))
                .a(buildPlaceholder(iv.getContext(), R.mipmap.img_breakimg))
                .a(h.c(multiTransformation))
                .a(iv);
    }

    /**
     * @param context
     * @param resId   定义默认的RequestBuilder
     * @return
     */
    private static com.bumptech.glide.i<Drawable> buildPlaceholder(Context context, @q int resId) {
        h requestOptions = new h().b().b(new x(t.a(10.0F)));
        return d_2.f(context)
                .a(Integer.valueOf(resId))
                .a(requestOptions);
    }

    public static String getGlideCacheSize(Context context) {
        String resultStr = "";
        try {
            // If getExternalCacheDir() returns null, the concatenation yields the path
            // "null/glide". Its listFiles() is null, getFolderSize returns 0, and the result is
            // "0.0B".
            File dir = new File(context.getExternalCacheDir() + "/glide");
            long size = getFolderSize(dir);
            resultStr = formatFileSize(size);
        } catch (Exception e) {
            LogUtil.logStackTrace(e);
        }
        return resultStr;
    }

    /**
     * 在主线程中运行
     *
     * @param context
     */
    public static void clearMemoryCache(final Context context) {
        try {
            // MAIN THREAD
            if (Looper.myLooper() == Looper.getMainLooper()) {
                d_2.b(context).b();
            }
        } catch (Exception e) {
            LogUtil.logStackTrace(e);
        }
    }

    /**
     * 在子线程中运行
     *
     * @param context
     */
    public static void clearDiskCache(final Context context) {
        try {
            // BACKGROUND THREAD
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // From the main thread the call moves to a new thread. From any other thread it
                // runs inline and blocks the caller until it finishes.
                new Thread(() -> d_2.b(context).a()).start();
            } else {
                d_2.b(context).a();
            }
        } catch (Exception e) {
            LogUtil.logStackTrace(e);
        }
    }

    public static void clearDiskCacheAsync(final Context context) {
        // BACKGROUND THREAD
        new Thread(() -> d_2.b(context).a()).start();
    }

    private static void deleteFileOrDirectory(String path, boolean deleteSelf) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File files = new File(path);
                if (files.isDirectory()) {
                    File[] fileArray = files.listFiles();
                    for (File file : fileArray) {
                        deleteFileOrDirectory(file.getAbsolutePath(), true);
                    }
                }

                if (deleteSelf) {
                    if (!files.isDirectory()) {
                        files.delete();
                    } else {
                        if (files.listFiles().length == 0) {
                            files.delete();
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.logStackTrace(e);
            }
        }
    }

    /**
     * 取得文件夹大小
     *
     * @param f
     * @return
     */
    private static long getFolderSize(File f) {
        long size = 0;
        try {
            // listFiles() returns null for a missing path or a plain file; the catch then returns
            // 0.
            File[] flist = f.listFiles();
            // Recurses into every subdirectory. An exception partway through the loop keeps the
            // sum gathered so far.
            for (File file : flist) {
                if (file.isDirectory()) {
                    size = size + getFolderSize(file);
                } else {
                    size = size + file.length();
                }
            }
        } catch (Exception e) {
            LogUtil.logStackTrace(e);
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    private static String formatFileSize(double size) {
        // Divides by 1024 at each step and stops at the first unit whose value is below 1. 1536
        // gives "1.50KB" and 5242880 gives "5.00MB". Below 1024 the raw double is printed, so 512
        // gives "512.0B" and 0 gives "0.0B".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString gives the short decimal form of the double, which is then rounded
            // half up to 2 places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // For TB the double goes into BigDecimal directly, but it is still rounded half up to 2
        // places.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

}
