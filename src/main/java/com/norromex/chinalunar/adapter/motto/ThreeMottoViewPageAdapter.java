/*
 * Pager adapter whose page count is the size of a ThreeMottoInfo list held by reference.
 */
package com.norromex.chinalunar.adapter.motto;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ThreeMottoViewPageAdapter extends PagerAdapter {
    private List<ThreeMottoInfo> mottoInfoList;
    private Context ctx;

    public ThreeMottoViewPageAdapter(Context ctx, List<ThreeMottoInfo> mottoInfoList) {
        this.mottoInfoList = mottoInfoList;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        // The list is not copied, so if callers change its size they must call
        // notifyDataSetChanged before the pager reads the count again.
        return mottoInfoList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return false;
    }
}
