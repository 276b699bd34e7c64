/*
 * Sets spacing offsets on each RecyclerView item so that inner gaps and the outer edges come out
 * equal. It uses the adapter position to find the first and last item.
 */
package com.norromex.platform.companent.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间等距：每项左右各留 horizontalSpace 的一半，上下各留 verticalSpace 的一半；
 * 首项左侧与末项右侧（共 itemCount 项）留满 horizontalSpace
 */
public class RecyclerAverageItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int itemCount;

    public RecyclerAverageItemDecoration(int horizontalSpace, int verticalSpace, int itemCount) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With horizontalSpace 20 and itemCount 3, the items get left/right offsets of 20/10,
        // 10/10 and 10/20, so every gap and both edges are 20. Odd spaces lose a pixel to integer
        // division, and itemCount is fixed at construction.
        outRect.left = position == 0 ? horizontalSpace : horizontalSpace / 2;
        outRect.right = position == itemCount - 1 ? horizontalSpace : horizontalSpace / 2;
        outRect.top = verticalSpace / 2;
        outRect.bottom = verticalSpace / 2;
    }
}
