/*
 * Shows one friend-circle comment in a text view capped at a configurable number of lines, and
 * shows a separate spread label only when the laid-out text has more lines than that cap. The init
 * block reads styled attributes for label texts, line cap, colors and sizes, then inflates and
 * styles the layout. Callers then call setReply for each comment, which stores it, binds it to the
 * content view, rechecks overflow after layout and rewires handlers. A tap on the spread label
 * opens a detail screen; name, content and long-press taps go to caller-set lambdas, which may be
 * left unset.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.content.Intent
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendCircleCommentFolderViewBinding
import com.cyrezo.ai.xinjian.entity.FriendCircleBean.FriendCircleInteract
import com.cyrezo.ai.xinjian.ui.activity.FriendCircleMessageDetailActivity
import com.cyrezo.ai.xinjian.utils.ResourceUtils

class FriendCircleCommentFolderView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private lateinit var binding: FriendCircleCommentFolderViewBinding
    /**
     * Stays null until setReply runs, and the long-press listener checks for that.
     */
    private var reply: FriendCircleInteract? = null
    private var lineCount: Int = 0
    /**
     * Overwritten in init by attribute index 2, which also defaults to 4.
     */
    private var maxLines: Int = 4
    private var expanded = false
    private var collapseText: String? = null
    private var expandText: String? = null
    private var foldTextColor = 0x00000000
    private var foldTextSize = 13.0f
    private var contentTextColor = 0x00000000
    private var contentTextSize = 13.0f

    /**
     * These callbacks are lateinit; every invocation first checks isInitialized, so an unset one
     * is skipped instead of throwing.
     */
    lateinit var spreadChange: (foldAble: Boolean) -> Unit
    lateinit var onClickFromUser: (comment: FriendCircleInteract) -> Unit
    lateinit var onClickToUser: (comment: FriendCircleInteract) -> Unit
    lateinit var onClickComment: (comment: FriendCircleInteract) -> Unit

    lateinit var onLongClick: (comment: FriendCircleInteract) -> Unit

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ex)
        // isNullOrEmpty covers both a missing attribute and an empty string, and either case falls
        // back to the string resource.
        typedArray.getString(3).run { collapseText = if (isNullOrEmpty()) ResourceUtils.getString(R.string.S1) else this }
        typedArray.getString(6).run { expandText = if (isNullOrEmpty()) ResourceUtils.getString(R.string.Y2) else this }
        maxLines = typedArray.getInt(2, 4)
        foldTextColor = typedArray.getColor(0, ResourceUtils.getColor(R.color.o2))
        // getDimension yields pixels, so the 13sp default is converted with the display metrics to
        // match; at a scaled density of 2.0 it becomes 26px.
        foldTextSize = typedArray.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics))
        contentTextColor = typedArray.getColor(4, ResourceUtils.getColor(R.color.i2))
        contentTextSize = typedArray.getDimension(5, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics))
        // The typed array must not be read after recycle, so all values are copied into fields
        // first.
        typedArray.recycle()
        binding =
            FriendCircleCommentFolderViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        // Sizes are already in pixels, so COMPLEX_UNIT_PX stops them from being scaled a second
        // time.
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
        binding.tvContent.setTextColor(contentTextColor)
        binding.spreadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, foldTextSize)
        binding.spreadText.setTextColor(foldTextColor)

        binding.tvContent.setOnLongClickListener {
            if (::onLongClick.isInitialized && null != reply) {
                onLongClick.invoke(reply!!)
            }
            // Returning false reports the long press as not consumed.
            return@setOnLongClickListener false
        }

    }

    private fun buildStaticLayout(view: TextView, text: String): StaticLayout {
        return StaticLayout(
            text,
            view.paint,
            view.measuredWidth,
            Layout.Alignment.ALIGN_NORMAL,
            1.0f,
            0.0f,
            false
        )
    }

    /*
     * 打开消息详情
     */
    private fun openDetail(view: View, comment: FriendCircleInteract) {
        val intent = Intent(context, FriendCircleMessageDetailActivity::class.java)
        // The detail screen receives only the comment text and name, under the keys "message" and
        // "comment_name".
        intent.putExtra("message", comment.content)
        intent.putExtra("comment_name", comment.name)
        context.startActivity(intent)
    }


    fun setReply(comment: FriendCircleInteract) {
        reply = comment
        // Resets the label on every bind.
        binding.spreadText.text = expandText
        binding.tvContent.maxLines = maxLines
        var showText: String? = ""
        val name: String = comment.name ?: ""
        var content: String = comment.beCommentName ?: ""
        if (!TextUtils.isEmpty(content)) {
            showText = "$name${ResourceUtils.getString(R.string.eb)}$content"
        }
        binding.tvContent.setComment(comment)
        // The text has no line count until layout has run, so the check is posted to run
        // afterwards; with a cap of 4, a comment laid out in 6 lines shows the label, while one in
        // 4 lines hides it.
        binding.tvContent.post {
            lineCount = binding.tvContent.lineCount
            if (lineCount > maxLines) {
                binding.spreadText.visibility = View.VISIBLE
            } else {
                binding.spreadText.visibility = View.GONE
            }
        }

        // Replaces any earlier listener, so the tap opens the comment from the latest bind.
        binding.spreadText.setOnClickListener {
            openDetail(it, comment)
        }

        // Any other click type has no branch and is ignored.
        binding.tvContent.onCommentClick = { type ->
            when (type) {
                CommentReplyTextView.TYPE_NAME -> { //点击用户名
                    if (::onClickFromUser.isInitialized) {
                        onClickFromUser.invoke(comment)
                    }
                }

                CommentReplyTextView.TYPE_TARGET_NAME -> { //点击对方用户名
                    if (::onClickToUser.isInitialized) {
                        onClickToUser.invoke(comment)
                    }
                }

                CommentReplyTextView.TYPE_CONTENT -> { //点击文字
                    if (::onClickComment.isInitialized) {
                        onClickComment.invoke(comment)
                    }
                }
            }
        }
    }
}
