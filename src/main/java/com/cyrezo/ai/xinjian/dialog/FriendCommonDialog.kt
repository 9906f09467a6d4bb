/*
 * Shows a centered, frameless dialog whose title, message, two buttons, cancel flag, and key and
 * dismiss listeners all come from a Builder. build passes the Builder itself, not a copy. Its
 * fields are read only in onCreateView and onViewCreated, so changes made before the view is
 * created still take effect. Empty or null texts hide their views, and a button tap runs its
 * listener and then dismisses. Dismissal is forwarded to the Builder's listener, and the lifecycle
 * overrides report to Sensors tracking after calling super.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.cyrezo.ai.xinjian.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Built through Builder. The no-arg constructor, which the system uses to restore the dialog,
 * leaves builder null; the dialog then closes in onCreate.
 */
class FriendCommonDialog : DialogFragment {

    constructor() : super()

    constructor(builder: Builder) : this() {
        this.builder = builder
    }

    /**
     * Returns null until onViewCreated has run; after that, callers can change the message text
     * while the dialog is shown.
     */
    fun getMessageView(): TextView? {
        return messageView
    }

    private var messageView: TextView? = null
    private var builder: Builder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.z4)
        // Restored by the system without its builder, it has nothing to show, so it closes.
        if (builder == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setGravity(Gravity.CENTER)
        // Without a builder, both outside taps and back cancel, because cancelable falls back to
        // true.
        dialog?.setCanceledOnTouchOutside(builder?.cancelable ?: true)
        isCancelable = builder?.cancelable ?: true
        return inflater.inflate(R.layout.c3, container)
    }

    /**
     * super runs first, then the builder's listener, which receives the same DialogInterface.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        builder?.onDismissListener?.onDismiss(dialog)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            // Routes every key event to handleKey so the builder's key listener can consume it.
            setOnKeyListener { dialog, keyCode, event -> handleKey(dialog, keyCode, event) }
        }
        val mTitleView = view.findViewById<TextView>(R.id.sB)
        messageView = view.findViewById(R.id.Av)
        val mNegativeButton = view.findViewById<TextView>(R.id.uy)
        val mDivider = view.findViewById<View>(R.id.Nq)
        val mPositiveButton = view.findViewById<TextView>(R.id.sA)
        //判断标题是否为空
        if (TextUtils.isEmpty(builder?.title)) {
            // Without a title, the message loses its top margin so it sits at the top; this cast
            // needs the message's parent to be a ConstraintLayout.
            mTitleView?.visibility = View.GONE
            val layoutParams = messageView?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 0
        } else {
            mTitleView?.text = builder?.title
            mTitleView?.visibility = View.VISIBLE
        }
        //判断内容是否为空
        if (TextUtils.isEmpty(builder?.message)) {
            messageView?.visibility = View.GONE
        } else {
            messageView?.text = builder?.message
            messageView?.visibility = View.VISIBLE
        }
        //判断内容是否为空
        if (TextUtils.isEmpty(builder?.negativeText)) {
            mNegativeButton.visibility = View.GONE
        } else {
            mNegativeButton.text = builder?.negativeText
            mNegativeButton.visibility = View.VISIBLE
        }
        //判断内容是否为空
        if (TextUtils.isEmpty(builder?.positiveText)) {
            mPositiveButton.visibility = View.GONE
        } else {
            mPositiveButton.text = builder?.positiveText
            mPositiveButton.visibility = View.VISIBLE
        }
        // The divider shows only between two visible buttons; with only positive text set, the
        // negative button and the divider are both gone.
        if (mNegativeButton.visibility == View.VISIBLE && mPositiveButton.visibility == View.VISIBLE) {
            mDivider.visibility = View.VISIBLE
        } else {
            mDivider.visibility = View.GONE
        }
        //设置按钮监听
        mNegativeButton.setOnClickListener(::onNegativeClick)
        mPositiveButton.setOnClickListener(::onPositiveClick)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Returning false when no key listener is set leaves the key to the dialog's default handling,
     * such as back cancelling when cancelable.
     */
    private fun handleKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return builder?.onKeyListener?.onKey(dialog, keyCode, event) ?: false
    }

    @SensorsDataInstrumented
    private fun onNegativeClick(v: View) {
        // The listener runs before dismiss, so it can still read the message view; with a null
        // listener the tap only closes the dialog.
        builder?.negativeListener?.onClick(v)
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onPositiveClick(v: View) {
        // Same order as the negative button: listener first, then dismiss, then tracking.
        builder?.positiveListener?.onClick(v)
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }


    /**
     * Mutable settings holder in which each with method sets fields and returns this for chaining;
     * texts left null hide their views, and cancelable starts as true.
     */
    class Builder {
        //标题
        var title: String? = null

        //内容
        var message: String? = null

        //确定按钮
        var positiveText: String? = null
        var positiveListener: ClickListener? = null

        //取消按钮文字
        var negativeText: String? = null
        var negativeListener: ClickListener? = null

        var cancelable = true
        var onKeyListener: DialogInterface.OnKeyListener? = null
        var onDismissListener: DialogInterface.OnDismissListener? = null

        /**
         * Each call makes a new dialog that holds a reference to this same Builder, so dialogs
         * built from one Builder share its settings.
         */
        fun build(): FriendCommonDialog {
            return FriendCommonDialog(this)
        }

        fun withCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun withTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun withMessage(message: String?): Builder {
            this.message = message
            return this
        }

        //添加取消按钮
        fun withNegative(text: String?, listener: ClickListener?): Builder {
            // Null or empty text hides the button; a null listener still leaves a visible button
            // that dismisses.
            negativeText = text
            negativeListener = listener
            return this
        }

        fun withOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): Builder {
            this.onDismissListener = onDismissListener
            return this
        }

        fun withOnKeyListener(onKeyListener: DialogInterface.OnKeyListener?): Builder {
            this.onKeyListener = onKeyListener
            return this
        }

        //添加确认按钮
        fun withPositive(text: String?, listener: ClickListener?): Builder {
            // Same rules as withNegative: empty text hides the button, and the listener may be
            // null.
            positiveText = text
            positiveListener = listener
            return this
        }

    }

    /**
     * Receives the tapped button view before the dialog dismisses.
     */
    interface ClickListener {
        fun onClick(v: View)
    }

}
