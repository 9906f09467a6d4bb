package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.cyrezo.ai.xinjian.R
import w0.d_2

class TopCommonMessageDialog(context: Context, var message: String?) : BasePopupView(context) {

    override fun E() {
        super.E()
        // A null message shows as empty text.
        val tv = findViewById<TextView>(R.id.Jy)
        tv.text = message
    }

    fun showPopup() {
        XPopup.Builder(context)
            .O(false)
            .q0(d_2.Top)
            .S(false)
            .k0(resources.getColor(R.color.Ue))
            .Z(true)
            .r(this)
            .K()
    }

    /**
     * A BasePopupView subclass gives its layout here rather than through getImplLayoutId.
     */
    override fun getInnerLayoutId() = R.layout.X7
}
