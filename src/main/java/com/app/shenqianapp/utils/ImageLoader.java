/*
 * Wraps Glide requests that load URLs, URIs and drawable resources into ImageViews, each method
 * fixing a set of transformations (circle crop, fit center, rounded corners, blur) plus optional
 * placeholder and error images. Most requests are bound to the application context from
 * BaseApplication rather than to an Activity lifecycle; loadBackground and buildPlaceholder use
 * the context they are given. The rest of the class measures the Glide folder under the external
 * cache and clears Glide's memory and disk caches on the threads Glide requires.
 */
package com.app.shenqianapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.DrawableRes;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseApplication;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.math.BigDecimal;
import java.util.UUID;

import jp.wasabeef.glide.transformations.BlurTransformation;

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

        // The image is cropped to a circle; loadingR shows while loading and errorR shows if the
        // load fails.
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(loadingR)
                        .error(errorR))
                .into(imageIv);
    }

    /*
    普通加载图片 不管什么网络都显示
     */
    public static void loadImage(String url, ImageView imageIv) {
        // Also applies CircleCrop, with no placeholder or error image.
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageIv);
    }

    public static void loadPlaceholderImage(String url, ImageView imageIv, int loadingR, int errorR) {
        // No transformation is applied, so the ImageView's own scaleType decides how the image
        // fits.
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .placeholder(loadingR)
                .error(errorR)
                .into(imageIv);
    }

    public static void loadFitCenterImage(String url, ImageView imageIv, int loadingR, int errorR) {
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new FitCenter())
                        .placeholder(loadingR)
                        .error(errorR))
                .into(imageIv);
    }

    public static void loadWatermarkedImage(String url, ImageView imageIv, int loadingR, int errorR) {

        // MultiTransformation applies its members in order: the image is first scaled with
        // FitCenter and then passed to WatermarkTransform.
        com.bumptech.glide.load.MultiTransformation multiTransformation = new com.bumptech.glide.load.MultiTransformation<>(new FitCenter(),
                new WatermarkTransform());
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(multiTransformation)
                        .placeholder(loadingR)
                        .error(errorR))
                .into(imageIv);
    }

    public static void loadUriImage(Uri uri, ImageView imageIv, boolean sig) {
        if (sig) {// 使用随机签名，不使用缓存
            // A fresh random UUID as the signature gives each call a new cache key, so Glide never
            // reuses an earlier cached result for this URI and decodes it again.
            Glide.with(BaseApplication.getAppContext())
                    .load(uri)
                    .apply(new RequestOptions().signature(new com.bumptech.glide.signature.ObjectKey(UUID.randomUUID().toString())))
                    .into(imageIv);

        } else {
            // Without a signature the cache key is the URI alone, so a changed image behind the
            // same URI may be served from cache.
            Glide.with(BaseApplication.getAppContext())
                    .load(uri)
                    .into(imageIv);
        }
    }

    public static void loadResourceImage(int resId, ImageView imageIv) {
        Glide.with(BaseApplication.getAppContext())
                .load(resId)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageIv);
    }


    public static void loadImageFitCenter(String url, ImageView iv) {
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new FitCenter()))
                .into(iv);
    }

    public static void loadResourceFitCenter(int resId, ImageView iv) {
        Glide.with(BaseApplication.getAppContext())
                .load(resId)
                .apply(RequestOptions.bitmapTransform(new FitCenter()))
                .into(iv);
    }


    public static void loadBackground(final Context context, String url, final View view) {
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here. A destroyed Activity is skipped because Glide.with rejects destroyed activities.
        if (context == null || ((Activity) context).isDestroyed()) {
            return;
        }
        // 加载一张图片并设置为背景
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                // The loaded drawable replaces the view's background; SimpleTarget's default
                // constructor requests the image at its original size, not the view's size.
                view.setBackground(drawable);
            }
        };
        Glide.with(context)
                .load(url)
                .into(simpleTarget);
    }

    public static void loadBlurredImage(String url, ImageView iv, int loadingR, int errorR) {
        // BlurTransformation(25, 5) blurs with radius 25 after downsampling by 5, and runs after
        // FitCenter.
        com.bumptech.glide.load.MultiTransformation multiTransformation = new com.bumptech.glide.load.MultiTransformation<>(new FitCenter(),
                new BlurTransformation(25, 5));
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(multiTransformation)
                        .placeholder(loadingR)
                        .error(errorR))
                .into(iv);
    }


    public static void loadAvatar(final String url, ImageView iv) {
        // dp2px converts 10 dp to pixels for the current screen density, e.g. 30 px at density
        // 3.0.
        com.bumptech.glide.load.MultiTransformation multiTransformation = new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(),
                new RoundedCorners(ConvertUtils.dp2px(10.0F)));
        // The default avatar is loaded as a thumbnail request and shown until the full image
        // arrives.
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .thumbnail(buildPlaceholder(iv.getContext(), R.mipmap.img_defaultavatar))
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(iv);
    }

    public static void loadAvatarResource(int resId, ImageView iv) {
        com.bumptech.glide.load.MultiTransformation multiTransformation = new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(),
                new RoundedCorners(ConvertUtils.dp2px(10.0F)));
        // Same steps as loadAvatar, but the source is a drawable resource id.
        Glide.with(BaseApplication.getAppContext())
                .load(resId)
                .thumbnail(buildPlaceholder(iv.getContext(), R.mipmap.img_defaultavatar))
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(iv);
    }

    public static void loadFallbackImage(final String url, ImageView iv, boolean isBlurred) {

        com.bumptech.glide.load.MultiTransformation multiTransformation;
        if (isBlurred) {
            // The blurred path adds BlurTransformation() as a third element after the same two used by the other
            // path.
            multiTransformation = new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10.0F)), new BlurTransformation());
        } else {
            // Without blur, the transformations match those in loadAvatar.
            multiTransformation = new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10.0F)));
        }
        // The thumbnail builder shows the default image while loading, and the error builder shows
        // the broken-image drawable if the URL fails to load.
        Glide.with(BaseApplication.getAppContext())
                .load(url)
                .thumbnail(buildPlaceholder(iv.getContext(), R.mipmap.img_defaultimg))
                .error(buildPlaceholder(iv.getContext(), R.mipmap.img_breakimg))
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(iv);
    }

    /**
     * @param context
     * @param resId   定义默认的RequestBuilder
     * @return
     */
    private static com.bumptech.glide.RequestBuilder<Drawable> buildPlaceholder(Context context, @DrawableRes int resId) {
        // Placeholder requests use the caller's context rather than the application context, with
        // the same 10 dp RoundedCorners as the main images.
        RequestOptions requestOptions = new RequestOptions().centerCrop().transform(new RoundedCorners(ConvertUtils.dp2px(10.0F)));
        return Glide.with(context)
                .load(resId)
                .apply(requestOptions);
    }

    public static String getGlideCacheSize(Context context) {
        String resultStr = "";
        try {
            // When getExternalCacheDir returns null the path becomes "null/glide"; listFiles then
            // returns null, getFolderSize catches the exception, and the result is "0.0B".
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
                // Glide's clearMemory must run on the main thread; called from any other thread,
                // this method does nothing.
                Glide.get(context).clearMemory();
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
                // Glide's clearDiskCache must not run on the main thread, so from the main thread
                // the work moves to a new thread; from any other thread it runs synchronously and
                // returns only after clearing.
                new Thread(() -> Glide.get(context).clearDiskCache()).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            LogUtil.logStackTrace(e);
        }
    }

    /**
     * Always starts a new thread, so the call returns before the cache is cleared, whatever thread
     * calls it.
     */
    public static void clearDiskCacheAsync(final Context context) {
        // BACKGROUND THREAD
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    /**
     * Deletes recursively: children are always removed, and the path itself only when deleteSelf
     * is true, with a directory removed only if it ended up empty. An error, such as listFiles
     * returning null for an unreadable directory, is logged and stops the walk at that point.
     */
    private static void deleteFileOrDirectory(String path, boolean deleteSelf) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File files = new File(path);
                if (files.isDirectory()) {
                    File[] fileArray = files.listFiles();
                    for (File file : fileArray) {
                        // Children are passed deleteSelf true, so every file and emptied
                        // subdirectory beneath the root is removed.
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
            // Sums file lengths recursively; an exception such as a null listFiles result ends the
            // loop but keeps the partial sum, so a missing or unreadable folder yields 0.
            File[] flist = f.listFiles();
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
        // Divides by 1024 at each step and uses the first unit whose value is under 1024, e.g.
        // 1536 bytes gives 1.5 and prints "1.50KB", and 5,242,880 bytes prints "5.00MB". Below
        // 1024 bytes the raw double is printed, e.g. "512.0B".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the shortest decimal form, so 1.005 rounds
            // half-up to "1.01" instead of following the binary value 1.00499... down to "1.00".
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

}
