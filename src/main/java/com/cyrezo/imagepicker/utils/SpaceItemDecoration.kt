/*
 * Adds the same fixed space around every item from startPosition onward; the dp values are
 * converted to pixels once, in the constructor.
 */
package com.cyrezo.imagepicker.utils

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration() : RecyclerView.ItemDecoration() {

    private var left = 0
    private var top = 0
    private var right = 0
    private var bottom = 0
    private var startPosition = 0

    constructor(context: Context, left: Float, top: Float, right: Float, bottom: Float, startPosition: Int = 0) : this() {
        this.left = ScreenUtils.dp2px(context, left)
        this.top = ScreenUtils.dp2px(context, top)
        this.right = ScreenUtils.dp2px(context, right)
        this.bottom = ScreenUtils.dp2px(context, bottom)
        this.startPosition = startPosition
    }

    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        super.getItemOffsets(outRect, position, parent)
        // Items before startPosition keep the zero offsets that super sets. For example,
        // startPosition 1 leaves item 0 without spacing. The indexed assignment calls
        // Rect.set(left, top, right, bottom).
        if (position >= startPosition) {
            outRect[left, top, right] = bottom
        }
    }
}
