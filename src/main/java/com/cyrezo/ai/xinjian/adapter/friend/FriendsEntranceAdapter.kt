/*
 * Renders the friend-page entrance header: a pending-request area plus optional agent and couple
 * shortcuts, all driven by flags fixed at construction. Each bound FriendRequestBean decides which
 * of three request layouts appears: an empty placeholder, one avatar with its name, or a strip of
 * several icons with a count. The request area opens FriendRequestListActivity directly. The agent
 * and couple shortcuts instead report "agent" or "couple" through onJumpAgentFriendListClick,
 * which the host must assign.
 */
package com.cyrezo.ai.xinjian.adapter.friend

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.NewlyAddFriendsItemLayoutBinding
import com.cyrezo.ai.xinjian.entity.friend.FriendRequestBean
import com.cyrezo.ai.xinjian.ui.activity.friend.FriendRequestListActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class FriendsEntranceAdapter(var showHeader: Boolean, var showRequestEntrance: Boolean, var showAgentEntrance: Boolean, var showCoupleEntrance: Boolean) :
    BaseQuickAdapter<FriendRequestBean, FriendsEntranceAdapter.VH>() {

    /**
     * Receives "agent" or "couple" depending on which shortcut was tapped; taps are ignored while
     * it is unassigned.
     */
    lateinit var onJumpAgentFriendListClick: (String) -> Unit

    /**
     * Uses GONE rather than INVISIBLE, so a hidden entrance takes no layout space; a null view is
     * skipped.
     */
    private fun setViewVisible(view: View?, isVisible: Boolean) {
        if (isVisible) {
            view?.visibility = View.VISIBLE
        } else {
            view?.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        friend: FriendRequestBean?,
    ) {
        friend?.let {
            setViewVisible(holder.binding.llFriendRoot, showRequestEntrance)
            setViewVisible(holder.binding.llAgent, showAgentEntrance)
            setViewVisible(holder.binding.llCouple, showCoupleEntrance)
            // All three request layouts and the count start hidden so that exactly one layout is
            // shown after the branch below.
            holder.binding.clNoNewFriend.visibility = View.GONE
            holder.binding.clSingleFriend.visibility = View.GONE
            holder.binding.newlyAddFriendsView.visibility = View.GONE
            holder.binding.tvFriendNum.visibility = View.GONE
            // A null list and an empty list are treated alike and both show the no-new-friend
            // placeholder without a count.
            if (it.requestIcons == null || it.requestIcons.isEmpty()) {
                holder.binding.clNoNewFriend.visibility = View.VISIBLE
            } else if (it.requestIcons != null && it.requestIcons.isNotEmpty()) {
                if (it.requestIcons.size == 1) {
                    holder.binding.clSingleFriend.visibility = View.VISIBLE
                    holder.binding.tvFriendNum.visibility = View.VISIBLE
                    // Only the first icon is used here; a null element passes a null avatar and
                    // name to the views.
                    GlideUtils.loadImage(context, it.requestIcons!![0]?.avatar, holder.binding.ivAvatar,R.drawable.default_avatar,360)
                    holder.binding.tvName.text = it.requestIcons!![0]?.name
                } else {
                    holder.binding.newlyAddFriendsView.visibility = View.VISIBLE
                    holder.binding.newlyAddFriendsView.setData(it.requestIcons)
                    holder.binding.tvFriendNum.visibility = View.VISIBLE
                }
                // The badge is capped at "99+": a total of 150 shows "99+", while 99 shows "99".
                // This runs for both the single and the multiple layouts.
                val requestTotal = it.total
                holder.binding.tvFriendNum.text =
                    if (requestTotal > 99) "99+" else requestTotal.toString()
            }
        }

        // These listeners are attached outside the let, so they are set even when the bound item
        // is null.
        holder.binding.llFriendRoot.setOnClickListener(object : SafeClickListener(1000, true) {
            override fun onSafeClick(v: View?) {
                context.startActivity(Intent(context, FriendRequestListActivity::class.java))
            }
        })


        holder.binding.llAgent.setOnClickListener(object : SafeClickListener(1000, true) {
            override fun onSafeClick(v: View?) {
                if (::onJumpAgentFriendListClick.isInitialized) {
                    onJumpAgentFriendListClick.invoke("agent")
                }
            }
        })

        holder.binding.llCouple.setOnClickListener(object : SafeClickListener(1000, true) {
            override fun onSafeClick(v: View?) {
                if (::onJumpAgentFriendListClick.isInitialized) {
                    onJumpAgentFriendListClick.invoke("couple")
                }
            }
        })

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = NewlyAddFriendsItemLayoutBinding
            .inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    class VH(var binding: NewlyAddFriendsItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

}
