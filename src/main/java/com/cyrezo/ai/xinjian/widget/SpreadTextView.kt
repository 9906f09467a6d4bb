/*
 * Displays text that can be folded to a set number of lines, with a toggle label that switches
 * between the full and folded states. The constructor takes styling from XML attributes.
 * setContent then estimates the line count, sets the initial state and installs the toggle's click
 * handler. On each tap, onToggleClicked swaps the content and calls setSpread to update the label
 * and maxLines. The toggle is shown only when the estimate exceeds collapsedLines, and
 * spreadChange is called only on user taps.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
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
import com.cyrezo.ai.xinjian.databinding.SpreadTextviewBinding
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 可展开的文本
 */
class SpreadTextView : FrameLayout {
    /**
     * Rough line count set by setContent: the text's single-line pixel width divided by the
     * caller's width, so explicit line breaks are not counted.
     */
    private var estimatedLines = 0f

    private lateinit var binding: SpreadTextviewBinding
    private var expanded = false

    lateinit var spreadChange: (spread: Boolean) -> Unit

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes are read by index within the ex styleable. A missing or empty string falls
        // back to a string resource, and both sizes default to 13sp converted to pixels.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ex)
        // Kotlin runs the property initializers declared further down before this constructor
        // body, so their defaults do not overwrite the values read here.
        expandedText = typedArray.getString(3)
        if (TextUtils.isEmpty(expandedText)) {
            expandedText = ResourceUtils.getString(R.string.S1)
        }
        collapsedText = typedArray.getString(6)
        if (TextUtils.isEmpty(collapsedText)) {
            collapsedText = ResourceUtils.getString(R.string.z4)
        }
        collapsedLines = typedArray.getInt(2, 4)
        toggleTextColor = typedArray.getColor(0, ResourceUtils.getColor(R.color.o2))
        toggleTextSize =
            typedArray.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, context.resources.displayMetrics))

        contentTextColor = typedArray.getColor(4, ResourceUtils.getColor(R.color.i2))
        contentTextSize =
            typedArray.getDimension(5, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, context.resources.displayMetrics))
        typedArray.recycle()

        binding = SpreadTextviewBinding.inflate(LayoutInflater.from(context), this, true)
        with(binding) {
            // Both sizes are already in pixels, so COMPLEX_UNIT_PX applies them without scaling
            // them again.
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
            contentText.setTextColor(contentTextColor)
            spreadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, toggleTextSize)
            spreadText.setTextColor(toggleTextColor)
        }
    }

    /**
     * Lays the text out at the TextView's measured width, which is 0 until the view has been
     * measured.
     */
    private fun createStaticLayout(textView: TextView, text: String): StaticLayout {
        val textPaint: TextPaint = textView.paint
        return StaticLayout(
            text,
            textPaint,
            textView.measuredWidth,
            Layout.Alignment.ALIGN_NORMAL,
            1F,
            0F,
            false
        )
    }


    private var collapsedLines = 4
    private var expandedText: String? = null
    private var collapsedText: String? = null

    private var toggleTextColor: Int = 0
    private var toggleTextSize = 0f

    private var contentTextColor: Int = 0
    private var contentTextSize = 0f

    private fun onToggleClicked(text: String?, newText: String, v: View) {
        expanded = !expanded
        setSpread(expanded)
        // Expanding shows text and collapsing shows the text that setContent displayed first; if
        // text was null, the expanded view shows nothing.
        binding.contentText.text = if (expanded) text else newText
        if (this::spreadChange.isInitialized) spreadChange(expanded)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun setSpread(expanded: Boolean) {
        if (expanded) {
            binding.spreadText.text = expandedText
            binding.contentText.maxLines = Int.MAX_VALUE
        } else {
            binding.spreadText.text = collapsedText
            binding.contentText.maxLines = (collapsedLines)
        }
        // The toggle shows only when the estimated line count is more than collapsedLines.
        if (estimatedLines > collapsedLines) {
            binding.spreadText.visibility = VISIBLE
        } else {
            binding.spreadText.visibility = GONE
        }
    }

    /**
     * expanded has a default but widthCount comes after it, so a caller that leaves out expanded
     * must pass widthCount by name.
     */
    fun setContent(
        text: String?,
        newText: String?,
        expanded: Boolean = true,
        widthCount: Int
    ) {
        // The first display is always shownText, even when expanded is true. Toggling shows text
        // when expanded and shownText when collapsed.
        val shownText = newText ?: text ?: ""
        val textPaint: TextPaint = binding.contentText.paint
        // Example: text measuring 1000px with widthCount 300 gives about 3.3, which does not
        // exceed the default 4, so the toggle stays hidden. A widthCount of 0 gives Infinity,
        // which shows the toggle, or NaN for empty text, which hides it.
        estimatedLines = textPaint.measureText(shownText) / widthCount
        this@SpreadTextView.expanded = expanded
        setSpread(expanded)
        binding.contentText.text = shownText
        // Each call replaces the listener, so the toggle always switches between the texts passed
        // to the latest setContent.
        binding.spreadText.setOnClickListener {
            onToggleClicked(text, shownText, it)
        }
    }
}
