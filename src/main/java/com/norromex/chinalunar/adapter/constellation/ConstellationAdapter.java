/*
 * Feeds a RecyclerView with ConstellationInfo rows, each showing name, date, large icon and a Star
 * rating. The list passed to the constructor is held and later refilled in place by addModelList,
 * which redraws all rows. Tapping a row passes the adapter's context and that row's
 * ConstellationInfo to NavigationManager's analysisUrl.
 */
package com.norromex.chinalunar.adapter.constellation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.NavigationManager;
import com.norromex.chinalunar.R;
import com.norromex.platform.companent.fd.Star;

import java.util.List;

public class ConstellationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    private List<ConstellationInfo> constellationInfoList;

    public ConstellationAdapter(Context ctx, List<ConstellationInfo> constellationInfoList){
        this.ctx = ctx;
        this.constellationInfoList = constellationInfoList;
    }

    /**
     * Clears the held list, then copies the argument in. The argument must be a different list
     * object, since clearing first would leave nothing to copy. The held list must also support
     * clear and addAll.
     */
    public void addModelList(List<ConstellationInfo> constellationInfoList){
        this.constellationInfoList.clear();
        this.constellationInfoList.addAll(constellationInfoList);
        // Redraws every row, as no finer change is known.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.constellation_daily_list_item, null);
        return new ConstellationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConstellationInfo info = constellationInfoList.get(position);
        // The cast holds because onCreateViewHolder only creates ConstellationHolder.
        ConstellationHolder constellationHolder = (ConstellationHolder)holder;
        constellationHolder.nameTv.setText(info.getAstroname());
        constellationHolder.dateTv.setText(info.getDate());
        constellationHolder.iconIv.setImageResource(info.getAstroBigResIcon());
        // Converts the int star count to a float for setMark; for example, 4 becomes 4.0f.
        constellationHolder.star.setMark(info.getStar() * 1.0f);
        constellationHolder.itemView.setOnClickListener(new ItemOnClickListener(info));
    }

    @Override
    public int getItemCount() {
        return constellationInfoList.size();
    }

    class ConstellationHolder extends RecyclerView.ViewHolder{
        /**
         * Refers to the same view as the inherited itemView and is assigned in the constructor.
         */
        View itemView;
        AppCompatImageView iconIv;
        TextView nameTv;
        TextView dateTv;
        Star star;

        public ConstellationHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconIv = itemView.findViewById(R.id.constell_item_astor_icon_iv);
            nameTv = itemView.findViewById(R.id.constell_item_astor_name_tv);
            dateTv = itemView.findViewById(R.id.constell_item_astor_date_tv);
            star = itemView.findViewById(R.id.constell_item_astor_star);
        }
    }

    class ItemOnClickListener implements View.OnClickListener {
        ConstellationInfo model;

        public ItemOnClickListener(ConstellationInfo model) {
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            NavigationManager manager = NavigationManager.getInstance();
            manager.analysisUrl(ctx, model);
        }
    }

}
