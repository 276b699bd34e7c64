/*
 * Plays a rewarded video as soon as the SDK reports it cached. On completion, it hands the reward
 * to ClAdvertManager.execReward, and its toast promises 24 hours without ads. onCreate sends one
 * preload request. onRewardVideoAdLoad attaches the interaction and download listeners to the
 * delivered ad, and the cached callback that receives an ad shows it. A load error, ad close,
 * video error or verified reward each finish the activity.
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
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.manager.ClAdvertManager;

/**
 *    激励视频移除广告
 *
 */
public class RemoveAdvertRewardActivity extends AppCompatActivity {

    /**
     * Loader obtained from the shared holder in onCreate and used for the one reward request.
     */
    private TTAdNative karTTAdNative;
    /**
     * Ad handed over by onRewardVideoAdLoad, which attaches both listeners to it.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Cleared when materials load and set when either cached callback fires.
     */
    private boolean mIsLoaded = false;
    /**
     * Becomes true on the first active-download report and false when the download returns to
     * idle.
     */
    private boolean mHasShowDownloadActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_advert_reward);

        // 初始化广告管理器
        karTTAdNative = TTAdManagerHolder.get(this).createAdNative(this);
        // 创建请求广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // Each terminal callback below ends in finish, since the layout itself offers nothing once
        // the ad flow stops.
        karTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // Unlike the answer-book reward screen, a failure here is not reported to
                // analytics; the user sees only the timeout toast.
                Toast.makeText(RemoveAdvertRewardActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
                RemoveAdvertRewardActivity.this.finish();
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                mIsLoaded = true;
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Materials are available but not cached yet, so the loaded flag waits for a
                // cached callback.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override  //有下载广告时，点击到下载区
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Closing the ad ends this screen as well.
                        RemoveAdvertRewardActivity.this.finish();
                    }

                    @Override
                    public void onVideoComplete() {
                        Toast.makeText(RemoveAdvertRewardActivity.this, "您已获得24小时无广告权限", Toast.LENGTH_SHORT).show();
                        // The reward is granted on video completion, independently of the later
                        // verification callback, so an unverified reward still reaches execReward.
                        ClAdvertManager.execReward(RemoveAdvertRewardActivity.this);
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error exits without granting the reward.
                        RemoveAdvertRewardActivity.this.finish();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // A verified reward closes the screen right away; otherwise the activity
                        // stays until the ad is closed.
                        if(rewardVerify){
                            RemoveAdvertRewardActivity.this.finish();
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
                        // Idle clears the flag so the next active report can set it.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Only the first progress report after idle changes the flag.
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
                // Playback starts only here, after caching, under the custom scene type labelled
                // "scenes_test".
                mIsLoaded = true;
                ttRewardVideoAd.showRewardVideoAd(RemoveAdvertRewardActivity.this,
                        TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }
        });

    }

}
