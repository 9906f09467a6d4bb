/*
 * Binds fortune bag history records into rows that show the recipient's avatar and name, a king
 * marker when luckyKing is true, the receive time and redPacketNumber.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.databinding.FortuneBagHistoryItemViewBinding
import com.cyrezo.ai.xinjian.entity.FortuneBagHistoryBean
import com.cyrezo.ai.xinjian.utils.GlideUtils
import java.text.SimpleDateFormat

class FortuneBagHistoryAdapter : BaseQuickAdapter<FortuneBagHistoryBean.History, FortuneBagHistoryAdapter.VH>() {
    class VH(var binding: FortuneBagHistoryItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, history: FortuneBagHistoryBean.History?) {
        history?.apply {
            GlideUtils.loadImageWithHeight(context, recipientAvatar, holder.binding.avatar, 360)
            holder.binding.userName.text = recipientName
            // Both branches set visibility because a recycled holder may still show the marker
            // from an earlier king row.
            if (luckyKing) {
                holder.binding.kingGroup.visibility = View.VISIBLE
            } else {
                holder.binding.kingGroup.visibility = View.GONE
            }
            // getTime is read as a local timestamp in this pattern and reshown as month-day and
            // clock time; both formatters use the default time zone, so only the year and the 'T'
            // are dropped while the clock time stays the same.
            val convertedTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .parse(getTime).time
            holder.binding.time.text = SimpleDateFormat("MM-dd HH:mm:ss").format(convertedTime)
            holder.binding.goldNum.text = redPacketNumber
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = FortuneBagHistoryItemViewBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return VH(binding)
    }
}
