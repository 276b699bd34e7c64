/*
 * Initializes the ad SDK and exposes its ad manager. init goes through doInit, which skips the
 * work once the static flag is set and otherwise builds a TTAdConfig and passes it to
 * TTAdSdk.init. The config turns on mediation, notifications and multi-process support. It also
 * installs a custom controller that decides which device data the SDK may use, and several of
 * those permissions depend on two BrandUtil checks.
 */
package com.norromex.chinalunar.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.norromex.platform.util.AppUtils;
import com.norromex.platform.util.BrandUtil;

public class TTAdManagerHolder {

    /**
     * Set only after TTAdSdk.init returns, so an exception there leaves it false and a later init
     * call tries again.
     */
    private static boolean sInit;

    /**
     * The context is unused, and this method neither reads nor sets sInit, so it performs no
     * initialization of its own.
     */
    public static TTAdManager get(Context context) {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);

    }

    private static void doInit(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        String appName = AppUtils.getAppName(context);
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appName(appName)
                .titleBarTheme(1)
                .useMediation(true)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(null)
                .supportMultiProcess(true)
                .customController(new TTCustomController() {

                    // Wi-Fi state, location, Android ID and, below, OAID are allowed only when
                    // both BrandUtil brand checks return false. External write, phone state and
                    // audio recording are always refused here.
                    @Override
                    public boolean isCanUseWifiState() {
                        return !BrandUtil.isBrandXiaoMi() && !BrandUtil.isBrandOppo();
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return !BrandUtil.isBrandXiaoMi() && !BrandUtil.isBrandOppo();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return !BrandUtil.isBrandXiaoMi() && !BrandUtil.isBrandOppo();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return false;
                    }

                    @Override
                    public IMediationPrivacyConfig getMediationPrivacyConfig() {
                        return new MediationPrivacyConfig() {
                            @Override
                            public boolean isCanUseOaid() {
                                return !BrandUtil.isBrandXiaoMi() && !BrandUtil.isBrandOppo();
                            }

                        };
                    }


                })
                .build();

    }
}
