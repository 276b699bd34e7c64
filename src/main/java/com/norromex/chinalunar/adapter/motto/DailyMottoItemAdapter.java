/*
 * Binds one page of a banner view to a daily motto. The page's date string is parsed, and the
 * motto for that year, month and day is fetched from MottoBiz. Its image, title and
 * book-and-author line are then shown next to the day number and a month-year label. When no motto
 * exists for that date, the texts are cleared and the image loader gets a null URL.
 */
package com.norromex.chinalunar.adapter.motto;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.controller.CommonController;
import com.norromex.chinalunar.db.biz.MottoBiz;
import com.norromex.chinalunar.db.cache.GlideManager;
import com.norromex.chinalunar.db.entity.MottoInfo;
import com.norromex.platform.companent.textview.SecretTextView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import org.joda.time.DateTime;

public class DailyMottoItemAdapter extends BaseBannerAdapter<MottoDayInfo> {

    private Context ctx;

    public DailyMottoItemAdapter(Context ctx){
        this.ctx = ctx;
    }

    /**
     * Asks the banner to rebind one page, passing the new model as a change payload.
     */
    public void refreshCurrData(MottoDayInfo mottoDayInfo, int position){
        notifyItemChanged(position, mottoDayInfo);
    }

    @Override
    protected void bindData(BaseViewHolder<MottoDayInfo> holder, MottoDayInfo data, int position, int pageSize) {
        AppCompatTextView dayNumberAcTv = holder.findViewById(R.id.daily_motto_item_daynumber_actv);
        AppCompatTextView monthYearAcTv = holder.findViewById(R.id.daily_motto_item_year_month_actv);
        AppCompatTextView authorSv = holder.findViewById(R.id.daily_motto_item_author_actv);
        AppCompatImageView themeIv = holder.findViewById(R.id.daily_motto_item_theme_bg_aciv);
        SecretTextView flyStv = holder.findViewById(R.id.daily_motto_item_fly_stv);
        // The animated text view is configured before any text is set, and in both branches show()
        // runs only after its text is in place.
        flyStv.setDuration(3000);
        flyStv.setIsVisible(true);
        // The date string must be in a form that Joda-Time's DateTime.parse accepts, such as an
        // ISO date; any other form throws here.
        DateTime dateTime = DateTime.parse(data.getMottoDate());
        int year = dateTime.getYear();
        int month = dateTime.getMonthOfYear();
        int day = dateTime.getDayOfMonth();
        MottoInfo mottoInfo = MottoBiz.getInstance(ctx).gainMottoByYmd(year, month, day);
        if(mottoInfo == null){
            flyStv.setText("");
            flyStv.show();
            authorSv.setText("");
            GlideManager.getInstance().loadWillisNormalImage(ctx, null, themeIv);
        } else {
            GlideManager.getInstance().loadWillisNormalImage(ctx, mottoInfo.getImgUrl(), themeIv);
            flyStv.setText(mottoInfo.getMottoTitle());
            // Shows the book title in Chinese title marks, then a space, then the author; book "A"
            // by author "B" gives 《A》 B.
            authorSv.setText("《" + mottoInfo.getBookName() + "》 "+ mottoInfo.getAuthor());
            flyStv.show();
        }
        dayNumberAcTv.setText(String.valueOf(day));
        monthYearAcTv.setText(CommonController.convertMonthEn(month) + " " + year);
    }


    @Override
    public int getLayoutId(int i) {
        return R.layout.daily_motto_item_content;
    }
}
