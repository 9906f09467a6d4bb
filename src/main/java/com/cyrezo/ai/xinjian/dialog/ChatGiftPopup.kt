/*
 * Shows a bottom sheet with the user's gold balance and a four-column grid of gifts taken from a
 * ChatGiftBean. When the adapter reports a chosen gift, its string goes to onSendGift and the
 * popup closes, but only once onSendGift has been assigned. Tapping the recharge group opens
 * PayCentActicity through LoginGuard. showPopup() builds the XPopup with destroy-on-dismiss set
 * and shows this view.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.ChatGiftAdapter
import com.cyrezo.ai.xinjian.entity.ChatGiftBean
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity
import com.cyrezo.ai.xinjian.utils.LoginGuard
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration
import com.cyrezo.ai.xinjian.utils.setGroupClickListener
import java.util.Locale

class ChatGiftPopup(context: Context, var gift: ChatGiftBean?) : BottomPopupView(context) {
    private var recyclerView: RecyclerView? = null
    private var adapter: ChatGiftAdapter? = null
    private var goldText: TextView? = null

    private var giftGroup: Group? = null

    /**
     * Assign this before the user picks a gift; if it is left unset, a pick neither sends nor
     * closes the popup.
     */
    lateinit var onSendGift: (String) -> Unit

    override fun onCreate() {
        super.onCreate()
        giftGroup = findViewById(R.id.d9)
        goldText = findViewById(R.id.ix)
        recyclerView = findViewById(R.id.yo)
        // A null gift or a null goldNumber shows 0.
        goldText?.text = (gift?.goldNumber ?: 0L).toString()
        // The adapter is built only once, so a repeat call of onCreate() does not add a second
        // SpaceItemDecoration. Later calls only resubmit the gift list and rebind the recharge
        // click.
        if (adapter == null) {
            val gridLayoutManager = GridLayoutManager(context, 4)
            recyclerView?.layoutManager = gridLayoutManager
            recyclerView?.itemAnimator = null
            recyclerView?.addItemDecoration(SpaceItemDecoration(context, 10f, 0f, 10f, 7f))
            adapter =
                ChatGiftAdapter(gift?.goldNumber ?: 0L)
            recyclerView?.adapter = adapter
            adapter?.onSendGift = {
                // 仅在已设置回调时发送并关闭弹窗
                if (this::onSendGift.isInitialized) {
                    onSendGift(it)
                    dismiss()
                }
            }
        }
        // The list is resubmitted on every onCreate(), so a reassigned gift shows its own gift
        // list.
        adapter?.submitList(gift?.giftInfoVOList)
        giftGroup?.setGroupClickListener { onRechargeClick(it) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.S1
    }

    private fun onRechargeClick(view: View) {
        LoginGuard.startActivityWithLoginCheck(context, Intent(context, PayCentActicity::class.java), null, true)
    }

    fun showPopup() {
        val brand = Build.BRAND // 品牌
        // The brand is matched case-insensitively against both names. Xiaomi and Redmi devices
        // pass false to hasNavigationBar(), and all others pass true.
        val isXiaomi = brand.lowercase(Locale.getDefault()) == "xiaomi" || brand.lowercase(Locale.getDefault()) == "redmi"
        // navigationBarColor(-1) passes the ARGB int 0xFFFFFFFF, which is opaque white.
        XPopup.Builder(context).isDestroyOnDismiss(true).isLightStatusBar(true).navigationBarColor(-1).hasNavigationBar(!isXiaomi)
            .asCustom(this).show()
    }
}
