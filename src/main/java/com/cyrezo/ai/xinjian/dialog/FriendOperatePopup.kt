/*
 * Bottom sheet with two actions, delete and cancel. Cancel only dismisses, while delete calls the
 * optional OperateListener and then dismisses. Both buttons are looked up and wired in onCreate(),
 * so the listener can be assigned at any time before a click.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.cyrezo.ai.xinjian.R

class FriendOperatePopup(context: Context) : BottomPopupView(context) {
    private var deleteView: View? = null
    private var cancelView: TextView? = null
    var onOperateListener: OperateListener? = null

    override fun onCreate() {
        super.onCreate()
        deleteView = findViewById(R.id.Hg)
        cancelView = findViewById(R.id.nu)
        cancelView?.setOnClickListener(View.OnClickListener { dismiss() })
        deleteView?.setOnClickListener(View.OnClickListener {
            // The listener is optional. delete() is called before dismiss(), and dismiss() runs whether or not
            // a listener is set.
            if (onOperateListener != null) {
                onOperateListener!!.delete()
            }
            dismiss()
        })
    }

    /**
     * A host implements this single callback to do the actual deletion; the popup itself removes
     * nothing.
     */
    interface OperateListener {
        fun delete()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.f4
    }
}
