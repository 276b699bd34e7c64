// Stand-in for BannerViewPager (com.zhpan.bannerview, not served by any registry here): a
// ViewPager2 whose pages loop, with only the members this app calls.
// With more than one page the adapter counts many rounds of the data, so the pager can be swiped
// past either end; position % size is the real page.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    static final int ROUNDS = 1000;
    protected List<T> mList = new ArrayList<>();

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int real = getRealPosition(position);
        bindData(holder, mList.get(real), real, mList.size());
    }

    @Override
    public int getItemCount() {
        return mList.size() > 1 ? mList.size() * ROUNDS : mList.size();
    }

    public int getListSize() {
        return mList.size();
    }

    int getRealPosition(int position) {
        return mList.isEmpty() ? 0 : position % mList.size();
    }

    void setData(List<? extends T> list) {
        mList = new ArrayList<>(list);
    }
}
