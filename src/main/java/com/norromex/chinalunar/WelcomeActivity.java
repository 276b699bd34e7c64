/*
 * Launch screen that decides where the app goes first. Each onCreate seeds the weather city data
 * and saves the current time in the "calendar" MMKV store. It then reads an MMKV flag: when that
 * flag is absent or true, it routes to the authorization screen or initializes the private SDKs
 * and opens MainActivity, depending on a second flag. Otherwise it requests a splash ad. Every ad
 * failure path and the ad's close event call meToMainActivity, and onStop, onResume and onRestart
 * send a user who returns to this screen straight to the main screen.
 */
package com.norromex.chinalunar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;
import com.norromex.platform.util.ScreenUtil;

import java.util.Calendar;

/**
 * @Description: 程序启动页，展示开屏广告后进入主页面
 */
public class WelcomeActivity extends AppCompatActivity {

    //开屏广告加载超时时间
    private static final int AD_TIMEOUT = 3000;
    //页面停止后置为true，恢复时直接进入主页面
    private boolean mForceGoMain;
    /**
     * Guards jumpMain so it navigates only once. onStop sets it, and onRestart clears it just
     * before calling jumpMain.
     */
    private boolean hasPaused = false;
    //开屏广告代码位id
    private static final String AD_CODE_ID = "YOUR_AD_CODE_ID";
    //超时跳转主页面的消息
    private static final int MSG_GO_MAIN = 1001;
    /**
     * Nothing here assigns this field, so it stays false and initTouTiaoAdView builds the
     * non-template ad slot.
     */
    private boolean mIsExpress = false;//是否请求模板广告

    //开屏广告
    private CSJSplashAd welcomeSplashAd = null; //开屏广告实例
    private TTAdNative welcomeTTAdNative = null; //开屏广告Service
    private RelativeLayout splashContainerRl = null; //开屏广告布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        //沉浸式
        ImmersionBar.with(this).transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).init(); //隐藏状态栏和底部导航栏
        //初始化基础数据库
        MMKV kv = MMKV.defaultMMKV();
        //数据库连接-天气城市信息
        WeatherCityInfoBiz.getInstance(WelcomeActivity.this).batchCreateCity();
        //初始化日历组件当面时间
        MMKV selectTime = MMKV.mmkvWithID("calendar");
        // Overwritten on every launch with the current epoch milliseconds, replacing any time
        // saved in an earlier session.
        selectTime.encode("selectTime", Calendar.getInstance().getTimeInMillis());
        //首次进入启动
        boolean isFirstWelcome = kv.decodeBool("not_first_welcome_chinalunar_state", true);
        if (isFirstWelcome) {
            //第一次进入
            //判断是否签署用户协议
            boolean isAuth = kv.decodeBool("not_first_auth_chinalunar_state", true);
            // The same default applies here: with the key absent, the user goes to the
            // authorization screen, and the private SDKs stay uninitialized.
            if (isAuth) { //没有签署，则需要弹出《用户协议》
                //跳转至授权页面
                meToAuthActivity();
            } else { //已经签署成功，初始私密sdk环境
                //初始化三方SDK
                ManagerApplication.getInstance().initPrivateSDK();
                //跳转至主框架和首页
                meToMainActivity();
            }
        } else {
            //初始化展示全屏开屏
            initTouTiaoAdView();
        }
    }

    /****************************************************开屏广告************************************************/

    /**
     * 初始化开屏页面广告
     */
    private void initTouTiaoAdView() {
        //初始化容器
        splashContainerRl = findViewById(R.id.welcome_toudiao_splash_rl);
        //初始化广告加载实例
        welcomeTTAdNative = TTAdManagerHolder.get(this).createAdNative(this);
        //广告样式
        AdSlot adSlot;
        // The template request sizes the ad to the full screen in pixels and asks for preloading.
        if (mIsExpress) {
            //模板广告，按屏幕尺寸请求
            final float expressViewWidth = ScreenUtil.screenWidthPx(WelcomeActivity.this);
            final float expressViewHeight = ScreenUtil.screenHeightPx(WelcomeActivity.this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(AD_CODE_ID)
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            //非模板广告
            adSlot = new AdSlot.Builder()
                    .setCodeId(AD_CODE_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        //广告请求
        welcomeTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) { //广告请求成功
                // Loading only stores the ad. Display happens in onSplashRenderSuccess, and
                // onDestroy releases the stored instance.
                welcomeSplashAd = ad;
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) { //广告请求失败
                //开屏广告加载失败逻辑,进入主页面
                meToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) { //广告渲染成功
                // The close listener is attached before the view is added, so closing the ad
                // always leads on to MainActivity.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() { //显示开屏广告
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        meToMainActivity();
                    }
                });
                View splashView = ad.getSplashView();
                // With no view to show, a missing container or the activity already closing, the
                // ad is skipped so the user is not left on a blank launch screen.
                if (splashView == null || splashContainerRl == null || WelcomeActivity.this.isFinishing()) {
                    meToMainActivity();
                    return;
                }
                //把SDK返回的开屏view 添加到容器中
                splashContainerRl.removeAllViews();
                splashContainerRl.addView(splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                meToMainActivity();
            }
        }, AD_TIMEOUT);
    }

    /**
     * 开屏页面点击或者结束跳转到MainActivity
     */
    public void jumpMain() {
        // Sets the flag before navigating, so a second call before onRestart does nothing.
        if (!hasPaused) {
            //执行跳转
            hasPaused = true;
            meToMainActivity();
        }
    }

    /****************************************************开屏广告************************************************/


    /**
     * 跳转至授权页面
     */
    private void meToAuthActivity() {
        Intent intent = new Intent(this, AuthorizeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转至首页
     */
    private void meToMainActivity() {
        // finish removes this screen, so pressing back from MainActivity does not return to the
        // launch page.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (splashContainerRl != null) {
            //移除广告
            splashContainerRl.removeAllViews();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mForceGoMain is only set in onStop, so the first resume after onCreate does not
        // navigate. A return after the app was backgrounded, for example after an ad click, goes
        // straight to the main screen.
        if (mForceGoMain) {
            meToMainActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //清除超时消息，禁止开屏广告回调
        timeoutHandler.removeMessages(MSG_GO_MAIN);
        hasPaused = true;
        mForceGoMain = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag must be cleared first, because onStop set it, and jumpMain would otherwise do
        // nothing.
        hasPaused = false;
        jumpMain();
    }

    /**
     * Created with the activity, so it uses the looper of the thread that builds it. On a message
     * it navigates only while this window has focus. Returning false leaves the message unmarked
     * as handled.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (hasWindowFocus()) {
                jumpMain();
            }
            return false;
        }
    });

    /**
     * Returns the platform's isInMultiWindowMode result unchanged.
     */
    private boolean isMultiWin() {
        boolean isMultiWin = false;
        if (isInMultiWindowMode()) {
            isMultiWin = true;
        }
        return isMultiWin;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the loaded ad's mediation resources. It is skipped when no ad was loaded or no
        // mediation manager exists.
        if (welcomeSplashAd != null && welcomeSplashAd.getMediationManager() != null) {
            welcomeSplashAd.getMediationManager().destroy();
        }
    }
}
