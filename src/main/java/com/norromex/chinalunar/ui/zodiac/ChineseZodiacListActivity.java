/*
 * Opens a video page for the item chosen by the "zodiac_id" extra, plays its video and lists
 * related items from ZodiacController under it, with a banner ad in the list footer. Tapping a
 * list item with flag 100 makes it the current model and plays its video. Player menu code 1000
 * fetches a full-screen video ad; when that ad finishes, is skipped or fails to load,
 * againPlayTermVideo replays the current model's video in fullscreen. Every ad path returns early
 * when ClAdvertManager.notShowAd() is true. currZodiacModel is the state these paths share, so a
 * list tap changes what plays after an ad.
 */
package com.norromex.chinalunar.ui.zodiac;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.adapter.zodiac.ZodiacTermAdapter;
import com.norromex.chinalunar.adapter.zodiac.ZodiacTermInfo;
import com.norromex.chinalunar.controller.ZodiacController;
import com.norromex.chinalunar.manager.ClAdvertManager;
import com.norromex.platform.companent.video.customjzvd.JzvdStdShowTitleAfterFullscreen;
import com.norromex.platform.companent.video.customjzvd.OperMenuInterface;

import java.util.List;

/**
 * 二十四节气证据内容界面
 */
public class ChineseZodiacListActivity extends BaseActivity {
    /**
     * The item whose video is replayed after a full-screen ad; it starts as the one selected by
     * the intent and is replaced on each list tap with flag 100.
     */
    private ZodiacTermInfo currZodiacModel;
    /**
     * Stays 0 when the intent carries no "zodiac_id" extra.
     */
    private int zodiacId = 0;

    private AppCompatTextView zodiacTitleAcTv;
    private JzvdStdShowTitleAfterFullscreen zodiacJzvdStd;

    private RecyclerView zodiacContentRv;
    private ZodiacTermAdapter zodiacTermAdapter;

    private TTAdNative zodiacTTAdNative = null;
    private TTNativeExpressAd zodiacTTNativeExpressAd = null;

    private FrameLayout footerAdContentFl;


    /**
     * 视频插播广告格局
     */
    private TTNativeExpressAd videoTTNativeExpressAd = null;
    private TTAdNative videoTTAdNative = null;

    //全屏视频广告
    private TTAdNative fullScreenAdNative;
    private TTFullScreenVideoAd bdFullScreenVideoAd;
    /**
     * Cleared when a full-screen ad arrives and set when its video is cached, just before it is
     * shown.
     */
    private boolean bdVideoIsLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_zodiac_list_content);
        // The same id selects both the current item and the list below it.
        zodiacId = getIntent().getIntExtra("zodiac_id", 0);
        currZodiacModel = ZodiacController.selectZodiacInfo(this, zodiacId);

        ((ImageView)findViewById(R.id.chinese_zodiac_video_back_iv)).
                setOnClickListener(new BaseActivity.FinishOnClickListener());
        zodiacTitleAcTv = (AppCompatTextView)findViewById(R.id.chinese_zodiac_video_title_actv);
        // currZodiacModel is used with no null check here; the title, the first playback and later
        // replays all read it.
        zodiacTitleAcTv.setText(currZodiacModel.getTermName());


        zodiacJzvdStd = (JzvdStdShowTitleAfterFullscreen)findViewById(R.id.chinese_zodiac_video_my_jzvdstd);
        zodiacJzvdStd.setUp(currZodiacModel.getVideoUrl(),
                currZodiacModel.getTermName(), 0);
        // Playback starts as soon as the page opens, before the list is built.
        zodiacJzvdStd.startVideo();
        // Routes player menu codes to operItem: 1000 fetches a full-screen ad and 50 goes to
        // pauseInsertTouTiaoAd.
        zodiacJzvdStd.setOperMenuInterface(new ZodiacPlayOperMenuReal());

        zodiacContentRv = findViewById(R.id.chinese_zodiac_content_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        zodiacContentRv.setLayoutManager(linearLayoutManager);
        List<ZodiacTermInfo> zodiacTermInfos = ZodiacController.gainZodiacList(this, zodiacId);
        zodiacTermAdapter = new ZodiacTermAdapter(this, zodiacTermInfos, new ZodiacTermOperReal());
        zodiacContentRv.setAdapter(zodiacTermAdapter);
        View footer = LayoutInflater.from(this).
                inflate(R.layout.activity_chinese_zodiac_list_footer, zodiacContentRv, false);
        // The footer follows the list items, so the banner container found in it scrolls with the
        // list.
        zodiacTermAdapter.setFooterView(footer);
        footerAdContentFl = (FrameLayout)footer.findViewById(R.id.chinese_zodiac_footer_adcontent_rl);
        // Runs last, so footerAdContentFl is already assigned when any ad callback uses it.
        loadBannerAd();
    }

    @Override
    public void onResume() {
        // Resumes the shared player when the page returns to the foreground; onPause releases all
        // players.
        Jzvd.goOnPlayOnResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handles the key itself, such as leaving
        // fullscreen, and the page then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player so video does not keep running once the page is paused.
        Jzvd.releaseAllVideos();
    }

    /**
     * 加载banner广告
     */
    public void loadBannerAd() {
        // With ads turned off, no request is made and the footer stays empty.
        if (ClAdvertManager.notShowAd()) {
            return;
        }
        // A new ad loader is created on each call.
        zodiacTTAdNative = TTAdManagerHolder.get(this).createAdNative(this);
        //step2:创建广告请求参数AdSlot,注意其中的expressViewWidth和expressViewHeight属性，具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945604665")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setNativeAdType(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(600, 150)
                //这个参数设置即可，不影响模板广告的size
                .setImageAcceptedSize(600, 150)
                .build();
        //step3:调用load
        zodiacTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                footerAdContentFl.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ad returned, nothing is rendered and the footer keeps its current
                // contents.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, in line with setAdCount(1).
                zodiacTTNativeExpressAd = ads.get(0);
                // 30 * 1000 = 30000 ms, so the banner rotates every 30 seconds.
                zodiacTTNativeExpressAd.setSlideIntervalTime(30 * 1000);
                zodiacTTNativeExpressAd.setExpressInteractionListener(new ZodiacIndexExpressAdInteractionListener());
                zodiacTTNativeExpressAd.setDislikeCallback(ChineseZodiacListActivity.this, new ZodiacIndexDislikeInteractionCallback());
                // Rendering is asynchronous; the view is added only in onRenderSuccess.
                zodiacTTNativeExpressAd.render();

            }
        });
    }

    /**
     * Only a successful render changes the page; clicks, shows and render failures are ignored.
     */
    class ZodiacIndexExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
        @Override
        public void onAdClicked(View view, int type) {
        }
        @Override
        public void onAdShow(View view, int type) {
        }
        @Override
        public void onRenderFail(View view, String msg, int code) {
        }
        @Override
        public void onRenderSuccess(View view, float width, float height) {
            //在渲染成功的回调时展示广告，提升体验
            //返回的view即为广告view
            footerAdContentFl.removeAllViews();
            // Clearing first keeps a single ad view in the footer, even if a render succeeds more
            // than once.
            footerAdContentFl.addView(view);
        }
    }

    /**
     * Picking a dislike reason and cancelling both clear the footer.
     */
    class ZodiacIndexDislikeInteractionCallback implements TTAdDislike.DislikeInteractionCallback {

        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int position, String value, boolean enforce) {
            //用户选择不喜欢原因后，移除广告展示
            footerAdContentFl.removeAllViews();
        }

        @Override
        public void onCancel() {
            footerAdContentFl.removeAllViews();
        }
    }

    private void pauseInsertTouTiaoAd() {
        if (ClAdvertManager.notShowAd()) {
            return;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (zodiacTTNativeExpressAd != null) {
            zodiacTTNativeExpressAd.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returning to portrait while the player is in fullscreen (screen == 1) leaves fullscreen,
        // so the player follows the device orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //退出全屏
            if (zodiacJzvdStd != null && zodiacJzvdStd.screen == 1) {
                zodiacJzvdStd.autoQuitFullscreen();
            }
        }
    }

    /**
     * 拉取全屏视频贴片广告
     */
    private void fetchPatchAd() {
        if (ClAdvertManager.notShowAd()) {
            return;
        }
        // A new loader is created on each fetch, as in loadBannerAd.
        fullScreenAdNative = TTAdManagerHolder.get(this).createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945534098")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920)
                .setOrientation(2)
                .build();
        // The callbacks run in order: load registers the interaction listener, caching shows the
        // ad, and completion or skip replays the video.
        fullScreenAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A failed load replays the video straight away, so playback still resumes without
                // an ad.
                againPlayTermVideo();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenAd) {
                bdFullScreenVideoAd = fullScreenAd;
                // Resets the flag for the new ad until its video is cached.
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
                    public void onVideoComplete() {
                        // Completion and skip both replay the video; onAdClose does nothing, so
                        // the replay depends on one of these two callbacks.
                        againPlayTermVideo();
                    }

                    @Override
                    public void onSkippedVideo() {
                        againPlayTermVideo();
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
                // The ad is shown only if one was received, and the field is then cleared so a
                // repeated cache callback cannot show it a second time.
                bdVideoIsLoaded = true;
                if (bdFullScreenVideoAd != null && bdVideoIsLoaded) {
                    bdFullScreenVideoAd.showFullScreenVideoAd(ChineseZodiacListActivity.this);
                    bdFullScreenVideoAd = null;
                }
            }
        });

    }


    /**
     * Sets up the current model's video again, enters fullscreen, starts it and reattaches the
     * menu listener so code 1000 keeps working after the replay.
     */
    private void againPlayTermVideo() {
        zodiacJzvdStd.setUp(currZodiacModel.getVideoUrl(),
                currZodiacModel.getTermName(), 0);
        zodiacJzvdStd.gotoFullscreen();
        zodiacJzvdStd.startVideo();
        zodiacJzvdStd.setOperMenuInterface(new ZodiacPlayOperMenuReal());
    }


    /**
     * 二十四节气列表单击事件监听
     */
    class ZodiacTermOperReal implements ZodiacTermAdapter.ZodiacTermInterface {
        @Override
        public void operTerm(int operFlag, ZodiacTermInfo zodiacInfo) {
            // Only flag 100 switches the video; any other flag is ignored.
            if (100 == operFlag) {
                // Updated before playback, so a later ad replay uses this item even if the setup
                // below throws.
                currZodiacModel = zodiacInfo;
                // Exceptions from setUp or startVideo are swallowed, leaving the player as it was.
                try {
                    zodiacJzvdStd.setUp(zodiacInfo.getVideoUrl(), zodiacInfo.getTermName(), 0);
                    zodiacJzvdStd.startVideo();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * 节气播放器菜单单击事件
     */
    class ZodiacPlayOperMenuReal implements OperMenuInterface {
        @Override
        public void operItem(int operCode) {
            // Codes other than 1000 and 50 do nothing.
            if (1000 == operCode) {
                //前贴片广告
                fetchPatchAd();
            } else if (50 == operCode) {
                //暂停插播广告
                pauseInsertTouTiaoAd();
            }
        }
    }
}
