/*
 * Records when a reward was granted and answers whether ads should currently be hidden. execReward
 * stores the current time in epoch seconds in the MMKV store AD and sends a local broadcast so
 * in-process listeners can react. notShowAd compares the current time against that stamp.
 */
package com.norromex.chinalunar.manager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.config.BroadcastConfig;

public class ClAdvertManager {

    private static String KEY_NO_AD = "NO_AD";

    public static void execReward(Context ctx) {
        MMKV mmKV = MMKV.mmkvWithID("AD");
        mmKV.putLong(KEY_NO_AD, System.currentTimeMillis() / 1000);
        Intent intent = new Intent(BroadcastConfig.ACTION_NO_AD);//动作
        LocalBroadcastManager mLocalBroadcastManager2 = LocalBroadcastManager.getInstance(ctx);
        mLocalBroadcastManager2.sendBroadcast(intent);
    }

    // ads stay hidden for 600 seconds after a reward
    public static boolean notShowAd() {
        MMKV mmKV = MMKV.mmkvWithID("AD");
        // With the default of 0, meaning no reward has been recorded, the difference is far above
        // 600, so ads show.
        Long latest = mmKV.getLong(KEY_NO_AD, 0);
        if (System.currentTimeMillis() / 1000 - latest < 600) {
            return true;
        } else {
            return false;
        }
    }
}
