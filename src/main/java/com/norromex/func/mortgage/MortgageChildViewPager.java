/*
 * Pages a fixed list of prebuilt views. Each page's key object is the view itself, so
 * isViewFromObject compares by identity. instantiateItem attaches the view to the container and
 * destroyItem detaches the view at that position.
 */
package com.norromex.func.mortgage;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MortgageChildViewPager extends PagerAdapter {

    List<View> viewList;

    public MortgageChildViewPager(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position), 0);
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }
}
