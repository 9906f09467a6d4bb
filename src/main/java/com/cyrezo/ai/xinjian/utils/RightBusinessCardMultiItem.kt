/*
 * Renders a business-card chat message on the right side as one item type of a
 * BaseMultiItemAdapter. onCreate inflates the right-side binding and sets the card background once
 * per view holder. onBind fills the avatar through bindHeader with isRight true, so an avatar
 * click always opens type "0", and it fills the card through bindCard. personInfo supplies the
 * avatar image and id, so it should be set before items bind; while it is null, the avatar loads
 * an empty URL.
 */
package com.cyrezo.ai.xinjian.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.ChatRightBusinessCardItemViewBinding
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage
import com.cyrezo.ai.xinjian.entity.personchat.ChatPersonInfo

class RightBusinessCardMultiItem : BaseMultiItemAdapter.OnMultiItem<ChatDetailMessage, RightBusinessCardMultiItem.VH>() {

    var personInfo: ChatPersonInfo? = null

    class VH(var binding: ChatRightBusinessCardItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBind(holder: VH, position: Int, item: ChatDetailMessage?) {
        item?.let {
            val ivAvatar = holder.binding.imvChatimgHeader
            bindHeader(ivAvatar, it, true, personInfo)

            val context = context
            // With no context the card part stays unbound, while the avatar is still bound above.
            if (context != null) {
                bindCard(
                    context,
                    holder.binding.root,
                    holder.binding.businessCardView.tvName,
                    holder.binding.businessCardView.ivAvatar,
                    position,
                    it
                )
            }
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =
            ChatRightBusinessCardItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.businessCardView.businessCardRootLayout.setBackgroundResource(R.drawable.S3)
        return VH(binding)
    }
}
