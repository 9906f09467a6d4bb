package com.cyrezo.imagepicker.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.cyrezo.imagepicker.R
import enums.PopupPosition

class TopCommonMessageDialog(context: Context, var message: String?): BasePopupView(context) {
    /**
     * The message is read here, so changing it before this runs changes the shown text.
     */
    override fun E() {
        super.E()
        val tvMessage = findViewById<TextView>(R.id.W6)
        tvMessage.text = message
    }

    /**
     * Each call builds a fresh popup configuration for this same view.
     */
    fun show() {
        XPopup.Builder(context)
            .O(false)
            .q0(PopupPosition.Top)
            .S(false)
            .k0(getResources().getColor(R.color.A3))
            .Z(true)
            .r(this)
            .K()
    }

    override fun getInnerLayoutId(): Int {
        return R.layout.r1
    }
}
