/*
 * Shows a centered, frameless dialog whose title, message, up to two buttons, close icon and
 * animated loading indicator are all set by a Builder that the dialog keeps and reads at each
 * lifecycle step. A caller fills the Builder, calls build() and shows the resulting fragment.
 * onCreateView applies the Builder's cancelable flag. onViewCreated looks up the views and hides
 * any part whose text is empty or whose flag is off. Clicks, key events and dismissal are
 * forwarded to the listeners held in the Builder, and lifecycle callbacks also report to the
 * Sensors Analytics fragment tracker.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.app.App
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 提示dialog
 */
class AppUpgradeDialog : DialogFragment {
    private var loadingText: TextView? = null
    private var messageText: TextView? = null
    private var btnSecondary: TextView? = null
    /**
     * Public so callers can relabel or restyle the primary button once the view exists; it stays
     * null until onViewCreated runs.
     */
    var actionButton: TextView? = null
    /**
     * Source of every setting and listener, read again at each lifecycle step; null when the
     * no-argument constructor was used.
     */
    private var builder: Builder? = null
    private var messageScroll: ScrollView? = null
    /**
     * Being lateinit, reading it, including through showLoadingView, before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivLoading: ImageView

    constructor(builder: Builder) {
        this.builder = builder
    }

    /**
     * With this constructor, as when the system restores the dialog, builder stays null and the
     * dialog closes in onCreate.
     */
    constructor()

    /**
     * Like the other view getters, this returns null until onViewCreated has looked the view up.
     */
    fun getLoadingText(): TextView? {
        return loadingText
    }

    fun getBtnSecondary(): TextView? {
        return btnSecondary
    }

    /**
     * Only changes visibility; it does not start the GIF load, which happens in onViewCreated when
     * the Builder asked for loading.
     */
    fun showLoadingView() {
        ivLoading.setVisibility(View.VISIBLE)
        loadingText?.setVisibility(View.VISIBLE)
    }

    fun getMessageText(): TextView? {
        return messageText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before DialogFragment builds its dialog, for
        // STYLE_NO_FRAME and the theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.z4)
        // Restored by the system without its builder, it has nothing to show, so it closes.
        if (builder == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (getDialog() != null && getDialog()?.window != null) {
            getDialog()?.window?.setGravity(Gravity.CENTER)
        }
        if (getDialog() != null) {
            // With no Builder both flags fall back to true, so back and outside taps close the
            // dialog; otherwise both follow isCancelable, which defaults to true.
            getDialog()?.setCanceledOnTouchOutside(builder==null || builder!!.isCancelable())
        }
        if (getDialog() != null) {
            getDialog()?.setCancelable(builder==null || builder!!.isCancelable())
        }
        return inflater.inflate(R.layout.U2, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismissal handling for every way the dialog closes,
        // including the dismiss() done by the primary button.
        if (builder!=null && builder!!.getDismissListener() != null) {
            builder!!.getDismissListener()!!.onDismiss(dialog)
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DialogFragment has already created the dialog before onCreateView, so getDialog() is
        // normally available here for the key listener.
        setupDialogKeyListener()
        val title = view.findViewById<TextView>(R.id.sB)
        messageText = view.findViewById(R.id.Av)
        messageScroll = view.findViewById(R.id.Fv)
        val btnPrimary = view.findViewById<TextView>(R.id.uy)
        actionButton = btnPrimary
        val space = view.findViewById<Space>(R.id.W2)
        btnSecondary = view.findViewById(R.id.sA)
        ivLoading = view.findViewById(R.id.Fm)
        loadingText = view.findViewById(R.id.Ev)
        val mCloseIcon = view.findViewById<ImageView>(R.id.S9)
        // getShowCloseButton() returns a nullable Boolean, so comparing with true treats null the
        // same as false.
        if (builder!=null && builder!!.getShowCloseButton() == true) {
            mCloseIcon.setVisibility(View.VISIBLE)
            // The close icon calls the primary listener but never calls dismiss() itself, so
            // closing is left to that listener.
            mCloseIcon.setOnClickListener(View.OnClickListener { view ->
                if (builder!=null && builder!!.getPrimaryListener() != null) {
                    builder!!.getPrimaryListener()!!.onClick(view)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            })
        } else {
            mCloseIcon.setVisibility(View.GONE)
        }
        if (builder!=null && builder!!.getShowLoading() == true) {
            ivLoading.setVisibility(View.VISIBLE)
            loadingText?.setVisibility(View.VISIBLE)
            // Loads through this fragment, so the request follows the fragment's lifecycle.
            // Memory cache is skipped, and DATA keeps the undecoded GIF
            // bytes on disk.
            Glide.with(this).asGif().load(R.drawable.L0).apply(RequestOptions().fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA)).into(ivLoading)
        } else {
            ivLoading.setVisibility(View.GONE)
            loadingText?.setVisibility(View.GONE)
        }
        // TextUtils.isEmpty is true for null, so a missing Builder or unset title hides the title,
        // and the message area then gets a 10 dp top margin instead.
        if (TextUtils.isEmpty(builder?.getTitle())) {
            title?.setVisibility(View.GONE)
            (messageScroll?.getLayoutParams() as LinearLayout.LayoutParams).topMargin = ResourceUtils.dpToPx(getContext(), 10f)
        } else {
            title?.setText(builder?.getTitle())
            title?.setVisibility(View.VISIBLE)
        }
        // The ScrollView is hidden together with the text, so an empty message leaves no empty
        // scroll area behind.
        if (TextUtils.isEmpty(builder?.getMessage())) {
            messageText?.setVisibility(View.GONE)
            messageScroll?.setVisibility(View.GONE)
        } else {
            messageText?.setText(builder?.getMessage())
            messageText?.setVisibility(View.VISIBLE)
            messageScroll?.setVisibility(View.VISIBLE)
        }
        if (TextUtils.isEmpty(builder?.getPrimaryText())) {
            btnPrimary?.setVisibility(View.GONE)
        } else {
            btnPrimary?.setText(builder?.getPrimaryText())
            btnPrimary?.setVisibility(View.VISIBLE)
        }
        if (TextUtils.isEmpty(builder?.getSecondaryText())) {
            btnSecondary?.setVisibility(View.GONE)
        } else {
            btnSecondary?.setText(builder?.getSecondaryText())
            btnSecondary?.setVisibility(View.VISIBLE)
        }
        // The spacer between the buttons shows only when both are visible; with one button or none
        // it is removed from the layout.
        if (btnPrimary.getVisibility() == View.VISIBLE && btnSecondary?.getVisibility() == View.VISIBLE) {
            space.setVisibility(View.VISIBLE)
        } else {
            space.setVisibility(View.GONE)
        }
        // The primary button runs the Builder's listener, if any, and then always dismisses the
        // dialog.
        btnPrimary.setOnClickListener(View.OnClickListener { view ->
            if (builder!=null && builder!!.getPrimaryListener() != null) {
                builder!!.getPrimaryListener()!!.onClick(view)
            }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        // Unlike the primary button, this one never dismisses, so its listener must close the
        // dialog when that is wanted.
        btnSecondary?.setOnClickListener(View.OnClickListener { view ->
            if (builder!=null && builder!!.getSecondaryListener() != null) {
                builder!!.getSecondaryListener()!!.onClick(view)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun setupDialogKeyListener() {
        var dialog = getDialog();
        if(dialog!=null){
            // Returns true, consuming the key, only when the Builder's key listener exists and
            // itself returns true; otherwise false lets the dialog's default handling, such as
            // back to cancel, go ahead.
            dialog.setOnKeyListener { dialogInterface, keyCode, event ->
                if (builder!=null && builder!!.getKeyListener() != null && builder!!.getKeyListener()!!.onKey(dialogInterface, keyCode, event)) {
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * This and the following overrides call super and then pass the same event to the analytics
     * fragment tracker.
     */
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
     * Each value has both a plain setter and a chainable method that returns the Builder. build()
     * hands this same instance to the dialog, so later lifecycle steps see any change made after
     * build().
     */
    class Builder {
        /**
         * Defaults to true, so unless cancelable(false) is called the dialog closes on back and on
         * outside taps.
         */
        private var cancelable: Boolean = true
        private var title: String? = null
        private var message: String? = null
        private var primaryListener: ClickListener? = null
        private var primaryText: String? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var keyListener: DialogInterface.OnKeyListener? = null
        private var secondaryListener: ClickListener? = null
        private var secondaryText: String? = null
        /**
         * Kept nullable to match the setters; the dialog treats null like false.
         */
        private var showCloseButton: Boolean? = false
        private var showLoading: Boolean? = false

        fun setShowCloseButton(showCloseButton: Boolean?) {
            this.showCloseButton = showCloseButton
        }

        fun setShowLoading(showLoading: Boolean?) {
            this.showLoading = showLoading
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        fun setMessage(message: String?) {
            this.message = message
        }

        fun setPrimaryListener(primaryListener: ClickListener?) {
            this.primaryListener = primaryListener
        }

        fun setPrimaryText(primaryText: String?) {
            this.primaryText = primaryText
        }

        fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
            this.dismissListener = dismissListener
        }

        fun setKeyListener(keyListener: DialogInterface.OnKeyListener?) {
            this.keyListener = keyListener
        }

        fun setSecondaryListener(secondaryListener: ClickListener?) {
            this.secondaryListener = secondaryListener
        }

        fun setSecondaryText(secondaryText: String?) {
            this.secondaryText = secondaryText
        }

        fun isCancelable(): Boolean {
            return cancelable
        }

        fun getTitle(): String? {
            return title
        }

        fun getMessage(): String? {
            return message
        }

        fun getPrimaryListener(): ClickListener? {
            return primaryListener
        }

        fun getPrimaryText(): String? {
            return primaryText
        }

        fun getDismissListener(): DialogInterface.OnDismissListener? {
            return dismissListener
        }

        fun getKeyListener(): DialogInterface.OnKeyListener? {
            return keyListener
        }

        fun getSecondaryListener(): ClickListener? {
            return secondaryListener
        }

        fun getSecondaryText(): String? {
            return secondaryText
        }

        fun getShowCloseButton(): Boolean? {
            return showCloseButton
        }

        fun getShowLoading(): Boolean? {
            return showLoading
        }

        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        fun message(message: String?): Builder {
            this.message = message
            return this
        }

        fun showCloseButton(showCloseButton: Boolean): Builder {
            this.showCloseButton = showCloseButton
            return this
        }

        fun showLoading(showLoading: Boolean): Builder {
            this.showLoading = showLoading
            return this
        }

        fun cancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * Sets text and listener together; a null or empty text hides the button even when a
         * listener is given.
         */
        fun setPrimary(primaryText: String?, listener: ClickListener?): Builder {
            this.primaryText = primaryText
            this.primaryListener = listener
            return this
        }

        fun setSecondary(secondaryText: String?, listener: ClickListener?): Builder {
            this.secondaryText = secondaryText
            this.secondaryListener = listener
            return this
        }

        fun keyListener(listener: DialogInterface.OnKeyListener?): Builder {
            this.keyListener = listener
            return this
        }

        fun dismissListener(listener: DialogInterface.OnDismissListener?): Builder {
            this.dismissListener = listener
            return this
        }

        fun build(): AppUpgradeDialog {
            return AppUpgradeDialog(this)
        }
    }

    /**
     * Shared callback type for both buttons and the close icon; it receives the clicked view.
     */
    interface ClickListener {
        fun onClick(view: View)
    }
}
