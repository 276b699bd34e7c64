/*
 * Backs an AdapterView with StarFortuneInfo rows, each showing an item name and a Star rating
 * built from the row's star number. getView reuses a recycled row through the ViewHolder stored as
 * its tag and inflates a new one only when none is offered. addModelList refills the held list in
 * place and asks the view to redraw.
 */
package com.norromex.chinalunar.adapter.constellation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.fd.Star;

import java.util.List;

public class StarFortuneAdapter extends BaseAdapter {
    private Context ctx;
    private List<StarFortuneInfo> fortuneInfoList;

    public StarFortuneAdapter(Context ctx, List<StarFortuneInfo> fortuneInfoList) {
        this.fortuneInfoList = fortuneInfoList;
        this.ctx = ctx;
    }

    /**
     * The argument must be a different object from the held list, which clear empties before
     * addAll copies from the argument.
     */
    public void addModelList(List<StarFortuneInfo> fortuneInfoList){
        this.fortuneInfoList.clear();
        this.fortuneInfoList.addAll(fortuneInfoList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fortuneInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return fortuneInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The id lookups run only for freshly inflated rows.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.constellation_star_fortune_list_item,null);
            holder.nameTv = convertView.findViewById(R.id.star_fortune_item_name_tv);
            holder.astorStar = convertView.findViewById(R.id.star_fortune_item_astor_star);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        StarFortuneInfo model = fortuneInfoList.get(position);
        holder.nameTv.setText(model.getItemName());
        // The int star number becomes a float for setMark; for example, 3 gives 3.0f.
        holder.astorStar.setMark(model.getStarNumber() * 1.0f);

        return convertView;
    }

    class ViewHolder{
        TextView nameTv;
        Star astorStar;
    }
}
