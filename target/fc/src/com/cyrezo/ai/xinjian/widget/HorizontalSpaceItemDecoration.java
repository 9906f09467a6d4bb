package com.cyrezo.ai.xinjian.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.utils.ResourceUtils;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spaceSize;

    /**
     * spaceSize is given in dp and converted to px once, here.
     */
    public HorizontalSpaceItemDecoration(int spaceSize) {
        this.spaceSize = ResourceUtils.dp2px(ResourceUtils.getAppContext(), spaceSize);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each item gets half the gap on each inner side, so neighbours together form a full gap.
        // Integer halving: 9 px gives 4 + 4 = 8 px. A single item matches position 0 and gets only
        // the right half.
        int position = parent.getChildAdapterPosition(view);
        if (parent.getAdapter() == null) {
            return;
        }
        int itemCount = parent.getAdapter().getItemCount();
        // 第一个item, 无左边距
        if (position == 0) {
            outRect.left = 0;
            outRect.right = spaceSize / 2;
            // 最后一个item，无右边距
        } else if (position == itemCount - 1) {
            outRect.left = spaceSize / 2;
            outRect.right = 0;
            // 中间正常边距
        } else {
            outRect.left = spaceSize / 2;
            outRect.right = spaceSize / 2;
        }
    }
}
