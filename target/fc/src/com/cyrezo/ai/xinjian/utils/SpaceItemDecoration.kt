package com.cyrezo.ai.xinjian.utils

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * The no-arg constructor leaves every offset at 0, so it adds no spacing.
 */
class SpaceItemDecoration() : RecyclerView.ItemDecoration() {
    private var left = 0
    private var top = 0
    private var right = 0
    private var bottom = 0
    private var startPosition = 0

    constructor(
        context: Context,
        leftDp: Float,
        topDp: Float,
        rightDp: Float,
        bottomDp: Float,
        startPosition: Int = 0
    ) : this() {
        // dp values are converted to pixels once here and stored as pixels.
        left = ResourceUtils.dp2px(context, leftDp)
        top = ResourceUtils.dp2px(context, topDp)
        right = ResourceUtils.dp2px(context, rightDp)
        bottom = ResourceUtils.dp2px(context, bottomDp)
        this.startPosition = startPosition
    }

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        super.getItemOffsets(outRect, itemPosition, parent)
        // only items from startPosition on get the spacing
        if (itemPosition >= startPosition) {
            // This is Rect.set(left, top, right, bottom) in operator form, so all four sides are
            // applied.
            outRect[left, top, right] = bottom
        }
    }
}
