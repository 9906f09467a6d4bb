/*
 * Shows one friend-circle comment with a "spread" label that appears when the text looks too long
 * for the line limit. Colors, text sizes, labels and the line limit come from the SpreadTextView
 * styleable in init and are applied to the inflated binding before any data arrives. bindComment
 * must run before the view shows data: it stores the comment, sizes and fills the content view,
 * decides whether to show the label, and wires every click. Taps on names open a profile page and
 * then call the matching optional callback, taps on the label open
 * FriendCircleMessageDetailActivity, and a long press calls onLongClick.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.content.Intent
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendCircleCommentFolderViewBinding
import com.cyrezo.ai.xinjian.entity.FriendCircleBean
import com.cyrezo.ai.xinjian.ui.activity.FriendCircleMessageDetailActivity
import com.cyrezo.ai.xinjian.utils.ProfileNavigator
import com.cyrezo.ai.xinjian.utils.ResourceUtils

class FriendCircleCommentFolderView2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Null until bindComment runs, so a long press before binding calls nothing.
     */
    private var comment: FriendCircleBean.FriendCircleInteract? = null
    private lateinit var binding: FriendCircleCommentFolderViewBinding
    private var expanded = false
    /**
     * Overwritten in init from the styleable, where 4 is also the fallback.
     */
    private var maxLines = 4
    private var foldText: String? = null
    private var spreadText: String? = null
    private var spreadTextColor = 0
    private var spreadTextSize = 0f
    private var contentTextColor = 0
    private var contentTextSize = 0f
    private var reservedInt = 0
    private var reservedState = 0
    lateinit var spreadChange: (Boolean) -> Unit
    /**
     * The four click callbacks are optional: each call site checks isInitialized first, so a
     * caller may set any subset without an UninitializedPropertyAccessException.
     */
    lateinit var onClickFromUser: (comment: FriendCircleBean.FriendCircleInteract) -> Unit
    lateinit var onClickToUser: (comment: FriendCircleBean.FriendCircleInteract) -> Unit
    lateinit var onClickComment: (comment: FriendCircleBean.FriendCircleInteract) -> Unit
    lateinit var onLongClick: (comment: FriendCircleBean.FriendCircleInteract) -> Unit

    init {
        // attribute indices within the SpreadTextView styleable
        val array = context.obtainStyledAttributes(attrs, R.styleable.SpreadTextView)
        foldText = array.getString(3)
        // TextUtils.isEmpty treats a missing attribute (null) and an empty string alike, so both
        // fall back to the string resource.
        if (TextUtils.isEmpty(foldText)) {
            foldText = ResourceUtils.getString(R.string.fold_text)
        }
        spreadText = array.getString(6)
        if (TextUtils.isEmpty(spreadText)) {
            spreadText = ResourceUtils.getString(R.string.spread_text)
        }
        maxLines = array.getInt(2, 4)
        spreadTextColor = array.getColor(0, ResourceUtils.getColor(R.color.spread_text_color))
        spreadTextSize = array.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, context.resources.displayMetrics))
        contentTextColor = array.getColor(4, ResourceUtils.getColor(R.color.content_text_color))
        contentTextSize = array.getDimension(5, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, context.resources.displayMetrics))
        // Every attribute read happens before this; the TypedArray must not be touched after
        // recycling.
        array.recycle()

        // attachToParent is true, so the inflated layout becomes this FrameLayout's child and the
        // binding's views live inside it.
        binding = FriendCircleCommentFolderViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
        binding.tvContent.setTextColor(contentTextColor)
        binding.spreadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, spreadTextSize)
        binding.spreadText.setTextColor(spreadTextColor)

        binding.tvContent.setOnLongClickListener {
            if (this::onLongClick.isInitialized) {
                if (comment != null) {
                    onLongClick.invoke(comment!!)
                }
            }
            // Returning false leaves the long press unconsumed.
            false
        }
    }

    private fun buildLayout(tv: TextView, content: String): StaticLayout {
        val paint: TextPaint = tv.paint
        return StaticLayout(content, paint, tv.measuredWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
    }

    /**
     * width is the pixel width that the content text is measured against for the spread decision.
     */
    fun bindComment(
        comment: FriendCircleBean.FriendCircleInteract,
        width: Int,
    ) {
        this.comment = comment
        binding.spreadText.text = spreadText
        binding.tvContent.maxLines = maxLines
        // A null name becomes "" so the header never contains the text "null".
        val name = comment.name ?: ""
        val toName = comment.beCommentName
        // The displayed text prefers showContent and uses content only when showContent is null.
        val content = comment.showContent ?: comment.content
        val header = if (!TextUtils.isEmpty(toName)) {
            name + ResourceUtils.getString(R.string.reply_to) + toName
        } else {
            name
        }
        val total = "$header：$content"
        // This estimates line count as total text advance divided by width and ignores word
        // wrapping. For example, 1300px of text over 300px gives 4.33 > 4, so the label shows,
        // while exactly 1200px gives 4.0 and the label stays hidden.
        val estimatedLines = binding.tvContent.paint.measureText(total) / width
        if (estimatedLines > maxLines) {
            binding.spreadText.visibility = View.VISIBLE
        } else {
            binding.spreadText.visibility = View.GONE
        }
        binding.tvContent.setComment(comment)

        // Listeners are replaced on every bind, so a reused view always acts on the latest
        // comment.
        binding.spreadText.setOnClickListener {
            val intent = Intent(context, FriendCircleMessageDetailActivity::class.java)
            // The detail screen receives the raw content, not showContent.
            intent.putExtra("message", comment.content)
            intent.putExtra("comment_name", comment.name)
            context.startActivity(intent)
        }
        binding.tvContent.onCommentClick = { type ->
            if (type == CommentReplyTextView.TYPE_NAME) {
                // A null type or id is passed as "", and the profile opens before the optional
                // callback runs.
                ProfileNavigator.openPersonalPage(context, comment.type ?: "", comment.targetId ?: "", comment.name)
                if (this::onClickFromUser.isInitialized) {
                    onClickFromUser(comment)
                }
            } else if (type == CommentReplyTextView.TYPE_TARGET_NAME) {
                ProfileNavigator.openPersonalPage(
                    context,
                    comment.beCommentType ?: "",
                    comment.beCommentUserId ?: "",
                    comment.beCommentName,
                )
                if (this::onClickToUser.isInitialized) {
                    onClickToUser(comment)
                }
            } else if (type == CommentReplyTextView.TYPE_CONTENT) {
                if (this::onClickComment.isInitialized) {
                    onClickComment(comment)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
