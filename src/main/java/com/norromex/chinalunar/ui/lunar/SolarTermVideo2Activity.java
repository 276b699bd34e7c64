/*
 * Plays a solar-term video full screen and links the player's operation menu to ad handling.
 * onCreate reads the "videoUrl" and "currTitle" extras and builds the address, and
 * startPlayTermVideo sets up and starts the Jzvd player. The PlayOperMenuReal callback reacts to
 * menu ids 1000 and 50. For 1000, fetchPatchAd loads a full-screen video ad, shows it once cached,
 * and starts the term video again on a load error, on completion or on skip. Back presses and
 * pausing go through Jzvd's static methods, which act on all players.
 */
package com.norromex.chinalunar.ui.lunar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.jzvd.Jzvd;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.manager.ClAdvertManager;
import com.norromex.platform.companent.video.customjzvd.MyJzvdStd;
import com.norromex.platform.companent.video.customjzvd.OperMenuInterface;

public class SolarTermVideo2Activity extends BaseActivity {
    private AppCompatTextView titleAcTv;
    private RelativeLayout parentVideoAdRl;
    private MyJzvdStd myJzvdStd;
    private TTFullScreenVideoAd bdFullScreenVideoAd;
    private TTNativeExpressAd nativeExpressAd;
    private TTAdNative mTTAdNative;
    private TTAdNative fullScreenAdNative;

    private boolean bdVideoIsLoaded = false;
    private String currTitle;
    private String videlUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_solar_term_video2);

        AppCompatTextView titleAcTv = findViewById(R.id.solar_term_video_title_tv);
        ImageView backIv = findViewById(R.id.solar_term_video_back_iv);
        backIv.setOnClickListener(new FinishOnClickListener());

        parentVideoAdRl = findViewById(R.id.solar_term_video2_video_parent_rl);

        myJzvdStd = findViewById(R.id.solar_term_video_video_my_jzvdstd);

        Intent intent = getIntent();
        // The extra holds only the path after a fixed host prefix, so callers pass a relative
        // path.
        videlUrl = "http://video-oss.example/" + intent.getStringExtra("videoUrl");
        currTitle = intent.getStringExtra("currTitle");

        // Playback starts before the title view is filled; the same title also goes to the player.
        startPlayTermVideo();

        titleAcTv.setText(currTitle);
    }

    /**
     * 开始播放
     */
    private void startPlayTermVideo(){
        // Ad callbacks also call this method, so each call sets the same URL and title again
        // before going full screen and starting playback.
        myJzvdStd.setUp(videlUrl, currTitle, 0);
        myJzvdStd.gotoFullscreen();
        myJzvdStd.startVideo();

        myJzvdStd.setOperMenuInterface(new PlayOperMenuReal());
    }

    /**
     * 抓取广告数据
     */
    private void fetchPatchAd(){
        // Returns early when ads are switched off, so menu id 1000 then leaves the term video as
        // it is.
        if(ClAdvertManager.notShowAd()){
            return;
        }

        fullScreenAdNative = TTAdManagerHolder.get(this).createAdNative(this);

        // Asks for a 1080 by 1920 pixel express view with deep-link support and orientation 2.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_VIDEO_CODE_ID").setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920).setOrientation(2)
                .build();

        fullScreenAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("");
                // On a load error the term video is started again, so the menu action still ends
                // in playback.
                startPlayTermVideo();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The ad is kept in a field because it is shown later, from
                // onFullScreenVideoCached.
                bdFullScreenVideoAd = ttFullScreenVideoAd;
                // Stays false until the cache callback reports that the ad video is ready.
                bdVideoIsLoaded = false;

                bdFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {//播放完毕
                        // Completion and skip both start the term video again; closing the ad or
                        // clicking its bar does nothing here.
                        startPlayTermVideo();
                    }

                    @Override
                    public void onSkippedVideo() {
                        startPlayTermVideo();
                    }

                });
            }

            @Override
            public void onFullScreenVideoCached() {
                bdVideoIsLoaded = true;
                // The ad is shown and the field is cleared, so a repeated cache callback finds
                // null and shows nothing.
                if(bdFullScreenVideoAd != null && bdVideoIsLoaded) {
                    bdFullScreenVideoAd.showFullScreenVideoAd(SolarTermVideo2Activity.this);
                    bdFullScreenVideoAd = null;
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    private void pauseInsertTouTiaoAd(){
        if(ClAdvertManager.notShowAd()){
            return;
        }

    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, and then the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd player whenever the activity pauses.
        Jzvd.releaseAllVideos();
    }

    /**
     * 视频播放菜单操作
     */
    class PlayOperMenuReal implements OperMenuInterface{

        @Override
        public void operItem(int operId) {
            // Id 1000 loads the full-screen ad; id 50 calls pauseInsertTouTiaoAd, which only
            // checks whether ads are off; other ids do nothing.
            if(1000 == operId) {
                fetchPatchAd();
            }else if(50 == operId){
                pauseInsertTouTiaoAd();
            }
        }
    }
}
