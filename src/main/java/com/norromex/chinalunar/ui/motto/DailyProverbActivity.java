/*
 * Shows one quote per day in a pager that starts on today and grows backward one day at a time.
 * Each page holds only a date; ProverbViewHolder looks up that day's quote in MottoBiz each time
 * it is bound. MottoVolleyOperReal writes each server reply into that store and rebinds the pages.
 * A fetch runs once at start with 0, then again from addFirst whenever the store lacks the newly
 * added earlier day. The page-change listener keeps the toolbar day number and shareDate in step
 * with the visible page, and the share button hands shareDate to ShareMottoContentPopupView.
 */
package com.norromex.chinalunar.ui.motto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.motto.MottoDayInfo;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WillisVolleyManager;
import com.norromex.chinalunar.controller.CommonController;
import com.norromex.chinalunar.db.biz.MottoBiz;
import com.norromex.chinalunar.db.cache.GlideManager;
import com.norromex.chinalunar.db.entity.MottoInfo;
import com.norromex.platform.companent.riverletviewpager.InfiniteViewPager;
import com.norromex.platform.companent.textview.SecretTextView;
import com.norromex.platform.util.StringUtil;
import com.norromex.platform.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * 每日一句
 */
public class DailyProverbActivity extends BaseActivity {
    /**
     * Pager fed with MottoDayInfo dates; earlier days are prepended through
     * MoreDataOnNeedAddDataCallback.
     */
    private InfiniteViewPager proverViewPager;

    /**
     * Starts as today and is moved back one day by each addFirst call, so it holds the earliest
     * date added so far.
     */
    private String calcDate = "";

    /** 记录当前分享页所对应的日期 */
    private String shareDate = "";

    /**
     * Seeded with a single entry for today; earlier days come only through addFirst.
     */
    private List<MottoDayInfo> calcDateList;

    private int preItem = 0;

    /**
     * Toolbar title showing the day of month of the visible page, kept current by
     * ProverbOnCurrentPageChangeListener.
     */
    private AppCompatTextView dayNumberTitleAcTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_proverb_content);

        // The yyyy-MM-dd pattern matters: DateTime.parse reads it back, and the page listener
        // compares page dates to today as strings in this same pattern.
        String curDate = DateTime.now().toString("yyyy-MM-dd");
        this.calcDate = curDate;
        this.shareDate = curDate;

        DateTime curDt = DateTime.parse(calcDate);

        AppCompatImageView closeImgView = (AppCompatImageView) findViewById(R.id.daily_proverb_toolbar_close_aciv);
        closeImgView.setOnClickListener(new CloseOnClickListener());

        this.dayNumberTitleAcTv = (AppCompatTextView) findViewById(R.id.daily_proverb_day_number_title_actv);

        AppCompatImageView shareImgView = (AppCompatImageView) findViewById(R.id.daily_proverb_toolbar_share_aciv);
        shareImgView.setOnClickListener(new ShareOnClickListener());

        // Shows today's day of month before any page-change event has fired.
        int preDay = curDt.getDayOfMonth();
        this.dayNumberTitleAcTv.setText(String.valueOf(preDay));

        this.proverViewPager = findViewById(R.id.daily_proverb_content_banner_viewpager);
        this.proverViewPager.setOnNeedAddDataCallback(new MoreDataOnNeedAddDataCallback());

        this.calcDateList = new ArrayList<>();

        MottoDayInfo itemInfo = new MottoDayInfo(this.calcDate);
        this.calcDateList.add(itemInfo);

        this.proverViewPager.setData(calcDateList, new ProverbViewHolderCreator());
        this.proverViewPager.setOnCurrentPageChangeListener(new ProverbOnCurrentPageChangeListener());

        // The first page is today, so moving right is switched off until the user goes back to an
        // earlier day.
        this.proverViewPager.getViewPager().setCanGoRight(false);
        // The first request sends 0 rather than a date in seconds, unlike the requests from
        // addFirst.
        loadMottoList(0L);
    }

    /**
     * dateOfSec is in seconds, as addFirst divides millis by 1000. The reply is written to MottoBiz
     * and the pages, which read the store when they are bound, are bound again.
     */
    public void loadMottoList(long dateOfSec) {
        Map<String, String> params = new HashMap<>();

        params.put("calcDate", String.valueOf(dateOfSec));
        WillisVolleyManager.getInstance().methodPost(DailyProverbActivity.this,
                null, "motto/gain_week_motto_list", params, new MottoVolleyOperReal());
    }

    class MottoVolleyOperReal implements VolleyInterface {

        @Override
        public void gainData(VolleyBean volleyBean) {

            // On failure nothing is stored or rebound, so pages without a stored quote stay blank.
            if (volleyBean.isSuccess()) {
                // The reply content is read as a JSON array of day objects, one MottoInfo per
                // element.
                JSONArray listValues = JSON.parseArray(volleyBean.getContent());
                int length = listValues.size();
                List<MottoInfo> itemList = new ArrayList<>();
                MottoInfo item;
                JSONObject tempJson;
                for (int i = 0; i < length; i++) {
                    tempJson = listValues.getJSONObject(i);
                    item = new MottoInfo();

                    item.setYear(tempJson.getInteger("year"));
                    item.setMonth(tempJson.getInteger("month"));

                    // getLongValue yields 0 when the key is absent; the ymd value on the next line
                    // is derived from this timestamp.
                    item.setMottoDate(tempJson.getLongValue("mottoDate"));
                    item.setYmd(TimeUtils.gainYmdByDate(item.getMottoDate()));

                    item.setEnMonth(tempJson.getString("enMonth"));
                    item.setEnWeekDay(tempJson.getString("enWeekDay"));

                    item.setDayNumber(tempJson.getInteger("dayNumber"));
                    item.setMottoTitle(tempJson.getString("mottoTitle"));
                    item.setAuthor(tempJson.getString("author"));

                    item.setHeartNumber(tempJson.getInteger("heartNumber"));
                    item.setImgUrl(tempJson.getString("imgUrl"));
                    item.setBookName(tempJson.getString("bookName"));
                    item.setHoliday(tempJson.getString("holiday"));
                    // Content is always stored empty; the pages and the share popup read the title
                    // field instead.
                    item.setContent("");
                    itemList.add(item);
                }//end for

                MottoBiz.getInstance(DailyProverbActivity.this).addMottoList(itemList);
                // The pages read the store when bound, so they are bound again to show the new days.
                proverViewPager.getViewPager().getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Inflates a new item view for each holder; the view is not attached to a parent here.
     */
    class ProverbViewHolderCreator extends InfiniteViewPager.ViewHolderCreator {

        @Override
        public InfiniteViewPager.ViewHolder create() {
            View holderView = LayoutInflater.from(DailyProverbActivity.this)
                    .inflate(R.layout.daily_motto_item_content, null, false);
            ProverbViewHolder holder = new ProverbViewHolder(holderView);
            return holder;
        }
    }

    class ProverbViewHolder extends InfiniteViewPager.ViewHolder<View, MottoDayInfo> {

        AppCompatTextView yearMonthAcTv;
        AppCompatTextView dayNumberAcTv;
        AppCompatTextView authorAcTv;
        AppCompatImageView themeBgAcIv;

        SecretTextView flyTxtView;

        public ProverbViewHolder(View itemView) {
            super(itemView);

            this.dayNumberAcTv = (AppCompatTextView) itemView.findViewById(R.id.daily_motto_item_daynumber_actv);
            this.yearMonthAcTv = (AppCompatTextView) itemView.findViewById(R.id.daily_motto_item_year_month_actv);
            this.authorAcTv = (AppCompatTextView) itemView.findViewById(R.id.daily_motto_item_author_actv);
            this.themeBgAcIv = (AppCompatImageView) itemView.findViewById(R.id.daily_motto_item_theme_bg_aciv);
            this.flyTxtView = (SecretTextView) itemView.findViewById(R.id.daily_motto_item_fly_stv);
            this.flyTxtView.setDuration(3000);
            this.flyTxtView.setIsVisible(true);
        }

        @Override
        public void update(InfiniteViewPager.ViewHolder<View, MottoDayInfo> viewHolder, MottoDayInfo itemData) {

            // A null item leaves the page's views as they were.
            if (itemData != null) {
                DateTime curDt = DateTime.parse(itemData.getMottoDate());
                int year = curDt.getYear();
                int month = curDt.getMonthOfYear();
                int dayNum = curDt.getDayOfMonth();

                MottoInfo dataItem = MottoBiz.getInstance(DailyProverbActivity.this)
                        .gainMottoByYmd(year, month, dayNum);

                // With no stored quote yet, the text is cleared and the background image is loaded
                // with a null URL. The page fills in once a reply is stored and the adapter
                // rebinds.
                if (dataItem == null) {
                    this.flyTxtView.setText("");
                    this.authorAcTv.setText("");
                    this.flyTxtView.show();

                    GlideManager.getInstance().loadWillisNormalImage(DailyProverbActivity.this,
                            null, this.themeBgAcIv);
                } else {
                    GlideManager.getInstance().loadWillisNormalImage(DailyProverbActivity.this,
                            dataItem.getImgUrl(), this.themeBgAcIv);

                    this.flyTxtView.setText(dataItem.getMottoTitle());
                    this.flyTxtView.show();

                    // A blank author is shown as empty text rather than the stored value.
                    if (StringUtil.isBlank(dataItem.getAuthor())) {
                        this.authorAcTv.setText("");
                    } else {
                        this.authorAcTv.setText(dataItem.getAuthor());
                    }
                }//end if

                this.dayNumberAcTv.setText(String.valueOf(dayNum));

                // The month number from the date is turned into a label by CommonController, then
                // followed by the year.
                String enMonth = CommonController.convertMonthEn(month);
                this.yearMonthAcTv.setText(enMonth + " " + year);
            }//end if
        }
    }

    class ProverbOnCurrentPageChangeListener implements InfiniteViewPager.OnCurrentPageChangeListener {

        @Override
        public void onCurrentPageChange(int currentRealPosition, Object dataObject) {
            if (dataObject != null) {
                MottoDayInfo curPageData = (MottoDayInfo) dataObject;

                DateTime curDt = DateTime.parse(curPageData.getMottoDate());
                int dayNum = curDt.getDayOfMonth();
                shareDate = curPageData.getMottoDate();
                DailyProverbActivity.this.dayNumberTitleAcTv.setText(String.valueOf(dayNum));

                String rightNow = DateTime.now().toString("yyyy-MM-dd");
                // String equality works only because today's page was built from the same
                // yyyy-MM-dd pattern used here.
                if (rightNow.equals(curPageData.getMottoDate())) {
                    proverViewPager.getViewPager().setCanGoRight(false);
                } else {
                    proverViewPager.getViewPager().setCanGoRight(true);
                }
            }
        }
    }

    class MoreDataOnNeedAddDataCallback implements InfiniteViewPager.OnNeedAddDataCallback<MottoDayInfo> {

        /**
         * Builds the day before virtuallyLastData's date and returns it at once. When that day is
         * not stored, a fetch is started, and its reply rebinds the page later.
         */
        @Override
        public MottoDayInfo addFirst(int realPosition, MottoDayInfo virtuallyLastData) {
            String preDate = TimeUtils.getPreviousDay(virtuallyLastData.getMottoDate(), 1);
            DailyProverbActivity.this.calcDate = preDate;

            DateTime curDt = DateTime.parse(DailyProverbActivity.this.calcDate);
            int year = curDt.getYear();
            int month = curDt.getMonthOfYear();
            int dayNum = curDt.getDayOfMonth();

            MottoInfo item = MottoBiz.getInstance(DailyProverbActivity.this)
                                    .gainMottoByYmd(year, month, dayNum);
            // Fetches only when the store has no quote for the day, so days already stored cause
            // no request.
            if (item == null) {
                // Parsing a date-only string gives that day's midnight in the default zone, as
                // milliseconds.
                long toSecs = DateTime.parse(DailyProverbActivity.this.calcDate).getMillis();
                // Converts to seconds for the request, e.g. 86,400,000 ms becomes 86,400.
                long calcDate = toSecs / 1000;

                loadMottoList(calcDate);
            }

            MottoDayInfo dayInfo = new MottoDayInfo(preDate);
            return dayInfo;
        }

        /**
         * Returns null and never produces a later day.
         */
        @Override
        public MottoDayInfo addLast(int realPosition, MottoDayInfo virtuallyLastData) {
            return null;
        }
    }

    public class CloseOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            DailyProverbActivity.this.finish();
        }
    }

    class ShareOnClickListener implements View.OnClickListener {

        public ShareOnClickListener() {
            super();
        }

        /**
         * Reads shareDate at click time, so the popup shows the day currently on screen. Because
         * the popup is destroyed on dismiss, each click builds a new one.
         */
        @Override
        public void onClick(View v) {
            ShareMottoContentPopupView subContBottomPopupView = new ShareMottoContentPopupView(DailyProverbActivity.this,
                    DailyProverbActivity.this.shareDate);
            new XPopup.Builder(DailyProverbActivity.this)
                    .autoOpenSoftInput(false)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(true)
                    .hasNavigationBar(false)
                    .asCustom(subContBottomPopupView)
                    .show();
        }
    }
}
