/*
 * View holder for one page of the infinite pager, showing a ThreeMottoInfo as a theme image, a day
 * number, a month, a weekday and the motto text. Views are found once in the constructor, and
 * update refills them each time the pager hands the holder new data.
 */
package com.norromex.chinalunar.adapter.motto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norromex.chinalunar.R;
import com.norromex.platform.companent.riverletviewpager.InfiniteViewPager;

public class ThreeMottoViewHolder extends InfiniteViewPager.ViewHolder<View, ThreeMottoInfo> {

    ImageView mottoThemeIv;
    TextView dateNumberTv;
    TextView enMonthTv;
    TextView enWeekTv;
    TextView remarkTv;

    private Context ctx;

    public ThreeMottoViewHolder(Context ctx, View itemView) {
        super(itemView);
        this.ctx = ctx;

        mottoThemeIv = itemView.findViewById(R.id.three_motto_theme_iv);
        dateNumberTv = itemView.findViewById(R.id.three_motto_date_number_tv);
        enMonthTv = itemView.findViewById(R.id.three_motto_en_month_tv);
        enWeekTv = itemView.findViewById(R.id.three_motto_en_week_tv);
        // The number font is read from the app's assets for every holder built, and only the day
        // number uses it.
        Typeface fontFace = Typeface.createFromAsset(ctx.getAssets(), "font/everynote_number.ttf");
        dateNumberTv.setTypeface(fontFace);
        remarkTv = itemView.findViewById(R.id.three_motto_remark_tv);
    }

    @Override
    public void update(InfiniteViewPager.ViewHolder<View, ThreeMottoInfo> viewHolder, ThreeMottoInfo mottoInfo) {
        // Fills this holder's own fields; the viewHolder argument is not read.
        dateNumberTv.setText(mottoInfo.getDateNumber());
        enMonthTv.setText(mottoInfo.getEnMonth() + ".");
        enWeekTv.setText(mottoInfo.getEnWeek());
        remarkTv.setText(mottoInfo.getMottoRemark());
        Glide.with(ctx).load(mottoInfo.getThemeImgUrl()).into(mottoThemeIv);
    }
}
