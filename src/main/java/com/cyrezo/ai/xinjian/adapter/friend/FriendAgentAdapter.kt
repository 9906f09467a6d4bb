/*
 * Binds recommended agent cards in a single layout. Each card shows a couple's two avatars when
 * cpId is set, or one agent avatar otherwise, plus the name and prologue. A tap builds an intent
 * from the same cpId-first choice. It opens the couple chat with cpId or the agent chat with id,
 * then passes the intent to LoginGuard.startActivityWithLoginCheck.
 */
package com.cyrezo.ai.xinjian.adapter.friend

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendAgentItemLayoutBinding
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.LoginGuard
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class FriendAgentAdapter : BaseQuickAdapter<AgentRecommendItem, FriendAgentAdapter.VH>() {

    class VH(var binding: FriendAgentItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: AgentRecommendItem?) {
        if (item != null) {
            // A non-empty cpId marks a couple card, whose avatar field holds several avatar values
            // joined by "====".
            if (!TextUtils.isEmpty((item).cpId)) {
                // Trailing empty parts are dropped, so "a====b====" gives two parts and an empty
                // avatar gives none, in which case no couple avatar is loaded.
                val avatars = item.avatar.split("====".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val avatarViews = arrayOf(
                    holder.binding.agent1Avatar,
                    holder.binding.agent2Avatar
                )
                for (i in avatars.indices) {
                    // Only the first two parts have a view to go into; any further parts are
                    // ignored.
                    if (2 > i) {
                        GlideUtils.loadImage(context, avatars[i], avatarViews[i], R.drawable.default_avatar, 360)
                    }
                }
                // Both branches set both visibilities, so a recycled holder always shows the
                // layout for its current item's kind; INVISIBLE keeps the hidden view's space in
                // the layout.
                holder.binding.agentAvatar.visibility = View.INVISIBLE
                holder.binding.cpAvatarLayout.visibility = View.VISIBLE
            } else {
                GlideUtils.loadImage(
                    context,
                    (item).avatar,
                    holder.binding.agentAvatar,
                    R.drawable.default_avatar,
                    360
                )
                holder.binding.agentAvatar.visibility = View.VISIBLE
                holder.binding.cpAvatarLayout.visibility = View.INVISIBLE
            }
            holder.binding.titleText.text = item.name
            holder.binding.explainText.text = item.prologue
            holder.itemView.setOnClickListener(object : SafeClickListener(2000) {
                override fun onSafeClick(view: View?) {
                    val intent = Intent()
                    // cpId takes precedence over id, matching the avatar choice made during
                    // binding.
                    if (!TextUtils.isEmpty((item).cpId)) {
                        intent.setClass(context, CPChatDetailActivity::class.java)
                        intent.putExtra("cpId", item.cpId)
                    } else if (!TextUtils.isEmpty(item.id)) {
                        intent.setClass(context, ChatDetailActivity::class.java)
                        intent.putExtra("intelligentAgentId", item.id)
                    }
                    // no target is set when both ids are empty
                    if (intent.component?.className != null) {
                        LoginGuard.startActivityWithLoginCheck(context, intent, null, false)
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =
            FriendAgentItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }
}
