/*
 * Shows a small popup with like and comment actions for a friend-circle post, starting from the
 * liked state passed in. Tapping like sets no state in the popup itself; it passes the inverse of
 * liked to onZan, and updateLikeState redraws only the icon and label. Tapping comment sends null
 * to onSend when canComment is false. Otherwise it opens a CommentPopup that forwards keyboard
 * heights to onSoftInputHeightChanged and entered text to onSend, and that is closed when the
 * keyboard hides. All three callbacks are optional lateinit properties, each checked before it is
 * called.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendMessageOperateLayoutBinding
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class FriendMessageOperatePopup(
    var context: Context,
    var liked: Boolean
) : PopupWindow(context) {

    private lateinit var binding: FriendMessageOperateLayoutBinding
    /**
     * Receives the like state to switch to; it is skipped entirely if the caller never assigns it.
     */
    lateinit var onZan: (Boolean) -> Unit
    /**
     * Receives the typed comment text, or null when canComment is false.
     */
    lateinit var onSend: (String?) -> Unit
    lateinit var onSoftInputHeightChanged: (Int) -> Unit

    //是否可以评论
    var canComment = true

    init {
        background.alpha = 0
        this.isOutsideTouchable = true
        this.isFocusable = false
        this.animationStyle = R.style.x5
        initViews()
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        binding = FriendMessageOperateLayoutBinding.inflate(inflater, null, false)
        contentView = binding.root
        // Needs binding, so it runs right after inflation and shows the like state given to the
        // constructor.
        updateLikeState(liked)

        binding.llZan.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (::onZan.isInitialized) {
                    // Passes the opposite of liked, which holds the value given at construction.
                    onZan.invoke(isLiked().not())
                }
            }

        })

        binding.llComment.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (!canComment) {
                    if (::onSend.isInitialized) {
                        onSend.invoke(null)
                    }
                } else {
                    // A new CommentPopup, with its own listener, is created on every tap.
                    val popup = CommentPopup(context)
                    popup.setOnCommentListener(object : CommentPopup.OnCommentListener {
                        override fun onKeyboardHeight(height: Int) {
                            if (::onSoftInputHeightChanged.isInitialized) {
                                onSoftInputHeightChanged.invoke(height)
                            }
                            // Only a change from a nonzero height to 0 counts as the keyboard
                            // closing. Only that change runs the isShow/dismiss calls on the comment popup.
                            if (height == 0) {//收起键盘
                                if (lastKeyboardHeight != 0) {//先前是显示键盘状态
                                    if (popup.isShow()) {
                                        popup.dismiss()
                                    }
                                }
                            }
                            // Stored after the check so the next report is compared with this one;
                            // for example, heights 600 then 0 dismiss the comment popup, while 0
                            // then 0 do nothing.
                            lastKeyboardHeight = height
                        }

                        override fun send(content: String?) {
                            if (::onSend.isInitialized) onSend.invoke(content)
                        }

                    })
                    popup.showPopup()
                    // This menu closes as soon as the comment popup shows. The listener still
                    // reaches onSend and lastKeyboardHeight through this instance.
                    dismiss()
                }
            }

        })

    }

    /**
     * Shared by every CommentPopup opened from this menu; it starts at 0, so a first report of 0
     * never dismisses anything.
     */
    private
    var lastKeyboardHeight = 0

    fun isLiked(): Boolean {
        return this.liked
    }

    /**
     * Changes only the icon and label, not the liked field that isLiked returns.
     */
    fun updateLikeState(isLiked: Boolean) {
        if (isLiked) {
            binding.ivZan.setImageResource(R.drawable.Sb)
            binding.tvLike.text = ResourceUtils.getString(R.string.i1)
        } else {
            binding.ivZan.setImageResource(R.drawable.bg)
            binding.tvLike.text = ResourceUtils.getString(R.string.F6)
        }
    }

}
