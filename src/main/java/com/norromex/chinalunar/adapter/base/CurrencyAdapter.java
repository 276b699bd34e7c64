/*
 * Shows a list of CurrencyInfo entries in a RecyclerView, each row an icon and a name. The adapter
 * keeps the list handed to its constructor, and addModelList refills that same list in place
 * before a full refresh, so the caller's list changes too.
 */
package com.norromex.chinalunar.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;

import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;

    private List<CurrencyInfo> currencyInfoList;

    public CurrencyAdapter(Context ctx, List<CurrencyInfo> currencyInfoList) {
        this.ctx = ctx;
        this.currencyInfoList = currencyInfoList;
    }

    /**
     * Replaces the contents rather than the reference, then redraws every row because no
     * finer-grained change notification is sent.
     */
    public void addModelList(List<CurrencyInfo> list) {
        currencyInfoList.clear();
        currencyInfoList.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout_ attributes on the item layout's root are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.common_currency_list_item, null);

        return new CurrencyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CurrencyInfo info = currencyInfoList.get(position);

        // The cast holds because onCreateViewHolder only ever creates CurrencyHolder.
        CurrencyHolder hd = (CurrencyHolder) holder;

        hd.toolNameAcTv.setText(info.getItemName());
        hd.iconIv.setImageResource(info.getResIconId());
    }

    @Override
    public int getItemCount() {
        return currencyInfoList.size();
    }

    class CurrencyHolder extends RecyclerView.ViewHolder {
        View itemView;
        AppCompatTextView toolNameAcTv;
        AppCompatImageView iconIv;

        public CurrencyHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            iconIv = itemView.findViewById(R.id.common_currency_menu_tool_icon_aciv);
            toolNameAcTv = itemView.findViewById(R.id.common_currency_menu_tool_name_actv);
        }


    }


}
