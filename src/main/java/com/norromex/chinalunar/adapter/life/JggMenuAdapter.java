/*
 * Feeds a grid of menu entries, each an icon and a name, to an AdapterView through BaseAdapter,
 * reusing cell views with a view holder stored as the view's tag. Tapping an entry hands its
 * MenuJggModel to NavigationManager.analysisUrl together with the adapter's context.
 */
package com.norromex.chinalunar.adapter.life;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norromex.chinalunar.NavigationManager;
import com.norromex.chinalunar.R;

import java.util.List;

public class JggMenuAdapter extends BaseAdapter {

    private Context ctx;
    private List<MenuJggModel> jggModelList;

    public JggMenuAdapter(Context ctx, List<MenuJggModel> jggModelList){
        this.ctx = ctx;
        this.jggModelList = jggModelList;
    }

    /**
     * Despite its name this replaces the whole list: it clears the current entries first, then
     * copies in the new ones and redraws.
     */
    public void addModelList(List<MenuJggModel> jggModelList){
        this.jggModelList.clear();
        this.jggModelList.addAll(jggModelList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return jggModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return jggModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View menuView;
        // A new view is inflated and its child views are looked up once, with the holder stored as
        // the view's tag. A recycled convertView gets its holder back from the tag, which skips
        // the findViewById calls.
        if(convertView == null){
            holder = new ViewHolder();
            menuView = LayoutInflater.from(ctx).inflate(R.layout.home_jgg_gv_list_item, null);
            holder.menuIconIv = menuView.findViewById(R.id.home_jgg_gv_menu_icon_iv);
            holder.menuNameTv = menuView.findViewById(R.id.home_jgg_gv_menu_name_iv);
            menuView.setTag(holder);
        } else {
            menuView = convertView;
            holder = (ViewHolder) menuView.getTag();
        }

        MenuJggModel menuModel = jggModelList.get(position);
        holder.menuIconIv.setImageResource(menuModel.getMenuIcon());
        holder.menuNameTv.setText(menuModel.getMenuName());
        // The listener is replaced on each call so a recycled cell navigates for the entry it now
        // shows.
        menuView.setOnClickListener(new JggMenuOnClickListener(menuModel));
        return menuView;
    }

    private static class ViewHolder {
        ImageView menuIconIv;
        TextView menuNameTv;
    }


    class JggMenuOnClickListener implements View.OnClickListener {

        MenuJggModel menuModel;

        public JggMenuOnClickListener(MenuJggModel menuModel){
            this.menuModel = menuModel;
        }

        @Override
        public void onClick(View v) {
            NavigationManager.getInstance().analysisUrl(ctx, menuModel);
        }
    }
}
