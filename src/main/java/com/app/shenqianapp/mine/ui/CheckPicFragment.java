/*
 * Shows one image, given by URL, in a zoomable PhotoView. newInstance stores the URL in the
 * arguments bundle under "url", onCreate reads it back, and onCreateView inflates the layout,
 * centers the image and loads it through ImageLoader with a placeholder and an error image.
 */
package com.app.shenqianapp.mine.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.shenqianapp.R;
import com.app.shenqianapp.utils.ImageLoader;
import com.luck.picture.lib.photoview.PhotoView;

/**
 * description 查看单张图片Fragment
 */

public class CheckPicFragment extends Fragment {

    private PhotoView photoView;
    private String url;

    /**
     * Create the fragment through this method, because onCreate calls getArguments().getString,
     * which fails with a null pointer if no arguments bundle was set.
     */
    public static CheckPicFragment newInstance(String imgUrl) {
        CheckPicFragment checkPicFragment = new CheckPicFragment();
        Bundle arg = new Bundle();
        arg.putString("url", imgUrl);
        checkPicFragment.setArguments(arg);
        return checkPicFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_pic, container, false);
        photoView = view.findViewById(R.id.read_iv);
        photoView.setScaleType(ImageView.ScaleType.CENTER);
        // Taps on the photo are taken by this listener and ignored.
        photoView.setOnPhotoTapListener((view1, x, y) -> {
        });
        ImageLoader.loadWatermarkedImage(url,
                photoView,
                R.mipmap.img_defaultimg, R.mipmap.img_breakimg);
        return view;
    }
}
