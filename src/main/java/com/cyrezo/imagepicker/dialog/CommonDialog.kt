/*
 * Builds a frameless dialog fragment whose title, message and up to two buttons all come from a
 * Builder. The fragment reads that builder at several lifecycle steps: onCreate sets the style,
 * onCreateView applies cancelability, and onViewCreated fills, shows or hides each view and wires
 * the buttons. A button click runs its listener and then dismisses, and dismissals by button or by
 * cancel reach onDismiss, which forwards them to the builder's dismiss listener.
 */
package com.cyrezo.imagepicker.dialog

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
import com.cyrezo.imagepicker.R

/**
 * The builder is held only in this field, so a dialog made through the no-argument constructor (as
 * the framework does when restoring a fragment) has a null builder and closes in onCreate.
 */
class CommonDialog : DialogFragment {
    private var builder: CommonDialog.Builder? = null

    /**
     * Assigned in onViewCreated, so it is null until the view exists; outside code can read it but
     * not replace it.
     */
    var messageView: TextView? = null
        private set

    constructor()
    /**
     * Keeps a reference to this builder rather than a copy, so builder changes made before the
     * view is created still show up.
     */
    constructor(builder: CommonDialog.Builder) : this() {
        this.builder = builder
    }


    /**
     * Returns the key listener's verdict. With no builder or no listener it returns false, so the
     * key is not consumed and the dialog's normal handling, such as back-to-cancel when
     * cancelable, still applies.
     */
    private fun handleKeyEvent(dialog: CommonDialog, dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent) : Boolean {
        return dialog.builder?.keyListener?.onKey(dialogInterface, keyCode, event) ?: return false
    }

    /**
     * Calls the listener first and then dismisses whether or not a listener is set, so a set
     * dismiss listener runs after the click listener.
     */
    private fun onSecondButtonClick(dialog: CommonDialog, view: View) {
        if (dialog.builder?.secondaryListener != null) {
            dialog.builder?.secondaryListener!!.onClick(view)
        }
        dialog.dismiss()
    }

    private fun onFirstButtonClick(dialog: CommonDialog, view: View) {
        if (dialog.builder?.primaryListener != null) {
            dialog.builder?.primaryListener!!.onClick(view)
        }
        dialog.dismiss()
    }

    /**
     * The dialog exists only after the fragment has created it, which is why this runs from
     * onViewCreated; if dialog is null, no key listener is installed.
     */
    private fun installKeyListener() {
        val currentDialog = dialog
        currentDialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, event -> handleKeyEvent(this, dialogInterface, keyCode, event) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        this.setStyle(STYLE_NO_FRAME, R.style.A3)
        // Restored by the system without its builder, it has nothing to show, so it closes.
        if (builder == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }

        // One flag drives both touch-outside and back-key cancelling; with no builder, both
        // default to true.
        dialog?.setCanceledOnTouchOutside(builder?.cancelable ?: true)
        isCancelable = builder?.cancelable ?: true

        return inflater.inflate(R.layout.l0, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after button dismissals and after cancels, and passes the listener the dialog
        // interface.
        if (builder?.dismissListener != null) {
            builder?.dismissListener!!.onDismiss(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        installKeyListener()
        val titleView = view.findViewById<TextView>(R.id.b7)
        this.messageView = view.findViewById<TextView>(R.id.N6)
        val primaryButton = view.findViewById<TextView>(R.id.U6)
        val divider = view.findViewById<View>(R.id.D0)
        val secondaryButton = view.findViewById<TextView>(R.id.Y6)
        // TextUtils.isEmpty treats null as empty, so with no builder every view below is hidden.
        // Without a title, the message's top margin is set to 0 so the message moves up; this cast
        // needs messageView to sit in a ConstraintLayout.
        if (TextUtils.isEmpty(builder?.title)) {
            titleView?.visibility = View.GONE
            val layoutParams = messageView?.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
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
        // A button is hidden when its text is empty, even if a listener is set. For example,
        // primaryText "OK" with a null secondaryText shows only the primary button and hides the
        // divider.
        if (TextUtils.isEmpty(builder?.primaryText)) {
            primaryButton?.visibility = View.GONE
        } else {
            primaryButton?.text = builder?.primaryText
            primaryButton?.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(builder?.secondaryText)) {
            secondaryButton?.visibility = View.GONE
        } else {
            secondaryButton?.text = builder?.secondaryText
            secondaryButton?.visibility = View.VISIBLE
        }
        // The divider is shown only when both buttons are visible
        if (primaryButton.visibility == View.VISIBLE && secondaryButton.visibility == View.VISIBLE) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }
        primaryButton.setOnClickListener { onFirstButtonClick(this, it) }
        secondaryButton.setOnClickListener { onSecondButtonClick(this, it) }
    }

    /**
     * Holds every setting as a public var. Each with* method sets one or two of them and returns
     * the same builder, so calls can be chained.
     */
    class Builder {
        var title: String? = null
        var message: String? = null
        var cancelable = true
        var primaryText: String? = null
        var primaryListener: CommonDialog.ButtonClickListener? = null
        var secondaryText: String? = null
        var secondaryListener: CommonDialog.ButtonClickListener? = null
        var dismissListener: DialogInterface.OnDismissListener? = null
        var keyListener: DialogInterface.OnKeyListener? = null

        fun withTitle(title: String?): CommonDialog.Builder {
            this.title = title
            return this
        }

        fun withMessage(message: String?): CommonDialog.Builder {
            this.message = message
            return this
        }

        fun withPrimaryButton(primaryText: String?, primaryListener: ButtonClickListener?): Builder {
            this.primaryText = primaryText
            this.primaryListener = primaryListener
            return this
        }

        fun withSecondaryButton(secondaryText: String?, secondaryListener: ButtonClickListener?): Builder {
            this.secondaryText = secondaryText
            this.secondaryListener = secondaryListener
            return this
        }

        fun withDismissListener(dismissListener: DialogInterface.OnDismissListener?): Builder {
            this.dismissListener = dismissListener
            return this
        }

        fun withKeyListener(keyListener: DialogInterface.OnKeyListener?): Builder {
            this.keyListener = keyListener
            return this
        }

        fun withCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * Each call makes a new dialog that shares this builder instance.
         */
        fun build(): CommonDialog {
            return CommonDialog(this)
        }
    }

    /**
     * Declared as a fun interface, so a Kotlin lambda can be passed wherever a listener is
     * expected.
     */
    fun interface ButtonClickListener {
        fun onClick(view: View)
    }
}
