/*
 * A bottom popup that shows three share cards for one day's quote in a ViewPager2. onCreate parses
 * shareDate, looks up that day in MottoBiz, and builds three ShareDailyMottoModel items of types
 * 1, 2 and 3 for ShareDailyMottoPagerAdapter. When the store has no quote for the day, the models
 * carry only a type and a fixed image path. Tapping the root card dismisses the popup.
 */
package com.norromex.chinalunar.ui.motto;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.core.BottomPopupView;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.motto.ShareDailyMottoModel;
import com.norromex.chinalunar.adapter.motto.ShareDailyMottoPagerAdapter;
import com.norromex.chinalunar.db.biz.MottoBiz;
import com.norromex.chinalunar.db.entity.MottoInfo;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 分享专用的Popup
 */
public class ShareMottoContentPopupView extends BottomPopupView {
    private RecyclerView shareMenuRv;

    private ViewPager2 shareViewPager;

    /**
     * Kept as the activity because both MottoBiz and the pager adapter are given it in onCreate.
     */
    private AppCompatActivity context;

    /**
     * Expected in a form DateTime.parse accepts, such as the yyyy-MM-dd strings the daily proverb
     * screen passes.
     */
    private String shareDate;

    private ShareDailyMottoPagerAdapter mottoPagerAdapter;

    public ShareMottoContentPopupView(AppCompatActivity context , String shareDate) {
        super(context);
        this.context = context;
        this.shareDate = shareDate;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_motto_info_content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Any tap on the root card dismisses the popup through CloseOnClickListener.
        ConstraintLayout rootClCard = (ConstraintLayout)findViewById(R.id.motton_share_content_cl);

        rootClCard.setOnClickListener(new CloseOnClickListener());

        shareMenuRv = (RecyclerView) findViewById(R.id.motton_share_content_rv);
        shareViewPager = (ViewPager2) findViewById(R.id.motton_share_content_viewpager);

        List<ShareDailyMottoModel> dataList = new ArrayList<>();

        // The date is split into year, month and day because MottoBiz looks up quotes by those
        // three numbers.
        DateTime curDt = DateTime.parse(this.shareDate);
        int year = curDt.getYear();
        int month = curDt.getMonthOfYear();
        int dayNum = curDt.getDayOfMonth();

        MottoInfo dataItem = MottoBiz.getInstance(context)
                .gainMottoByYmd(year, month, dayNum);

        // No stored quote: the three cards get only their type and a fixed image path, with no
        // text, date or author.
        if ( dataItem == null) {
            ShareDailyMottoModel labelModel = new ShareDailyMottoModel();
            labelModel.setType(1);
            labelModel.setImgUrl("/product/muse/202006/mike34.jpg");

            ShareDailyMottoModel labelModel1 = new ShareDailyMottoModel();
            labelModel1.setType(2);
            labelModel1.setImgUrl("/product/muse/202006/777.jpeg");

            ShareDailyMottoModel labelModel2 = new ShareDailyMottoModel();
            labelModel2.setType(3);
            labelModel2.setImgUrl("/product/muse/202006/999.jpeg");

            dataList.add(labelModel);
            dataList.add(labelModel1);
            dataList.add(labelModel2);

        } else {
            dataItem.getMottoTitle();

            // Type 1 carries month, year, day, image, title and author; type 2 drops the year;
            // type 3 keeps only image, title and author.
            ShareDailyMottoModel labelModel = new ShareDailyMottoModel();
            labelModel.setType(1);
            labelModel.setEnMonth(dataItem.getEnMonth());
            labelModel.setYear(String.valueOf(dataItem.getYear()));
            labelModel.setDay(String.valueOf(dataItem.getDayNumber()));
            labelModel.setImgUrl(dataItem.getImgUrl());
            labelModel.setContent(dataItem.getMottoTitle());
            labelModel.setAuthor(dataItem.getAuthor());

            ShareDailyMottoModel labelModel1 = new ShareDailyMottoModel();
            labelModel1.setType(2);
            labelModel1.setEnMonth(dataItem.getEnMonth());
            labelModel1.setDay(String.valueOf(dataItem.getDayNumber()));
            labelModel1.setImgUrl(dataItem.getImgUrl());
            labelModel1.setContent(dataItem.getMottoTitle());
            labelModel1.setAuthor(dataItem.getAuthor());

            ShareDailyMottoModel labelModel2 = new ShareDailyMottoModel();
            labelModel2.setType(3);
            labelModel2.setImgUrl(dataItem.getImgUrl());
            labelModel2.setContent(dataItem.getMottoTitle());
            labelModel2.setAuthor(dataItem.getAuthor());

            dataList.add(labelModel);
            dataList.add(labelModel1);
            dataList.add(labelModel2);
        }//end if

        // The adapter receives the three models in type order 1, 2, 3, which is the order of the
        // pager's pages.
        mottoPagerAdapter = new ShareDailyMottoPagerAdapter(context, dataList);
        shareViewPager.setAdapter(mottoPagerAdapter);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Dismisses the popup when the root card is tapped.
     */
    class CloseOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ShareMottoContentPopupView.this.dismiss();
        }
    }
}
