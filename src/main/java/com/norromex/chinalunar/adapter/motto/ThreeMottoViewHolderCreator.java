/*
 * Supplies the infinite pager with motto pages: each create() call inflates a new three-day motto
 * item layout and wraps it, with the stored context, in a ThreeMottoViewHolder.
 */
package com.norromex.chinalunar.adapter.motto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.riverletviewpager.InfiniteViewPager;

public class ThreeMottoViewHolderCreator extends InfiniteViewPager.ViewHolderCreator {
    private Context ctx;

    public ThreeMottoViewHolderCreator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public InfiniteViewPager.ViewHolder create() {
        // With a null root the layout's own layout_* attributes are not applied, so the pager
        // decides the page size.
        View inflate = LayoutInflater.from(ctx).inflate(R.layout.eternal_three_day_motto_list_item, null);
        ThreeMottoViewHolder viewHolder = new ThreeMottoViewHolder(ctx, inflate);
        return viewHolder;
    }
}
