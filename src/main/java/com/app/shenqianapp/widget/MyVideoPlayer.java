/*
 * Customizes a GSY standard video player with its own layout, a loading view whose animation is
 * tied to its visibility, and start-button images that follow the playback state. Its five view
 * fields are filled and cleared by MyVideoPlayer_ViewBinding.
 */
package com.app.shenqianapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shenqianapp.R;
import com.app.shenqianapp.utils.ImageLoader;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class MyVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * When MyVideoPlayer_ViewBinding is applied, each of these ids must exist in the view it
     * searches, or that lookup fails.
     */
    @BindView(R.id.start)
    ImageView start;
    @BindView(R.id.current)
    TextView current;
    @BindView(R.id.progress)
    SeekBar progress;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.fullscreen)
    ImageView fullscreen;

    public MyVideoPlayer(Context context, Boolean fullFlag) {
        super(context,fullFlag);
    }

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Animation loadingAnimation;

    @Override
    public int getLayoutId() {
        // The base player uses this layout for this instance's controls, so it has to contain the
        // ids the methods below look up, such as loading.
        return R.layout.my_video_player_main;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return super.startWindowFullscreen(context, actionBar, statusBar);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initLoadingAnimation();
    }

    private void initLoadingAnimation() {
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // The base call runs first. For the loading view this method then replaces the result:
        // VISIBLE starts the animation, and any other value hides the view as GONE, so a request
        // for INVISIBLE ends as GONE.
        super.setViewShowState(view, visibility);
        int id = view.getId();
        if (id == R.id.loading) {
            if (visibility == VISIBLE) {
                view.startAnimation(loadingAnimation);
                view.setVisibility(VISIBLE);
            } else {
                view.clearAnimation();
                view.setVisibility(GONE);
            }
        }
    }

    // 更新播放按钮样式
    @Override
    protected void updateStartImage() {
        // The base class sets its own image first and this method overwrites it, but only when the
        // start button is an ImageView. Playing shows the stop image, error shows the error
        // selector, and every other state shows the start image.
        super.updateStartImage();
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                ImageLoader.loadResourceFitCenter(R.mipmap.video_stop, imageView);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                ImageLoader.loadResourceFitCenter(R.drawable.video_click_error_selector, imageView);
            } else {
                ImageLoader.loadResourceFitCenter(R.mipmap.video_start, imageView);
            }
        }
    }
}
