/*
 * Pages through motto share cards in a RecyclerView-backed pager. Each model's type (1, 2 or 3)
 * picks one of three card layouts and a matching view holder. getItemViewType maps the model type
 * to a view type, onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills
 * the holder's fields, loading the theme image through GlideManager. All three layouts contain a
 * view with the id share_motto_child_content_cl. The adapter remembers the last such view attached
 * to the window so that callers can get it through getPrimaryItem.
 */
package com.norromex.chinalunar.adapter.motto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.db.cache.GlideManager;

import java.util.List;

public class ShareDailyMottoPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<ShareDailyMottoModel> dailyMottoModelList;

    /**
     * View types and model types share these values, so a model's type is returned unchanged as
     * its view type.
     */
    public final static int MOTTO_TYPE_1 = 1;
    public final static int MOTTO_TYPE_2 = 2;
    public final static int MOTTO_TYPE_3 = 3;

    /**
     * Built once from the constructor's context and reused for every inflate.
     */
    private LayoutInflater layoutInflater;

    /**
     * The content container of the holder most recently attached to the window; it is null until
     * the first attach.
     */
    private View mCurrentView;

    public ShareDailyMottoPagerAdapter(Context ctx, List<ShareDailyMottoModel> dailyMottoModelList){
        this.ctx = ctx;
        this.layoutInflater = LayoutInflater.from(ctx);
        this.dailyMottoModelList = dailyMottoModelList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each layout is inflated with viewGroup as parent but without attaching, as RecyclerView
        // requires, so its layout params are resolved against the pager.
        if(viewType == MOTTO_TYPE_1){
            View view = layoutInflater.inflate(R.layout.share_motto_child_one_content, viewGroup,false);
            return new MottoChildOneViewHolder(view);
        } else if(viewType == MOTTO_TYPE_2){
            View view = layoutInflater.inflate(R.layout.share_motto_child_two_content, viewGroup,false);
            return new MottoChildTwoViewHolder(view);
        } else if(viewType == MOTTO_TYPE_3){
            View view = layoutInflater.inflate(R.layout.share_motto_child_three_content, viewGroup,false);
            return new MottoChildThreeViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The model is fetched before the type checks, and getItemViewType reads the same list
        // entry again for each branch it tests.
        ShareDailyMottoModel mottoPreviewModel = dailyMottoModelList.get(i);
        if(getItemViewType(i) == MOTTO_TYPE_1){
            MottoChildOneViewHolder viewHolder1 = (MottoChildOneViewHolder) viewHolder;
            GlideManager.getInstance().loadWillisNormalImage(ctx, mottoPreviewModel.getImgUrl(), viewHolder1.themeAcIv);
            viewHolder1.dayNumberAcTv.setText(mottoPreviewModel.getDay());
            // Type 1 shows month and year joined by one space, type 2 shows the month alone, and
            // type 3 shows no date.
            viewHolder1.monthYearAcTv.setText(mottoPreviewModel.getEnMonth() + " " + mottoPreviewModel.getYear());
            viewHolder1.contentAcTv.setText(mottoPreviewModel.getContent());
            viewHolder1.authorTv.setText(mottoPreviewModel.getAuthor());
        } else if(getItemViewType(i) == MOTTO_TYPE_2){
            MottoChildTwoViewHolder viewHolder2 = (MottoChildTwoViewHolder) viewHolder;
            GlideManager.getInstance().loadWillisNormalImage(ctx, mottoPreviewModel.getImgUrl(), viewHolder2.themeAcIv);
            viewHolder2.dayAcTv.setText(mottoPreviewModel.getDay());
            viewHolder2.monthAcTv.setText(mottoPreviewModel.getEnMonth());
            viewHolder2.introAcTv.setText(mottoPreviewModel.getContent());
            viewHolder2.authorAcTv.setText(mottoPreviewModel.getAuthor());
        } else if(getItemViewType(i) == MOTTO_TYPE_3){
            MottoChildThreeViewHolder viewHolder3 = (MottoChildThreeViewHolder) viewHolder;
            GlideManager.getInstance().loadWillisNormalImage(ctx, mottoPreviewModel.getImgUrl(), viewHolder3.themeAcIv);
            viewHolder3.authorAcIv.setText(mottoPreviewModel.getAuthor());
            viewHolder3.introAcIv.setText(mottoPreviewModel.getContent());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs each time any holder's view is attached, so mCurrentView is whichever card was
        // attached last, found by the id that all three layouts share.
        mCurrentView = holder.itemView.findViewById(R.id.share_motto_child_content_cl);
    }

    /**
     * Returns the container stored by the latest attach, or null before any card has been
     * attached.
     */
    public View getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public int getItemCount() {
        return dailyMottoModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1, 2 or 3 maps to view type 0.
        int type = dailyMottoModelList.get(position).getType();
        if(type == MOTTO_TYPE_1){
            return MOTTO_TYPE_1;
        } else if(type == MOTTO_TYPE_2){
            return MOTTO_TYPE_2;
        } else if(type == MOTTO_TYPE_3){
            return MOTTO_TYPE_3;
        } else {
            return 0;
        }
    }

    /**
     * Holder for type 1 cards: theme image, day number, month-year line, motto text and author.
     */
    class MottoChildOneViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView themeAcIv;
        ConstraintLayout shareContentView;
        AppCompatTextView dayNumberAcTv;
        AppCompatTextView monthYearAcTv;
        AppCompatTextView contentAcTv;
        AppCompatTextView authorTv;

        public MottoChildOneViewHolder(View itemView) {
            super(itemView);

            themeAcIv = itemView.findViewById(R.id.share_motto_child_one_theme_scene_aciv);
            // Looked up by the id shared by all three card layouts; it is the same view that
            // onViewAttachedToWindow stores.
            shareContentView = itemView.findViewById(R.id.share_motto_child_content_cl);
            dayNumberAcTv = itemView.findViewById(R.id.share_daily_motto_one_item_daynumber_actv);
            monthYearAcTv = itemView.findViewById(R.id.share_daily_motto_one_item_year_month_actv);
            contentAcTv = itemView.findViewById(R.id.share_daily_motto_one_item_fly_stv);
            authorTv = itemView.findViewById(R.id.share_daily_motto_one_item_author_actv);
        }
    }

    /**
     * Holder for type 2 cards, which show the day and the month in separate views.
     */
    class MottoChildTwoViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView themeAcIv;
        ConstraintLayout shareContentView;
        AppCompatTextView dayAcTv;
        AppCompatTextView monthAcTv;
        AppCompatTextView introAcTv;
        AppCompatTextView authorAcTv;

        public MottoChildTwoViewHolder(View itemView) {
            super(itemView);
            themeAcIv = itemView.findViewById(R.id.share_motto_child_two_theme_scene_aciv);
            shareContentView = itemView.findViewById(R.id.share_motto_child_content_cl);
            dayAcTv = itemView.findViewById(R.id.share_motto_child_two_day_aciv);
            monthAcTv = itemView.findViewById(R.id.share_motto_child_two_month_aciv);
            introAcTv = itemView.findViewById(R.id.share_motto_child_two_intro_actv);
            authorAcTv = itemView.findViewById(R.id.share_motto_child_two_author_actv);
        }
    }

    /**
     * Holder for type 3 cards, which show only the theme image, the motto text and the author.
     */
    class MottoChildThreeViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView themeAcIv;
        ConstraintLayout shareContentView;
        AppCompatTextView introAcIv;
        AppCompatTextView authorAcIv;

        public MottoChildThreeViewHolder(View itemView) {
            super(itemView);
            themeAcIv = itemView.findViewById(R.id.share_motto_child_three_theme_scene_aciv);
            shareContentView = itemView.findViewById(R.id.share_motto_child_content_cl);
            introAcIv = itemView.findViewById(R.id.share_motto_child_three_intro_actv);
            authorAcIv = itemView.findViewById(R.id.share_motto_child_three_author_actv);
        }
    }
}
