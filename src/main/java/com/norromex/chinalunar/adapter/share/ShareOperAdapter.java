/*
 * Lists share operations in a RecyclerView. Each row inflates the share item layout and shows the
 * item's name, icon and icon background. Taps on the icon go to the MenuShareOperInterface given
 * at construction, which receives the bound ShareOperItem. The item list is held by reference, so
 * changes to it appear only after a notify call.
 */
package com.norromex.chinalunar.adapter.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.common.MenuShareOperInterface;

import java.util.List;

/**
 *
 * 分享操作列表适配器
 *
 */
public class ShareOperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ShareOperItem> shareOperItemList;
    private MenuShareOperInterface shareOperInterface;

    public ShareOperAdapter(Context context, List<ShareOperItem> shareOperItemList, MenuShareOperInterface shareOperInterface) {
        this.context = context;
        this.shareOperItemList = shareOperItemList;
        this.shareOperInterface = shareOperInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout params from the
        // RecyclerView and lets the RecyclerView attach the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.menu_share_oper_list_item,parent,false);
        ShareChildViewHolder viewHolder = new ShareChildViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShareOperItem model = shareOperItemList.get(position);
        // The cast holds because onCreateViewHolder creates only ShareChildViewHolder, whatever
        // the view type.
        ShareChildViewHolder shareChildViewHolder = (ShareChildViewHolder)holder;
        shareChildViewHolder.titleAcTv.setText(model.getItemName());
        shareChildViewHolder.itemIv.setImageResource(model.getResIcon());
        // An item built with the three-argument constructor has bgResColor 0, and a resource id of
        // 0 removes the icon background.
        shareChildViewHolder.itemIv.setBackgroundResource(model.getBgResColor());
        // A new listener is made on each bind so a recycled holder reports the item now at its
        // position, not the one it showed first.
        shareChildViewHolder.itemIv.setOnClickListener(new OperItemOnClickListener(model));
    }

    @Override
    public int getItemCount() {
        return shareOperItemList.size();
    }

    class ShareChildViewHolder extends RecyclerView.ViewHolder{

        AppCompatImageView itemIv;
        AppCompatTextView  titleAcTv;

        public ShareChildViewHolder(@NonNull View itemView) {
            super(itemView);
            itemIv = itemView.findViewById(R.id.share_item_icon_aciv);
            titleAcTv = itemView.findViewById(R.id.share_item_title_aciv);
        }
    }

    /**
     * Captures one item so the callback gets exactly the model that was bound, independent of
     * later list changes.
     */
    class OperItemOnClickListener implements View.OnClickListener{

        ShareOperItem model;

        public OperItemOnClickListener(ShareOperItem model) {
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            shareOperInterface.operItem(model);
        }
    }
}
