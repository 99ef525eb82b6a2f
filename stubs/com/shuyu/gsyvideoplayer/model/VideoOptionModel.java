// Stands in for GSYVideoPlayer's VideoOptionModel: one ijkplayer option (category, name, value).
// The stand-in player is android.media.MediaPlayer, which takes no such options, so none is kept.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    public VideoOptionModel(int category, String name, long valueInt) {
    }

    public VideoOptionModel(int category, String name, String valueString) {
    }
}
