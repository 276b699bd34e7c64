/*
 * Backs an AdapterView with ConstellationInfo rows, each showing a theme icon, a name icon and the
 * date text. getView reuses a recycled row when one is offered, reading its cached ViewHolder from
 * the view tag, and otherwise inflates and tags a new row. Each bind attaches a fresh
 * ChooseOnClickListener, so a tap reports the row's current ConstellationInfo to the
 * ConstellationChooseInterface given at construction.
 */
package com.norromex.chinalunar.adapter.constellation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ui.constellation.ConstellationChooseInterface;

import java.util.List;

public class ChooseConstellationAdapter extends BaseAdapter{
    private Context ctx;
    private List<ConstellationInfo> constellationInfoList;
    /**
     * Receives the tapped item; it must be non-null, since onClick calls it without a check.
     */
    private ConstellationChooseInterface chooseInterface;

    public ChooseConstellationAdapter(Context ctx, List<ConstellationInfo> constellationInfoList, ConstellationChooseInterface chooseInterface) {
        this.constellationInfoList = constellationInfoList;
        this.ctx = ctx;
        this.chooseInterface = chooseInterface;
    }

    @Override
    public int getCount() {
        return constellationInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return constellationInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is available for reuse, so one is inflated, its three
        // views are looked up once, and the holder is stored as the tag.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.dialog_choose_constellation_list_item,null);
            holder.themeIconIv = convertView.findViewById(R.id.choose_constellation_item_theme_icon_iv);
            holder.cnIconIv = convertView.findViewById(R.id.choose_constellation_item_cn_icon_iv);
            holder.itemDateTv = convertView.findViewById(R.id.choose_constellation_item_date_tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        ConstellationInfo info = constellationInfoList.get(position);
        holder.themeIconIv.setImageResource(info.getThemeResIcon());
        holder.cnIconIv.setImageResource(info.getCnNameResIcon());
        holder.itemDateTv.setText(info.getDate());
        // Replaced on every bind, so a recycled row keeps no listener from the item it showed
        // before.
        convertView.setOnClickListener(new ChooseOnClickListener(info));
        return convertView;
    }

    class ViewHolder{
        ImageView themeIconIv;
        ImageView cnIconIv;
        TextView itemDateTv;
    }

    class ChooseOnClickListener implements View.OnClickListener{
        ConstellationInfo info;

        public ChooseOnClickListener(ConstellationInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
          chooseInterface.operChooseItem(info);
        }
    }
}
