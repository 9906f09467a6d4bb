/*
 * Binds each area-code row to an AreaCodeModel, showing its name and tel, and styles the row from
 * groupType. Type 3 gets the single background, type 1 the top, type 2 the bottom, and any other
 * value the middle. The divider shows only for type 1 and the middle case. A letter header appears
 * only on type 1 or 3 rows whose letters are non-empty and not "@". Row taps are passed on to
 * itemClickListener.
 */
package com.cyrezo.ai.xinjian.adapter.areacode

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.ItemAreaCodeBinding
import com.cyrezo.ai.xinjian.entity.AreaCodeModel
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class AreaCodeAdapter : BaseQuickAdapter<AreaCodeModel, AreaCodeAdapter.VH>() {
    /**
     * Receives this adapter, the tapped row view and the position the row was bound at. While it
     * is null, taps do nothing.
     */
    var itemClickListener: OnItemClickListener<AreaCodeModel>? = null

    class VH(binding: ItemAreaCodeBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: ItemAreaCodeBinding

        init {
            this.binding = binding
        }
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: VH, position: Int, item: AreaCodeModel?) {
        // This is a first pass at the header: visible for groupType 1 or 3 unless letters is "@".
        // The check at the end of this method sets the final header state.
        val visible: Boolean = !TextUtils.equals(item?.letters, "@") && (
                item?.groupType == 1 || item?.groupType == 3
                )

        holder.binding.groupLetter.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            holder.binding.groupLetter.text = item?.letters ?: ""
        }

        holder.binding.areaName.text = item?.name ?: ""
        holder.binding.areaCode.text = item?.tel ?: ""

        holder.binding.itemRoot.setOnClickListener(object : com.cyrezo.ai.xinjian.utils.SafeClickListener() {
            override fun onSafeClick(v: View?) {
                v?.run {
                    // position is the value captured when this row was bound; it is not read again
                    // at tap time.
                    itemClickListener?.onClick(this@AreaCodeAdapter, this, position)
                }
            }
        })
        // Background and divider depend on the item's position within its letter group
        if (item?.groupType == 3) {
            holder.binding.areaZone.setBackgroundResource(R.drawable.bg_area_code_single)
            holder.binding.split.visibility = View.GONE
        } else if (item?.groupType == 1) {
            holder.binding.areaZone.setBackgroundResource(R.drawable.bg_area_code_top)
            holder.binding.split.visibility = View.VISIBLE
        } else if (item?.groupType == 2) {
            holder.binding.areaZone.setBackgroundResource(R.drawable.bg_area_code_bottom)
            holder.binding.split.visibility = View.GONE
        } else {
            // Any other groupType, or a null item, gets the middle background with the divider
            // shown.
            holder.binding.areaZone.setBackgroundResource(R.drawable.bg_area_code_middle)
            holder.binding.split.visibility = View.VISIBLE
        }
        // Decides the header's final state. The elvis binds tighter than ==, so a null groupType
        // counts as 1. The header shows only when letters is also non-empty and not "@". For
        // example, groupType 3 with letters "B" shows "B", while groupType 1 with letters "@"
        // hides the header.
        if ((item?.groupType ?: 1 == 1 || item?.groupType == 3) && !TextUtils.isEmpty(item?.letters) && !TextUtils.equals(item?.letters?:"", "@")) {
            holder.binding.groupLetter.text = item?.letters?:""
            holder.binding.groupLetter.visibility = View.VISIBLE
        } else {
            holder.binding.groupLetter.visibility = View.GONE
        }

    }

    /**
     * Inflates a row without attaching it to parent, because RecyclerView attaches the returned
     * holder itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ItemAreaCodeBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }
}
