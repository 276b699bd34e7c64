/*
 * Shows the fortune of one star sign for one cycle. refreshChildAstroContent asks AstroManager for
 * a JSON object for star and cycle, picks a title key by cycle, and sorts the other keys into
 * three lists: star ratings for fortuneContentGv, name and value pairs for indexContentGv, and
 * icon paragraphs for txtContentRv. newInstance stores cycle and star as arguments, and
 * onCreateView reads them, attaches three empty adapters and starts a feed ad load. onResume fills
 * the adapters. A local broadcast swaps the star and runs the refresh again, and the ad listeners
 * show, replace or hide the ad card.
 */
package com.norromex.chinalunar.ui.constellation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.adapter.constellation.StarFortuneAdapter;
import com.norromex.chinalunar.adapter.constellation.StarFortuneInfo;
import com.norromex.chinalunar.adapter.constellation.StarIndexAdapter;
import com.norromex.chinalunar.adapter.constellation.StarIndexInfo;
import com.norromex.chinalunar.adapter.constellation.StarTxtAdapter;
import com.norromex.chinalunar.adapter.constellation.StarTxtInfo;
import com.norromex.chinalunar.manager.AstroManager;
import com.norromex.chinalunar.manager.ClAdvertManager;
import com.norromex.platform.companent.gridview.SpreadGridView;

import java.util.ArrayList;
import java.util.List;

public class ConstellationChildFragment extends Fragment {
    private Context ctx;
    private TextView titleTv;
    private SpreadGridView fortuneContentGv;
    private SpreadGridView indexContentGv;
    private RecyclerView txtContentRv;
    private StarFortuneAdapter fortuneAdapter;
    private StarIndexAdapter indexAdapter;
    private StarTxtAdapter starTxtAdapter;
    /**
     * Selects the title key in refreshChildAstroContent: 1 to 5 are handled, and any other value
     * leaves the title empty.
     */
    private int cycle;
    /**
     * Key passed to AstroManager; set from the arguments in onCreateView and replaced by each
     * star-fortune broadcast.
     */
    private String star;

    /**
     * Cycle and star go into the arguments bundle, and onCreateView reads them back under the same
     * keys.
     */
    public static ConstellationChildFragment newInstance(int cycle, String star){
        ConstellationChildFragment fragment = new ConstellationChildFragment();
        Bundle args = new Bundle();
        args.putInt("cycle", cycle);
        args.putString("star", star);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes the starPyName extra as the new star, so a broadcast without that extra sets star to
     * null, then runs onResume to refresh the content.
     */
    BroadcastReceiver refreshStarFortuneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String chooseStarPyName = intent.getStringExtra("starPyName");
            star = chooseStarPyName;
            onResume();
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver is tied to the host activity's LocalBroadcastManager, so getActivity must
        // be non-null here and in onDestroyView, which unregisters it.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.astro.STAR_FORTUNE");
        broadcastManager.registerReceiver(refreshStarFortuneReceiver, intentFilter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.constellation_fragment_child_content, container, false);
        // The context is captured here because the adapters, AstroManager and the ad loader all
        // use it, and onResume runs only after this method.
        ctx = getContext();

        titleTv = (TextView) root.findViewById(R.id.constellation_child_content_day_notice_tv);
        // Each time the view is created, star is read from the arguments, which hold the star
        // chosen last.
        star = getArguments().getString("star");
        // getArguments is assumed to be present, so a fragment built without newInstance fails
        // here with a NullPointerException.
        cycle = getArguments().getInt("cycle");

        fortuneContentGv = (SpreadGridView) root.findViewById(R.id.constellation_child_content_fortune_sgv);
        indexContentGv = (SpreadGridView) root.findViewById(R.id.constellation_child_content_index_sgv);
        // The three lists start empty; refreshChildAstroContent builds the content and hands it
        // over through addModelList.
        List<StarFortuneInfo> fortuneList = new ArrayList<>();
        fortuneAdapter = new StarFortuneAdapter(ctx, fortuneList);
        fortuneContentGv.setAdapter(fortuneAdapter);

        List<StarIndexInfo> indexList = new ArrayList<>();
        indexAdapter = new StarIndexAdapter(ctx, indexList);
        indexContentGv.setAdapter(indexAdapter);

        txtContentRv = (RecyclerView) root.findViewById(R.id.constellation_child_content_txt_rv);
        txtContentRv.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false));
        List<StarTxtInfo> txtList = new ArrayList<>();
        starTxtAdapter = new StarTxtAdapter(ctx, txtList);
        txtContentRv.setAdapter(starTxtAdapter);

        // Both ad containers must be assigned before loadBdAdCenterView, because the load and
        // render callbacks write to them.
        adNetContentCardView = (CardView) root.findViewById(R.id.constellation_child_adnet_content_cardview);
        adNetContentRl = (RelativeLayout) root.findViewById(R.id.constellation_child_adnet_content_rl);
        loadBdAdCenterView();
        return root;
    }

    private CardView adNetContentCardView = null;
    private RelativeLayout adNetContentRl;
    /**
     * The ad loader and the loaded express ad live for one view lifetime, and onDestroyView
     * destroys the ad and clears the reference.
     */
    private TTAdNative aqiTTAdNative = null;
    private TTNativeExpressAd aqiTTNativeExpressAd = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again in onActivityCreated when the view is created anew.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshStarFortuneReceiver);
        // Destroying and clearing the ad when the view goes means a new view never reuses an ad
        // tied to the old containers.
        if (null != aqiTTNativeExpressAd){
            aqiTTNativeExpressAd.destroy();
            aqiTTNativeExpressAd = null;
        }
    }

    private void loadBdAdCenterView(){
        // When ads are switched off, no loader is created and the card keeps its layout
        // visibility.
        if (ClAdvertManager.notShowAd()){
            return;
        }

        aqiTTAdNative = TTAdManagerHolder.get(ctx).createAdNative(ctx);
        // One express ad is requested, sized 340 by 260 for both the express view and the image.
        AdSlot feedSlot = new AdSlot.Builder()
                .setCodeId("945533739")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(340,260)
                .setImageAcceptedSize(340,260)
                .build();
        aqiTTAdNative.loadNativeExpressAd(feedSlot, new LunarIndexNativeExpressAdListener());
    }

    class LunarIndexNativeExpressAdListener implements TTAdNative.NativeExpressAdListener{
        @Override
        public void onError(int i, String s) {
            // A load error hides the whole card and empties its container.
            adNetContentCardView.setVisibility(View.GONE);
            adNetContentRl.removeAllViews();
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // A null or empty list returns without touching the card.
            if (null == list || list.size() == 0){
                return;
            }

            // Only the first ad is used; 30 * 1000 gives a 30000 ms slide interval, and render
            // hands the view to onRenderSuccess.
            aqiTTNativeExpressAd = list.get(0);
            aqiTTNativeExpressAd.setSlideIntervalTime(30 * 1000);
            aqiTTNativeExpressAd.setExpressInteractionListener(new LunarIndexExpressAdInteractionListener());
            aqiTTNativeExpressAd.setDislikeCallback(getActivity(), new LunarIndexDislikeInteractionCallback());
            aqiTTNativeExpressAd.render();
        }
    }

    class LunarIndexExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{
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
            // The container is emptied before the ad view is added, so a repeated render leaves
            // exactly one ad view inside the card.
            adNetContentCardView.setVisibility(View.VISIBLE);
            adNetContentRl.removeAllViews();
            adNetContentRl.addView(view);
        }
    }

    class LunarIndexDislikeInteractionCallback implements TTAdDislike.DislikeInteractionCallback{
        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int i, String s, boolean b) {
            // Choosing a dislike reason hides and empties the inner container, while cancelling
            // hides the card itself.
            adNetContentRl.setVisibility(View.GONE);
            adNetContentRl.removeAllViews();
        }

        @Override
        public void onCancel() {
            adNetContentCardView.setVisibility(View.GONE);
            adNetContentRl.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshChildAstroContent();
    }

    public void refreshChildAstroContent(){
        // A null result leaves the title and all three grids as they were.
        JSONObject retObj = AstroManager.getInstance().gainConstellationFortune(ctx, star, cycle);
        if (null != retObj){
            String title = "";
            // Cycles 1 and 2 both read day_notice, 3 and 4 read week_notice, and 5 reads oneword;
            // cycle 3, for example, shows week_notice.
            if (1 == cycle){
                title = retObj.getString("day_notice");
            } else if (2 == cycle) {
                title = retObj.getString("day_notice");
            } else if (3 == cycle) {
                title = retObj.getString("week_notice");
            } else if (4 == cycle) {
                title = retObj.getString("week_notice");
            } else if (5 == cycle) {
                title = retObj.getString("oneword");
            }
            titleTv.setText(title);

            List<StarFortuneInfo> fortuneList = new ArrayList<>();
            List<StarTxtInfo> txtList = new ArrayList<>();
            List<StarIndexInfo> indexList = new ArrayList<>();

            // The *_star keys already hold whole ratings, read with getIntValue and shown as
            // given; each block runs only if its key is present, so the order of the blocks is the
            // display order.
            if (retObj.containsKey("summary_star")){
                int sumStar = retObj.getIntValue("summary_star");
                StarFortuneInfo info = new StarFortuneInfo();
                info.setKey("summary_star");
                info.setItemName("综合指数");
                info.setStarNumber(sumStar);
                fortuneList.add(info);
            }

            if (retObj.containsKey("love_star")){
                int sumStar = retObj.getIntValue("love_star");
                StarFortuneInfo info = new StarFortuneInfo();
                info.setKey("love_star");
                info.setItemName("爱情指数");
                info.setStarNumber(sumStar);
                fortuneList.add(info);
            }

            if (retObj.containsKey("money_star")){
                int sumStar = retObj.getIntValue("money_star");
                StarFortuneInfo info = new StarFortuneInfo();
                info.setKey("money_star");
                info.setItemName("财富指数");
                info.setStarNumber(sumStar);
                fortuneList.add(info);
            }

            if (retObj.containsKey("work_star")){
                int sumStar = retObj.getIntValue("work_star");
                StarFortuneInfo info = new StarFortuneInfo();
                info.setKey("work_star");
                info.setItemName("工作指数");
                info.setStarNumber(sumStar);
                fortuneList.add(info);
            }

            // The *_index keys hold scores with a trailing 分, which is stripped and divided by 20
            // with integer division: 85分 gives 85 / 20 = 4, 99 gives 4 and 100 gives 5. A value
            // that is not a number after stripping throws NumberFormatException, and a null value
            // throws a NullPointerException.
            if (retObj.containsKey("general_index")){
                String sumStar = retObj.getString("general_index");
                int starLevel = Integer.parseInt(sumStar.replaceAll("分", "")) / 20;
                StarFortuneInfo info = new StarFortuneInfo();
                info.setKey("general_index");
                info.setItemName("综合指数");
                info.setStarNumber(starLevel);
                fortuneList.add(info);
            }

            if (retObj.containsKey("love_index")){
                String sumStar = retObj.getString("love_index");
                int starLevel = Integer.parseInt(sumStar.replaceAll("分", "")) / 20;
                StarFortuneInfo info = new StarFortuneInfo();
                info.setKey("love_star");
                info.setItemName("爱情指数");
                info.setStarNumber(starLevel);
                fortuneList.add(info);
            }

            if (retObj.containsKey("money_index")){
                String sumStar = retObj.getString("money_index");
                int starLevel = Integer.parseInt(sumStar.replaceAll("分", "")) / 20;
                StarFortuneInfo info = new StarFortuneInfo();
                info.setKey("money_star");
                info.setItemName("财富指数");
                info.setStarNumber(starLevel);
                fortuneList.add(info);
            }

            if (retObj.containsKey("work_index")){
                String sumStar = retObj.getString("work_index");
                int starLevel = Integer.parseInt(sumStar.replaceAll("分", "")) / 20;
                StarFortuneInfo info = new StarFortuneInfo();
                info.setKey("work_index");
                info.setItemName("工作指数");
                info.setStarNumber(starLevel);
                fortuneList.add(info);
            }



            // Each index entry copies its value as a string under a fixed label, and each block
            // runs only if its key is present.
            if (retObj.containsKey("grxz")){
                StarIndexInfo indexInfo = new StarIndexInfo();
                indexInfo.setKey("grxz");
                indexInfo.setItemName("贵人星座");
                indexInfo.setItemVal(retObj.getString("grxz"));
                indexList.add(indexInfo);
            }

            if (retObj.containsKey("lucky_num")){
                StarIndexInfo indexInfo = new StarIndexInfo();
                indexInfo.setKey("lucky_num");
                indexInfo.setItemName("幸运数字");
                indexInfo.setItemVal(retObj.getString("lucky_num"));
                indexList.add(indexInfo);
            }

            if (retObj.containsKey("lucky_time")){
                StarIndexInfo indexInfo = new StarIndexInfo();
                indexInfo.setKey("lucky_time");
                indexInfo.setItemName("吉时");
                indexInfo.setItemVal(retObj.getString("lucky_time"));
                indexList.add(indexInfo);
            }

            if (retObj.containsKey("lucky_direction")){
                StarIndexInfo indexInfo = new StarIndexInfo();
                indexInfo.setKey("lucky_direction");
                indexInfo.setItemName("吉利方位");
                indexInfo.setItemVal(retObj.getString("lucky_direction"));
                indexList.add(indexInfo);
            }

            if (retObj.containsKey("lucky_color")){
                StarIndexInfo indexInfo = new StarIndexInfo();
                indexInfo.setKey("lucky_color");
                indexInfo.setItemName("幸运颜色");
                indexInfo.setItemVal(retObj.getString("lucky_color"));
                indexList.add(indexInfo);
            }

            if (retObj.containsKey("xrxz")){
                StarIndexInfo indexInfo = new StarIndexInfo();
                indexInfo.setKey("xrxz");
                indexInfo.setItemName("小人星座");
                indexInfo.setItemVal(retObj.getString("xrxz"));
                indexList.add(indexInfo);
            }

            if (retObj.containsKey("yfxz")){
                StarIndexInfo indexInfo = new StarIndexInfo();
                indexInfo.setKey("yfxz");
                indexInfo.setItemName("缘份星座");
                indexInfo.setItemVal(retObj.getString("yfxz"));
                indexList.add(indexInfo);
            }

            // Each text entry pairs its paragraph with a fixed drawable, and the order of the
            // blocks decides the order of the rows in txtContentRv.
            if (retObj.containsKey("general_txt")){
                StarTxtInfo txtInfo = new StarTxtInfo();
                txtInfo.setKey("general_txt");
                txtInfo.setItemName("综合运势");
                txtInfo.setResIcon(R.drawable.astro_fortune_more);
                txtInfo.setItemContent(retObj.getString("general_txt"));
                txtList.add(txtInfo);
            }

            if (retObj.containsKey("love_txt")){
                StarTxtInfo txtInfo = new StarTxtInfo();
                txtInfo.setKey("love_txt");
                txtInfo.setItemName("爱情运势");
                txtInfo.setResIcon(R.drawable.astro_fortune_love);
                txtInfo.setItemContent(retObj.getString("love_txt"));
                txtList.add(txtInfo);
            }

            if (retObj.containsKey("work_txt")){
                StarTxtInfo txtInfo = new StarTxtInfo();
                txtInfo.setKey("work_txt");
                txtInfo.setItemName("工作运势");
                txtInfo.setResIcon(R.drawable.astro_fortune_work);
                txtInfo.setItemContent(retObj.getString("work_txt"));
                txtList.add(txtInfo);
            }

            if (retObj.containsKey("money_txt")){
                StarTxtInfo txtInfo = new StarTxtInfo();
                txtInfo.setKey("money_txt");
                txtInfo.setItemName("财富运势");
                txtInfo.setResIcon(R.drawable.astro_fortune_caifu);
                txtInfo.setItemContent(retObj.getString("money_txt"));
                txtList.add(txtInfo);
            }

            if (retObj.containsKey("health_txt")){
                StarTxtInfo txtInfo = new StarTxtInfo();
                txtInfo.setKey("health_txt");
                txtInfo.setResIcon(R.drawable.astro_fortune_health);
                txtInfo.setItemName("健康运势");
                txtInfo.setItemContent(retObj.getString("health_txt"));
                txtList.add(txtInfo);
            }

            // Fresh lists are built on every refresh and passed to the adapters together at the
            // end, so each refresh sends a complete set for the current star and cycle.
            fortuneAdapter.addModelList(fortuneList);
            indexAdapter.addModelList(indexList);
            starTxtAdapter.addModelList(txtList);
        }
    }
}
