/*
 * Plays a weather video in a full-screen Jzvd player. onCreate posts a list request, and the
 * callback takes the first entry's videoUrl, joins it to a fixed host and stores it in videolUrl.
 * startPlayTermVideo then sets up and starts the player. The player's menu callback can ask for a
 * full-screen video ad, and when that ad errors, completes or is skipped, startPlayTermVideo runs
 * again with the stored videolUrl. onPause releases all Jzvd videos.
 */
package com.norromex.chinalunar.ui.common;

import android.os.Bundle;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WeatherVolleyManager;
import com.norromex.chinalunar.manager.ClAdvertManager;
import com.norromex.platform.companent.video.customjzvd.MyJzvdStd;
import com.norromex.platform.companent.video.customjzvd.OperMenuInterface;

import java.util.HashMap;

public class PlayCcTvVideoActivity extends BaseActivity {
    private MyJzvdStd myJzvdStd;
    private TTAdNative mTTAdNative;
    /**
     * Holds the loaded ad until it is cached and shown, then is cleared so one load shows the ad
     * at most once.
     */
    private TTFullScreenVideoAd bdFullScreenVideoAd;
    /**
     * Reset to false when an ad loads and set to true only by the cache callback, which is the one
     * place that shows the ad.
     */
    private boolean bdVideoIsLoaded = false;
    private TTAdNative fullScreenAdNative;
    private TTNativeExpressAd nativeExpressAd;
    /**
     * Empty until the list callback fills it, so startPlayTermVideo only gets a real address once
     * that response has arrived.
     */
    private String videolUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_cctv_video);
        ImageView backIv = (ImageView) findViewById(R.id.play_video_index_back_iv);
        backIv.setOnClickListener(new FinishOnClickListener());

        myJzvdStd = findViewById(R.id.cctv_video_my_jzvdstd);

        HashMap<String, String> para = new HashMap<>();
        // The request carries an empty parameter map, and the response is handled on
        // CctvVideoDateVolleyReal.
        WeatherVolleyManager.getInstance().methodPost(this, null,
                "cctv/gain_cctv_video_list", para, new CctvVideoDateVolleyReal());
    }

    class CctvVideoDateVolleyReal implements VolleyInterface {
        @Override
        public void gainData(VolleyBean volleyBean) {
            // A failed response, or an empty array, leaves videolUrl empty and starts no playback.
            if (volleyBean.isSuccess()){
                JSONArray cctvVideoArray = JSON.parseArray(volleyBean.getContent());
                if (cctvVideoArray.size() > 0){
                    JSONObject cctvVideoObj = cctvVideoArray.getJSONObject(0);
                    // Only the first entry is used, and its videoUrl is taken as a path relative
                    // to the fixed host.
                    String retVideoPath = "http://willis-oss.norromex.cn/" + cctvVideoObj.getString("videoUrl");
                    videolUrl = retVideoPath;
                    startPlayTermVideo();
                }
            }
        }
    }

    private void startPlayTermVideo(){
        // setUp must come before gotoFullscreen and startVideo, and the menu listener is attached
        // again on every restart.
        myJzvdStd.setUp(videolUrl, "今日CCTV天气视频", 1);
        myJzvdStd.gotoFullscreen();
        myJzvdStd.startVideo();
        myJzvdStd.setOperMenuInterface(new PlayOperMenuReal());
    }

    class PlayOperMenuReal implements OperMenuInterface {
        @Override
        public void operItem(int key) {
            // Key 1000 requests the full-screen ad and key 50 goes to pauseInsertTouTiaoAd; any
            // other key is ignored.
            if (1000 == key){
                fetchPatchAd();
            } else if (50 == key) {
                pauseInsertTouTiaoAd();
            }
        }
    }

    // Loads a full-screen video ad, shows it once cached, then resumes the weather video
    private void fetchPatchAd() {
        // When ads are switched off, the method returns before anything is loaded and playback is
        // left as it is.
        if (ClAdvertManager.notShowAd()){
            return;
        }

        fullScreenAdNative = TTAdManagerHolder.get(this).createAdNative(this);
        AdSlot fullScreenAdSlot = new AdSlot.Builder()
                .setCodeId("945534098")
                .setSupportDeepLink(true).setExpressViewAcceptedSize(1080, 1920).setOrientation(2)
                .build();

        fullScreenAdNative.loadFullScreenVideoAd(fullScreenAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load error falls back to setting up and starting the weather video again, so
                // the screen does not stay without video.
                startPlayTermVideo();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                bdFullScreenVideoAd = ad;
                bdVideoIsLoaded = false;
                // Only completion and skip restart the weather video, while show, bar click and
                // close do nothing here.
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
                    public void onVideoComplete() {
                        startPlayTermVideo();
                    }

                    @Override
                    public void onSkippedVideo() {
                        startPlayTermVideo();
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
                // The ad is shown as soon as it is cached, and clearing the reference stops a
                // later cache callback from showing it a second time.
                bdVideoIsLoaded = true;
                if (bdFullScreenVideoAd != null && bdVideoIsLoaded){
                    bdFullScreenVideoAd.showFullScreenVideoAd(PlayCcTvVideoActivity.this);
                    bdFullScreenVideoAd = null;
                }
            }
        });
    }

    private void pauseInsertTouTiaoAd(){
        if (ClAdvertManager.notShowAd()){
            return;
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress reports that it handled the press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every Jzvd video on pause stops playback whenever the screen leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }
}
