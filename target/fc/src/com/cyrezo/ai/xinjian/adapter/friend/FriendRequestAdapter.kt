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
import com.cyrezo.ai.xinjian.databinding.FriendRequestItemLayoutBinding
import com.cyrezo.ai.xinjian.entity.friend.FriendAndAgentRequestBean
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

/**
 * Lists incoming friend and agent requests. Accept and reject are offered only while a request's
 * status is "Pending".
 */
class FriendRequestAdapter : BaseQuickAdapter<FriendAndAgentRequestBean, FriendRequestAdapter.VH>() {

    lateinit var acceptClick: (String, String) -> Unit
    lateinit var rejectClick: (String, String) -> Unit

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        friend: FriendAndAgentRequestBean?,
    ) {
        friend?.let {
            GlideUtils.loadImage(context, it?.headIcon, holder.binding.ivAvatar,R.drawable.default_avatar,360)
            holder.binding.tvName.text = it.name
            // Holders are recycled, so the label is reset first. Any status other than "Accepted"
            // or "Declined" shows no label.
            holder.binding.tvRequestState.visibility = View.GONE
            if (it.status.equals("Accepted")) {
                holder.binding.tvRequestState.visibility = View.VISIBLE
                holder.binding.tvRequestState.text = ResourceUtils.getString(R.string.accepted)
            } else if (it.status.equals("Declined")) {
                holder.binding.tvRequestState.visibility = View.VISIBLE
                holder.binding.tvRequestState.text = ResourceUtils.getString(R.string.declined)
            }
            // The divider is hidden only under the last item. Another row keeps its divider state
            // until it is bound again.
            if (position == items.size - 1) {
                holder.binding.bottomLine.visibility = View.GONE
            } else {
                holder.binding.bottomLine.visibility = View.VISIBLE
            }
            // These are reset on every bind because a recycled holder may still show the buttons
            // from a previous "Pending" row.
            holder.binding.tvRejectRequest.visibility = View.GONE
            holder.binding.tvAcceptRequest.visibility = View.GONE
            if (it.status.equals("Pending")) {
                holder.binding.tvRejectRequest.visibility = View.VISIBLE
                holder.binding.tvAcceptRequest.visibility = View.VISIBLE
            }

            holder.binding.tvAcceptRequest.setOnClickListener(object : SafeClickListener(2000) {
                override fun onSafeClick(v: View?) {
                    // The status is checked again at click time. The callback is skipped while
                    // unset, and a null id is passed on as "".
                    if (::acceptClick.isInitialized && it.status.equals("Pending")) {
                        val userId = it.userId ?: ""
                        val agentId = it.agentId ?: ""
                        acceptClick.invoke(userId, agentId)
                    }
                }
            })

            holder.binding.tvRejectRequest.setOnClickListener(object : SafeClickListener(2000) {
                override fun onSafeClick(v: View?) {
                    if (::rejectClick.isInitialized && it.status.equals("Pending")) {
                        val userId = it.userId ?: ""
                        val agentId = it.agentId ?: ""
                        rejectClick.invoke(userId, agentId)
                    }
                }
            })

            holder.itemView.setOnClickListener(object : SafeClickListener(1500,true) {
                override fun onSafeClick(v: View?) {
                    val intent = Intent(context, PersonalPageActivity::class.java)
                    // userId takes precedence: type "1" goes with userId and "2" with agentId. If
                    // both are empty, the click does nothing.
                    if (!TextUtils.isEmpty(it.userId) ) {
                        intent.putExtra("id", it.userId);
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                    } else if (!TextUtils.isEmpty(it.agentId)) {
                        intent.putExtra("id", it.agentId);
                        intent.putExtra("type", "2");
                        context.startActivity(intent);
                    }
                }
            })

        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = FriendRequestItemLayoutBinding
            .inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    class VH(var binding: FriendRequestItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

}
