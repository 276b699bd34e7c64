/*
 * Shows one motto per day in a three-page horizontal pager that works as a rotating window over
 * dates. calcDate is the day on display; each swipe moves it one day back, or forward but never
 * past today, and rewrites the date of the page just selected. Mottos are read from the local
 * MottoBiz store. Whenever the store has no entry for the shown day, loadMottoList posts a
 * request, MottoVolleyOperReal saves the reply, and the pages are bound again. The share button
 * opens a popup for calcDate.
 */
package com.norromex.chinalunar.ui.motto;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.XPopup;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.motto.DailyMottoItemAdapter;
import com.norromex.chinalunar.adapter.motto.MottoDayInfo;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WillisVolleyManager;
import com.norromex.chinalunar.db.biz.MottoBiz;
import com.norromex.platform.util.TimeUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * 每日一言
 */
public class DailyMottoActivity extends BaseActivity {

    /**
     * The displayed day as "yyyy-MM-dd". It is set to today in onCreate, moved by onPageSelected,
     * and read by the share popup.
     */
    private String calcDate = "";
    private BannerViewPager                                 mottoContentViewPager;
    private DailyMottoItemAdapter                           mottoItemAdapter;
    /**
     * Holds exactly three page slots, each holding one date. It starts as [today, two days back,
     * yesterday]. That order makes backward swipes 0→2→1 land on yesterday and then the day before
     * without rewriting anything.
     */
    private List<MottoDayInfo>                              calcDateList;
    /**
     * The slot index last handled. It is compared with the new position to tell the swipe
     * direction around the three-slot ring.
     */
    private int preItem = 0;

    private AppCompatTextView dayNumberTitleAcTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_motto_content);

        // Formatting and then parsing back drops the time of day, so theDateTime is today's start
        // of day rather than the current instant.
        calcDate = DateTime.now().toString("yyyy-MM-dd");
        DateTime theDateTime = DateTime.parse(calcDate);

        /* Toolbar */
        AppCompatImageView closeAciv = (AppCompatImageView) findViewById(R.id.daily_motto_toolbar_close_aciv);
        closeAciv.setOnClickListener(new CloseOnClickListener());

        dayNumberTitleAcTv = (AppCompatTextView) findViewById(R.id.daily_motto_day_number_title_actv);

        AppCompatImageView shareAciv = (AppCompatImageView) findViewById(R.id.daily_motto_toolbar_share_aciv);
        shareAciv.setOnClickListener(new ShareOnClickListener());

        int dayOfMonth = theDateTime.getDayOfMonth();
        dayNumberTitleAcTv.setText(String.valueOf(dayOfMonth));

        // init view
        mottoContentViewPager = findViewById(R.id.daily_motto_content_banner_viewpager);
        mottoItemAdapter = new DailyMottoItemAdapter(this);
        mottoContentViewPager.setAutoPlay(false)
                .setLifecycleRegistry(getLifecycle())
                .setIndicatorVisibility(View.GONE);
        mottoContentViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mottoContentViewPager.setAdapter(mottoItemAdapter);

        mottoContentViewPager.registerOnPageChangeCallback(new MottoOnPageChangeCallbackReal());
        // The callback is registered before the data is loaded. If setCurrentItem reports slot 0
        // while preItem is still 0, neither direction is set and calcDate stays today.
        mottoContentViewPager.create();

        calcDateList = new ArrayList<>();
        calcDateList.add(new MottoDayInfo(calcDate));

        String beforeTwoDay = TimeUtils.getPreviousDay(calcDate, 2);
        String beforeOneDay = TimeUtils.getPreviousDay(calcDate, 1);
        calcDateList.add(new MottoDayInfo(beforeTwoDay));
        calcDateList.add(new MottoDayInfo(beforeOneDay));

        mottoContentViewPager.refreshData(calcDateList);
        mottoContentViewPager.setCurrentItem(0);

        // check motto detail
        int year = theDateTime.getYear();
        int month = theDateTime.getMonthOfYear();
        if (MottoBiz.getInstance(DailyMottoActivity.this).gainMottoByYmd(year, month, dayOfMonth) == null) {
            // On open, the request is sent with calcDate "0", not with today's time, and only when
            // today has no stored motto.
            loadMottoList(0L);
        }
    }

    /**
     * Posts calcTime as a decimal string under "calcDate", with no progress message. The reply
     * goes to MottoVolleyOperReal.
     */
    public void loadMottoList(long calcTime) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("calcDate", String.valueOf(calcTime));

        WillisVolleyManager.getInstance().methodPost(DailyMottoActivity.this, null
                , "motto/gain_week_motto_list", params, new MottoVolleyOperReal());
    }

    class MottoVolleyOperReal implements VolleyInterface {

        @Override
        public void gainData(VolleyBean resultBean) {
            if (resultBean.isSuccess()) {
                // Saves the reply content into the store; a reply that is not a success leaves the
                // store and the pages unchanged.
                MottoBiz.getInstance(DailyMottoActivity.this).saveModelList(resultBean.getContent());
                // The pages read the store when bound, so they are bound again to show the new days.
                mottoContentViewPager.refreshData(calcDateList);
            }
        }
    }

    class MottoOnPageChangeCallbackReal extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            DateTime.now().toString("yyyy-MM-dd").equals(calcDate);
        }

        @Override
        public void onPageSelected(int position) {

            boolean pullLeftWay = false;
            boolean pulRightWay = false;

            // A step of +1 modulo 3 (0→1, 1→2, 2→0) counts as forward, and a step of −1 modulo 3
            // counts as backward. Example: preItem 0 and position 2 means backward, so calcDate
            // becomes yesterday. The same position twice sets neither flag, so preItem and
            // calcDate stay as they were.
            if (preItem == 0 && position == 1 || preItem == 1 && position == 2 || preItem == 2 && position == 0) {
                pulRightWay = true;
            } else if (preItem == 0 && position == 2 || preItem == 2 && position == 1 || preItem == 1 && position == 0) {
                pullLeftWay = true;
            }

            if (pulRightWay) {

                preItem = position;
                String nowDay = DateTime.now().toString("yyyy-MM-dd");
                // never move past today
                if (!nowDay.equals(calcDate)) {
                    calcDate = TimeUtils.getFutureDay(calcDate, 1);
                }

                DateTime theDateTime = DateTime.parse(calcDate);
                int dayOfMonth = theDateTime.getDayOfMonth();
                dayNumberTitleAcTv.setText(String.valueOf(dayOfMonth));
                // Only the newly selected slot gets the new date; the other two keep theirs until
                // they are selected. Rebinding all slots makes the pages read the store again.
                calcDateList.get(preItem).setMottoDate(calcDate);
                mottoContentViewPager.refreshData(calcDateList);
            }

            if (pullLeftWay) {
                preItem = position;
                // Backward swipes have no lower bound; each one moves back one more day.
                calcDate = TimeUtils.getPreviousDay(calcDate, 1);
                DateTime theDateTime = DateTime.parse(calcDate);
                int dayOfMonth = theDateTime.getDayOfMonth();
                dayNumberTitleAcTv.setText(String.valueOf(dayOfMonth));
                calcDateList.get(preItem).setMottoDate(calcDate);
                mottoContentViewPager.refreshData(calcDateList);
            }

            DateTime newTheDateTime = DateTime.parse(calcDate);
            int year = newTheDateTime.getYear();
            int month = newTheDateTime.getMonthOfYear();
            int newDayOfMonth = newTheDateTime.getDayOfMonth();

            // Runs after either branch, and also when no direction was detected, so the shown day
            // always gets fetched when it is missing from the store.
            if (MottoBiz.getInstance(DailyMottoActivity.this).gainMottoByYmd(year, month, newDayOfMonth) == null) {
                DateTime theDateTime = DateTime.parse(calcDate);
                long millis = theDateTime.getMillis();
                // The request takes seconds, not milliseconds: a start of day at 86,400,000 ms is
                // sent as "86400".
                millis = millis / 1000;
                loadMottoList(millis);
            }
        }
    }

    /**
     * Closes the screen with no result returned.
     */
    public class CloseOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class ShareOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A new popup is built on each tap with the calcDate current at that moment.
            // isDestroyOnDismiss lets the popup be dropped once it is closed.
            ShareMottoContentPopupView shareMottoContentPopupView = new ShareMottoContentPopupView(
                    DailyMottoActivity.this, calcDate);
            new XPopup.Builder(DailyMottoActivity.this)
                    .autoOpenSoftInput(false)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(true)
                    .hasNavigationBar(false)
                    .asCustom(shareMottoContentPopupView)
                    .show();

        }
    }
}
