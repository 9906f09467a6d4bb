/*
 * Shows a sticker preview above an anchor with one action button, which either adds the sticker
 * through onCollect or deletes it through onDelete, depending on isDelete. Glide loads the image
 * at its original size, and a listener pads the image view to the picture's aspect ratio. The
 * layout is measured while hidden in the activity's content view. showNearAnchor then posts
 * showAboveAnchor, which moves the layout into the popup, centers it over the anchor, clamps it at
 * the screen edges and shifts flagImageView's left margin to match.
 */
package com.cyrezo.ai.xinjian.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.entity.StickerInfoBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class StickerPopupWindow(
    var activity: Activity,
    var sticker: StickerInfoBean,
    var isDelete: Boolean,
) :
    PopupWindow(activity) {
    private val contentContainer: ViewGroup? =
        activity.window.decorView.findViewById(android.R.id.content)
    private var popupView: ViewGroup? = null

    /**
     * Horizontal inset in pixels from the screen edges, used by the clamping in showAboveAnchor.
     * Set it before showing.
     */
    var offsetX = 0

    private var stickerImageView: ImageView? = null
    private var flagImageView: ImageView? = null
    private var stateTextView: TextView? = null

    /**
     * Starts false for each popup and is cleared only by a confirmed delete.
     */
    private var deleteConfirmPending = false

    lateinit var onDelete: (StickerInfoBean) -> Unit
    lateinit var onCollect: (StickerInfoBean) -> Unit

    init {
        // 设置POPUP的透明度
        background.alpha = 0
        // 设置该POPUP是否获取焦点，设置为false，表示设置在POPUP显示后，依然保持焦点位于其后的背景，同时焦点一直是位于其下的View，这时您再按手机的Back键，POPUP会消失，并且执行Back后续的操作。
        isOutsideTouchable = true
        isFocusable = true

        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.A7, contentContainer, /*attachToRoot=*/true)
        popupView = contentView.findViewById(R.id.pr)
        stickerImageView = contentView.findViewById(R.id.Le)
        flagImageView = contentView.findViewById(R.id.Ue)
        stateTextView = contentView.findViewById(R.id.sz)
        // isDelete is fixed per instance and picks both this label and the action of the button.
        if (isDelete) {
            stateTextView?.text = "删除表情"
        } else {
            stateTextView?.text = "添加表情"
        }

        // 提前隐藏
        popupView?.visibility = View.INVISIBLE
        val builder = Glide.with(activity)
            .load(sticker.stickerUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.let {
                        // These are the sizes from the hidden layout pass. If the view isn't
                        // measured yet they are 0, and both paddings come out 0.
                        val contentW = stickerImageView!!.measuredWidth * 1f
                        val contentH = stickerImageView!!.measuredHeight * 1f
                        val resourceW = it.intrinsicWidth * 1f
                        val resourceH = it.intrinsicHeight * 1f
                        val resourceRatio = resourceW / resourceH
                        // Example for a 300x300 view: a 400x200 image has ratio 2 and expected
                        // height 150, so it gets 75px padding top and bottom. A 200x400 image has
                        // ratio 0.5 and gets 75px left and right. A square image takes the else
                        // branch with padding 0.
                        if (resourceW>resourceH) {
                            // 宽度超出的部分
                            val expectHeight = (contentH / resourceRatio).toInt()
                            val padding = ((contentH - expectHeight) / 2).toInt()
                            stickerImageView?.setPadding(0, padding, 0, padding)
                        } else {
                            // 高度超出的部分
                            val expectWidth = (contentW * resourceRatio).toInt()
                            val padding = ((contentW - expectWidth) / 2).toInt()
                            stickerImageView!!.setPadding(padding, 0, padding, 0)
                        }
                    }
                    // Returning false lets Glide still put the drawable into the image view.
                    return false
                }
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
        builder.into(stickerImageView!!)

        stateTextView?.setOnClickListener(object : SafeClickListener(200) {
            override fun onSafeClick(v: View?) {
                // Delete needs two taps. The first only switches the button to its confirm look
                // and sets deleteConfirmPending. The second calls onDelete and dismisses. If onDelete is unset,
                // the second tap does nothing and the confirm look stays.
                if (isDelete) {
                    if (!deleteConfirmPending) {
                        stateTextView?.setBackgroundColor(ResourceUtils.getColor(R.color.O2))
                        flagImageView?.setImageResource(R.drawable.Ve)
                        stateTextView?.setTextColor(Color.WHITE)
                        stateTextView?.text = ResourceUtils.getString(R.string.a2)
                        deleteConfirmPending = true
                    } else {
                        if (::onDelete.isInitialized) {
                            deleteConfirmPending = false
                            onDelete.invoke(sticker)
                            dismiss()
                        }
                    }
                } else {
                    // Adding closes the popup in one tap. If onCollect is unset, the tap does
                    // nothing and the popup stays open.
                    if (::onCollect.isInitialized) {
                        onCollect.invoke(sticker)
                        dismiss()
                    }
                }
            }
        })
    }

    private fun showAboveAnchor(anchorView: View, locationOnScreen: IntArray, anchorWidth: Int) {
        popupView?.let {
            contentContainer?.removeView(it)
            contentView = it
            it.visibility = View.VISIBLE
            val width = it.measuredWidth
            val height = it.measuredHeight
            val iconWidth = flagImageView?.measuredWidth ?: 0
            // Requires flagImageView to exist and to sit in a LinearLayout, otherwise this cast
            // throws.
            val layoutParams = flagImageView?.layoutParams as LinearLayout.LayoutParams

            val screenWidth = ResourceUtils.getDisplayMetrics().widthPixels.toFloat()

            val offset10 = ResourceUtils.dp2px(activity, 10f)
            val offset5 = ResourceUtils.dp2px(activity, 5f)

            val anchorX = locationOnScreen[0]
            // Centers the popup over the anchor: an anchor at 500 with width 100 and a popup width
            // of 300 gives x = 400. y puts the popup's bottom at the anchor's top.
            var x = anchorX - (width - anchorWidth) / 2
            val y = locationOnScreen[1] - height

            // Right edge, at density 3, where offset5 is 15, offset10 is 30 and integer offset5 /
            // 2 is 7. Take a 1080 screen, offsetX 0, a 300 popup, an anchor at 900 with width 100
            // and an icon of 30. x starts at 800, and 1100 > 1080, so x = 803 and the margin is
            // 300 - 50 - 30 - 30 = 190.
            if (x + width > screenWidth - offsetX) {
                x = (screenWidth - offsetX - width - offset5 / 2 + offset10).toInt()
                layoutParams.leftMargin = width - anchorWidth / 2 - iconWidth - offset10
            } else if (x < offsetX) {
                x = anchorX - offset5 - offset10
                layoutParams.leftMargin = anchorWidth / 2 + iconWidth / 2 - offsetX
            } else {
                // With the same sizes, the centered margin is (300 - 15 - 30) / 2 = 127.
                layoutParams.leftMargin = (width - offset5 - iconWidth) / 2
            }
            showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
        }
    }

    fun showNearAnchor(anchorView: View) {
        try {
            // 获取 anchorView 在屏幕上的位置
            val locationOnScreen = IntArray(2)
            // The location is read now and used when the posted call runs, so it reflects the
            // anchor at call time.
            anchorView.getLocationOnScreen(locationOnScreen)
            val anchorWidth = anchorView.width
            val anchorHeight = anchorView.height

            popupView?.let {
                it.post {
                    showAboveAnchor(anchorView,locationOnScreen, anchorWidth)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
