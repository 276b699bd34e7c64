/*
 * Fetches the year-today history list, stores it through HistoryManager, then reads it back to
 * fill a lead story and a scrolling list; it also requests one bottom native express ad from
 * TTAdSdk. Both loads start in onCreate and run independently. The data path runs from the request
 * through HistoryVolleyReal.gainData and the save to refreshHistoryYearTodayUI. On the ad path the
 * load listener keeps and renders the ad, the interaction listener inserts the rendered view, the
 * dislike callback hides it again, and onDestroy releases the kept ad.
 */
package com.norromex.chinalunar.ui.history;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.history.HistoryYearTodayV2Adapter;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WillisVolleyManager;
import com.norromex.chinalunar.db.cache.GlideManager;
import com.norromex.chinalunar.manager.ClAdvertManager;
import com.norromex.chinalunar.manager.HistoryManager;
import com.norromex.chinalunar.manager.model.HistoryYearTodayItem;
import com.norromex.platform.util.TimeUtils;

import java.util.HashMap;
import java.util.List;

public class YearTodayActivity extends BaseActivity {

    private AppCompatImageView yearTodayChiefImgAcIv;
    private AppCompatTextView yearTodayChiefDateAcIv;
    private AppCompatTextView yearTodayChiefTitleAcIv;
    private AppCompatTextView yearTodayChiefContentAcIv;
    private RecyclerView yearTodayContentRv;

    private CardView yearTodayAdContentCardView;
    private FrameLayout yearTodayAdContentFl;
    private TTAdNative historyNativeAd;
    /**
     * The last loaded ad, kept so onDestroy can release it.
     */
    private TTNativeExpressAd historyTTNativeExpressAd;

    /**
     * Key for reading stored history; the save call passes the literal "0", so the two must stay
     * equal for the reads to find what was just saved.
     */
    private String calcDate = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_today);

        AppCompatImageView yearTodayThemeBackIv = (AppCompatImageView) findViewById(R.id.year_today_theme_back_iv);
        yearTodayThemeBackIv.setOnClickListener(new FinishOnClickListener());

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The ad loader is created here, before loadAdYearTodayBottomContent uses it at the end of
        // onCreate.
        historyNativeAd = ttAdManager.createAdNative(this);

        yearTodayChiefImgAcIv=(AppCompatImageView)findViewById(R.id.year_today_chief_img_aciv);
        yearTodayChiefDateAcIv=(AppCompatTextView)findViewById(R.id.year_today_chief_date_actv);
        yearTodayChiefTitleAcIv=(AppCompatTextView)findViewById(R.id.year_today_chief_title_actv);
        yearTodayChiefContentAcIv=(AppCompatTextView)findViewById(R.id.year_today_chief_content_actv);
        yearTodayContentRv=(RecyclerView)findViewById(R.id.year_today_content_rv);
        yearTodayContentRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        yearTodayAdContentCardView = (CardView) findViewById(R.id.year_today_ad_content_cardview);
        yearTodayAdContentFl = (FrameLayout) findViewById(R.id.year_today_ad_content_fl);

        loadYearTodayData();

        loadAdYearTodayBottomContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (historyTTNativeExpressAd != null) {
            // Releases the ad only if one was delivered; nothing is kept when the load failed or
            // returned no ads.
            historyTTNativeExpressAd.destroy();
        }
    }

    public void loadYearTodayData(){
        HashMap<String,String> valueMap=new HashMap<String,String>();
        // The request carries no parameters, but an empty map is still passed.
        WillisVolleyManager.getInstance().methodPost(this,null,"history/year_today_list",valueMap,new HistoryVolleyReal());
    }

    class HistoryVolleyReal implements VolleyInterface{

        @Override
        public void gainData(VolleyBean volleyBean) {
            // On failure nothing is saved and the refresh is skipped, so the screen stays as laid
            // out.
            if(!volleyBean.isSuccess()){
                return;
            }

            HistoryManager.getInstance().saveYearTodayData(YearTodayActivity.this,volleyBean.getContent(),"0");
            refreshHistoryYearTodayUI();
        }
    }

    private void refreshHistoryYearTodayUI(){
        List<HistoryYearTodayItem> yearTodayList=HistoryManager.getInstance().gainHistoryYearTodayData(calcDate);
        // A missing or empty list leaves the screen untouched, lead story included.
        if(yearTodayList!=null&&yearTodayList.size()>0){
            JSONObject todayDetailItem=HistoryManager.getInstance().gainHistoryChiefYearTodayData(calcDate);
            // The lead story is filled only when present, but the list below is shown either way.
            if(todayDetailItem!=null){
                String formatDate = TimeUtils.getChineseDate(calcDate);

                yearTodayChiefDateAcIv.setText(formatDate);

                String chiefPicture=todayDetailItem.getString("pic");
                yearTodayChiefTitleAcIv.setText(todayDetailItem.getString("title"));
                yearTodayChiefContentAcIv.setText(todayDetailItem.getString("brief"));
                GlideManager.getInstance().loadTopCornerImage(this,chiefPicture,yearTodayChiefImgAcIv);
            }

            // A new adapter is built on every refresh rather than updating the old one.
            HistoryYearTodayV2Adapter yearTodayV2Adapter=new HistoryYearTodayV2Adapter(this,yearTodayList);
            yearTodayContentRv.setAdapter(yearTodayV2Adapter);
        }
    }

    /**
     * 底部原生模版广告
     */
    public void loadAdYearTodayBottomContent(){
        // When ads are turned off no request is made, and since the card is only made visible
        // after a render succeeds, it is not shown.
        if(ClAdvertManager.notShowAd()){
            return;
        }

        // Asks for a single ad, with an express view of 350 wide by 300 high and images of 640 by
        // 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .supportRenderControl()
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 300)
                .setImageAcceptedSize(640, 320)
                .build();

        // 请求广告
        historyNativeAd.loadNativeExpressAd(adSlot, new AdYearTodayBottomNativeExpressAdListener());
    }

    class AdYearTodayBottomNativeExpressAdListener implements TTAdNative.NativeExpressAdListener{

        @Override
        public void onError(int editCode, String message) {
            // Load errors are only printed, and the card stays as it was.
            System.out.println("-----广告-----"+message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if(ads==null||ads.isEmpty()) {
                return;
            }
            // Only the first ad is used, matching the count of one requested.
            TTNativeExpressAd ttNativeExpressAd = ads.get(0);
            historyTTNativeExpressAd = ttNativeExpressAd;
            //设置广告互动监听回调
            ttNativeExpressAd.setExpressInteractionListener(new AdYearTodayBottomExpressAdInteractionListener());
            //在渲染前设置DislikeCallback，传入Activity
            ttNativeExpressAd.setDislikeCallback(YearTodayActivity.this, new AdYearTodayBottomDislikeInteractionCallback());

            //调用render开始渲染广告
            ttNativeExpressAd.render();
        }

    }

    class AdYearTodayBottomExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{

        @Override
        public void onAdClicked(View view, int type) {

        }

        @Override
        public void onAdShow(View view, int type) {

        }

        @Override
        public void onRenderFail(View view, String message, int code) {

        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            yearTodayAdContentCardView.setVisibility(View.VISIBLE);
            // Old content is cleared first so the frame holds just the newly rendered ad view.
            yearTodayAdContentFl.removeAllViews();
            yearTodayAdContentFl.addView(view);
        }
    }

    class AdYearTodayBottomDislikeInteractionCallback implements TTAdDislike.DislikeInteractionCallback{

        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int position, String value, boolean enforce) {
            // Whether an option is picked or the dialog is cancelled, the ad is hidden and its
            // view removed.
            yearTodayAdContentCardView.setVisibility(View.GONE);
            yearTodayAdContentFl.removeAllViews();
        }

        @Override
        public void onCancel() {
            yearTodayAdContentCardView.setVisibility(View.GONE);
            yearTodayAdContentFl.removeAllViews();
        }

    }
}
