// Stands in for GSYVideoPlayer's VideoOptionModel: one ijkplayer option (category, name, value).
// The stand-in player is android.media.MediaPlayer, which takes no such options.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    private final int category;
    private final String name;
    private final Object value;

    public VideoOptionModel(int category, String name, long valueInt) {
        this.category = category;
        this.name = name;
        this.value = valueInt;
    }

    public VideoOptionModel(int category, String name, String valueString) {
        this.category = category;
        this.name = name;
        this.value = valueString;
    }
}
