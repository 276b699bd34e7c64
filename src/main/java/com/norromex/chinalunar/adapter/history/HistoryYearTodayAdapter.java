/*
 * Shows a list of HistoryYearTodayItem entries in a RecyclerView, one row per item, each inflated
 * from the history_year_today_list_item layout. onCreateViewHolder inflates a row and looks up its
 * two text views once. onBindViewHolder then fills them from the item at that row's position, and
 * getItemCount reports the list size.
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

public class HistoryYearTodayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show only after a
     * notify call on this adapter.
     */
    private List<HistoryYearTodayItem> yearTodayItemList;
    private Context context;

    public HistoryYearTodayAdapter(Context context, List<HistoryYearTodayItem> yearTodayItemList) {
        this.yearTodayItemList = yearTodayItemList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_year_today_list_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        // The item's title goes into the date view and its content into the remark view, so the
        // title text is what appears in the date slot.
        HistoryYearTodayItem historyItem = yearTodayItemList.get(position);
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
            dateAcTv = itemV.findViewById(R.id.year_today_item_date_actv);
            remarkAcTv = itemV.findViewById(R.id.year_today_item_remark_actv);
        }
    }
}
