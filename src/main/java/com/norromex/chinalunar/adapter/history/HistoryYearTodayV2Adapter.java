/*
 * Shows HistoryYearTodayItem entries in a RecyclerView using the history_year_today_v2_list_item
 * layout and its v2 view ids. A row's two text views are found once when the holder is created.
 * Each bind then writes the item at that position into them, and the row count follows the list
 * size.
 */
package com.norromex.chinalunar.adapter.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.manager.model.HistoryYearTodayItem;

import java.util.List;

public class HistoryYearTodayV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as the caller's own list, so additions or removals made elsewhere change getItemCount
     * and must be followed by a notify call.
     */
    private List<HistoryYearTodayItem> yearTodayItemList;
    private Context context;

    public HistoryYearTodayV2Adapter(Context context, List<HistoryYearTodayItem> yearTodayItemList) {
        this.yearTodayItemList = yearTodayItemList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_year_today_v2_list_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        HistoryYearTodayItem historyItem = yearTodayItemList.get(position);
        // Content fills the remark view and title fills the date view; swapping the two ids in the
        // holder would swap what the row shows.
        historyViewHolder.remarkAcTv.setText(historyItem.getContent());
        historyViewHolder.dateAcTv.setText(historyItem.getTitle());
    }

    @Override
    public int getItemCount() {
        return yearTodayItemList.size();
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView dateAcTv;
        AppCompatTextView remarkAcTv;

        public HistoryViewHolder(@NonNull View itemV) {
            super(itemV);
            dateAcTv = itemV.findViewById(R.id.year_today_v2_item_date_actv);
            remarkAcTv = itemV.findViewById(R.id.year_today_v2_item_remark_actv);
        }
    }
}
