package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.app.App
import com.cyrezo.ai.xinjian.databinding.HomeCharmRankItemViewBinding
import com.cyrezo.ai.xinjian.entity.CharmRankListBean
import com.cyrezo.ai.xinjian.statistics.EventTracker
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.LoginGuard
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class HomeCharmRankAdapter : BaseQuickAdapter<CharmRankListBean.CharmRankBean, HomeCharmRankAdapter.VH>() {

    class VH(var binding: HomeCharmRankItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val binding = HomeCharmRankItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CharmRankListBean.CharmRankBean?) {
        if (item != null) {
            GlideUtils.loadImageWithHeight(context,item.avatar,holder.binding.ivAgentAvatar,20)
            holder.binding.tvAgentName.text = item.agentName
            // Reset every bind: a recycled holder may still carry GONE from a row ranked above 3.
            holder.binding.ivRankKing.visibility = View.VISIBLE
            // Only rankings 1–3 get their own colour and the crown. Any other value, including 0,
            // gets the shared colour with the crown hidden.
            val color = when(item.ranking) {
                1 -> {
                    ResourceUtils.getColor(R.color.charm_rank_first)
                }
                2 -> {
                    ResourceUtils.getColor(R.color.charm_rank_second)
                }
                3 -> {
                    ResourceUtils.getColor(R.color.charm_rank_third)
                }
                else -> {
                    holder.binding.ivRankKing.visibility = View.GONE
                    ResourceUtils.getColor(R.color.charm_rank_other)
                }
            }
            holder.binding.tvCharmRank.setTextColor(color)
            holder.binding.ivRankKing.setColorFilter(color)
            // Ranking 2 shows as "TOP2".
            holder.binding.tvCharmRank.text = "TOP" + item.ranking
            holder.binding.tvCharmValue.text = ResourceUtils.getString(R.string.charm_value) + "：" + item.charmValue
            // Sent on every bind, so scrolling a row back into view sends the show event again.
            sendRankEvent("Homepage_RankList_Show", "ModuleShow", item)
            // Clicks within 1000 ms are treated as repeats. The third argument is true when
            // switchConfig is null or noMobile_bot is anything but 1.
            holder.binding.charmRankRoot.setOnClickListener(object : SafeClickListener(1000L, true, App.switchConfig?.noMobile_bot != 1) {
                override fun onSafeClick(view: View?) {
                    sendRankEvent("Homepage_RankList_Click", "Click", item)
                    val intent = Intent(this@HomeCharmRankAdapter.context,ChatDetailActivity::class.java)
                    intent.putExtra("intelligentAgentId",item.agentId)
                    // The chat screen opens through LoginGuard rather than startActivity, so the
                    // login check runs first.
                    LoginGuard.startActivityWithLoginCheck(this@HomeCharmRankAdapter.context,intent,null,true)
                }
            })
        }
    }

    private fun sendRankEvent(eventName:String, eventType:String, item: CharmRankListBean.CharmRankBean) {
        val map = HashMap<String,String>()
        map["event_name"] = eventName
        map["log_type"] = "1"
        map["event_type"] = eventType
        map["object_type"] = "Agent"
        map["object_id"] = item.agentId
        map["object_text"] = item.agentName
        EventTracker.trackEvent(eventName, map)
    }
}
