// Stand-in for BannerViewPager (com.zhpan.bannerview, not served by any registry here): a
// ViewPager2 whose pages loop, with only the members this app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager2.OnPageChangeCallback c : callbacks) {
                    c.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (ViewPager2.OnPageChangeCallback c : callbacks) {
                    c.onPageSelected(real(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback c : callbacks) {
                    c.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int real(int position) {
        return adapter == null ? position : adapter.getRealPosition(position);
    }

    /**
     * Ignored in this stub, which has no timer, so pages never turn by themselves, unlike
     * BannerViewPager, which loops them on an interval while auto play is on.
     */
    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    /**
     * Ignored, since this stub draws no indicator at all, unlike BannerViewPager, which draws one
     * under the pages and uses this to show or hide it.
     */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public void create() {
        viewPager.setAdapter(adapter);
    }

    /** New data for the pages; the pager stays on the page it shows. */
    public void refreshData(List<? extends T> data) {
        int current = real(viewPager.getCurrentItem());
        int size = adapter.getListSize();
        adapter.setData(data);
        if (size != data.size()) {
            adapter.notifyDataSetChanged();
            setCurrentItem(Math.min(current, Math.max(data.size() - 1, 0)));
        } else {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    /** Shows the real page item, in the middle round so that both directions can be swiped. */
    public void setCurrentItem(int item) {
        int size = adapter.getListSize();
        int base = size > 1 ? (BaseBannerAdapter.ROUNDS / 2) * size : 0;
        viewPager.setCurrentItem(base + item, false);
    }
}
