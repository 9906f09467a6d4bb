/*
 * Bottom confirmation popup for unbinding one relation. onCreate fills the tip text from the
 * relation's typeDesc. The confirm view hands positon, childPosition and relation to onUnbind and
 * then dismisses, while the other view only dismisses. showPopup builds and shows this same
 * instance through XPopup.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.entity.UserRelationBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils

/**
 * 解绑亲密关系确认弹窗
 */

class UnbindFriendRelationPopup(
    context: Context,
    var positon: Int,
    var childPosition: Int,
    var relation: UserRelationBean.Relation?
) : BottomPopupView(context) {

    /**
     * Callers set this before the confirm click. positon and childPosition are passed back
     * unchanged, together with the relation.
     */
    lateinit var onUnbind: (Int, Int, UserRelationBean.Relation?) -> Unit

    override fun getImplLayoutId(): Int {
        return R.layout.e8
    }

    override fun onCreate() {
        super.onCreate()

        val tvTips = findViewById<TextView>(R.id.IB)
        val tvTransferInfo = findViewById<TextView>(R.id.HB)
        val tvChange = findViewById<TextView>(R.id.qu)

        val relationDesc = relation?.typeDesc
        // The same description fills both format arguments. A null relation passes null for both
        // of them.
        val tips = String.format(ResourceUtils.getString(R.string.Tg), relationDesc,relationDesc)
        tvTips.text = tips

        tvTransferInfo.setOnClickListener {
            // The listener is optional. The popup runs dismiss() on this click whether or not a listener
            // was set.
            if (::onUnbind.isInitialized){
                onUnbind.invoke(positon, childPosition, relation)
            }
            dismiss()
        }

        tvChange.setOnClickListener { dismiss() }
    }

    fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true)
            .navigationBarColor(ResourceUtils.getColor(R.color.ef))
            .asCustom(this@UnbindFriendRelationPopup)
            .show()
    }
}
