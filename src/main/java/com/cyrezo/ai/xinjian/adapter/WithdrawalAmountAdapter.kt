/*
 * Shows withdrawal amount options with at most one chosen. selectedPosition holds the chosen
 * index, with -1 meaning none. selectedView holds the row view currently painted as selected, so a
 * click can repaint the old and new rows directly instead of rebinding them. Binding paints each
 * row from selectedPosition. A tap updates both fields and reports the new index through
 * onCheckedPositionChange when that callback is set.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.WithdrawalAmountItemViewBinding
import com.cyrezo.ai.xinjian.entity.WithdrawalBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils

class WithdrawalAmountAdapter : BaseQuickAdapter<WithdrawalBean.EnumVOS, WithdrawalAmountAdapter.VH>() {

    // default position
    var selectedPosition = -1

    // selected changed callback
    lateinit var onCheckedPositionChange: (Int) -> Unit

    /**
     * Null when nothing is selected or the selected row's view has been reused for another
     * position.
     */
    private var selectedView: View? = null

    override fun onBindViewHolder(holder: VH, position: Int, item: WithdrawalBean.EnumVOS?) {
        item?.let {
            if (selectedPosition == position) {
                holder.binding.root.setBackgroundResource(R.drawable.bg_withdrawal_amount_selected)
                selectedView = holder.binding.root
            } else {
                holder.binding.root.setBackgroundResource(R.drawable.bg_withdrawal_amount_normal)
                // A reused view that used to show the selected row now holds another position. The
                // reference is dropped so that a later click does not repaint an unrelated row.
                if (selectedView === holder.binding.root) {
                    selectedView = null
                }
            }
            holder.binding.amount.text = it.rmbCount
            // Shows yuanBaoCount followed by the localized yuanbao label.
            holder.binding.yuanbaoNum.text = it.yuanBaoCount.toString() + ResourceUtils.getString(R.string.yuanbao)

            holder.itemView.setOnClickListener {
                // 如果当前选中和原有选中不一致
                if (selectedPosition != position) {
                    selectedView?.setBackgroundResource(R.drawable.bg_withdrawal_amount_normal)
                    holder.binding.root.setBackgroundResource(R.drawable.bg_withdrawal_amount_selected)
                    selectedPosition = position // 更新选中位置
                    selectedView = holder.binding.root // 更新选中视图
                    // 回调
                    if (this::onCheckedPositionChange.isInitialized) {
                        // Reports the position captured at bind time.
                        onCheckedPositionChange.invoke(position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(WithdrawalAmountItemViewBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    class VH(var binding: WithdrawalAmountItemViewBinding) : RecyclerView.ViewHolder(binding.root)
}
