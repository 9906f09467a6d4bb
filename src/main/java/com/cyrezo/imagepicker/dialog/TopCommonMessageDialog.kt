/*
 * Shows a message as an XPopup popup pinned to the top of the screen. The text is copied into its
 * view in onCreate, so changing message afterwards does not update a popup that has already been
 * created.
 */
package com.cyrezo.imagepicker.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.cyrezo.imagepicker.R
import com.lxj.xpopup.enums.PopupPosition

class TopCommonMessageDialog(context: Context, var message: String?): BasePopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val tvMessage = findViewById<TextView>(R.id.W6)
        tvMessage.text = message
    }

    /**
     * Builds a new XPopup configuration on each call: no drag, no shadow background, and the popup
     * is destroyed when dismissed.
     */
    fun showPopup() {
        XPopup.Builder(context)
            .enableDrag(false)
            .popupPosition(PopupPosition.Top)
            .hasShadowBg(false)
            .navigationBarColor(getResources().getColor(R.color.A3))
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    override fun getInnerLayoutId(): Int {
        return R.layout.r1
    }
}
