/*
 * Adapts PictureSelector's ImageEngine to Glide. Every picture load, whatever the picker asks for,
 * goes through one plain Glide request into the given ImageView.
 */
package com.app.shenqianapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Shows PictureSelector's pictures with Glide. The served PictureSelector no longer loads pictures
 * itself: every picker call hands it an engine.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Holds no state, so one shared instance serves every picker.
     */
    public static final GlideEngine INSTANCE = new GlideEngine();

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers and grid thumbnails load the same full url as any other picture, with no
        // size or placeholder set.
        loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
