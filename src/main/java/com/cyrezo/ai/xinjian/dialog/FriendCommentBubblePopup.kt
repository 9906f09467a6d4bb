/*
 * Shows a full-width popup with a transparent background over a friend-circle comment, offering
 * delete, edit and copy actions. Construction inflates the layout and wires every click handler,
 * so setDeleteVisible and setEditVisible can be called right after construction and before
 * showAtAnchor places the popup above an anchor view. Delete hands commentId to the onDelete
 * callback that the caller assigns. Edit starts ModifyMessageActivity for a result with
 * requestCode, through fragment when it is set and otherwise through the context when it is an
 * Activity. Each action dismisses the popup once it has run.
 */
package com.cyrezo.ai.xinjian.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.lxj.xpopup.util.KeyboardUtils
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendCommentBubbleViewBinding
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ModifyMessageActivity
import com.cyrezo.ai.xinjian.utils.ClipboardUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.ToastUtils

class FriendCommentBubblePopup(
    var context: Context?,
    var friendCircleId: String?,
    var commentId: String?,
    var currentMessage: String,
    var requestCode: Int,
) : PopupWindow(context) {

    /**
     * When set, the edit screen is started from this fragment, so that fragment's onActivityResult
     * receives requestCode instead of the Activity's.
     */
    var fragment: Fragment? = null

    private lateinit var binding: FriendCommentBubbleViewBinding


    /**
     * Assigned by the caller after construction; if it is never assigned, tapping delete only
     * dismisses the popup because the isInitialized check skips the call.
     */
    lateinit var onDelete: (String?) -> Unit

    init {
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Makes the default window background fully transparent, so only the inflated layout is
        // visible.
        background.alpha = 0
        this.isOutsideTouchable = true
        // Left non-focusable so the popup does not take input focus from the window underneath it.
        this.isFocusable = false
        this.animationStyle = R.style.x5
        // Runs last in init because it creates binding and sets contentView, which every other
        // method here reads.
        initView()
    }

    private fun bindClickListeners(){
        binding.llDelete.setOnClickListener {
            if (::onDelete.isInitialized) {
                onDelete.invoke(commentId)
            }
            dismiss()
        }

        // Captured so the anonymous listener below can refer to this popup explicitly.
        val popup = this
        binding.llRepeat.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                val intent = Intent(popup.context, ModifyMessageActivity::class.java).apply {
                    putExtra("isModifyComment", true)
                    putExtra("commentId", commentId)
                    putExtra("friendCircleId", friendCircleId)
                    putExtra("currentMessage", currentMessage)
                }
                KeyboardUtils.hideSoftInput(v)
                if (fragment != null) {
                    fragment?.startActivityForResult(intent, requestCode)
                } else {
                    // With neither a fragment nor an Activity context, no screen is started, but
                    // the popup still dismisses.
                    if (popup.context is Activity) {
                        (popup.context as Activity).startActivityForResult(intent, requestCode)
                    }
                }
                dismiss()
            }

        })
        binding.llCopy.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                ClipboardUtils.copy(context, currentMessage)
                ToastUtils.showCustomShortToast(
                    ResourceUtils.getString(R.string.m2)
                )
                dismiss()
            }

        })

        // Tapping the bubble's own background closes it without running any action.
        binding.commentBubbleView.setOnClickListener { dismiss() }
    }

    private fun initView() {
        binding = FriendCommentBubbleViewBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root

        bindClickListeners()
    }

    fun showAtAnchor(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // The popup's top is placed 85dp above the anchor's top edge, always at x 0; for example,
        // if 85dp converts to 255px, an anchor at screen y 900 puts the popup at y 645.
        val y = ResourceUtils.dp2px(context, 85f)
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, location[1] - y)
    }

    /**
     * Depends on binding, which init has already created; GONE removes the delete row from the
     * layout rather than leaving a blank gap.
     */
    fun setDeleteVisible(visible: Boolean) {
        if (visible.not()) {
            binding.llDelete.visibility = View.GONE
        } else {
            binding.llDelete.visibility = View.VISIBLE
        }
    }

    fun setEditVisible(visible: Boolean) {
        if (visible.not()) {
            binding.llRepeat.visibility = View.GONE
        } else {
            binding.llRepeat.visibility = View.VISIBLE
        }
    }
}
