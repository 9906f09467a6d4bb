package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendCircleRemindItemViewBinding
import com.cyrezo.ai.xinjian.entity.UserAndAgentFriendBean
import com.cyrezo.ai.xinjian.utils.GlideUtils

/**
 * Shows only each friend's avatar, using default_avatar as the placeholder.
 */
class FriendCircleRemindAdapter : BaseQuickAdapter<UserAndAgentFriendBean.Friend, FriendCircleRemindAdapter.VH>() {
    class VH(var binding: FriendCircleRemindItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: UserAndAgentFriendBean.Friend?) {
        /**
         * A null item leaves the recycled row's previous avatar in place.
         */
        item?.let {
            val avatar = it.avatar
            GlideUtils.loadImage(context,avatar,holder.binding.ivFriendAvatar,R.drawable.default_avatar,360)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val viewBinding = FriendCircleRemindItemViewBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return VH(viewBinding)
    }
}
