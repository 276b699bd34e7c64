/*
 * Builds the home tab from an infinite motto pager, a tabbed news pager, and a header and body
 * pair that scroll under a PeafowlScrollView. onCreateView finds the views and sets the listeners.
 * initInView then fills the motto pager, initTabNewsView wires the news tabs, and initData links
 * the scroll root, header, body and inner layout to each other. Motto page changes, body scrolls
 * and the open button each send a local "OPER_TABBAR" broadcast with an "operMenu" extra of HIDDEN
 * or VISIBLE for receivers of that action. The ad path renders express ads into a linear layout
 * when ads are enabled.
 */
package com.norromex.chinalunar.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.tabs.TabLayout;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.home.HomeInformationViewPagerAdapter;
import com.norromex.chinalunar.adapter.home.MenuInformation;
import com.norromex.chinalunar.adapter.motto.ThreeMottoInfo;
import com.norromex.chinalunar.adapter.motto.ThreeMottoViewHolderCreator;
import com.norromex.chinalunar.controller.CommonController;
import com.norromex.chinalunar.manager.ClAdvertManager;
import com.norromex.platform.companent.flyme.FlymeFingerMoveCalendarLayout;
import com.norromex.platform.companent.peafowl.PeafowlHeaderFrameLayout;
import com.norromex.platform.companent.peafowl.PeafowlScrollInterface;
import com.norromex.platform.companent.peafowl.PeafowlScrollView;
import com.norromex.platform.companent.riverletviewpager.InfiniteViewPager;
import com.norromex.platform.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeContentFragment extends Fragment {
    /**
     * Set in onCreateView and used by the broadcasts and the ad sizing; it is null before that.
     */
    private Context ctx;


    private InfiniteViewPager threeDayMottoContentViewpager;
    private TabLayout menuTabNewTabLayout;
    private ViewPager menuNewsContentViewPager;
    private LinearLayout bigAdContentLl;
    /**
     * Created in initAdView; loadBigAdData needs it set first.
     */
    private com.bytedance.sdk.openadsdk.TTAdNative homeNativeAd;

    private HomeInformationViewPagerAdapter informationViewPagerAdapter;
    TextView openBodyTv;
    FlymeFingerMoveCalendarLayout peafowlBodyContentCLl;
    PeafowlHeaderFrameLayout peafowlToolBarHeaderFl;
    PeafowlScrollView scrollRoot;
    RelativeLayout recycleIn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View root = inflater.inflate(R.layout.main_fragment_home_content, container, false);
        ctx = getContext();

        recycleIn = root.findViewById(R.id.home_recycle_in);

        openBodyTv = root.findViewById(R.id.home_tv_open);
        openBodyTv.setOnClickListener(new OpenBodyOnClickListener());
        peafowlToolBarHeaderFl = root.findViewById(R.id.home_fl_header);

        peafowlBodyContentCLl = root.findViewById(R.id.eternal_content_parent_calendar_layout);
        peafowlBodyContentCLl.setPeafowlScrollInterface(new PeafowlScrollReal());
        scrollRoot = root.findViewById(R.id.home_scroll_root);

        // This order matters: initData dereferences scrollRoot, the header, the body and
        // recycleIn, so all of them must be found before it runs.
        initInView(root);
        initTabNewsView(root);
        initData();

        intListener();

        return root;
    }

    private void initInView(View root){
        threeDayMottoContentViewpager = root.findViewById(R.id.home_three_day_motto_content_infinite_viewpager);
        buildThreeMottoData();
    }

    /**
     * Must run before loadBigAdData, which uses both homeNativeAd and bigAdContentLl.
     */
    private void initAdView(View root){
        bigAdContentLl = root.findViewById(R.id.eternal_home_big_ad_ll);
        homeNativeAd = com.bytedance.sdk.openadsdk.TTAdSdk.getAdManager().createAdNative(this.getContext());

        loadBigAdData();
    }

    private void initTabNewsView(View root){
        menuTabNewTabLayout = root.findViewById(R.id.eternal_menu_tab_news_talayout);
        menuNewsContentViewPager = root.findViewById(R.id.eternal_menu_news_content_viewpager);

        // Uses the child fragment manager because the news pages are fragments nested inside this
        // fragment.
        informationViewPagerAdapter = new HomeInformationViewPagerAdapter(getChildFragmentManager());
        menuNewsContentViewPager.setAdapter(informationViewPagerAdapter);
        // With autoRefresh set to true the tabs are rebuilt when the adapter's data changes, so
        // adding the fragment list after setup still produces tabs.
        menuTabNewTabLayout.setupWithViewPager(menuNewsContentViewPager, true);
        List<MenuInformation> menuInformationList = CommonController.buildMenuNewsData();
        informationViewPagerAdapter.addFragmentList(menuInformationList);
    }

    private void buildThreeMottoData() {
        // The pager starts with a single motto; addFirst and addLast do not read their position or
        // data and each return a new item from newMottoInfo, with date number 15 or 17 and its own
        // image.
        List<ThreeMottoInfo> datas = new ArrayList<>();
        ThreeMottoInfo mottoInfo = new ThreeMottoInfo();

        mottoInfo.setDateNumber("16");
        mottoInfo.setDateStr("2020-04-16");
        mottoInfo.setMottoRemark("房间楼宽，不如心宽；千好万好，不如心好");
        mottoInfo.setThemeImgUrl("https://motto-oss.example/motto/202004/20200417.jpg");
        mottoInfo.setEnMonth("APR");
        mottoInfo.setEnWeek("THURSDAY");
        mottoInfo.setMottoAuthor("马媛");
        mottoInfo.setMottoBook("《九言》");

        datas.add(mottoInfo);

        ThreeMottoViewHolderCreator viewHolderCreator = new ThreeMottoViewHolderCreator(getContext());
        threeDayMottoContentViewpager.setData(datas, viewHolderCreator);
        threeDayMottoContentViewpager.setOnCurrentPageChangeListener(new ThreeMottoOnCurrentPageChangeListener());
        threeDayMottoContentViewpager.setOnNeedAddDataCallback(new InfiniteViewPager.OnNeedAddDataCallback<ThreeMottoInfo>() {
            @Override
            public ThreeMottoInfo addFirst(int position, ThreeMottoInfo data) {
                return newMottoInfo("15", "https://motto-oss.example/motto/202004/20200418.jpg");
            }

            @Override
            public ThreeMottoInfo addLast(int position, ThreeMottoInfo data) {
                return newMottoInfo("17", "https://motto-oss.example/motto/202004/20200416.jpg");
            }
        });
    }

    /**
     * Copies the fixed date string, remark, month, week, author and book of the first motto and
     * varies only the date number and image URL; each call returns a new instance.
     */
    private ThreeMottoInfo newMottoInfo(String dateNumber, String themeImgUrl) {
        ThreeMottoInfo info = new ThreeMottoInfo();
        info.setDateNumber(dateNumber);
        info.setDateStr("2020-04-16");
        info.setMottoRemark("房间楼宽，不如心宽；千好万好，不如心好");
        info.setThemeImgUrl(themeImgUrl);
        info.setEnMonth("APR");
        info.setEnWeek("THURSDAY");
        info.setMottoAuthor("马媛");
        info.setMottoBook("《九言》");
        return info;
    }

    /**
     * 数据初始化关联
     */
    private void initData(){
        // Links go both ways: scrollRoot gets the body and the header, the header gets scrollRoot,
        // and the body gets the header and recycleIn.
        scrollRoot.setBodyLayout(peafowlBodyContentCLl);
        scrollRoot.setHeader(peafowlToolBarHeaderFl);

        peafowlToolBarHeaderFl.setScrollRoot(scrollRoot);

        peafowlBodyContentCLl.setPeafowlScrollRootHeader(peafowlToolBarHeaderFl);
        peafowlBodyContentCLl.setPeafowlInRelativeLayout(recycleIn);

    }

    private void intListener(){
    }

    /**
     * 加载中间的广告位数据
     */
    private void loadBigAdData(){
        if(ClAdvertManager.notShowAd()){
            return;
        }

        // Full screen width in pixels, and 290 dp as pixels, which is 870 px on a density-3
        // screen.
        int bannerWidth = ScreenUtil.screenWidthPx(ctx);
        int bannerHeight = ScreenUtil.dip2px(ctx, 290);
        // Up to three ads are requested at the banner size; each one that renders is appended to
        // bigAdContentLl.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_HOME_BIG_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(bannerWidth, bannerHeight)
                .setImageAcceptedSize(bannerWidth, bannerHeight)
                .build();
        homeNativeAd.loadNativeExpressAd(adSlot, new EternalBigNativeExpressAdListener());
    }

    class ThreeMottoOnCurrentPageChangeListener implements InfiniteViewPager.OnCurrentPageChangeListener {

        @Override
        public void onCurrentPageChange(int position, Object data) {
            // Only ThreeMottoInfo pages trigger the broadcast; the date is printed to standard
            // output first.
            if (data instanceof ThreeMottoInfo) {
                ThreeMottoInfo mottoInfo = (ThreeMottoInfo) data;
                System.out.println("———————mottoInfo:——— " + mottoInfo.getDateStr());

                // Each motto page change sends operMenu HIDDEN.
                Intent intent = new Intent("android.intent.action.main.OPER_TABBAR");
                intent.putExtra("operMenu", "HIDDEN");
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        }
    }

    class PeafowlScrollReal implements PeafowlScrollInterface{

        @Override
        public void scrollItem(int destPosition, String screenSort) {
            // Called by the body layout on scroll; it sends the same HIDDEN message whatever
            // destPosition and screenSort are.
            Intent intent = new Intent("android.intent.action.main.OPER_TABBAR");
            intent.putExtra("operMenu", "HIDDEN");
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
    }

    class OpenBodyOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Opens the header and the body together, then sends VISIBLE, the opposite of the
            // scroll and page-change messages.
            peafowlToolBarHeaderFl.open();
            peafowlBodyContentCLl.openPeafowl();

            Intent intent = new Intent("android.intent.action.main.OPER_TABBAR");
            intent.putExtra("operMenu", "VISIBLE");
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
    }

    class EternalBigNativeExpressAdListener implements TTAdNative.NativeExpressAdListener {

        @Override
        public void onError(int errCode, String errMsg) {
            // On a load error the ad area is emptied, so no views from an earlier load remain.
            bigAdContentLl.removeAllViews();

        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty result leaves the ad area unchanged.
            if (ads == null || ads.isEmpty()) {
                return;
            }
            for(TTNativeExpressAd nativeExpressAd : ads) {
                nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                        // A view is added only when its render succeeds; a failed render adds
                        // nothing.
                        bigAdContentLl.addView(view);
                    }
                });

                // The render result arrives in the listener set just above, so that listener has
                // to be in place before render is called.
                nativeExpressAd.render();
            }
        }
    }
}
