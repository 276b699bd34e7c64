/*
 * Shows the almanac's hourly periods in a RecyclerView, one row per AlmanacHourlyModel, with an
 * optional footer view appended as the last row. getItemCount, getItemViewType and
 * onCreateViewHolder all check mFooterView, so the footer counts as a row only while it is set.
 * Type 1 rows bind texts, colors and flags from the model. The single type 2 row uses the footer
 * view as given and is never bound. The model list is the caller's own list, and addModelList
 * refills it in place.
 */
package com.norromex.chinalunar.adapter.yellow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.platform.util.StringUtil;

import java.util.List;

/**
 * @Desc: 避时信息
 */
public class AlmanacTimeAvoidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null means no footer; when set, it occupies position hourlyModelList.size().
     */
    private View mFooterView;
    private Context ctx;
    private List<AlmanacHourlyModel> hourlyModelList;
    int viewType;

    public AlmanacTimeAvoidAdapter(Context ctx, List<AlmanacHourlyModel> hourlyModelList) {
        this.ctx = ctx;
        this.hourlyModelList = hourlyModelList;
        this.viewType = 1;
    }

    /**
     * The field is set first, so getItemCount already includes the footer: with 12 models the
     * count becomes 13 and the insertion is reported at position 12.
     */
    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Clears and refills the constructor's list rather than replacing it, so the caller's
     * reference sees the new contents too; every row is then rebound.
     */
    public void addModelList(List<AlmanacHourlyModel> modelList){
        hourlyModelList.clear();
        hourlyModelList.addAll(modelList);
        notifyDataSetChanged();
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * With 12 models and a footer, positions 0–11 return 1 and position 12 returns 2; with no
     * footer, every position returns 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return 1;
        }

        if (position == getItemCount() - 1) {
            return 2;
        }

        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 2, or a missing footer, produces an hour row, so the footer view is
        // wrapped only for the one footer position.
        if (mFooterView == null || viewType != 2) {
            View view = View.inflate(parent.getContext(), R.layout.almanac_time_avoid_list_item_style_one, null);
            return new AlmanacTimeAvoidOneHolder(view);
        }

        return new FooterHolder(mFooterView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Footer rows are skipped because their view is supplied whole; type 1 positions are
        // always below the list size, so the list lookup stays in range.
        if (getItemViewType(position) == 1) {
            AlmanacHourlyModel hourlyModel = hourlyModelList.get(position);

            AlmanacTimeAvoidOneHolder timeAvoidOneHolder = (AlmanacTimeAvoidOneHolder) holder;
            // The caixi prefix goes through replaceEmptyStr before xingshen is appended directly.
            String xsStr = "星神：" + StringUtil.replaceEmptyStr(hourlyModel.getCaixi()) + hourlyModel.getXingshen();
            timeAvoidOneHolder.itemIntroTv.setText(xsStr);
            timeAvoidOneHolder.itemNameTv.setText(hourlyModel.getItemName());
            String cheng = hourlyModel.getChongsha() + " " + hourlyModel.getXiongsha();
            timeAvoidOneHolder.itemChongShaTv.setText(cheng);
            timeAvoidOneHolder.itemTimeTv.setText(hourlyModel.getTimeTip());
            timeAvoidOneHolder.itemYiTv.setText(hourlyModel.getShiyi());
            timeAvoidOneHolder.itemJiXiongTv.setText(hourlyModel.getJixiong());
            timeAvoidOneHolder.itemShizhuTv.setText(hourlyModel.getShizhu());
            // Null and empty are both treated as missing and shown as "-".
            if (hourlyModel.getShiji() != null && !"".equals(hourlyModel.getShiji())) {
                timeAvoidOneHolder.itemJiTv.setText(hourlyModel.getShiji());
            } else {
                timeAvoidOneHolder.itemJiTv.setText("-");
            }

            // Each flag check sets both states because holders are recycled; without the else
            // branches, a reused row would keep the previous period's background, line visibility
            // or text color.
            if ("吉".equals(hourlyModel.getJixiong())) {
                timeAvoidOneHolder.itemJiXiongTv.setBackgroundResource(R.drawable.common_solid_circular_red_bg);
            } else {
                timeAvoidOneHolder.itemJiXiongTv.setBackgroundResource(R.drawable.common_solid_circular_black_bg);
            }
            if (hourlyModel.isLastItem()) {
                timeAvoidOneHolder.verticalLineView.setVisibility(View.GONE);
            } else {
                timeAvoidOneHolder.verticalLineView.setVisibility(View.VISIBLE);
            }
            if (hourlyModel.isCurrTimeState()) {
                timeAvoidOneHolder.itemNameTv.setBackgroundResource(R.drawable.almanac_time_current_bg);
                timeAvoidOneHolder.itemNameTv.setTextColor(ContextCompat.getColor(ctx, R.color.common_white_color));
            } else {
                timeAvoidOneHolder.itemNameTv.setBackgroundResource(R.drawable.common_solid_white_stoke_grey_bg);
                timeAvoidOneHolder.itemNameTv.setTextColor(ContextCompat.getColor(ctx, R.color.common_light_black_color));
            }
        }
    }


    @Override
    public int getItemCount() {
        // one extra row for the footer, only when a footer is set
        return mFooterView == null ? hourlyModelList.size() : hourlyModelList.size() + 1;
    }

    class AlmanacTimeAvoidOneHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView itemNameTv;
        TextView itemShizhuTv;
        TextView itemTimeTv;
        TextView itemChongShaTv;
        TextView itemIntroTv;
        TextView itemYiTv;
        TextView itemJiTv;
        TextView itemJiXiongTv;
        View verticalLineView;

        public AlmanacTimeAvoidOneHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemNameTv = itemView.findViewById(R.id.almanac_time_avoid_item_one_name_tv);
            itemShizhuTv = itemView.findViewById(R.id.almanac_time_avoid_item_one_shizhu_tv);
            itemTimeTv = itemView.findViewById(R.id.almanac_time_avoid_item_one_time_tv);
            itemChongShaTv = itemView.findViewById(R.id.almanac_time_avoid_item_one_chongsha_tv);
            itemIntroTv = itemView.findViewById(R.id.almanac_time_avoid_item_one_intro_tv);
            itemYiTv = itemView.findViewById(R.id.almanac_time_avoid_item_one_yi_tv);
            itemJiTv = itemView.findViewById(R.id.almanac_time_avoid_item_one_ji_tv);
            verticalLineView = itemView.findViewById(R.id.almanac_time_vertical_line_view);
            itemJiXiongTv = itemView.findViewById(R.id.almanac_time_avoid_item_one_jixiong_tv);
        }
    }

    class AlmanacTimeAvoidTwoHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView itemNameTv;
        TextView itemShizhuTv;
        TextView itemTimeTv;
        TextView itemChongShaTv;
        TextView itemIntroTv;
        TextView itemJiXiongTv;

        public AlmanacTimeAvoidTwoHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemNameTv = itemView.findViewById(R.id.almanac_time_avoid_item_two_name_tv);
            itemShizhuTv = itemView.findViewById(R.id.almanac_time_avoid_item_two_shizhu_tv);
            itemChongShaTv = itemView.findViewById(R.id.almanac_time_avoid_item_two_chongsha_tv);
            itemIntroTv = itemView.findViewById(R.id.almanac_time_avoid_item_two_intro_tv);
            itemTimeTv = itemView.findViewById(R.id.almanac_time_avoid_item_two_time_tv);
            itemJiXiongTv = itemView.findViewById(R.id.almanac_time_avoid_item_two_jixiong_tv);
        }
    }

    /**
     * Holds the one footer view passed to setFooterView; it needs no view lookups because nothing
     * is bound into it.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
