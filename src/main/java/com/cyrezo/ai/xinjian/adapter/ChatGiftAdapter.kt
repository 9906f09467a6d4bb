/*
 * Shows gifts with a two-tap send flow. The first tap marks a gift as waiting to give and swaps
 * its price label for a confirm area. A second tap on the same gift either opens an
 * insufficient-balance dialog or sends the gift id through onSendGift. selectedPosition tracks the
 * single pending gift, so picking another clears the earlier one. Before the send, the gift's gold
 * is compared with balance, which callers can update through the public field.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.ChatGiftItemViewBinding
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog
import com.cyrezo.ai.xinjian.entity.ChatGiftBean
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.LoginGuard
import com.cyrezo.ai.xinjian.utils.ResourceUtils

class ChatGiftAdapter(var balance: Long) :
    BaseQuickAdapter<ChatGiftBean.Gift, ChatGiftAdapter.VH>() {
    /**
     * Adapter position of the gift whose isWaitingGive is true; -1 means no gift is pending.
     */
    private var selectedPosition = -1
    /**
     * Receives the id of the gift to send; it is checked with isInitialized first, so leaving it
     * unset makes a confirmed tap do nothing beyond resetting the item.
     */
    lateinit var onSendGift: (String) -> Unit

    override fun onBindViewHolder(
        holder: ChatGiftAdapter.VH,
        position: Int,
        item: ChatGiftBean.Gift?
    ) {
        item?.let { gift ->
            GlideUtils.loadImageDefault(context, gift.pictureUrl, holder.binding.gifImage)
            holder.binding.giftNameText.text = gift.name
            holder.binding.giftPriceText.text = "${gift.gold}${ResourceUtils.getString(R.string.gift_gold_unit)}"
            // Drawn from the bean's flag rather than holder state, so a recycled holder never
            // keeps the look of the item it showed before.
            updateItemState(holder, gift)
            holder.itemView.setOnClickListener {
                if (!gift.isWaitingGive) {
                    gift.isWaitingGive = true
                    updateItemState(holder, gift)
                    // Only one gift may be pending: the earlier one's flag is cleared and its row
                    // is rebound so its confirm area is hidden again.
                    if (selectedPosition >= 0) {
                        getItem(selectedPosition)?.isWaitingGive = false
                        notifyItemChanged(selectedPosition)
                    }
                    selectedPosition = position
                } else {
                    // Example: with balance 50 and gold 66 the dialog opens and the gift stays
                    // pending; with balance 100 the gift resets and its id is sent.
                    if (balance < gift.gold) {
                        showInsufficientBalanceDialog()
                    } else {
                        gift.isWaitingGive = false
                        updateItemState(holder, gift)
                        selectedPosition = -1
                        if (::onSendGift.isInitialized) {
                            onSendGift(gift.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * The pending state uses INVISIBLE for the info group, so it keeps its space while donateGroup
     * shows; the idle state uses GONE for donateGroup.
     */
    private fun updateItemState(holder: VH, gift: ChatGiftBean.Gift) {
        if (gift.isWaitingGive) {
            holder.itemView.setBackgroundResource(R.drawable.bg_gift_selected)
            holder.binding.giftPriceConfirmText.text = "${gift.gold}${ResourceUtils.getString(R.string.gift_gold_unit)}"
            // 隐藏礼物信息，显示送出按钮
            holder.binding.giftInfoGroup.visibility = View.INVISIBLE
            holder.binding.donateGroup.visibility = View.VISIBLE
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            holder.binding.giftInfoGroup.visibility = View.VISIBLE
            holder.binding.donateGroup.visibility = View.GONE
        }
    }

    /**
     * The confirm button opens the pay screen through LoginGuard; the empty cancel label and null
     * listener are passed as given.
     */
    private fun showInsufficientBalanceDialog() {
       val dialog = AgentCommonDialog.Builder()
            .withMessage(ResourceUtils.getString(R.string.insufficient_balance_message))
            .withTitle(ResourceUtils.getString(R.string.insufficient_balance_title))
            .withCancelButton("", null)
           .withConfirmButton(ResourceUtils.getString(R.string.insufficient_balance_confirm), object : AgentCommonDialog.OnButtonClickListener {
               override fun onClick(view: View) {
                   val intent = Intent(context, PayCentActicity::class.java)
                   LoginGuard.startActivityWithLoginCheck(context, intent, null, true)
               }
           })
            .build()
        // Casts the adapter's context to FragmentActivity for its fragment manager, so the list
        // must be hosted inside one.
        dialog.show((context as FragmentActivity).supportFragmentManager, "")
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ChatGiftAdapter.VH {
        val binding = ChatGiftItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    class VH(var binding: ChatGiftItemViewBinding) : RecyclerView.ViewHolder(binding.root)

}
