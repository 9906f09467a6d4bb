/*
 * Shows a frameless dialog with a message and two clickable areas, placed at a screen position
 * next to an anchor view. All settings live in a Builder, which build() hands to the one-argument
 * constructor. onStart() sizes the window to 224 by 164 dp and centers it horizontally. It puts
 * the window below the anchor, or above it when the window would run past the bottom of the
 * screen. Each click area calls its builder listener and then dismisses; every dismissal goes on
 * to the dismiss listener, and key events go first to the key listener.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.utils.DebugLog
import com.cyrezo.ai.xinjian.utils.ResourceUtils

/**
 * When the framework recreates this fragment it uses the no-arg constructor, so builder is null.
 * The dialog then has no anchor, text or listeners, and closes in onCreate.
 */
class ConvOperateDialog() : DialogFragment() {

    private val TAG = "ConvOperateDialog"
    private var builder: Builder? = null

    constructor(builder: Builder) : this() {
        this.builder = builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.y4)
        // Restored by the system without its builder, it has nothing to show, so it closes.
        if (builder == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tapping outside or pressing back cancels the dialog, which still ends in onDismiss() and
        // the dismiss listener.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        return inflater.inflate(R.layout.p2, container)
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.debug(TAG, "onDestroy destroy dialog")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DebugLog.debug(TAG, "onDismiss dismiss dialog")
        // This runs on every dismissal, including after a button click, so a click listener fires
        // before the dismiss listener.
        builder?.dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        DebugLog.debug(TAG, "onStart show dialog")
        val dialogHeight = ResourceUtils.dp2px(context, 164f)
        val dialogWidth = ResourceUtils.dp2px(context, 224f)
        val dialogMargin = ResourceUtils.dp2px(context, 73f)
        val heightPixels = ResourceUtils.displayMetrics().heightPixels
        val widthPixels = ResourceUtils.displayMetrics().widthPixels

        // 获取锚点位置
        val anchorLocation = IntArray(2)
        // Without an anchor the array stays [0, 0], which places the dialog dialogMargin below the
        // top of the screen.
        builder?.anchorView?.getLocationOnScreen(anchorLocation)
        val anchorRight = builder?.anchorView?.right
        val anchorLeft = builder?.anchorView?.left
        val anchorBottom = builder?.anchorView?.bottom
        val anchorTop = builder?.anchorView?.top
        // Only the y of the anchor's top-left corner on screen is used for placement.
        val anchorMiddle = anchorLocation[1]

        // 对话框布局逻辑, 窗口优先显示在按钮下方，下方放不下了再在上方显示
        val anchorY = if (anchorMiddle + dialogMargin + dialogHeight < heightPixels) {
            anchorMiddle + dialogMargin
        } else {
            anchorMiddle - dialogHeight
        }
        // Example: a 1080 px wide screen and a 672 px dialog give x = 204.
        val anchorX = (widthPixels - dialogWidth) / 2

        DebugLog.debug(TAG, "dialogHeight=$dialogHeight anchorX=$anchorX anchorY=$anchorY anchorMiddle=$anchorMiddle screenHeight=$heightPixels")
        // 设置窗口属性
        val window = dialog?.window ?: return
        val layoutParams = window.attributes ?: return
        layoutParams.y = anchorY
        layoutParams.x = anchorX
        layoutParams.height = dialogHeight
        layoutParams.width = dialogWidth
        window.attributes = layoutParams
        // With top-left gravity, x and y count from the screen's top-left corner, which matches
        // getLocationOnScreen().
        window.setGravity(Gravity.TOP or Gravity.LEFT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        val messageText: TextView = view.findViewById(R.id.Jx)

        val text = builder?.text
        // Null or empty text keeps the layout's own text.
        if (!text.isNullOrEmpty()) {
            messageText.text = builder?.text
        }
        view.findViewById<ConstraintLayout>(R.id.S4).setOnClickListener { onPrimaryButtonClick(it) }
        view.findViewById<ConstraintLayout>(R.id.F4).setOnClickListener { onSecondaryButtonClick(it) }
        dialog?.setOnKeyListener { dialog, keyCode, event -> onDialogKey(dialog, keyCode, event) }
    }

    private fun onDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent) : Boolean {
        val keyListener = builder?.keyListener
        // This returns false when no listener is set or the listener does not consume the key, so
        // the dialog's own handling, such as back, goes on.
        if (keyListener != null && keyListener.onKey(dialog, keyCode, event)) {
            return true
        }
        return false
    }

    private fun onPrimaryButtonClick(view: View) {
        builder?.primaryClickListener?.onClick(dialog, id)
        // dismissAllowingStateLoss() lets the click close the dialog even after the host's state
        // has been saved.
        dismissAllowingStateLoss()
    }

    private fun onSecondaryButtonClick(view: View) {
        builder?.secondaryClickListener?.onClick(dialog, id)
        dismissAllowingStateLoss()
    }

    /**
     * Every setter returns the same builder for chaining. build() makes a new dialog each time,
     * and all of them share this builder's settings.
     */
    class Builder {
        var anchorView: View? = null
        var text: String? = null
        var keyListener: DialogInterface.OnKeyListener? = null
        var primaryClickListener: DialogInterface.OnClickListener? = null
        var dismissListener: DialogInterface.OnDismissListener? = null
        var secondaryClickListener: DialogInterface.OnClickListener? = null

        fun build(): ConvOperateDialog {
            return ConvOperateDialog(this)
        }

        fun withAnchorView(anchorView: View): Builder {
            this.anchorView = anchorView
            return this
        }

        fun withText(text: String): Builder {
            this.text = text
            return this
        }

        fun withKeyListener(listener: DialogInterface.OnKeyListener?): Builder {
            keyListener = listener
            return this
        }

        fun withPrimaryClickListener(listener: DialogInterface.OnClickListener?): Builder {
            primaryClickListener = listener
            return this
        }
        fun withSecondaryClickListener(listener: DialogInterface.OnClickListener?): Builder {
            secondaryClickListener = listener
            return this
        }
        fun withDismissListener(listener: DialogInterface.OnDismissListener?): Builder {
            dismissListener = listener
            return this
        }

    }
}
