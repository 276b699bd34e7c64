/*
 * Shows one text row per string in a RecyclerView. Each row is inflated from the item layout, and
 * its holder looks up the text view once. Rows are then bound by position, and addModelList
 * appends a batch and redraws every row.
 */
package com.norromex.func.rainbow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;

import java.util.List;

/**
 * Binds compliment lines into rows of R.layout.rainbow_fart_list_item; more lines are appended as
 * they load.
 */
public class RainbowFartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list itself, not a copy. addModelList therefore also grows the list the
     * caller passed in, and the row count always follows its size.
     */
    private List<String> fartList;

    public RainbowFartAdapter(Context context, List<String> fartList) {
        this.context = context;
        this.fartList = fartList;
    }

    public void addModelList(List<String> fartList) {
        this.fartList.addAll(fartList);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the item layout's own size parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.rainbow_fart_list_item, parent, false);
        return new FartViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates FartViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((FartViewHolder) viewHolder).contentAcTv.setText(fartList.get(i));
    }

    @Override
    public int getItemCount() {
        return fartList.size();
    }

    class FartViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView contentAcTv;

        public FartViewHolder(View itemView) {
            super(itemView);
            contentAcTv = itemView.findViewById(R.id.rainbow_fart_item_content_actv);
        }
    }
}
