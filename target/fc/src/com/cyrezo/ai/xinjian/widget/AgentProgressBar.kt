package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView

/**
 * 创建自定义View继承于View：AgentProgressBar
 */
class AgentProgressBar(context: Context, attr: AttributeSet) : ImageView(context, attr) {
    /** 旋转动画的重复次数  */
    var maxRepeatCount = 50
    /** 单圈旋转时长(ms)  */
    var duration = 1000L


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Each VISIBLE call starts a fresh animation of three turns over duration * 3 ms, then
        // repeats it maxRepeatCount more times. With the defaults that is 51 cycles of 3 s.
        if (visibility == VISIBLE) {
            val rotateAnimation = RotateAnimation(
                0f, 360 * 3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.duration = duration * 3
            rotateAnimation.repeatCount = maxRepeatCount
            startAnimation(rotateAnimation)
        } else {
            clearAnimation()
        }
    }

    //初始化代码块
    init {
        // Re-applies visibility once the fields above hold their values, so a view created visible
        // starts spinning.
        if (visibility == VISIBLE) {
            visibility = VISIBLE
        }
    }
}
