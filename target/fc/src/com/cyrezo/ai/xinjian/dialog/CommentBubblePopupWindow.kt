package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendCircleBubbleViewBinding
import com.cyrezo.ai.xinjian.utils.ResourceUtils

/**
 * Delete bubble for one comment. onDelete receives friendCircleId and commentId.
 */
class CommentBubblePopupWindow(var context: Context,var friendCircleId: String,var commentId: String) :
    PopupWindow(context) {
    lateinit var onDelete: (String, String) -> Unit

    init {
        this.background.alpha = 0
        this.isOutsideTouchable = true
        this.isFocusable = false

        //使用 style 设置动画
        this.animationStyle = R.style.x5

        setContentView()
    }

    private fun setContentView() {
        val binding = FriendCircleBubbleViewBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        // This click never dismisses the popup.
        binding.deleteLayout.setOnClickListener {
            if (::onDelete.isInitialized) {
                onDelete.invoke(friendCircleId,commentId)
            }
        }
    }


    fun showNearAnchor(anchorView: View) {
        // 获取 anchorView 在屏幕上的位置
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // The size is fixed at 58x47dp rather than measured from the content view.
        val width = ResourceUtils.dp2px(context, 58f)
        val height = ResourceUtils.dp2px(context, 47f)

        val screenWidth = ResourceUtils.getDisplayMetrics().widthPixels.toFloat()

        // x centers the bubble on the screen, not on the anchor. y puts its bottom at the anchor's
        // top.
        val x = (screenWidth - width) / 2
        val y = location[1] - height
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x.toInt(), y)
    }
}
