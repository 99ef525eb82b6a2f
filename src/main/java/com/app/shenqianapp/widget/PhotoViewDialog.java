/*
 * A full-screen zoomable viewer that loads one image from a URL into a PhotoView, which is built
 * in code instead of inflated. A tap outside or on the image closes it.
 */
package com.app.shenqianapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.app.shenqianapp.R;
import com.app.shenqianapp.utils.ImageLoader;
import com.luck.picture.lib.photoview.PhotoView;

public class PhotoViewDialog extends Dialog {
    private Context context;
    private String imageUrl;

    public PhotoViewDialog(Context context, String imageUrl) {
        super(context, R.style.transparentBgDialog);
        this.context = context;
        this.imageUrl = imageUrl;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoView photoView = new PhotoView(context);
        this.setContentView(photoView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Loads the image scaled to fit inside the view, with one drawable shown while it loads
        // and another shown if the load fails.
        ImageLoader.loadFitCenterImage(imageUrl, photoView,
                R.mipmap.img_defaultimg, R.mipmap.img_breakimg);

        // The PhotoView fills the whole dialog, so a tap anywhere on the image cancels.
        photoView.setOnClickListener(v -> cancel());
    }
}
