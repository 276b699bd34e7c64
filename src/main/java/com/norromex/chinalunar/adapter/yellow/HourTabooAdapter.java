/*
 * Shows hour taboo names in a RecyclerView, one text row per HourTabooInfo. The name color depends
 * on the item type: type 1 is light black and every other type is gold. addModelList refills the
 * list given at construction in place and refreshes every row.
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

import java.util.List;

public class HourTabooAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<HourTabooInfo> currencyInfoList;

    public HourTabooAdapter(Context ctx, List<HourTabooInfo> currencyInfoList) {
        this.ctx = ctx;
        this.currencyInfoList = currencyInfoList;
    }

    /**
     * The constructor's list is cleared and refilled rather than swapped, so the caller's
     * reference reflects the new contents.
     */
    public void addModelList(List<HourTabooInfo> modelList){
        currencyInfoList.clear();
        currencyInfoList.addAll(modelList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's root layout_* attributes, so the
        // RecyclerView supplies default layout params.
        View view = View.inflate(parent.getContext(), R.layout.almanac_hour_taboo_list_item, null);
        return new CurrencyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HourTabooInfo info = currencyInfoList.get(position);
        CurrencyHolder currencyHolder = (CurrencyHolder) holder;
        // Both branches set a color so a recycled holder never keeps the previous row's color.
        if (1 == info.getItemType()){
            currencyHolder.tabooItemNameTv.setTextColor(ContextCompat.getColor(ctx,R.color.common_light_black_color));
        }else{
            currencyHolder.tabooItemNameTv.setTextColor(ContextCompat.getColor(ctx,R.color.common_gold_color));
        }
        currencyHolder.tabooItemNameTv.setText(info.getItemName());
    }

    @Override
    public int getItemCount() {
        return currencyInfoList.size();
    }

    class CurrencyHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tabooItemNameTv;

        public CurrencyHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tabooItemNameTv = itemView.findViewById(R.id.hour_taboo_item_name_tv);
        }
    }
}
