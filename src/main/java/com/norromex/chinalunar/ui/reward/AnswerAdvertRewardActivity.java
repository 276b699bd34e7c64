/*
 * Plays a rewarded video as soon as the SDK reports it cached. When the video completes, it grants
 * today's unlimited answer-book use by writing a value into MMKV. onCreate builds a preload
 * request and passes one listener to loadRewardVideoAd. onRewardVideoAdLoad attaches the
 * interaction and download listeners to the delivered ad, and the cached callback that receives an
 * ad starts playback. The activity closes itself on a load error, ad close, video error or
 * verified reward.
 */
package com.norromex.chinalunar.ui.reward;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.common.analysis.UMengManager;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 *    激励视频兑换今日答案之书中的无限
 *
 */
public class AnswerAdvertRewardActivity extends AppCompatActivity {

    /**
     * Loader created in onCreate from the shared holder; it issues only the single reward video
     * request.
     */
    private TTAdNative karTTAdNative;
    /**
     * Ad delivered by onRewardVideoAdLoad; its interaction and download listeners are attached
     * there.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set false when the ad materials arrive and true when either cached callback fires.
     */
    private boolean mIsLoaded = false;
    /**
     * Becomes true on the first active-download report and false again when the download goes
     * idle.
     */
    private boolean mHasShowDownloadActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_advert_rewrad);

        // 初始化广告管理器
        karTTAdNative = TTAdManagerHolder.get(this).createAdNative(this);
        // 创建请求广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // The layout stays on screen until one of these callbacks calls finish, so each failure
        // path must call it or the activity would remain open with nothing playing.
        karTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // The code id and the SDK message are logged as an "ad_toutiao" event before the
                // toast and finish; the numeric error code is not recorded.
                Map<String, String> malEvent = new HashMap<>();
                malEvent.put("codeId","YOUR_REWARD_CODE_ID");
                malEvent.put("codeMes",message);
                UMengManager.eventClick(AnswerAdvertRewardActivity.this, "ad_toutiao", malEvent);
                Toast.makeText(AnswerAdvertRewardActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
                AnswerAdvertRewardActivity.this.finish();
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                mIsLoaded = true;
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Materials are ready but not yet cached, so the loaded flag is cleared until a
                // cached callback sets it.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Closing the ad also closes this activity, returning to the screen that
                        // launched it.
                        AnswerAdvertRewardActivity.this.finish();
                    }

                    @Override
                    public void onVideoComplete() {
                        Toast.makeText(AnswerAdvertRewardActivity.this, "您已获得今日答案之书无限体验", Toast.LENGTH_SHORT).show();
                        // The value -999999 goes into the "ANSWER" store under today's date in
                        // yyyy-MM-dd form plus "_NUMBER". A new day therefore uses a different
                        // key, which does not carry this value.
                        MMKV storeAnswer = MMKV.mmkvWithID("ANSWER");
                        String today = DateTime.now().toString("yyyy-MM-dd");
                        String questionFrequencyKey = today + "_NUMBER";
                        storeAnswer.putInt(questionFrequencyKey,-999999);
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error closes the screen without writing the reward value.
                        AnswerAdvertRewardActivity.this.finish();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a verified reward closes the activity here; an unverified one
                        // leaves it open until the ad itself is closed.
                        if(rewardVerify){
                            AnswerAdvertRewardActivity.this.finish();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }

                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Idle resets the flag so a later download can set it again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Only the first progress report after idle changes the flag; later
                        // reports leave it true.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }

            //视频广告已有缓存回调，可以调用showRewardVideoAd播放视频。
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // This is the only call that starts playback, so nothing is shown until the SDK
                // has cached an ad. The custom scene type is passed with the label "scenes_test".
                mIsLoaded = true;
                ttRewardVideoAd.showRewardVideoAd(AnswerAdvertRewardActivity.this,
                        TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }
        });

    }
}
