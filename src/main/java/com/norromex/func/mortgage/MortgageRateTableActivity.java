/*
 * Shows a fixed table of loan rates by term for commercial and housing-fund loans in a vertical
 * list. Unless ads are switched off, it also shows one express ad at the bottom. onCreate builds
 * the rows and adapter, then starts the ad load. The load listener keeps the ad and renders it,
 * and the render callback puts the ad view into the bottom container. A load error, dislike or
 * cancel hides and empties that container. onDestroy releases the kept ad, and the back and close
 * buttons both finish the activity.
 */
package com.norromex.func.mortgage;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.manager.ClAdvertManager;

import java.util.ArrayList;
import java.util.List;

public class MortgageRateTableActivity extends AppCompatActivity {

    private RecyclerView rateTableContentRv;
    private TTAdNative mTTAdNative = null;
    /**
     * The loaded ad, kept so onDestroy can destroy it; null until an ad loads.
     */
    private TTNativeExpressAd rateTTNativeExpressAd = null;
    /**
     * Bottom container that the ad callbacks show, fill or hide. It must be found before the ad
     * load starts.
     */
    private RelativeLayout adContentLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage_rate_table);

        // Transparent bars, with the system bars hidden.
        ImmersionBar.with(this).transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).init();

        AppCompatImageView backAciv = findViewById(R.id.mortgage_rate_back_aciv);
        AppCompatImageView closeAciv = findViewById(R.id.mortgage_rate_close_aciv);
        backAciv.setOnClickListener(new BackOnClickListener());
        closeAciv.setOnClickListener(new BackOnClickListener());

        // Created before loadAdBottomRateView, which uses it.
        mTTAdNative = TTAdManagerHolder.get(this).createAdNative(this);

        adContentLl = findViewById(R.id.mortgage_rate_table_ad_content_rl);
        rateTableContentRv = findViewById(R.id.mortgage_rate_table_content_rv);
        rateTableContentRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        List<MortgageRateTableItem> rateTableItemList = new ArrayList<>();
        // Row 0 holds the column headings, and the adapter gives it a grey background.
        rateTableItemList.add(new MortgageRateTableItem("贷款年限", "商业贷款", "公积金贷款"));
        rateTableItemList.add(new MortgageRateTableItem("5年以上", "4.90%", "3.25%"));
        rateTableItemList.add(new MortgageRateTableItem("3-5年(含)", "4.75%", "2.75%"));
        rateTableItemList.add(new MortgageRateTableItem("1-3年(含)", "4.75%", "2.75%"));
        rateTableItemList.add(new MortgageRateTableItem("1年", "4.35%", "2.75%"));
        rateTableItemList.add(new MortgageRateTableItem("6个月", "4.35%", "2.75%"));

        MortgageRateTableAdapter tableAdapter = new MortgageRateTableAdapter(this, rateTableItemList);
        rateTableContentRv.setAdapter(tableAdapter);

        // Runs last, after adContentLl is assigned, because the ad callbacks use it.
        loadAdBottomRateView();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed and cleared only if an ad was loaded.
        if (rateTTNativeExpressAd != null) {
            rateTTNativeExpressAd.destroy();
            rateTTNativeExpressAd = null;
        }
    }

    private void loadAdBottomRateView() {
        if (ClAdvertManager.notShowAd()) {
            return;
        }
        // Requests a single preloaded ad, passing an accepted width of 1080 and a height of 0 to
        // the SDK.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setExpressViewAcceptedSize(1080.0F, 0.0F)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new RateNativeExpressAdListener());
    }

    class RateNativeExpressAdListener implements TTAdNative.NativeExpressAdListener {

        @Override
        public void onError(int code, String message) {
            // After a load error the container is hidden and emptied.
            adContentLl.setVisibility(View.GONE);
            adContentLl.removeAllViews();

        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // When no ad is delivered nothing changes, and the container keeps its layout state.
            if (ads == null || ads.size() == 0) {
                return;
            }
            rateTTNativeExpressAd = ads.get(0);
            // 30 * 1000 gives 30000, passed as the slide interval.
            rateTTNativeExpressAd.setSlideIntervalTime(30 * 1000);
            rateTTNativeExpressAd.setExpressInteractionListener(new RateExpressAdInteractionListener());
            rateTTNativeExpressAd.setDislikeCallback(MortgageRateTableActivity.this, new RateDislikeInteractionCallback());
            // The rendered view arrives in onRenderSuccess, which attaches it.
            rateTTNativeExpressAd.render();
        }
    }

    class RateExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {


        @Override
        public void onAdClicked(View view, int type) {

        }

        @Override
        public void onAdShow(View view, int type) {

        }

        /**
         * A render failure changes nothing on screen.
         */
        @Override
        public void onRenderFail(View view, String msg, int code) {

        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // Old views are removed first, so the container holds only this ad view.
            adContentLl.setVisibility(View.VISIBLE);
            adContentLl.removeAllViews();
            adContentLl.addView(view);
        }
    }

    class RateDislikeInteractionCallback implements TTAdDislike.DislikeInteractionCallback {

        @Override
        public void onSelected(int position, String value, boolean enforce) {
            // A dislike choice and a cancel both hide and empty the container.
            adContentLl.setVisibility(View.GONE);
            adContentLl.removeAllViews();
        }

        @Override
        public void onCancel() {
            adContentLl.setVisibility(View.GONE);
            adContentLl.removeAllViews();
        }

        @Override
        public void onShow() {
        }
    }


    class BackOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
