/*
 * Shows a bottom-anchored dialog that has only a confirm button and a cancel button, and no title
 * or message, all set through its own nested Builder. build hands the Builder itself to the
 * dialog, which reads it later in onCreate, onCreateView and onViewCreated, so the Builder's state
 * at those moments decides what appears. A tap runs that button's listener and then dismisses,
 * after which onDismiss calls the Builder's dismiss listener. The lifecycle overrides also report
 * to the Sensors Data tracking helpers.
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
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cyrezo.ai.xinjian.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class AgentConfirmDialog : DialogFragment {
    /**
     * Null when the no-argument constructor is used, as when the system restores the dialog; it
     * then closes in onCreate.
     */
    private var builder: Builder? = null

    constructor() : super() {}
    // 通过builder构建
    constructor(builder: Builder) : this() {
        this.builder = builder
    }

    // 按键事件交给builder中设置的监听处理
    private fun handleKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only a listener that returns true consumes the key. Otherwise the dialog's default
        // handling goes on, such as closing on the back key when cancelable.
        val listener = builder?.keyListener
        if (listener != null) {
            if (listener.onKey(dialogInterface, keyCode, event)) {
                return true
            }
        }
        return false
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(view: View) {

        // The listener runs and then the dialog closes regardless, so a listener can't keep it
        // open.
        builder?.confirmListener?.onClick(view)

        this.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    @SensorsDataInstrumented
    private fun onCancelClick(view: View) {

        // Same order as confirm: the listener runs, then the dialog is dismissed, then the click
        // is tracked.
        builder?.cancelListener?.onClick(view)

        this.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // 安装监听
    private fun installKeyListener() {
        val dialog = dialog
        if (dialog != null) {
            // Installed from onViewCreated, when the dialog exists. Without a dialog, keys never
            // reach the Builder's listener.
            dialog.setOnKeyListener { dialogInterface, keyCode, event ->
                handleKey(dialogInterface, keyCode, event)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here because the style must be set before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.y4)
        // Restored by the system without its builder, it has nothing to show, so it closes.
        if (builder == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        val window = dialog?.window
        // Gravity.BOTTOM anchors the window to the bottom edge of the screen instead of centering
        // it.
        window?.setGravity(Gravity.BOTTOM)
        // Without a Builder the dialog stays cancelable. One flag governs both outside taps and
        // the back key.
        dialog?.setCanceledOnTouchOutside(builder?.cancelable ?: true)
        dialog?.setCancelable(builder?.cancelable?: true)
        // The layout is attached to container only when container is non-null.
        return inflater.inflate(R.layout.a3, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for each way the dialog closes, after the fragment's own dismissal handling in
        // super.
        builder?.dismissListener?.onDismiss(dialog)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        installKeyListener()

        val confirmView = view.findViewById<TextView>(R.id.uy)
        val space = view.findViewById<Space>(R.id.W2)
        val cancelView = view.findViewById<TextView>(R.id.sA)

        // A null or empty text hides that button, so a Builder with neither text shows no buttons
        // at all.
        if (TextUtils.isEmpty(builder?.confirmText)) {
            confirmView?.visibility = View.GONE
        } else {
            confirmView?.text = builder?.confirmText
            confirmView?.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(builder?.cancelText)) {
            cancelView?.visibility = View.GONE
        } else {
            cancelView?.text = builder?.cancelText
            cancelView?.visibility = View.VISIBLE
        }

        // The spacer appears only when both buttons do. For example, cancel text alone leaves it
        // hidden.
        if (confirmView.visibility == View.VISIBLE && cancelView.visibility == View.VISIBLE) {
            space.visibility = View.VISIBLE
        } else {
            space.visibility = View.GONE
        }


        // Hidden buttons keep their listeners but, being GONE, never receive taps.
        confirmView.setOnClickListener { onConfirmClick(it) }
        cancelView.setOnClickListener { onCancelClick(it) }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each tracking override calls super first and then forwards to FragmentTrackHelper.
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
     * Follows the same pattern as AgentCommonDialog.Builder, with private setters, plain setX
     * methods and chaining withX methods. It has no title or message fields and no alias methods.
     */
    class Builder {
        var cancelText:String? = null
            private set

        var cancelListener: OnButtonClickListener? = null
            private set
        fun setCancelListener(cancelListener: OnButtonClickListener?) {
            this.cancelListener = cancelListener
        }
        fun setCancelText(cancelText: String?) {
            this.cancelText = cancelText
        }
        /**
         * Replaces both values, and a null argument clears that one.
         */
        fun withCancel(cancelText: String?, cancelListener: OnButtonClickListener?): Builder {
            this.cancelText = cancelText
            this.cancelListener = cancelListener
            return this
        }

        var confirmText: String? = null
            private set
        var confirmListener: OnButtonClickListener? = null
            private set
        var keyListener: DialogInterface.OnKeyListener? = null
            private set

        var dismissListener: DialogInterface.OnDismissListener? = null
            private set

        fun setConfirmListener(confirmListener: OnButtonClickListener?) {
            this.confirmListener = confirmListener
        }

        fun setConfirmText(confirmText: String?) {
            this.confirmText = confirmText
        }

        /**
         * Defaults to true. withCancelable(false) keeps the dialog open on outside taps and on the
         * back key.
         */
        var cancelable = true
            private set

        fun withCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        fun withConfirm(
            confirmText: String?,
            confirmListener: OnButtonClickListener?
        ): Builder {
            this.confirmText = confirmText
            this.confirmListener = confirmListener
            return this
        }
        fun withOnKeyListener(keyListener: DialogInterface.OnKeyListener?): Builder {
            this.keyListener = keyListener
            return this
        }
        fun setOnKeyListener(keyListener: DialogInterface.OnKeyListener?) {
            this.keyListener = keyListener
        }

        fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
            this.dismissListener = dismissListener
        }

        fun withOnDismissListener(dismissListener: DialogInterface.OnDismissListener?): Builder {
            this.dismissListener = dismissListener
            return this
        }

        // 构建对话框内容
        fun build(): AgentConfirmDialog {
            // Hands over this Builder itself, not a copy, so later edits made before the view is
            // created still apply.
            return AgentConfirmDialog(this)
        }

    } //end of builder

    /**
     * This is a plain interface, not a fun interface, so Kotlin callers must pass an object
     * expression instead of a lambda. It is also a separate type from
     * AgentCommonDialog.OnButtonClickListener, so a listener object declared for one can't be
     * given to the other's Builder.
     */
    interface OnButtonClickListener {
        fun onClick(view: View)
    }
}
