/*
 * Binds the rate rows to a list, using one layout and one holder type for every row. Row 0 gets a
 * grey background and all others white. Each row shows its term, commercial rate and housing-fund
 * rate in three text views.
 */
package com.norromex.func.mortgage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;

import java.util.List;

public class MortgageRateTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MortgageRateTableItem> tableItemList;

    public MortgageRateTableAdapter(Context context, List<MortgageRateTableItem> tableItemList) {
        this.context = context;
        this.tableItemList = tableItemList;
    }

    /**
     * Inflated without attaching to the parent, because RecyclerView adds the view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mertageRateTableItemView = LayoutInflater.from(context).inflate(R.layout.mortgage_rate_table_list_item,
                parent, false);
        return new RateTableTermViewHolder(mertageRateTableItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position indexes tableItemList directly, so the list order is the display order.
        MortgageRateTableItem tableItem = tableItemList.get(position);
        // The cast holds because onCreateViewHolder creates only RateTableTermViewHolder.
        RateTableTermViewHolder rateTableTermViewHolder = (RateTableTermViewHolder) holder;

        // Both branches set a colour, so a recycled holder that once showed row 0 does not keep
        // the grey background.
        if (position == 0) {
            rateTableTermViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.common_light_grey_color));
        } else {
            rateTableTermViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.common_white_color));
        }

        rateTableTermViewHolder.yearAcTv.setText(tableItem.getYearStr());
        rateTableTermViewHolder.commercialAcTv.setText(tableItem.getCommercial());
        rateTableTermViewHolder.accumulationAcTv.setText(tableItem.getAccumulation());
    }

    @Override
    public int getItemCount() {
        return tableItemList.size();
    }

    /**
     * Looks up the three text views once per holder, so binding does not repeat findViewById.
     */
    class RateTableTermViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView yearAcTv;
        AppCompatTextView commercialAcTv;
        AppCompatTextView accumulationAcTv;

        public RateTableTermViewHolder(@NonNull View itemView) {
            super(itemView);
            yearAcTv = itemView.findViewById(R.id.mortgage_rate_table_item_year_actv);
            commercialAcTv = itemView.findViewById(R.id.mortgage_rate_table_item_commercial_actv);
            accumulationAcTv = itemView.findViewById(R.id.mortgage_rate_table_item_accumulation_actv);
        }
    }
}
