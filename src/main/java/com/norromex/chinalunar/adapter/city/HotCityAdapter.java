/*
 * Feeds a list of HotCity entries to an AdapterView, binding each entry to a row with a marker
 * icon and a city name. Rows are recycled through a ViewHolder stored in the view's tag. A tap on
 * a row goes to the OperHotCityInterface given to the constructor, with operation type 1 and that
 * row's city.
 */
package com.norromex.chinalunar.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norromex.chinalunar.R;

import java.util.List;

public class HotCityAdapter extends BaseAdapter {

    private Context context;
    private List<HotCity> hotCityList;
    /**
     * Receives every row click and is called without a null check.
     */
    OperHotCityInterface cityInterface;

    public HotCityAdapter(Context context, List<HotCity> hotCityList, OperHotCityInterface cityInterface) {
        this.context = context;
        this.hotCityList = hotCityList;
        this.cityInterface = cityInterface;
    }

    @Override
    public int getCount() {
        return hotCityList.size();
    }

    @Override
    public Object getItem(int position) {
        return hotCityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A fresh view gets its child lookups cached in the tag, and a recycled view reuses them,
        // which avoids repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_city_list_item, null);
            viewHolder.iconTv = convertView.findViewById(R.id.hot_city_item_icon_iv);
            viewHolder.nameTv = convertView.findViewById(R.id.hot_city_item_name_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        HotCity info = hotCityList.get(position);
        // Only a national code of exactly "0" shows the icon, and any other value, including null,
        // hides it. Both states must be set because recycled views keep the previous row's
        // visibility.
        if ("0".equals(info.getNationalCode())) {
            viewHolder.iconTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iconTv.setVisibility(View.GONE);
        }

        viewHolder.nameTv.setText(info.getCityName());
        convertView.setOnClickListener(new HotCityItemOnClickListener(info));

        return convertView;
    }

    class ViewHolder {
        ImageView iconTv;
        TextView nameTv;
    }


    class HotCityItemOnClickListener implements View.OnClickListener {

        HotCity city;

        public HotCityItemOnClickListener(HotCity city) {
            this.city = city;
        }

        @Override
        public void onClick(View view) {

            cityInterface.OperItem(1, city);
        }
    }

    public interface OperHotCityInterface {
        void OperItem(int operType, HotCity currCityInfo);
    }
}
