/*
 * Shows a list of strings, each with a checkbox; selectedPosition marks which row is checked when
 * it is bound. Tapping a checkbox unchecks the checkbox it last remembered and remembers the new
 * one. Tapping either the row or its checkbox reports the string and position to onChecked. The
 * adapter never changes selectedPosition itself, so a caller that wants the choice to survive
 * rebinding must update that public field.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.databinding.SingleChoiceTextItemViewBinding

class SingleChoiceTextAdapter(var selectedPosition: Int) : BaseQuickAdapter<String, SingleChoiceTextAdapter.VH>() {
    lateinit var onChecked: (String?, Int) -> Unit
    private var selectedCheckBox: CheckBox? = null

    protected override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        holder.binding.itemText.text = item

        // The last row hides its bottom divider, so no line shows below the list.
        if (position == items.size - 1) {
            holder.binding.bottomLine.visibility = View.GONE
        } else {
            holder.binding.bottomLine.visibility = View.VISIBLE
        }
        val cbText: CheckBox = holder.binding.checkBox
        if (position == selectedPosition) {
            cbText.isChecked = true
            // The checked row's view is remembered so that a later checkbox tap can uncheck it
            // directly.
            selectedCheckBox = holder.binding.checkBox
        } else {
            cbText.isChecked = false
        }

        // A tap on the row only reports the choice; it does not change any checkbox state.
        holder.itemView.setOnClickListener({ view ->
            if (::onChecked.isInitialized) {
                onChecked(item, position)
            }
        })
        cbText.setOnClickListener({ view ->
            if (selectedCheckBox != null && selectedCheckBox != cbText) {
                if (selectedCheckBox != null) {
                    selectedCheckBox!!.setChecked(false)
                }
            }
            if (::onChecked.isInitialized) {
                onChecked(item, position)
            }

            selectedCheckBox = cbText
        })
    }

    protected override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding: SingleChoiceTextItemViewBinding = SingleChoiceTextItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    class VH(var binding: SingleChoiceTextItemViewBinding) : RecyclerView.ViewHolder(binding.getRoot())
}
