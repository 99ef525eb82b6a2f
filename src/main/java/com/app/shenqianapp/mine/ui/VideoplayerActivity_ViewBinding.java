/*
 * Binds and clears VideoplayerActivity's videoPlayer field with ButterKnife. The one-argument
 * constructor searches the activity's decor view; the other looks up R.id.videoPlayer in the given
 * source and fails if it is missing or is not a StandardGSYVideoPlayer. unbind nulls the field and
 * refuses a second call.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoplayerActivity_ViewBinding implements Unbinder {
    private VideoplayerActivity target;

    @UiThread
    public VideoplayerActivity_ViewBinding(VideoplayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoplayerActivity_ViewBinding(VideoplayerActivity target, View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoplayerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.videoPlayer = null;
    }
}
