package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.utils.ClickableLinkMovementMethod
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.regex.Pattern

class FolderTextView: AppCompatTextView {

    private val defaultColor = Color.parseColor("#B2B2B2")

    private val enabled = true

    private val defaultExpandText = "展开"

    private val defaultCollapseText = "收起"

    private val ellipsisHint = "..."

    var origalText: String = ""

    var showText: String = ""

    private var foldListener: OnFoldStateChangeListener? = null

    /** 当前是否为折叠 */
    private var isFolded = true

    private var foldButtonText: String? = ""

    private var unfoldButtonText: String? = ""

    private var textLineCount = 0

    private var isFoldButtonVisible = true

    private var tailClickable = true

    private val defaultFoldLine = 2

    private var foldLine = 1

    private var tailTextColor = 0

    private var TailStart = 0

    private var canFoldAgain = false

    private var movementMethod = ClickableLinkMovementMethod()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FolderTextView)
        foldButtonText = a.getString(R.styleable.FolderTextView_expand_text) ?: ""
        if (TextUtils.isEmpty(foldButtonText)) {
            foldButtonText = defaultExpandText
        }

        unfoldButtonText = a.getString(R.styleable.FolderTextView_collapse_text)
        if (TextUtils.isEmpty(unfoldButtonText)) {
            unfoldButtonText = defaultCollapseText
        }
        foldLine = a.getInt(R.styleable.FolderTextView_foldLine, 2)
        if (foldLine < 1) {
            throw RuntimeException("foldLine must not less than 1")
        }
        tailTextColor = a.getColor(R.styleable.FolderTextView_foldButtonTextColor, defaultColor)
        isFoldButtonVisible = a.getBoolean(R.styleable.FolderTextView_showFoldButton, true)
        canFoldAgain = a.getBoolean(R.styleable.FolderTextView_canFoldAgain, true)
        a.recycle()
    }

    /** 展开/收起按钮  */
    private val unfoldButton: ClickableSpan = object : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // A set spanClickListener replaces the toggle entirely, and the fold state stays as it
            // is.
            if (spanClickListener != null) {     // 不收起
                spanClickListener?.invoke(widget)
            } else {     // 切换折叠状态
                switchState()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = tailTextColor
        }
    }

    /** 展开尾 文本 点击事件  */
    private val unfoldButtonClick: ClickableSpan = object : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            if (tailOtherClickListener != null) {
                tailOtherClickListener?.invoke(widget)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // The tail text is clickable but drawn in the view's default text colour, so it looks
            // like plain text.
            ds.color = textColors.defaultColor
        }
    }

    // 标记的点击
    private var markerClickListener: ((tag: Int, start: Int, end: Int) -> Unit)? = null

    private var markerSpans: ArrayList<MarkerSpan>? = null

    /**
     * Marker ranges must fit inside the string being built. Folded text is shorter, so a marker
     * past the cut throws. The catch then skips that marker and every later one.
     */
    private fun applyMarkerSpans(ssb: SpannableString) {
        try {
            if (markerSpans.isNullOrEmpty()) return

            markerSpans!!.forEach {
                // 文本颜色
                val fcs = ForegroundColorSpan(it.color)
                ssb.setSpan(fcs, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // 点击事件
                val cs: ClickableSpan = object : ClickableSpan() {
                    @SensorsDataInstrumented
                    override fun onClick(widget: View) {
                        markerClickListener?.invoke(it.tag, it.start, it.end)
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = it.color
                    }
                }

                ssb.setSpan(cs, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 创建布局
     */
    private fun createLayout(text: String): StaticLayout {
        val textPaint = paint
        val staticLayout = StaticLayout(
            text, textPaint, measuredWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false
        )
        return staticLayout
    }


    /** 显示折行后文本  */
    private fun setFolderText(text: String) {
        try {
            var showTxt: CharSequence = ""
            // The layout is measured with measuredWidth, so it only matches what is drawn after
            // the view has been measured.
            if (createLayout(text).lineCount <= foldLine) { //原始文本小于最小行数，直接显示
                val mMarkerSpan = SpannableString(text)
                // 标记事件
                applyMarkerSpans(mMarkerSpan)
                showTxt = mMarkerSpan
            } else {    // 原始文本大于最小行数，则得到最小行数以内的文本
                if (isFoldButtonVisible) {
                    val foldText = ellipsisHint + (foldButtonText ?: "")
                    val moreButtonEnd = createLayout(text).getLineStart(foldLine)
                    var showText: String
                    // The cut point is the first character past the visible lines, moved back by
                    // the hint length plus a slack of 2. For example, with "..." plus "展开" (5
                    // chars) and a line start of 40, the window is text[37,40).
                    if (moreButtonEnd - foldText.length + 2 > 0) {
                        showText =
                            text.substring(moreButtonEnd - foldText.length + 2, moreButtonEnd)
                        // matches() needs the whole 3-char window to be in the CJK range. A single
                        // Latin letter or digit in it fails the test.
                        val isContainChinese = Pattern.compile("[\\u4e00-\\u9fa5]+")
                            .matcher(showText).matches()
                        // 非中文结尾时多截去 3 个字符
                        var truncated = 0
                        // When the window is all CJK, the result keeps text[0,37) plus the hint.
                        // Otherwise it keeps text[0,34) plus the hint.
                        if (!isContainChinese) {
                            truncated = 3
                        }
                        showText = text.substring(
                            0,
                            moreButtonEnd - foldText.length + 2 - truncated
                        )
                        showText += foldText
                    } else {
                        // This is reached when the cut point is not positive. The original text is
                        // shown without a hint, and the spans below then cover its last
                        // foldButtonText.length characters.
                        showText = text.toString()
                    }
                    val mMarkerSpan = SpannableString(showText)
                    // The colour and click spans cover only the button text. The "..." before it
                    // keeps the normal text colour and is not clickable.
                    mMarkerSpan.setSpan(
                        ForegroundColorSpan(tailTextColor),
                        showText.length - (foldButtonText?.length ?: 0),
                        showText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mMarkerSpan.setSpan(
                        unfoldButton,
                        showText.length - (foldButtonText?.length ?: 0),
                        showText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (tailClickable) {
                        // TailStart must not exceed the button start. Otherwise setSpan throws and
                        // the catch below shows the raw text.
                        mMarkerSpan.setSpan(
                            unfoldButtonClick,
                            TailStart,
                            showText.length - (foldButtonText?.length ?: 0),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // 标记事件
                    applyMarkerSpans(mMarkerSpan)
                    showTxt = mMarkerSpan
                } else {
                    // Without a button, the text is cut at the start of line foldLine with no
                    // hint.
                    var figireHintStartIndex = createLayout(text).getLineStart(foldLine)
                    var figurePromptBuilder = text.substring(0, figireHintStartIndex)
                    // 含换行符时再去掉最后一个字符
                    if (figurePromptBuilder.contains('\n')) {
                        figireHintStartIndex -= 1
                        figurePromptBuilder = figurePromptBuilder.substring(0, figireHintStartIndex)
                    }
                    val mMarkerSpan = SpannableString(
                        figurePromptBuilder
                    )
                    // 标记事件
                    applyMarkerSpans(mMarkerSpan)
                    showTxt = mMarkerSpan
                }
            }
            setText(showTxt)     // 显示折行文本
        } catch (ex: Exception) {
            setText(text)
        }

    }

    /** 设置显示全部文本  */
    private fun setUnFolderText(text: String) {
        if (isFoldButtonVisible) {
            val expandText = unfoldButtonText ?: ""
            showText = text + expandText
            val mMarkerSpan = SpannableString(showText)
            applyMarkerSpans(mMarkerSpan)
            mMarkerSpan.setSpan(
                ForegroundColorSpan(tailTextColor), showText.length - expandText.length,
                showText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // With an empty expand text, both span variables stay null.
            var unfoldSpan: ClickableSpan? = null
            var tailSpan: ClickableSpan? = null
            if (!TextUtils.isEmpty(expandText)) {
                unfoldSpan = unfoldButton
                tailSpan = unfoldButtonClick
            }
            mMarkerSpan.setSpan(
                unfoldSpan, showText.length - expandText.length, showText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (tailClickable) {
                mMarkerSpan.setSpan(
                    tailSpan, 0,
                    showText.length - expandText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            setText(mMarkerSpan)
        } else {
            val mMarkerSpan = SpannableString(text)
            applyMarkerSpans(mMarkerSpan)
            setText(mMarkerSpan)
        }
    }

    var spanClickListener: ((v: View) -> Unit)? = null

    var tailOtherClickListener: ((v: View) -> Unit)? = null

    /**
     * 点击后，折叠/显示 全部文本
     */
    fun switchState() {
        if (isFolded) {    // 显示全部文本
            setUnFolderText(origalText)
        } else {    // 显示折叠文本
            setFolderText(origalText)
        }
        // The text is rendered for the new state before the flag flips. The listener then receives
        // the new state.
        isFolded = !isFolded

        foldListener?.onFoldStateChanged(isFolded)
    }

    fun setOnFolderStateChangeListener(listener: OnFoldStateChangeListener) {
        this.foldListener = listener
    }

    /** 设置尾部文本是否可点击及可点击的起始位置 */
    fun configureTailSpan(clickable: Boolean, tailStart: Int = 0) {
        this.tailClickable = clickable
        this.TailStart = tailStart
    }

    fun setFullText(originText: String, isFold: Boolean) {
        this.origalText = originText
        isFolded = isFold
        val lineCount = createLayout(originText).lineCount
        textLineCount = lineCount
        // This reflects the width and foldLine at the moment of the call. Later setFoldLine calls
        // do not update it.
        isOverflowing = lineCount > foldLine  //文本大于指定行数，显示折行文本，否则显示全部文本
        if (lineCount > foldLine) {
            if (isFold) {
                // Posting defers the folded rendering until after the pending layout pass, so
                // measuredWidth is set.
                post { setFolderText(originText) }
            } else {
                setUnFolderText(originText)
            }
        } else {
            val mMarkerSpan = SpannableString(originText)
            // Text that fits gets only the tail span, from TailStart to the end, and no fold
            // button.
            if (tailClickable) {
                mMarkerSpan.setSpan(
                    unfoldButtonClick,
                    TailStart,
                    originText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // 标记事件
            applyMarkerSpans(mMarkerSpan)
            setText(mMarkerSpan)
            showText = originText
        }
        setMovementMethod(movementMethod)

        // The listener fires on every call, even when the text fits and no button is shown.
        foldListener?.onFoldStateChanged(isFolded)
    }

    /** 是否超过制定行数 */
    var isOverflowing = false
        private set

    fun toggleFold() {
        switchState()
    }

    /**
     * super still receives the touch so the movement method can track presses. Returning false
     * when no span is pressed lets the touch go to the parent.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        return movementMethod.hasPressedSpan()
    }

    fun setCanFoldAgain(canFoldAgain: Boolean) {
        this.canFoldAgain = canFoldAgain
    }

    /**
     * Changes from this and the other setters below appear only on the next setFullText or
     * switchState call.
     */
    fun setFoldButtonText(foldText: String) {
        this.foldButtonText = foldText
    }

    fun setFoldLine(foldLine: Int) {
        this.foldLine = foldLine
    }

    fun setMarkerSpan(markerSpan: ArrayList<MarkerSpan>?) {
        this.markerSpans = markerSpan
    }

    fun setShowFoldButton(showFoldButton: Boolean) {
        this.isFoldButtonVisible = showFoldButton
    }

    fun setTailTextColor(color: Int) {
        this.tailTextColor = color
    }

    /**
     * 文本标识展示属性
     */
    class MarkerSpan(
        var tag: Int,
        var start: Int,
        var end: Int,
        var color: Int
    )

    /** 标记事件监听 */
    fun setOnMarkerListener(markerListener: ((Int, Int, Int) -> Unit)) {
        this.markerClickListener = markerListener
    }

    /** 折叠监听器 */
    interface OnFoldStateChangeListener {
        fun onFoldStateChanged(isFolded: Boolean)
    }
}
