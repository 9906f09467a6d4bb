/*
 * Shows a bottom sheet with confirm and cancel actions. Cancel only dismisses, while confirm first
 * calls delete on the listener set through setOnOperateListener.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.cyrezo.ai.xinjian.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class FriendOperateConfirmPopup(context: Context) : BottomPopupView(context) {

    private var confirmView: TextView? = null
    private var cancelView: TextView? = null
    private var operateListener: OperateListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.e4
    }

    interface OperateListener {
        fun delete()
    }

    /**
     * Passing null clears the listener, so confirm then only dismisses.
     */
    fun setOnOperateListener(listener: OperateListener?) {
        operateListener = listener
    }

    /**
     * The views exist only after super.onCreate inflates the layout, so the lookups and click
     * binding come after it.
     */
    override fun onCreate() {
        super.onCreate()
        confirmView = findViewById(R.id.Zv)
        cancelView = findViewById(R.id.nu)
        bindClicks()
    }

    private fun bindClicks() {
        cancelView?.setOnClickListener(::onCancelClick)
        confirmView?.setOnClickListener(::onConfirmClick)
    }

    @SensorsDataInstrumented
    private fun onCancelClick(v: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(v: View) {
        // delete runs only on confirm and before dismiss(); the listener is read at tap time, so it may
        // be set any time before then.
        operateListener?.delete()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
