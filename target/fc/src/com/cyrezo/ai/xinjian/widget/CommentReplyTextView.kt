package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.entity.FriendCircleBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils

class CommentReplyTextView (context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    companion object {
        const val TYPE_NAME = 1
        const val TYPE_TARGET_NAME = 2
        const val TYPE_CONTENT = 3
    }

    private var textColor = ResourceUtils.getResColor(R.color.i2)
    private var linkColor = ResourceUtils.getResColor(R.color.o2)
    private lateinit var sp: SpannableString
    private var pressDownTime = 0L
    private var pressDuration = 0L
    lateinit var onCommentClick: (Int) -> Unit

    /**
     * 绘制点击链接
     *
     * start ：开始需要替换的内容
     * end :  结束替换内容
     * color :  替换颜色
     */
    private fun applyClickSpan(start: Int, end: Int, color: Int, type: Int) {
        // Empty parts produce empty or negative ranges, and those get no span.
        if (start < 0) return
        if (end < 0 || end <= start) return

        sp.setSpan(object: ClickableSpan() {
            override fun onClick(widget: View) {
                // Presses of 500 ms or longer are not treated as clicks. The listener is optional,
                // hence the isInitialized check.
                if (pressDuration < 500 && this@CommentReplyTextView::onCommentClick.isInitialized) {
                    onCommentClick.invoke(type)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Only the color is set and the superclass is skipped, so spans draw without the
                // default underline.
                ds.color = color
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Left empty so LinkMovementMethod cannot scroll the text when a span is touched.
     */
    override fun scrollTo(x: Int, y: Int) {}

    /**
     * Builds userName, eb, targetName, "：", content. Take a 2-char name, a 2-char eb and a 3-char
     * target: the target spans 4..7, "：" sits at 7 and content starts at 8.
     */
    private fun setFormattedText(userName: String, targetName: String?, content: String) {
        try {
            setTextColor(textColor)
            // A transparent highlight hides the tint on a pressed span.
            setHighlightColor(Color.TRANSPARENT)
            val sbComment = StringBuilder(userName)
            val nameStart = 0
            var hasTargetName = false
            var targetNameStart = sbComment.length
            if (!TextUtils.isEmpty(targetName)) {
                hasTargetName = true
                targetNameStart += ResourceUtils.getResString(R.string.eb).length
                sbComment.append(ResourceUtils.getResString(R.string.eb))
                sbComment.append(targetName)
            }
            // The separator is added only when some name comes before the content.
            if (userName.isNotEmpty() || !TextUtils.isEmpty(targetName)) sbComment.append("：")
            val contentStart: Int
            sbComment.append(content)
            // Searching from the end of the last name stops content equal to a name from matching
            // that name.
            contentStart = sbComment.indexOf(
                content,
                if (hasTargetName) targetNameStart + targetName!!.length else targetNameStart,
                false
            )
            sp = SpannableString(sbComment)

            applyClickSpan(nameStart, nameStart + userName.length, linkColor, TYPE_NAME)
            if (hasTargetName) {
                applyClickSpan(targetNameStart, targetNameStart + targetName!!.length, linkColor, TYPE_TARGET_NAME)
            }
            applyClickSpan(contentStart, contentStart + content.length, textColor, TYPE_CONTENT)
            text = sp
            movementMethod = LinkMovementMethod()
        }catch (e: Exception){
            e.printStackTrace()
            // Any failure hides the whole comment line.
            visibility= View.GONE
        }
    }

    fun setComment(comment: FriendCircleBean.FriendCircleInteract, isFriendCircle: Boolean = true) {
        val userName = if (isFriendCircle) (comment.name ?: "") else ""
        val targetName = comment.beCommentName
        // showContent wins over content when present.
        val content: String = comment.showContent ?: comment.content
        setFormattedText(userName, targetName, content)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> pressDownTime = System.currentTimeMillis()
            // This must be set before super.onTouchEvent, because the movement method fires the
            // span's onClick on ACTION_UP.
            MotionEvent.ACTION_UP -> pressDuration = System.currentTimeMillis() - pressDownTime
        }
        return super.onTouchEvent(event)
    }
}
