/*
 * A top-of-screen message banner showing one text, with dragging turned off and no dimming shadow
 * behind it. Unlike the bottom and center popups, it extends BasePopupView and supplies its layout
 * through getInnerLayoutId.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.cyrezo.ai.xinjian.R
import com.lxj.xpopup.enums.PopupPosition

class TopCommonMessageDialog(context: Context, var message: String?) : BasePopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val tv = findViewById<TextView>(R.id.Jy)
        // message is read once here, so later changes to it are not shown.
        tv.text = message
    }

    fun showPopup() {
        XPopup.Builder(context)
            .enableDrag(false)
            .popupPosition(PopupPosition.Top)
            .hasShadowBg(false)
            .navigationBarColor(resources.getColor(R.color.Ue))
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    override fun getInnerLayoutId() = R.layout.X7
}
