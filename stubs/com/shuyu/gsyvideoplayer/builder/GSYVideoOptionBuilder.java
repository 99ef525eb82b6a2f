// Stands in for GSYVideoPlayer's GSYVideoOptionBuilder: collects player settings and applies them
// to a player view with build().
package com.shuyu.gsyvideoplayer.builder;

import androidx.annotation.DrawableRes;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoOptionBuilder {
    private int mShrinkImageRes;
    private int mEnlargeImageRes;

    public GSYVideoOptionBuilder setShrinkImageRes(@DrawableRes int shrinkImageRes) {
        this.mShrinkImageRes = shrinkImageRes;
        return this;
    }

    public GSYVideoOptionBuilder setEnlargeImageRes(@DrawableRes int enlargeImageRes) {
        this.mEnlargeImageRes = enlargeImageRes;
        return this;
    }

    public void build(GSYBaseVideoPlayer player) {
        player.setShrinkImageRes(mShrinkImageRes);
        player.setEnlargeImageRes(mEnlargeImageRes);
    }
}
