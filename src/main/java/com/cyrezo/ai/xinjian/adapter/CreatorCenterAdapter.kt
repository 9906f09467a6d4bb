/*
 * Binds each creator-owned agent as a card. The card shows either one avatar or a pair of avatars
 * for a CP agent, the chat count, and an income area. That area shows either progress toward
 * unlocking yuanBao revenue or the yuanBao amount earned. A tap opens CreatorAgentDetailActivity
 * with the agent id and cpId. Each branch sets the visibility of every view it touches, so
 * recycled holders are fully reset.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.CreatorCenterItemLayoutBinding
import com.cyrezo.ai.xinjian.entity.CreatorAgentDetailBean
import com.cyrezo.ai.xinjian.ui.activity.CreatorAgentDetailActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.NumberFormatter
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class CreatorCenterAdapter : BaseQuickAdapter<CreatorAgentDetailBean, CreatorCenterAdapter.VH>() {
    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: CreatorAgentDetailBean?
    ) {
        item?.let {
            // A non-empty cpId marks a CP agent, whose avatar field holds several image URLs
            // joined by "====".
            if (!TextUtils.isEmpty(it.cpId)) {
                // CP
                val avatarList = item.avatar.split("====".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val cpAgentAvatars = arrayOf(holder.binding.agent1Avatar, holder.binding.agent2Avatar)
                for (i in avatarList.indices) {
                    // Only the first two URLs have image views; any further URLs are ignored.
                    if (2 > i) {
                        GlideUtils.loadImage(context, avatarList[i], cpAgentAvatars[i], R.drawable.default_agent_avatar, 360)
                    }
                }
                holder.binding.cpAvatarLayout.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the single-avatar slot's space, so the layout
                // does not shift between the two kinds of card.
                holder.binding.agentAvatar.visibility = View.INVISIBLE
            } else {
                GlideUtils.loadImage(context, item.avatar, holder.binding.agentAvatar, R.drawable.default_agent_avatar, 360)
                holder.binding.cpAvatarLayout.visibility = View.INVISIBLE
                holder.binding.agentAvatar.visibility = View.VISIBLE
            }
            holder.binding.agentNameText.text = item.name
            holder.binding.messageNumText.text = NumberFormatter.formatCount(item.chatCount.toLong(), 2)
            // While revenue is locked, the text depends on the threshold. With a threshold of 100,
            // a chat count of 120 shows the reached message, and a count of 40 shows the formatted
            // message filled with 100.
            if (!item.unlockYuanBao) {
                if (item.chatCount >= item.openYbRevenueThreshold) {
                    holder.binding.incomeExplainText.text = ResourceUtils.getString(R.string.income_unlock_reached)
                } else {
                    holder.binding.incomeExplainText.text =
                        String.format(ResourceUtils.getString(R.string.message_reached_unlocked), item.openYbRevenueThreshold)
                }
                holder.binding.incomeExplainText.visibility = View.VISIBLE
                holder.binding.unlockIncomeIcon.visibility = View.VISIBLE
                holder.binding.incomeNumText.visibility = View.INVISIBLE
            } else {
                holder.binding.incomeNumText.text = NumberFormatter.formatCount(item.yuanBaoCount, 2)
                holder.binding.incomeExplainText.visibility = View.GONE
                holder.binding.unlockIncomeIcon.visibility = View.INVISIBLE
                holder.binding.incomeNumText.visibility = View.VISIBLE
            }

            holder.itemView.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    val intent = Intent(context, CreatorAgentDetailActivity::class.java)
                    intent.putExtra("id", item.id)
                    // cpId is passed even when empty, so the detail screen receives the same key
                    // for both kinds of agent.
                    intent.putExtra("cpId", item.cpId)
                    context.startActivity(intent)
                }
            })
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val binding =
            CreatorCenterItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    class VH(var binding: CreatorCenterItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
