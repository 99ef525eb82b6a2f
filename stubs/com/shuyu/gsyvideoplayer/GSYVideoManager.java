// Stands in for GSYVideoPlayer's GSYVideoManager: the one android.media.MediaPlayer that the player
// views share, driven for the view now showing it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

public class GSYVideoManager {
    /** Id of the full-screen copy of a player, added over the activity's content. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager sInstance;

    private MediaPlayer mediaPlayer;
    private GSYBaseVideoPlayer listener;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Options for an ijkplayer core; MediaPlayer has no such options, so they are ignored. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
    }

    /** Closes a full-screen player over the activity, if one is open, and tells whether it did. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        View full = content.findViewById(FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
        return true;
    }

    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        manager.releaseMediaPlayer();
        if (manager.listener != null) {
            manager.listener.onCompletion();
            manager.listener = null;
        }
    }

    /** Starts preparing url; the player's callbacks go to player, which then starts it. */
    public void prepare(String url, GSYBaseVideoPlayer player) {
        releaseMediaPlayer();
        listener = player;
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            p.start();
            if (listener != null) listener.onPrepared();
        });
        mp.setOnCompletionListener(p -> {
            if (listener != null) listener.onAutoCompletion();
        });
        mp.setOnBufferingUpdateListener((p, percent) -> {
            if (listener != null) listener.onBufferingUpdate(percent);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (listener != null) listener.onError(what, extra);
            return true;
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            releaseMediaPlayer();
            player.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
    }

    public void setDisplay(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
