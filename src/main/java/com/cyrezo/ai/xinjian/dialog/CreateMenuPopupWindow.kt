/*
 * Shows a menu popup with two create entries, and each one opens WebViewActivity on its create
 * URL, records a tracking event and dismisses the popup. The layout is first inflated into the
 * activity's content view and kept invisible, so that a normal layout pass measures it.
 * showNearAnchor then posts showAboveAnchor, which detaches the measured view, makes it the popup
 * content and places it centered horizontally just above the anchor.
 */
package com.cyrezo.ai.xinjian.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.statistics.EventTracker
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls
import com.cyrezo.ai.xinjian.utils.ResourceUtils

import java.util.HashMap

class CreateMenuPopupWindow(activity: Activity) :
    PopupWindow(activity) {
    private val contentContainer: ViewGroup? =
        activity.window.decorView.findViewById(android.R.id.content)
    private var popupView: View? = null

    private var createCharacterButton: View? = null
    private var createAgentButton: View? = null

    init {
        // 设置POPUP的透明度
        background.alpha = 0
        // 设置该POPUP是否获取焦点，设置为false，表示设置在POPUP显示后，依然保持焦点位于其后的背景，同时焦点一直是位于其下的View，这时您再按手机的Back键，POPUP会消失，并且执行Back后续的操作。
        isOutsideTouchable = true
        isFocusable = false

        // With attachToRoot true and a non-null container, inflate returns the container itself.
        // This local shadows the popup's contentView property, and the lookups below search the
        // whole content view.
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.y2, contentContainer, /*attachToRoot=*/true)
        popupView = contentView.findViewById(R.id.x6)

        // 提前隐藏
        popupView?.visibility = View.INVISIBLE

        createCharacterButton = contentView.findViewById(R.id.Eg)
        createAgentButton = contentView.findViewById(R.id.Gg)

        createCharacterButton?.setOnClickListener {
            WebViewActivity.start(activity, PaperPlaneUrls.createCpUrl, "")
            // 埋点
            val params = HashMap<String, String>()
            EventTracker.fillParams(params, "1", "CP_Create_Start", "Click", "", "", "", "", "", "", "", "", "", "")
            EventTracker.trackEvent("CP_Create_Start", params)
            dismiss()
        }

        createAgentButton?.setOnClickListener {
            WebViewActivity.start(activity, PaperPlaneUrls.createAgentUrl, "")
            // 埋点
            val params = HashMap<String, String>()
            EventTracker.fillParams(params, "1", "Agent_Create_Start", "Click", "", "", "", "", "", "", "", "", "", "")
            EventTracker.trackEvent("Agent_Create_Start", params)
            dismiss()
        }
    }

    private fun showAboveAnchor(anchorView: View, locationOnScreen: IntArray) {
        popupView?.let {
            // A view can have only one parent, so it must leave the container before it becomes
            // the popup content. On a later call removeView finds nothing, and the view is already
            // the content.
            contentContainer?.removeView(it)
            contentView = it
            it.visibility = View.VISIBLE
            val width = it.measuredWidth
            val height = it.measuredHeight

            val screenWidth = ResourceUtils.getDisplayMetrics().widthPixels.toFloat()

            val x = (screenWidth - width) / 2
            // Example with a 1080px screen, a 600x400 popup, an anchor top at 1800 and density 3:
            // x = 240 and y = 1800 - 400 + 30 = 1430, so the popup overlaps the anchor's top by
            // 10dp.
            val y = locationOnScreen[1] - height + ResourceUtils.dp2px(anchorView.context, 10f)
            showAtLocation(anchorView, Gravity.NO_GRAVITY, x.toInt(), y)
        }
    }

    fun showNearAnchor(anchorView: View) {
        try {
            // 获取 anchorView 在屏幕上的位置
            val locationOnScreen = IntArray(2)
            anchorView.getLocationOnScreen(locationOnScreen)
            val anchorWidth = anchorView.width
            val anchorHeight = anchorView.height

            popupView?.let {
                // Posting lets showAboveAnchor run after pending layout, so the measured size is
                // set. A detached view holds its own posts until it is attached, so the anchor's
                // queue is used instead.
                if (it.isAttachedToWindow) {
                    it.post {
                        showAboveAnchor(anchorView,locationOnScreen)
                    }
                } else {
                    anchorView.post {
                        showAboveAnchor(anchorView,locationOnScreen)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure here is only printed, and the menu stays hidden.
            e.printStackTrace()
        }
    }
}
