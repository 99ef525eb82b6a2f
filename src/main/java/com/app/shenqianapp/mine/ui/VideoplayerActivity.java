/*
 * Plays one video file with the GSY player. start packs a FileBean and two extra values into the
 * intent; initData sets the player's option list, creates OrientationUtils with rotation turned
 * off, reads the file's real path from the FileBean and starts playback, then attaches
 * BackClickListener and FullscreenClickListener, which reach back into orientationUtils and the
 * activity's back handling. Pause, resume and destroy are forwarded to the player, and the
 * RecordView callbacks do nothing.
 */
package com.app.shenqianapp.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.presenter2.RecordPresenter;
import com.app.shenqianapp.mvp.view.RecordView;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class VideoplayerActivity extends BaseActivity<RecordPresenter> implements RecordView{

    @BindView(R.id.videoPlayer)
    StandardGSYVideoPlayer videoPlayer;

    OrientationUtils orientationUtils;
    private String videoPath;
    private FileBean fileBean;
    private boolean playing;
    private boolean paused;


    @Override
    protected void handleIntent(Intent intent) {
        // Only the presenter is made here; the intent is ignored, and initData reads the extras
        // instead.
        presenter=new RecordPresenter(this,this);
    }

    @Override
    public void onBackPressed() {
        // orientationUtils is still null if back arrives before initData has run.
        if (orientationUtils != null){
            orientationUtils.backToProtVideo();
        }
        // When GSYVideoManager.backFromWindowFull(this) is true, this returns without calling super, so the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        // Reached only when backFromWindowFull returned false; the player's callbacks are dropped
        // before super closes the activity.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // The same null guard as in onBackPressed, for a destroy that comes before initData has
        // assigned orientationUtils.
        if (orientationUtils != null){
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        // This list is passed to GSYVideoManager.instance().setOptionModelList before setUp and startPlayLogic run below.
        List<VideoOptionModel> headers = new ArrayList<>();
        // Each entry is a (category, name, value) triple; all of them use category 1 except
        // packet-buffering, which uses 4 and is set to 0.
        VideoOptionModel rtsp_transport = new VideoOptionModel(1, "rtsp_transport", "tcp");
        headers.add(rtsp_transport);
        headers.add(new VideoOptionModel(1, "rtsp_flags", "prefer_tcp"));
        headers.add(new VideoOptionModel(1, "allowed_media_types","video"));
        headers.add(new VideoOptionModel(1, "timeout", 20000));
        headers.add(new VideoOptionModel(1, "buffer_size", 1316));
        headers.add(new VideoOptionModel(1, "infbuf", 1));
        headers.add(new VideoOptionModel(1, "analyzemaxduration", 100));
        headers.add(new VideoOptionModel(1, "probesize", 10240));
        headers.add(new VideoOptionModel(1, "flush_packets", 1));
        headers.add(new VideoOptionModel(4, "packet-buffering", 0));
        GSYVideoManager.instance().setOptionModelList(headers);

        // From here on, onBackPressed and onDestroy no longer skip their orientation steps.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder().setShrinkImageRes(R.mipmap.video_shrink)
                .setEnlargeImageRes(R.mipmap.video_enlarge);
        // The builder applies only the shrink and enlarge icons; the video URL is given to the
        // player later by setUp.
        gsyVideoOption.build(videoPlayer);

        setConfigurator(() -> ImmersionBar.hideStatusBar(getWindow()));

        // Fails with a null pointer if the intent has no extras or no "readVideo" FileBean, so the
        // activity has to be opened through start.
        fileBean = (FileBean) getIntent().getExtras().getSerializable("readVideo");
        videoPath = fileBean.getReal_path();
        //视频播放 设置 播放参数
        videoPlayer.setUp(videoPath, true, "");

        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.startPlayLogic();
        //返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new BackClickListener(this));

        //全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new FullscreenClickListener(this));
    }


    /**
     * position and masterId go into the bundle, but this activity never reads them back.
     */
    public static void start(Context context,FileBean fileBean,int position, long masterId) {
        Intent intent = new Intent(context, VideoplayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("readVideo", fileBean);
        bundle.putInt("readVideoPosition", position);
        bundle.putLong("masterId", masterId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videoplayer_main;
    }

    /**
     * These RecordView callbacks are empty, so nothing the presenter reports is shown.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onRecordDeleted() {

    }


    @Override
    public void onVisibilityChanged() {

    }

}
