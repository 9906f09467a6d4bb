package com.cyrezo.ai.xinjian.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing. spanCount must be above zero, since it is used as a modulus. An itemCount of 0
 * (the default) never applies bottomEdge.
 */
public class GrideItemDecorateion extends RecyclerView.ItemDecoration {
    protected int spanCount;
    protected int verticalInterval;
    protected int horizontalInterval;
    protected int topEdge;
    protected int bottomEdge;
    protected int itemCount;

    public GrideItemDecorateion(int spanCount, int verticalInterval, int horizontalInterval) {//构造方法，传入spancount与item直接距离
        super();
        this.spanCount = spanCount;
        this.verticalInterval = verticalInterval;
        this.horizontalInterval = horizontalInterval;
    }

    public GrideItemDecorateion(int spanCount, int verticalInterval, int horizontalInterval, int topEdge) {//构造方法，此构造方法多一个topEdge，为头部边缘距离
        this(spanCount, verticalInterval, horizontalInterval);
        this.topEdge = topEdge;
    }

    public GrideItemDecorateion(int spanCount, int verticalInterval, int horizontalInterval, int topEdge, int itemCount, int bottomEdge) {//此构造方法多两个参数 bottomEdge为底部边缘距离，itemCount为item总数
        this(spanCount, verticalInterval, horizontalInterval);
        this.topEdge = topEdge;
        this.itemCount = itemCount;
        this.bottomEdge = bottomEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each side gets half the gap, so neighbours add up to it: 20 gives 10 + 10. An odd gap
        // loses a pixel: 21 gives 10 + 10.
        outRect.left = horizontalInterval / 2;
        outRect.right = horizontalInterval / 2;
        outRect.top = verticalInterval;
        int position = parent.getChildLayoutPosition(view);
        // The first row uses topEdge instead of verticalInterval; topEdge is 0 unless passed in.
        if (position < spanCount) {
            outRect.top = topEdge; /**表示顶部边缘距离为topedge*/
        }
        // With 10 items and 3 spans, lastCount is 1, so only position 9 gets bottomEdge. With 9
        // items it is 3, so positions 6 to 8 get it. itemCount is fixed at construction.
        int lastCount = itemCount % spanCount;
        if (lastCount == 0) {
            lastCount = spanCount;
        }
        if (itemCount > 0 && position + lastCount >= itemCount) {/**表示为最后一行元素*/
            outRect.bottom = bottomEdge; /**表示底部边缘距离为bottomEdge*/
        }
    }


}
