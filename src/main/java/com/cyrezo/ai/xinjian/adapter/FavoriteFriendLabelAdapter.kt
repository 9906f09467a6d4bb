/*
 * Shows string labels as toggleable chips and keeps the chosen ones in one list shared by all
 * rows. A tap adds or removes the tapped label, swaps its background, then hands the whole
 * selection to onCheckedChange if that was set. Binding reads the same list, so recycled rows show
 * the current state.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FavoriteFriendLabelViewBinding
import com.cyrezo.ai.xinjian.utils.ToastUtils

class FavoriteFriendLabelAdapter : BaseQuickAdapter<String, FavoriteFriendLabelAdapter.VH>() {

    class VH(var binding: FavoriteFriendLabelViewBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    lateinit var onCheckedChange: (ArrayList<String>) -> Unit
    var maxSelectCount = 1

    /**
     * Keyed by label text, so equal strings select together; the same instance goes to
     * onCheckedChange each time, so a kept reference sees later changes.
     */
    private val selectedLabels = ArrayList<String>()

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        item?.apply {
            val tvGuideLabel = holder.binding.guideLabel
            tvGuideLabel.text = this
            tvGuideLabel.setBackgroundResource(
                if (selectedLabels.contains(this)) R.drawable.ae else R.drawable.wd
            )
            tvGuideLabel.setOnClickListener {

                // 最多可选maxSelectCount个
                if (selectedLabels.size >= maxSelectCount && !selectedLabels.contains(this)) {
                    ToastUtils.showCustomShortToast("最多可选${maxSelectCount}个")
                    return@setOnClickListener
                }

                if (!selectedLabels.contains(this)) {
                    tvGuideLabel.setBackgroundResource(R.drawable.ae)
                    selectedLabels.add(this)
                } else {
                    tvGuideLabel.setBackgroundResource(R.drawable.wd)
                    selectedLabels.remove(this)
                }
                // The callback is optional; calling an unset lateinit would throw.
                if (::onCheckedChange.isInitialized) {
                    onCheckedChange(selectedLabels)
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = FavoriteFriendLabelViewBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return VH(binding)
    }

}
