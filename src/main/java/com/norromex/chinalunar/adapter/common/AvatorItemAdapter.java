/*
 * Shows a list of image address strings in a RecyclerView, one row per string. onCreateViewHolder
 * inflates a row and caches its image view in AvatorViewHolder, and onBindViewHolder hands the
 * string at that position to GlideManager's loadCircularImage for that view.
 */
package com.norromex.chinalunar.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.db.cache.GlideManager;

import java.util.List;

public class AvatorItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context passed to GlideManager on every image load; it is held for the adapter's whole
     * lifetime.
     */
    private Context ctx;
    /**
     * Held by reference, not copied, so the caller's later changes appear only after a notify call
     * on the adapter.
     */
    private List<String> avatorList;

    public AvatorItemAdapter(Context ctx, List<String> avatorList) {
        this.ctx = ctx;
        this.avatorList = avatorList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.common_avator_list_item, null);
        return new AvatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String avator = avatorList.get(position);
        // The cast holds because onCreateViewHolder only ever creates AvatorViewHolder.
        AvatorViewHolder avatorViewHolder = (AvatorViewHolder) holder;
        GlideManager.getInstance().loadCircularImage(ctx, avator, avatorViewHolder.headAcIv);
    }

    @Override
    public int getItemCount() {
        return avatorList.size();
    }

    class AvatorViewHolder extends RecyclerView.ViewHolder{
        AppCompatImageView headAcIv;

        public AvatorViewHolder(@NonNull View itemView) {
            super(itemView);
            headAcIv = itemView.findViewById(R.id.avator_item_head_image_aciv);
        }
    }
}
