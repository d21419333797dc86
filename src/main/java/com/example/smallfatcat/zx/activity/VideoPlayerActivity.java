/*
 * Plays one video whose address arrives in the "url" intent extra, using the JZVideoPlayer
 * library. onCreate reads the extra, sets the thumbnail scaling and a global display type, sets
 * the player up in list-window mode and starts playback at once. Back, onPause and onDestroy each
 * release all JZVideoPlayer instances, so playback stops as soon as the screen leaves the
 * foreground.
 */
package com.example.smallfatcat.zx.activity;

import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.zx.util.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VideoPlayerActivity extends BaseActivity {

    private JZVideoPlayerStandard jzVideoPlayerStandard;

    /*定义一个传感器*/
    private SensorManager sensorManager;
    private JZVideoPlayer.JZAutoFullscreenListener jzAutoFullscreenListener;

    /**
     * Stays null when the intent has no "url" extra, and is passed to setUp as it is.
     */
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        Intent intent = getIntent();
        if (intent!=null ){
            videoUrl = intent.getStringExtra("url");
        }

        // 该线程只创建，未启动
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callback only prints the failure or the response body to standard output;
                // response.body().string() consumes the body, so it can be read only once.
                HttpUtils.doGet(videoUrl, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        System.out.println("-----------------" +e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        System.out.println("-----------------" +response.body().string());
                    }
                });
            }
        });

        jzVideoPlayerStandard = findViewById(R.id.player_jz);
        /*初始化传感器管理*/
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        jzAutoFullscreenListener = new JZVideoPlayer.JZAutoFullscreenListener();

        jzVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // This setter is called on the class, so the fill-parent display type applies to every
        // player in the process, not only this one.
        JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);

        jzVideoPlayerStandard.TOOL_BAR_EXIST = true;//显示工具栏

        // The player uses list-window mode with an empty title, and setUp has to come before
        // startVideo so the player knows which address to load.
        jzVideoPlayerStandard.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_LIST, "");

        jzVideoPlayerStandard.startVideo();
    }

    //点击返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event is handled here; events with a repeat count above zero fall
        // through to the default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
            if (jzVideoPlayerStandard!=null){
                JZVideoPlayer.releaseAllVideos();
            }
            finish();

            // Returning true marks the key as consumed, so the superclass does not handle it as
            // well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //onpause
    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos acts on every player; the null check only skips it when onCreate never
        // reached findViewById.
        if (jzVideoPlayerStandard!=null){
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jzVideoPlayerStandard!=null){
            JZVideoPlayer.releaseAllVideos();
        }
    }
}
