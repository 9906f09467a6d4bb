/*
 * Shows a row of up to six friend-circle thumbnails, or, when there are none, either a single add
 * tile that opens FriendCirclePublishActivity or nothing at all. showImages clears and rebuilds
 * the row on each call, sizing every tile as one sixth of the screen width after margins.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.app.App
import com.cyrezo.ai.xinjian.databinding.PersonalSimpleCircleViewBinding
import com.cyrezo.ai.xinjian.ui.activity.friendcircle.FriendCirclePublishActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class PersonalSimpleCircleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = PersonalSimpleCircleViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * enable matters only for empty or null data, choosing between the add tile and hiding the
     * row; with images present it is ignored.
     */
    fun showImages(data: ArrayList<String>?, enable: Boolean) {
        binding.llCircle.removeAllViews()
        binding.llCircle.visibility = VISIBLE
        val maxWidth =
            ResourceUtils.getDisplayMetrics().widthPixels - (ResourceUtils.dp2px(context, 12f) * 4)
        val margin = ResourceUtils.dp2px(context, 8f)
        // Same sizing as the avatar row: (width - 48dp - 5 × 8dp) / 6, e.g. 136px per tile on a
        // 1080px, 3x screen.
        val perWidth = (maxWidth - 5 * margin) / 6
        if (data.isNullOrEmpty()) { //无朋友圈内容展示添加
            if (true == enable) { //展示加号
                val addImageView = ImageView(context)
                binding.llCircle.addView(addImageView)
                val lp = addImageView.layoutParams as LinearLayout.LayoutParams
                lp.width = perWidth
                lp.height = perWidth
                // Padding shrinks the plus icon inside the tile's background.
                val padding = ResourceUtils.dp2px(context, 10f)
                addImageView.setPadding(padding, padding, padding, padding)
                addImageView.setBackgroundResource(R.drawable.bg_add_image)
                addImageView.setImageResource(R.drawable.ic_add_image)

                // enab is true when no switchConfig is loaded and false only when
                // noMobile_friendCircle2 equals 1; it goes to the listener as its third argument.
                val enab = App.switchConfig?.let { 1 != it.noMobile_friendCircle2 } ?: true
                addImageView.setOnClickListener(object : SafeClickListener(1000L, false, enab) {
                    override fun onSafeClick(v: View?) {
                        FriendCirclePublishActivity.start(context)
                    }
                })
            } else {
                //隐藏布局
                binding.llCircle.visibility = GONE
            }
            // Returning here keeps the image loop from running on null data.
            return
        }
        for (i in 0 until data.size) {
            // Images after the sixth are not shown.
            if (i >= 6) {
                return
            }
            val item = data[i]
            val imageView = ImageView(context)
            binding.llCircle.addView(imageView)
            val lp = imageView.layoutParams as LinearLayout.LayoutParams
            lp.width = perWidth
            lp.height = perWidth
            // Only the first five tiles get a gap after them, matching the five gaps in the width
            // calculation.
            if (i < 5) {
                lp.rightMargin = margin
            }
            GlideUtils.loadImageWithHeight(context, item, imageView, 10)
        }
    }
}
