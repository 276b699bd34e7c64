/*
 * Prepares the process: it installs multidex, initializes MMKV, and starts the ad, web-kernel and
 * analytics SDKs only once the first-launch flag has been stored as false. It keeps the
 * application context in a static field and lazily creates one greenDAO master and session that
 * the whole process shares.
 */
package com.norromex.chinalunar;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.db.dao.DaoMaster;
import com.norromex.chinalunar.db.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

import java.util.List;

public class ManagerApplication extends MultiDexApplication {

    /**
     * Set in onCreate, so getContext returns null before that. initPrivateSDK passes it to each
     * SDK.
     */
    private static Context ctx;

    private static DaoSession daoSession;
    private static DaoMaster daoMaster;

    private static ManagerApplication instance;

    /**
     * Once onCreate has run, this returns the application object stored there.
     */
    public static ManagerApplication getInstance() {
        if (instance == null) {
            instance = new ManagerApplication();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext so the secondary dex files are loaded before onCreate and
        // other code need their classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ManagerApplication.ctx = getApplicationContext();
        MMKV.initialize(this);
        MMKV mmkvConfig = MMKV.defaultMMKV();
        // 非首次启动时才初始化第三方SDK
        if (!mmkvConfig.decodeBool("not_first_welcome_chinalunar_state", true)) {
            initPrivateSDK();
        }
    }

    public void initPrivateSDK() {

        // Any exception from the ad or web-kernel setup is dropped, so the WebView and analytics
        // steps below still run.
        try {
            //穿山甲部分
            TTAdManagerHolder.init(ctx);
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                }

                @Override
                public void fail(int i, String s) {
                }
            });

            //X5浏览器内核
            QbSdk.initX5Environment(ctx, new PreInitCallbackReal());
        } catch (Exception ex) {
        }

        // From Android 9 on, processes may not share one WebView data directory. Any process whose
        // name differs from the package name gets its own directory suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(getContext());
            if (!"com.norromex.chinalunar".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        //友盟统计
        UMConfigure.preInit(ctx, "YOUR_UMENG_APPKEY", null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);//支持多进程打点
    }

    public static Context getContext() {
        return ctx;
    }

    /**
     * The first call creates and caches the session; after that the context argument is not used.
     */
    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }

        return daoSession;
    }

    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            // An update that raises the schema version keeps the stored rows and only adds the
            // tables that are missing.
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "NORROMEX_CHINA_LUNAR", null) {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    DaoMaster.createAllTables(db, true);
                }
            };
            // Opening the writable database creates the file "NORROMEX_CHINA_LUNAR" if needed, and
            // runs onUpgrade when the schema version rises.
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            String sqlitePath = context.getDatabasePath("NORROMEX_CHINA_LUNAR").getPath();
        }

        return daoMaster;
    }

    class PreInitCallbackReal implements QbSdk.PreInitCallback {
        @Override
        public void onCoreInitFinished() {

        }

        @Override
        public void onViewInitFinished(boolean b) {

        }
    }

    /**
     * Finds the current process by matching its pid among the running app processes. It returns
     * null for a null context or when no entry matches.
     */
    private String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

}
