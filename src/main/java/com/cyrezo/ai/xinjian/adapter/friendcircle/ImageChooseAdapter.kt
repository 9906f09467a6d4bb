/*
 * Binds a grid of image-choice cells from FriendCircleCache.ImageItem entries. An item of type 1
 * shows the add cell, and any other type shows the image cell. Each cell's tap goes to one of two
 * optional listeners held in public fields: add-cell taps go to imageClickListener, and image taps
 * go to imageActionListener. Both listeners receive the item captured at bind time and the
 * holder's position read at tap time.
 */
package com.cyrezo.ai.xinjian.adapter.friendcircle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.ItemImageChooseBinding
import com.cyrezo.ai.xinjian.entity.friendcircle.FriendCircleCache
import com.cyrezo.ai.xinjian.utils.GlideUtils

class ImageChooseAdapter : BaseQuickAdapter<FriendCircleCache.ImageItem, ImageChooseAdapter.VH>() {

    interface OnImageClickListener {
        fun onImageClick(view: View?, item: FriendCircleCache.ImageItem?, position: Int)
    }

    interface OnImageActionListener {
        fun onImageAction(view: View?, item: FriendCircleCache.ImageItem?, position: Int)
    }

    /**
     * Set by the caller. While a listener is null, taps on its cell are ignored rather than
     * queued.
     */
    var imageClickListener: OnImageClickListener? = null
    var imageActionListener: OnImageActionListener? = null

    override fun onBindViewHolder(holder: VH, position: Int, item: FriendCircleCache.ImageItem?) {
        holder.let {
            it.binding.clAddZone.isVisible = item?.type == 1
            it.binding.clImageZone.isVisible = item?.type != 1
            // Only type 0 loads a picture. The path goes to GlideUtils along with R.drawable.u9
            // and the value 15.
            if (item?.type == 0) {
                GlideUtils.loadImage(
                    context,
                    item?.imgPath,
                    it.binding.ivImage,
                    R.drawable.u9,
                    15
                )
            }
            // Click handlers are set again on every bind, so a recycled holder reports its current
            // item, not the one from an earlier bind. The NO_POSITION check drops taps that arrive
            // while the holder has no adapter position, such as during removal.
            it.binding.clAddZone.setOnClickListener { view ->
                if (imageClickListener != null && it.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    imageClickListener?.onImageClick(view, item, it.bindingAdapterPosition)
                }
            }
            // Same guard as the add cell, but image taps go to the action listener instead.
            it.binding.clImageZone.setOnClickListener { view ->
                if (imageActionListener != null && it.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    imageActionListener?.onImageAction(view, item, it.bindingAdapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(ItemImageChooseBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    class VH(var binding: ItemImageChooseBinding) : RecyclerView.ViewHolder(binding.root)
}
