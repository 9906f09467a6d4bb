/*
 * Shows a popup with one unbind action for a relationship, placed below an anchor or moved up when
 * it would run past the navigation bar. The layout is first inflated invisibly into the activity's
 * content view so it gets measured. showDropDownAt then posts positionDropDown, which moves the
 * view into the popup. A tap on the unbind group passes the ship to onUnbind when that is set, and
 * it dismisses the popup either way.
 */
package com.cyrezo.ai.xinjian.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.constraintlayout.widget.Group

import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.entity.UserRelationBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.setGroupClickListener

class ShipUnbindPopupWindow(var activity: Activity,var ship: UserRelationBean.Ship?) :
    PopupWindow(activity) {
    private val contentContainer: ViewGroup? =
        activity.window.decorView.findViewById(android.R.id.content)
    private var popupView: View? = null

    private var unbindGroup: Group? = null

    /**
     * This may be called with null, since ship is nullable.
     */
    lateinit var onUnbind: (UserRelationBean.Ship?) -> Unit

    init {
        // 设置POPUP的透明度
        background.alpha = 0
        // 设置该POPUP是否获取焦点，设置为false，表示设置在POPUP显示后，依然保持焦点位于其后的背景，同时焦点一直是位于其下的View，这时您再按手机的Back键，POPUP会消失，并且执行Back后续的操作。
        isOutsideTouchable = true
        // Focusable, so the popup takes focus and the Back key dismisses it first.
        isFocusable = true

        // 使用 style 设置动画
        setAnimationStyle(R.style.x5)

        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.i8, contentContainer, /*attachToRoot=*/true)
        popupView = contentView.findViewById(R.id.T0)

        // 提前隐藏
        popupView?.visibility = View.INVISIBLE

        unbindGroup = contentView.findViewById(R.id.nC)
        unbindGroup?.setGroupClickListener(object: SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (::onUnbind.isInitialized) {
                    onUnbind.invoke(ship)
                }
                dismiss()
            }
        })
    }

    private fun positionDropDown(anchorView: View, anchorX: IntArray, anchorHeight: Int) {
        popupView?.let {
            contentContainer?.removeView(it)
            contentView = it
            it.visibility = View.VISIBLE

            val popupHeight = it.measuredHeight
            val screenHeight = ResourceUtils.getDisplayMetrics().heightPixels - ImmersionBar.getNavigationBarHeight(anchorView.context)
            // anchorX holds the anchor's screen location, and index 1 is its top. Example with a
            // 2400 screen height, a 120 navigation bar, an anchor top of 2000 and height 150, a
            // 300 popup and density 3: 2450 > 2280, so the requested y offset is -330 instead of
            // -30.
            if (anchorX[1] + anchorHeight + popupHeight > screenHeight)
                showAsDropDown(anchorView,0, -(popupHeight+ResourceUtils.dp2px(activity, 10f)))
            else
                showAsDropDown(anchorView,0, -(ResourceUtils.dp2px(activity, 10f)))
        }
    }

    fun showDropDownAt(anchorView: View) {
        try {
            // 获取 anchorView 在屏幕上的位置
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            val anchorWidth = anchorView.width
            val anchorHeight = anchorView.height

            // Posted so that positionDropDown reads the height measured while the view sat in the
            // container.
            popupView?.let {
                it.post {
                    positionDropDown(anchorView,location, anchorHeight)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
