/*
 * Lists solar terms in a RecyclerView, each row showing an icon, a name and an intro, with both
 * texts tinted in the term's theme color. An optional footer view can be added as one extra last
 * row. View type 1 marks a term row and 2 marks the footer, and getItemCount, getItemViewType and
 * onCreateViewHolder all depend on whether mFooterView is set. Tapping a term row passes its
 * SolarTermInfo to NavigationManager.analysisUrl.
 */
package com.norromex.chinalunar.adapter.lunar.solarterm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.NavigationManager;
import com.norromex.chinalunar.R;

import java.util.List;

public class SolarTermItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SolarTermInfo> termInfoList;
    private Context context;

    public SolarTermItemAdapter(Context context, List<SolarTermInfo> termInfoList){
        this.context = context;
        this.termInfoList = termInfoList;
    }

    private View mFooterView;
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Because mFooterView is set first, getItemCount already includes the footer, so
        // getItemCount() - 1 is the footer's new position; with 24 terms that is position 24.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return 1;
        }
        // Only the last position is the footer: with 24 terms and a footer, positions 0 to 23 are
        // type 1 and position 24 is type 2.
        if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if(mFooterView != null && viewType == 2){
            // The same footer view instance is wrapped each time, and the footer is never bound
            // with data.
            return new FooterHolder(mFooterView);
        }

        View view = LayoutInflater.from(context)
                .inflate(R.layout.lunar_solar_term_list_item, viewGroup, false);
        return new SolarTermViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Footer rows skip binding, so only positions below termInfoList.size() index into the
        // list.
        if(viewType == 1){
            SolarTermInfo termInfo = termInfoList.get(position);
            SolarTermViewHolder viewHolder = (SolarTermViewHolder) holder;
            viewHolder.themeIv.setImageResource(termInfo.getIconResId());
            viewHolder.itemView.setOnClickListener(new PlayVideoOnClickListener(termInfo));
            viewHolder.introAcTv.setText(termInfo.getIntro());
            viewHolder.titleIv.setText(termInfo.getTermName());
            // The theme color is a resource id resolved here. Text colors are set on every bind so
            // a recycled row never keeps another term's color.
            viewHolder.introAcTv.setTextColor(ContextCompat.getColor(context, termInfo.getThemeColor()));
            viewHolder.titleIv.setTextColor(ContextCompat.getColor(context, termInfo.getThemeColor()));
        }
    }

    @Override
    public int getItemCount() {
        // The footer only takes a row once it has been set
        return mFooterView == null ? termInfoList.size() : termInfoList.size() + 1;
    }

    class SolarTermViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView themeIv;
        AppCompatTextView titleIv;
        AppCompatTextView introAcTv;

        public SolarTermViewHolder(View itemView) {
            super(itemView);

            themeIv = itemView.findViewById(R.id.lunar_solar_term_item_icon_aciv);
            titleIv = itemView.findViewById(R.id.lunar_solar_term_item_title_actv);
            introAcTv = itemView.findViewById(R.id.lunar_solar_term_item_intro_actv);
        }
    }

    class PlayVideoOnClickListener implements View.OnClickListener {

        SolarTermInfo termInfo;

        public PlayVideoOnClickListener(SolarTermInfo termInfo){
            this.termInfo = termInfo;
        }

        @Override
        public void onClick(View v) {
            NavigationManager.getInstance().analysisUrl(context, termInfo);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View view) {
            super(view);
        }
    }
}
