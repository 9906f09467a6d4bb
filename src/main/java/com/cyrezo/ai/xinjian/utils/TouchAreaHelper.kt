/*
 * Enlarges a view's touch area by installing a TouchDelegate on its parent, converting the dp
 * margins to pixels at the moment the delegate is applied.
 */
package com.cyrezo.ai.xinjian.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.cyrezo.ai.xinjian.app.App

/*
 * Description: 控件点击范围
 */
object TouchAreaHelper {

@JvmStatic
fun setTouchDelegates(
  view: View,
  leftDp: Float,
  topDp: Float,
  rightDp: Float,
  bottomDp: Float
) {
    val parent = view.parent
    // Nothing happens when the view has no parent View; posting waits for layout so that
    // getHitRect reports real bounds.
    if (parent is View) {
        parent.post {
            applyTouchDelegate(leftDp, topDp, rightDp, bottomDp, view, parent)
        }
    }
}

private fun applyTouchDelegate(
  leftDp: Float,
  topDp: Float,
  rightDp: Float,
  bottomDp: Float,
  view: View,
  parent: View
) {
    val left = ResourceUtils.dp2px(App.getInstance(), leftDp)
    val top = ResourceUtils.dp2px(App.getInstance(), topDp)
    val right = ResourceUtils.dp2px(App.getInstance(), rightDp)
    val bottom = ResourceUtils.dp2px(App.getInstance(), bottomDp)
    val bounds = Rect()
    //获取这个view的可点击范围
    view.getHitRect(bounds)
    //扩大
    bounds.left -= left
    bounds.top -= top
    bounds.right += right
    bounds.bottom += bottom
    val touchDelegate = TouchDelegate(
      bounds,
      view
    )
    // A View holds only one TouchDelegate, so calling this for another child of the same parent
    // replaces this one.
    parent.touchDelegate = touchDelegate
}
}
