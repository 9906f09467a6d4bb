package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.ItemFameHallBinding
import com.cyrezo.ai.xinjian.entity.FameHallBean
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class FameHallAdapter : BaseQuickAdapter<FameHallBean, FameHallAdapter.VH>() {

    /**
     * This is optional. When it is null, taps are ignored.
     */
    var listener: OnItemClickListener<FameHallBean>? = null;

    override fun onBindViewHolder(
        holder: FameHallAdapter.VH,
        position: Int,
        item: FameHallBean?
    ) {
        // A null item still binds, passing a null URL and a null name.
        GlideUtils.loadImage(context, item?.headIcon, holder.binding.avatar, R.drawable.default_user_avatar, 0)
        holder.binding.nickname.text = item?.username

        holder.binding.clRoot.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                v?.let {
                    // This reports the position captured at bind time, not the holder's current
                    // adapter position.
                    listener?.onClick(this@FameHallAdapter, it, position)
                }
            }
        })
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FameHallAdapter.VH {
        val binding = ItemFameHallBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    class VH(var binding: ItemFameHallBinding) : RecyclerView.ViewHolder(binding.root)
}
