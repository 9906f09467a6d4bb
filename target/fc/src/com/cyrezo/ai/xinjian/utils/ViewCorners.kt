package com.cyrezo.ai.xinjian.utils

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt

/**
 * 所有角圆均匀
 */
fun View.setUniformCornerRadius(color: Int, radius: Float) {
    // GradientDrawable takes an x/y radius pair per corner, so four corners need 8 values.
    setGradientBackground(color, FloatArray(8) { radius })
}

fun View.setGradientBackground(
    @ColorInt color: Int,
    radii: FloatArray,
    orientation: GradientDrawable.Orientation? = null
) {
    // Passing the same color twice gives a solid fill. A stroke width of 0 draws no border.
    applyGradientDrawable(
        intArrayOf(color, color),
        radii,
        orientation,
        0,
        0
    )
}

fun View.applyGradientDrawable(
    color: IntArray,
    radii: FloatArray,
    orientation: GradientDrawable.Orientation?,
    strokeSize: Int,
    @ColorInt strokeColor: Int,
) {
    // A null orientation falls back to TOP_BOTTOM.
    GradientDrawable(orientation ?: GradientDrawable.Orientation.TOP_BOTTOM, null).apply {
        setColors(color)
        setStroke(strokeSize, strokeColor)
        cornerRadii = radii
    }.run { setBackground(this) }
}
