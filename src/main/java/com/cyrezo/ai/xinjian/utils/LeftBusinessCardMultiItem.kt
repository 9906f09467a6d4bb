/*
 * Renders a business-card chat message on the left side as one item type of a
 * BaseMultiItemAdapter. onCreate inflates the left-side binding and sets the card background once
 * per view holder. onBind then fills the avatar through bindHeader with isRight false and the card
 * through bindCard. personInfo supplies the avatar image and the id opened on click, so it should
 * be set before items bind; while it is null, the avatar loads an empty URL and opens an empty id.
 */
package com.cyrezo.ai.xinjian.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.ChatLeftBusinessCardItemViewBinding
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage
import com.cyrezo.ai.xinjian.entity.personchat.ChatPersonInfo

class LeftBusinessCardMultiItem : BaseMultiItemAdapter.OnMultiItem<ChatDetailMessage, LeftBusinessCardMultiItem.VH>() {

    var personInfo: ChatPersonInfo? = null

    class VH(var binding: ChatLeftBusinessCardItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBind(holder: VH, position: Int, item: ChatDetailMessage?) {
        item?.let {
            val ivAvatar = holder.binding.headerImage
            bindHeader(ivAvatar, it, false, personInfo)

            val context = context
            // With no context the card part stays unbound, while the avatar is still bound above.
            if (context != null) {
                bindCard(
                    context,
                    holder.binding.root,
                    holder.binding.businessCardBinding.tvName,
                    holder.binding.businessCardBinding.ivAvatar,
                    position,
                    it
                )
            }
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =
            ChatLeftBusinessCardItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.businessCardBinding.businessCardRootLayout.setBackgroundResource(R.drawable.R3)
        return VH(binding)
    }
}
