package com.cyrezo.ai.xinjian.adapter.friendcircle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.ItemVisibleRangeBinding
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

/**
 * Items are range codes. Only 0 and 2 have their own texts. Any other value, and null, gets the
 * r4/s4 texts.
 */
class VisibleRangeAdapter : BaseQuickAdapter<Int, VisibleRangeAdapter.VH>() {

    interface OnRangeSelectListener {
        fun onRangeSelect(view: View?, position: Int, range: Int)
    }

    private var rangeListener: OnRangeSelectListener? = null
    /**
     * Defaults to 1, the same code a null item is reported as. It is read only during binding, so
     * the check mark moves only after rows are rebound.
     */
    var selectedRange: Int = 1

    override fun onBindViewHolder(holder: VH, position: Int, item: Int?) {
        holder.let {
            it.binding.tvTitle.text = when(item) {
                0 -> ResourceUtils.getString(R.string.p4)
                2 -> ResourceUtils.getString(R.string.m4)
                else -> ResourceUtils.getString(R.string.r4)
            }

            it.binding.tvHint.text = when(item) {
                0 -> ResourceUtils.getString(R.string.q4)
                2 -> ResourceUtils.getString(R.string.n4)
                else -> ResourceUtils.getString(R.string.s4)
            }

            // At most the rows whose code equals selectedRange show the check mark.
            it.binding.ivChecked.isVisible = item == selectedRange

            it.binding.containerLayout.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    // Tapping the row that is already selected reports nothing. Position is read
                    // at tap time, so it stays right after the list shifts.
                    if (item != selectedRange) {
                        rangeListener?.onRangeSelect(v, holder.bindingAdapterPosition, item ?: 1)
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(ItemVisibleRangeBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    fun setOnRangeSelectListener(listener: OnRangeSelectListener) {
        rangeListener = listener
    }

    class VH(var binding: ItemVisibleRangeBinding) : RecyclerView.ViewHolder(binding.containerLayout)
}
