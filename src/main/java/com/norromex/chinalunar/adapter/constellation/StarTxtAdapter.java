/*
 * Fills a RecyclerView with StarTxtInfo rows, each an icon, a title and body text. ViewHolder
 * looks up the three views once per created row. onBindViewHolder sets all three on every bind, so
 * a reused row shows nothing from its earlier item.
 */
package com.norromex.chinalunar.adapter.constellation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;

import java.util.List;

public class StarTxtAdapter extends RecyclerView.Adapter<StarTxtAdapter.ViewHolder> {
    private Context ctx;
    private List<StarTxtInfo> txtInfoList;

    public StarTxtAdapter(Context ctx, List<StarTxtInfo> txtInfoList) {
        this.ctx = ctx;
        this.txtInfoList = txtInfoList;
    }

    /**
     * Uses the same in-place refill as the other adapters: the held list is cleared, then filled
     * from the argument, which must be a different object.
     */
    public void addModelList(List<StarTxtInfo> txtInfoList){
        this.txtInfoList.clear();
        this.txtInfoList.addAll(txtInfoList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's root layout params resolve
        // against the RecyclerView. Attaching the row is left to RecyclerView, which requires it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.constellation_star_txt_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StarTxtInfo txtInfo = txtInfoList.get(position);
        holder.itemNameTv.setText(txtInfo.getItemName());
        holder.contentTv.setText(txtInfo.getItemContent());
        holder.iconIv.setImageResource(txtInfo.getResIcon());
    }

    @Override
    public int getItemCount() {
        return txtInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iconIv;
        TextView itemNameTv;
        TextView contentTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.constellation_star_txt_item_icon_iv);
            itemNameTv = itemView.findViewById(R.id.constellation_star_txt_item_name_tv);
            contentTv = itemView.findViewById(R.id.constellation_star_txt_item_content_tv);
        }
    }
}
