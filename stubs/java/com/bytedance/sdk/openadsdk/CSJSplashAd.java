// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface CSJSplashAd {

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    interface MediationManager {
        void destroy();
    }

    void setSplashAdListener(SplashAdListener listener);

    View getSplashView();

    MediationManager getMediationManager();
}
