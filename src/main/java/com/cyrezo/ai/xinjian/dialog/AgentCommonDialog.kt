/*
 * Shows a centered modal dialog with an optional title, an optional message and up to two buttons,
 * all set through the nested Builder. build passes the Builder itself to the dialog, which keeps
 * that reference and reads it later in onCreate, onCreateView and onViewCreated, so changes made
 * to the Builder before the view is created still show. A button tap runs that button's listener
 * and then dismisses, and every dismissal then reaches the Builder's dismiss listener through
 * onDismiss. The lifecycle overrides also forward their events to the Sensors Data tracking
 * helpers.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.cyrezo.ai.xinjian.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class AgentCommonDialog : DialogFragment {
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
        // Returning true marks the key event as consumed, so the dialog skips its own handling,
        // such as closing on the back key. With no listener, or one that returns false, the result
        // is false and the default handling runs.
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

        // The button listener runs first and the dialog then closes whatever the listener does, so
        // a tap can't keep it open. The Builder's dismiss listener runs after this, through
        // onDismiss.
        builder?.confirmListener?.onClick(view)

        this.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    @SensorsDataInstrumented
    private fun onCancelClick(view: View) {

        // Same order as onConfirmClick: the cancel listener runs, then the dialog is dismissed,
        // then the click is tracked.
        builder?.cancelListener?.onClick(view)

        this.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // 安装监听
    private fun installKeyListener() {
        // The dialog exists by the time onViewCreated calls this. When the fragment has no dialog,
        // no key listener is installed and the Builder's key listener never runs.
        val dialog = dialog
        if (dialog != null) {
            dialog.setOnKeyListener { dialogInterface, keyCode, event ->
                handleKey(dialogInterface, keyCode, event)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before DialogFragment creates its dialog, which happens after
        // onCreate, so it is called here.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.z4)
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
        window?.setGravity(Gravity.CENTER)
        // A missing Builder counts as cancelable. Outside taps and the back key both follow the
        // one flag, so withCancelable(false) blocks both, and only the buttons or a dismiss call
        // from code close the dialog.
        dialog?.setCanceledOnTouchOutside(builder?.cancelable ?: true)
        dialog?.setCancelable(builder?.cancelable ?: true)
        // With this two-argument inflate, the layout is attached to container only when container
        // is non-null.
        return inflater.inflate(R.layout.Z2, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal: button taps, the back key, outside taps and dismiss calls from
        // code, including the one in onCreate.
        builder?.dismissListener?.onDismiss(dialog)
    }

    /**
     * Callers can read this to change the message after the dialog is shown. It stays null until
     * onViewCreated has run.
     */
    var messageView: TextView? = null
        private set

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        installKeyListener()

        val titleView = view.findViewById<TextView>(R.id.sB)
        messageView = view.findViewById(R.id.Av)
        val confirmView = view.findViewById<TextView>(R.id.uy)
        val space = view.findViewById<Space>(R.id.W2)
        val cancelView = view.findViewById<TextView>(R.id.sA)

        // TextUtils.isEmpty treats null and "" alike, so a missing Builder or a missing title
        // hides the title. The message's top margin is then set to 0 so it moves up into the space
        // the title would have used.
        if (TextUtils.isEmpty(builder?.title)) {
            titleView?.visibility = View.GONE
            (messageView?.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
        } else {
            titleView?.text = builder?.title
            titleView?.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(builder?.message)) {
            messageView?.visibility = View.GONE
        } else {
            messageView?.text = builder?.message
            messageView?.visibility = View.VISIBLE
        }

        // Each button appears only when its text is non-empty. A listener given with null text is
        // therefore never reachable.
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

        // The spacer shows only when both buttons do. For example, confirm text "OK" with no
        // cancel text leaves a single button and hides the spacer.
        if (confirmView.visibility == View.VISIBLE && cancelView.visibility == View.VISIBLE) {
            space.visibility = View.VISIBLE
        } else {
            space.visibility = View.GONE
        }


        // Listeners are set even on hidden buttons, but a GONE view receives no taps, so only
        // visible buttons act.
        confirmView.setOnClickListener { onConfirmClick(it) }
        cancelView.setOnClickListener { onCancelClick(it) }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each tracking override calls super first and then passes the event to
        // FragmentTrackHelper.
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
     * Holds everything the dialog shows. Every property has a private setter and changes only
     * through setX methods, which return nothing, or withX methods, which return this for
     * chaining.
     */
    class Builder {
        var title: String? = null
            private set
        var message: String? = null
            private set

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
         * Sets the text and the listener together, and a null argument clears that value.
         */
        fun withCancel(cancelText: String?, cancelListener: OnButtonClickListener?): AgentCommonDialog.Builder {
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
         * Defaults to true, which matches the dialog's fallback when it has no Builder.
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

        fun withTitle(title: String?): AgentCommonDialog.Builder {
            this.title =title
            return this
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        fun withMessage(message: String?): AgentCommonDialog.Builder {
            this.message = message
            return this
        }

        fun setMessage(message: String?) {
            this.message = message
        }

        fun withConfirm(
            confirmText: String?,
            confirmListener: OnButtonClickListener?
        ): AgentCommonDialog.Builder {
            this.confirmText = confirmText
            this.confirmListener = confirmListener
            return this
        }
        fun withOnKeyListener(keyListener: DialogInterface.OnKeyListener?): AgentCommonDialog.Builder {
            this.keyListener = keyListener
            return this
        }
        fun setOnKeyListener(keyListener: DialogInterface.OnKeyListener?) {
            this.keyListener = keyListener
        }

        fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
            this.dismissListener = dismissListener
        }

        fun withOnDismissListener(dismissListener: DialogInterface.OnDismissListener?): AgentCommonDialog.Builder {
            this.dismissListener = dismissListener
            return this
        }

        // 构建对话框内容
        fun build(): AgentCommonDialog {
            // The new dialog keeps this Builder, not a copy. Changes made before the dialog's view
            // is created still show, and sharing one Builder between dialogs shares its state.
            return AgentCommonDialog(this)
        }

        // The other names callers use for the same setters.
        fun withCancelButton(cancelText: String?, cancelListener: OnButtonClickListener?) = withCancel(cancelText, cancelListener)
        fun withNegativeButton(cancelText: String?, cancelListener: OnButtonClickListener?) = withCancel(cancelText, cancelListener)
        fun setNegativeButton(cancelText: String?, cancelListener: OnButtonClickListener?) = withCancel(cancelText, cancelListener)
        fun withCancelText(cancelText: String?, cancelListener: OnButtonClickListener?) = withCancel(cancelText, cancelListener)
        fun withConfirmButton(confirmText: String?, confirmListener: OnButtonClickListener?) = withConfirm(confirmText, confirmListener)
        fun withPositiveButton(confirmText: String?, confirmListener: OnButtonClickListener?) = withConfirm(confirmText, confirmListener)
        fun setPositiveButton(confirmText: String?, confirmListener: OnButtonClickListener?) = withConfirm(confirmText, confirmListener)
        fun withConfirmText(confirmText: String?, confirmListener: OnButtonClickListener?) = withConfirm(confirmText, confirmListener)
        fun withContent(message: String?) = withMessage(message)
        fun setContent(message: String?) = withMessage(message)

    } //end of builder

    /**
     * Because this is declared as a fun interface, Kotlin callers can pass a lambda, such as
     * withConfirm("OK") { view -> ... }.
     */
    fun interface OnButtonClickListener {
        fun onClick(view: View)
    }
}
