/*
 * Backs an AdapterView with StarIndexInfo rows of a name and a value, both shown as text. Rows are
 * recycled through a ViewHolder kept in each view's tag, so the two findViewById lookups run only
 * when a new row is inflated. addModelList replaces the contents of the held list in place and
 * notifies the view.
 */
package com.norromex.chinalunar.adapter.constellation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norromex.chinalunar.R;

import java.util.List;

public class StarIndexAdapter extends BaseAdapter {
    private Context ctx;
    private List<StarIndexInfo> starIndexInfoList;

    public StarIndexAdapter(Context ctx, List<StarIndexInfo> starIndexInfoList) {
        this.starIndexInfoList = starIndexInfoList;
        this.ctx = ctx;
    }

    /**
     * Clears before copying, so passing the adapter's own list leaves it empty. The held list must
     * be mutable.
     */
    public void addModelList(List<StarIndexInfo> infoList){
        this.starIndexInfoList.clear();
        this.starIndexInfoList.addAll(infoList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return starIndexInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return starIndexInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position and change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.constellation_star_index_list_item,null);
            holder.nameTv = convertView.findViewById(R.id.star_index_item_name_tv);
            holder.valTv = convertView.findViewById(R.id.star_index_item_val_tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        StarIndexInfo model = starIndexInfoList.get(position);
        holder.nameTv.setText(model.getItemName());
        holder.valTv.setText(model.getItemVal());
        return convertView;
    }

    class ViewHolder{
        TextView nameTv;
        TextView valTv;
    }
}
