/*
 * Wraps a RiverletViewPager around a growable list of data items, one page per item, with pages
 * built by a ViewHolderCreator. Each time a page is selected, or data is set, pageShown reports
 * it. When the page is at either end, pageShown asks OnNeedAddDataCallback for a neighbor, inserts
 * any non-null answer and notifies the adapter. The adapter reports every page as changed, so each
 * notify rebuilds the pages from dataList.
 */
package com.norromex.platform.companent.riverletviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 可无限延伸的翻页：翻到第一页时向 OnNeedAddDataCallback 要前一页，翻到最后一页时要后一页，返回 null 表示没有更多
 */
public class InfiniteViewPager<T> extends FrameLayout {

    private final RiverletViewPager viewPager;
    private final List<T> dataList = new ArrayList<>();
    private ViewHolderCreator holderCreator;
    private OnNeedAddDataCallback<T> onNeedAddDataCallback;
    private OnCurrentPageChangeListener onCurrentPageChangeListener;

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new RiverletViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageShown(position);
            }
        });
    }

    public void setData(List<T> data, ViewHolderCreator creator) {
        holderCreator = creator;
        dataList.clear();
        dataList.addAll(data);
        viewPager.setAdapter(new InfinitePagerAdapter());
        // Runs the page-shown handling for the page on screen once the new adapter is in place.
        pageShown(viewPager.getCurrentItem());
    }

    public void setOnNeedAddDataCallback(OnNeedAddDataCallback<T> onNeedAddDataCallback) {
        this.onNeedAddDataCallback = onNeedAddDataCallback;
    }

    public void setOnCurrentPageChangeListener(OnCurrentPageChangeListener onCurrentPageChangeListener) {
        this.onCurrentPageChangeListener = onCurrentPageChangeListener;
    }

    public RiverletViewPager getViewPager() {
        return viewPager;
    }

    private void pageShown(int position) {
        if (dataList.isEmpty()) {
            return;
        }
        if (onCurrentPageChangeListener != null) {
            onCurrentPageChangeListener.onCurrentPageChange(position, dataList.get(position));
        }
        if (onNeedAddDataCallback == null) {
            return;
        }
        // Both ends can match: for a single item, addLast runs and then addFirst, leaving [first,
        // item, last] with the shown item at index 1.
        if (position == dataList.size() - 1) {
            T last = onNeedAddDataCallback.addLast(position, dataList.get(position));
            if (last != null) {
                dataList.add(last);
                viewPager.getAdapter().notifyDataSetChanged();
            }
        }
        if (position == 0) {
            T first = onNeedAddDataCallback.addFirst(position, dataList.get(0));
            if (first != null) {
                dataList.add(0, first);
                viewPager.getAdapter().notifyDataSetChanged();
                // The page shown keeps its place: it is now one further on.
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    /**
     * Each page's key object is its ViewHolder, and the holder's itemView is the page view.
     */
    private class InfinitePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == ((ViewHolder<?, ?>) object).itemView;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The creator returns a raw ViewHolder, which is cast unchecked to take items of type
            // T.
            ViewHolder<View, T> holder = holderCreator.create();
            holder.update(holder, dataList.get(position));
            container.addView(holder.itemView);
            return holder;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((ViewHolder<?, ?>) object).itemView);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every existing page as gone, so after an insert at the front no
            // page stays bound to its old index.
            return POSITION_NONE;
        }
    }

    /**
     * 可禁止向后翻页的 ViewPager
     */
    public static class RiverletViewPager extends ViewPager {

        private boolean canGoRight = true;
        /**
         * X of the last ACTION_DOWN; each MOVE is compared with it, so moving back to the right of
         * this point lets events through again.
         */
        private float downX;

        public RiverletViewPager(Context context) {
            super(context);
        }

        public void setCanGoRight(boolean canGoRight) {
            this.canGoRight = canGoRight;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (!canGoRight && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() < downX) {
                // A swipe to the left would bring in the next page.
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Makes one fresh ViewHolder for each page the adapter instantiates.
     */
    public abstract static class ViewHolderCreator {
        public abstract ViewHolder create();
    }

    /**
     * Pairs a page view with an update hook that binds one data item; the adapter passes the
     * holder itself as the first argument.
     */
    public abstract static class ViewHolder<V extends View, D> {

        public final V itemView;

        public ViewHolder(V itemView) {
            this.itemView = itemView;
        }

        public abstract void update(ViewHolder<V, D> viewHolder, D data);
    }

    /**
     * Gets the page's index in dataList and its item each time a page is shown.
     */
    public interface OnCurrentPageChangeListener {
        void onCurrentPageChange(int realPosition, Object data);
    }

    /**
     * Each method gets the edge index and its item; the returned value is inserted before or after
     * that item.
     */
    public interface OnNeedAddDataCallback<T> {
        T addFirst(int realPosition, T firstData);

        T addLast(int realPosition, T lastData);
    }
}
