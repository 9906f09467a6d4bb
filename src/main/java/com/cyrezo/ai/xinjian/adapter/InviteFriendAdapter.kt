/*
 * Lists friends who can be invited, showing each one's avatar, name and status text. A row whose
 * status equals the localized invite string gets a highlighted, clickable button that reports
 * through onInviteFriend. Every other status gets a grayed, non-clickable button. When selectedId
 * is set, the row whose userId or agentId matches it gets a highlight background, and the other
 * rows are made transparent.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.InviteFriendItemViewBinding
import com.cyrezo.ai.xinjian.entity.RelationInviteBean
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.setUniformCornerRadius

class InviteFriendAdapter: BaseQuickAdapter<RelationInviteBean.Friend, InviteFriendAdapter.VH>() {
    /**
     * Arguments: the adapter position captured at bind time, the friend's userId and agentId.
     */
    lateinit var onInviteFriend: (Int, String, String) -> Unit
    /**
     * Compared with both userId and agentId, so either identifier can mark the selected row.
     */
    var selectedId:String? = null

    class VH(var binding: InviteFriendItemViewBinding) :RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val binding = InviteFriendItemViewBinding.inflate(LayoutInflater.from(context),parent,false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: RelationInviteBean.Friend?) {
        if (item != null) {
            GlideUtils.loadImage(context,item.avatar,holder.binding.avatar, R.drawable.default_avatar,360)
            holder.binding.name.text = item.name
            val tvState = holder.binding.state
            tvState.setText(item.status)
            // The invite state is found by comparing the displayed status with the localized
            // string, so the status must match that text exactly.
            if (ResourceUtils.getString(R.string.invite) == item.status) {
                highlightInviteButton(tvState)
                tvState.setOnClickListener(object : SafeClickListener(500L, true) {
                    override fun onSafeClick(view: View?) {
                        // The call is skipped when the owner never set onInviteFriend.
                        if (this@InviteFriendAdapter::onInviteFriend.isInitialized) {
                            onInviteFriend(position,item.userId,item.agentId)
                        }
                    }
                })
            } else {
                grayForInviteButton(tvState)
            }
            // When selectedId is null, no row's background is changed here.
            if (selectedId != null) {
                //有选好的好友，则列表要展示效果
                if(selectedId == item.userId || selectedId == item.agentId) {
                    holder.itemView.setBackgroundColor(ResourceUtils.getColor(R.color.invite_selected_bg))
                } else {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

    /**
     * Sets the disabled background color with a 15dp corner radius, the disabled text color, and
     * makes the view not clickable.
     */
    private fun grayForInviteButton(tvState: TextView) {
        tvState.setUniformCornerRadius(
            ResourceUtils.getColor(R.color.invite_button_disabled_bg),
            ResourceUtils.dp2px(context,15f).toFloat()
        )
        tvState.setTextColor(ResourceUtils.getColor(R.color.invite_button_disabled_text))
        tvState.isClickable =false
    }

    /**
     * Uses the same 15dp radius as the gray state, so switching between the two states changes
     * only the colors and clickability.
     */
    private fun highlightInviteButton(tvState: TextView) {
        tvState.setUniformCornerRadius(ResourceUtils.getColor(R.color.invite_button_enabled_bg), ResourceUtils.dp2px(context,15f).toFloat())
        tvState.setTextColor(Color.WHITE)
        tvState.isClickable = true
    }
}
