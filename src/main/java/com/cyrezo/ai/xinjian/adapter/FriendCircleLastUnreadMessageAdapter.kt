/*
 * Shows rows announcing new friend-circle messages. Each row loads the item's headIcon as its
 * avatar and a text built from unreadCount, which is one value for the whole adapter rather than
 * per item. Tapping a row opens FriendCircleMessageActivity with isAll set to false.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendCircleLastUnreadMessageItemLayoutBinding
import com.cyrezo.ai.xinjian.entity.FriendCircleMessageBean
import com.cyrezo.ai.xinjian.ui.activity.FriendCircleMessageActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class FriendCircleLastUnreadMessageAdapter : BaseQuickAdapter<FriendCircleMessageBean, FriendCircleLastUnreadMessageAdapter.VH>() {
    var unreadCount = 0

    class VH(var binding: FriendCircleLastUnreadMessageItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: FriendCircleMessageBean?) {
        item?.let {
            val url = it.headIcon
            GlideUtils.loadImage(context,url,holder.binding.ivCover,R.drawable.default_avatar,360)
            // the_new_message is a format string filled with unreadCount; for example, 3 unread
            // puts 3 into its placeholder.
            holder.binding.tvMsgTip.text = String.format(ResourceUtils.getString(R.string.the_new_message),unreadCount)
            holder.binding.llMessage.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(view: View?) {
                    val intent = Intent(context,FriendCircleMessageActivity::class.java)
                    intent.putExtra("isAll",false)
                    context.startActivity(intent)
                }
            })
        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val viewBinding = FriendCircleLastUnreadMessageItemLayoutBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return VH(viewBinding)
    }

    /**
     * Only stores the count. Rows already on screen keep their old text until they are bound
     * again, so a rebind is needed to show the new value.
     */
    fun updateUnreadCount(count: Int) {
        unreadCount = count
    }
}
