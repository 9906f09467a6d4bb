/*
 * Footer row whose text is the item string and whose tap calls onSeeEarlierMessages, the callback
 * the owner assigns.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.databinding.FriendCircleMessageBottomItemLayoutBinding
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class FriendCircleMessageBottomAdapter : BaseQuickAdapter<String, FriendCircleMessageBottomAdapter.VH>() {
    /**
     * lateinit with no default; it must be assigned before a tap does anything.
     */
    lateinit var onSeeEarlierMessages:(() -> Unit)

    class VH(var binding: FriendCircleMessageBottomItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        // A null item shows an empty text.
        holder.binding.tvSeeEarlierMessages.setText(item?:"")
        holder.binding.tvSeeEarlierMessages.setOnClickListener(object : SafeClickListener(2000L){
            override fun onSafeClick(view: View?) {
                // The check skips the call while the callback is unset, instead of throwing
                // UninitializedPropertyAccessException.
                if (::onSeeEarlierMessages.isInitialized) {
                    onSeeEarlierMessages()
                }
            }
        })
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val viewBinding = FriendCircleMessageBottomItemLayoutBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return VH(viewBinding)
    }
}
