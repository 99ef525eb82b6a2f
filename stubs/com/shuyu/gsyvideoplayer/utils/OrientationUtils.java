// Stands in for GSYVideoPlayer's OrientationUtils: turns the activity between portrait and landscape
// by the device sensor (while enabled) or on request, and swaps the player's full-screen icon.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private final OrientationEventListener mOrientationEventListener;
    private boolean mIsLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        mActivity = activity;
        mVideoPlayer = gsyVideoPlayer;
        mOrientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) return;
                if (rotation <= 30 || rotation >= 330) {
                    setLand(false);
                } else if (rotation >= 230 && rotation <= 310) {
                    setLand(true);
                }
            }
        };
        mOrientationEventListener.enable();
    }

    private void setLand(boolean land) {
        if (land == mIsLand) return;
        mIsLand = land;
        mActivity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImageView button = mVideoPlayer.getFullscreenButton();
        int res = land ? mVideoPlayer.getShrinkImageRes() : mVideoPlayer.getEnlargeImageRes();
        if (button != null && res != 0) button.setImageResource(res);
    }

    public void setEnable(boolean enable) {
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    /** Turns portrait/landscape over, as the full-screen button asks. */
    public void resolveByClick() {
        setLand(!mIsLand);
    }

    /** Back to portrait if landscape; returns how long (ms) to let the turn finish, or 0. */
    public int backToProtVideo() {
        if (!mIsLand) return 0;
        setLand(false);
        return 500;
    }

    public void releaseListener() {
        mOrientationEventListener.disable();
    }
}
