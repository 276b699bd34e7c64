/*
 * Lists a day's almanac hourly entries in a vertical RecyclerView and adds an ad footer below
 * them. The entries are built from a JSON string passed in the intent under "dateJsonObj".
 * onCreate parses that string, builds the models through AlmanacController, attaches the adapter
 * and footer, and then requests ads unless ClAdvertManager says not to. The load listener keeps
 * the first ad and renders it, and the render callback moves its view into the footer frame.
 * Errors, cancels and dislikes empty that frame, and onDestroy releases the kept ad.
 */
package com.norromex.chinalunar.ui.almanac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.adapter.yellow.AlmanacHourlyModel;
import com.norromex.chinalunar.adapter.yellow.AlmanacTimeAvoidAdapter;
import com.norromex.chinalunar.controller.AlmanacController;
import com.norromex.chinalunar.manager.ClAdvertManager;

import java.util.ArrayList;
import java.util.List;

public class AlmanacTimeAvoidActivity extends BaseActivity {


    private RecyclerView timeAvoidContentRv;

    private AlmanacTimeAvoidAdapter timeAvoidAdapter;

    private FrameLayout footerAdContentFl;

    private TTAdNative avoidTTAdNative = null;

    /**
     * The one ad kept from the latest load; it stays null when ads are skipped, fail or come back
     * empty, and onDestroy destroys it and clears the reference.
     */
    private TTNativeExpressAd avoidTTNativeExpressAd = null;

    /**
     * Starts at 1 in onCreate and is flipped between 1 and 2 by LookOnClickListener, which sets
     * the adapter view type to 1 or 0 to match.
     */
    private int type;

    private String dateJsonObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac_time_avoid);
        ImageView backIv = findViewById(R.id.almanac_time_avoid_toolbar_back_iv);
        backIv.setOnClickListener(new BaseActivity.FinishOnClickListener());
        type = 1;
        dateJsonObj = getIntent().getStringExtra("dateJsonObj");
        timeAvoidContentRv = (RecyclerView) findViewById(R.id.almanac_time_avoid_content_rv);
        timeAvoidContentRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<AlmanacHourlyModel> modelList = new ArrayList<>();
        // Only a non-empty string is parsed; an empty one leaves modelList empty, so the adapter
        // starts with no rows.
        if(!"".equals(dateJsonObj)){
            JSONObject jsonObject = JSON.parseObject(dateJsonObj);
            // The "chineseDay" field is passed together with the whole object to build the hourly
            // models.
            modelList = AlmanacController.buildAlmanacHourlyModelList(jsonObject.getString("chineseDay"),jsonObject);
        }
        timeAvoidAdapter = new AlmanacTimeAvoidAdapter(this,modelList);
        timeAvoidContentRv.setAdapter(timeAvoidAdapter);
        // The parent is given only for layout params (attachToRoot is false); the adapter decides
        // where the footer is placed.
        View headerView = LayoutInflater.from(this).inflate(R.layout.almanac_time_avoid_footer,timeAvoidContentRv,false);
        timeAvoidAdapter.setFooterView(headerView);
        // The ad frame is looked up on the freshly inflated footer, because that view is not yet
        // in the activity's hierarchy when this runs.
        footerAdContentFl = headerView.findViewById(R.id.almanac_time_avoid_footer_adcontent_rl);
        loadBdAdTimeAvoidView();
    }

    private void loadBdAdTimeAvoidView() {

        if(ClAdvertManager.notShowAd()){
            return;
        }
        avoidTTAdNative = TTAdManagerHolder.get(this).createAdNative(this);
        // Asks for two express ads accepted at 235x204 for both the view and the image; the
        // listener uses only the first one returned.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(235, 204)
                .setImageAcceptedSize(235, 204)
                .build();
        avoidTTAdNative.loadNativeExpressAd(adSlot, new JieQiNativeExpressAdListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (avoidTTNativeExpressAd != null) {
            avoidTTNativeExpressAd.destroy();
            avoidTTNativeExpressAd = null;
        }
    }



    /**
     * Each click flips the mode: type 1 becomes 2 with view type 1, and anything else becomes 1
     * with view type 0. It then rebuilds the models from the same JSON and hands them to
     * addModelList.
     */
    class LookOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            if(1 == type){
                type = 2;
                timeAvoidAdapter.setViewType(1);
                if(!"".equals(dateJsonObj)){
                    JSONObject jsonObject = JSON.parseObject(dateJsonObj);
                    List<AlmanacHourlyModel> modelList = AlmanacController.buildAlmanacHourlyModelList(jsonObject.getString("chineseDay"),jsonObject);
                    timeAvoidAdapter.addModelList(modelList);
                }
            }else {
                type = 1;
                timeAvoidAdapter.setViewType(0);
                if(!"".equals(dateJsonObj)){
                    JSONObject jsonObject = JSON.parseObject(dateJsonObj);
                    List<AlmanacHourlyModel> modelList = AlmanacController.buildAlmanacHourlyModelList(jsonObject.getString("chineseDay"),jsonObject);
                    timeAvoidAdapter.addModelList(modelList);
                }
            }
        }
    }

    class JieQiNativeExpressAdListener implements TTAdNative.NativeExpressAdListener {


        @Override
        public void onError(int i, String s) {
            // A failed load clears any earlier ad from the footer frame.
            footerAdContentFl.removeAllViews();
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
            // A null or empty list leaves the footer as it is and keeps no ad reference.
            if (adList == null || adList.size() == 0) {
                return;
            }
            avoidTTNativeExpressAd = adList.get(0);
            // 30 * 1000 = 30000 ms between slides.
            avoidTTNativeExpressAd.setSlideIntervalTime(30 * 1000);
            avoidTTNativeExpressAd.setExpressInteractionListener(new JieQiExpressAdInteractionListener());
            avoidTTNativeExpressAd.setDislikeCallback(AlmanacTimeAvoidActivity.this, new BdDislikeInteractionCallback());
            // The view reaches the footer only later, in onRenderSuccess.
            avoidTTNativeExpressAd.render();
        }
    }

    class JieQiExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
        @Override
        public void onAdClicked(View view, int i) {

        }

        @Override
        public void onAdShow(View view, int i) {
        }

        @Override
        public void onRenderFail(View view, String s, int i) {


        }

        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            // Clearing first means the frame holds at most one rendered ad view.
            footerAdContentFl.removeAllViews();
            footerAdContentFl.addView(view);
        }
    }

    class BdDislikeInteractionCallback implements TTAdDislike.DislikeInteractionCallback {

        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int i, String s, boolean b) {
            // Picking a dislike reason hides the frame entirely, while onCancel only empties it
            // and leaves it visible.
            footerAdContentFl.setVisibility(View.GONE);
            footerAdContentFl.removeAllViews();
        }

        @Override
        public void onCancel() {
            footerAdContentFl.removeAllViews();
        }

    }
}
