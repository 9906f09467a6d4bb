/*
 * Lays out a post's image URLs as a grid inside a RecyclerView. setData picks one column for a
 * single image and three columns otherwise. For two or four images it inserts a placeholder entry
 * at index 2, so the images fill rows of two. Each call creates a new ImageAdapter. The adapter
 * gives a lone image a fixed height and a width that follows its aspect ratio once Glide has
 * loaded it, and makes grid cells square. Tapping a real cell opens ImagePreview on the URLs with
 * the placeholder removed, correcting the tapped position for it.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.databinding.FriendCircleImageItemLayoutBinding
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ImageUrlUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration

class FriendCircleImageLayout(context: Context, attr: AttributeSet) : RecyclerView(context, attr) {
    init {
        // Added once at construction, so repeated setData calls don't stack spacing decorations.
        addItemDecoration(SpaceItemDecoration(context, 0f, 0f, 4f, 4f))
    }

    fun setData(imageData: ArrayList<String>?) {
        // A null list leaves the current layout manager and adapter as they were.
        if (imageData != null) {
            val grid: GridLayoutManager
            if (imageData.size == 1) {
                grid = GridLayoutManager(context, 1)
            } else {
                if (imageData.size == 2 || imageData.size == 4) {
                    // This mutates the caller's list. [a,b] becomes [a,b,P], one row with an empty
                    // third cell, and [a,b,c,d] becomes [a,b,P,c,d], two rows of two. Passing the
                    // same list again finds size 3 or 5, so no second placeholder is inserted.
                    imageData.add(2, ImageAdapter.PLACEHOLDER)
                }
                grid = GridLayoutManager(context, 3)
            }
            layoutManager = grid
            // A fresh adapter replaces any previous one on each call.
            val adapter = ImageAdapter(context)
            setAdapter(adapter)
            adapter.submitList(imageData)
        }
    }

    private class ImageAdapter(context: Context) : BaseQuickAdapter<String, ImageAdapter.ImageViewHolder>() {
        private var margin = ResourceUtils.dpToPx(context, 20f)
        private var singleImageHeight = ResourceUtils.dpToPx(context, 130f)

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): ImageViewHolder {
            val binding = FriendCircleImageItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            return ImageViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ImageViewHolder,
            position: Int,
            url: String?,
        ) {
            var layoutParams: ConstraintLayout.LayoutParams
            // The size includes the placeholder, so it is 1 only for a genuinely single image.
            val size = items.size
            layoutParams = (holder.binding.ivImage.layoutParams as ConstraintLayout.LayoutParams)
            if (size == 1) {
                layoutParams.rightMargin = margin
                layoutParams.height = singleImageHeight
                // SIZE_ORIGINAL loads the image at its source size, so the intrinsic dimensions in
                // onResourceReady match the real aspect ratio.
                Glide
                    .with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // A null resource falls back to a width of half the height, giving a
                            // width of singleImageHeight / 2. For example, with singleImageHeight
                            // 390px and a 1200x780 image, scaling is 2 and the width becomes
                            // 600px.
                            val width = resource?.intrinsicWidth ?: (singleImageHeight / 2)
                            val height = resource?.intrinsicHeight ?: singleImageHeight
                            val scaling = height.toFloat() / singleImageHeight
                            val scaledW = width / scaling
                            layoutParams = (holder.binding.ivImage.layoutParams as ConstraintLayout.LayoutParams)
                            layoutParams.width = scaledW.toInt()
                            // Returning false lets Glide still put the drawable into the view.
                            return false
                        }
                    }).into(holder.binding.ivImage)
            } else {
                // A height of 0 with ratio "h,100:100" lets ConstraintLayout derive height from
                // width, so each cell is square. The margin is reset because the single-image
                // branch sets it.
                layoutParams.height = 0
                layoutParams.rightMargin = 0
                layoutParams.dimensionRatio = "h,100:100"
                val imageView = holder.binding.ivImage
                GlideUtils.loadImageDefault(context, url, imageView)
            }

            holder.itemView.setOnClickListener {
                // Placeholder cells ignore taps.
                if (url != PLACEHOLDER) {
                    if (items != null && items!!.isNotEmpty()) {
                        var index = 0
                        var hasPlaceholder = false
                        var list = ArrayList<String>()
                        // The preview list skips the placeholder and passes each URL through
                        // ImageUrlUtils.stripImageProcess.
                        items.forEach {
                            if (PLACEHOLDER != it) {
                                list.add(ImageUrlUtils.stripImageProcess(it))
                            } else {
                                hasPlaceholder = true
                            }
                        }
                        try {
                            // Only the four-image case has a placeholder before real images. In
                            // [a,b,P,c,d], tapping c at position 3 yields index 2 in [a,b,c,d].
                            // For two images the placeholder is last, so no shift is needed.
                            index = if (hasPlaceholder && items.size == 5 && position > 2) position - 1 else position
                            ImagePreview.instance.setContext(context).setImageList(list).setIndex(index).setShowDownButton(false).start()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * Any real URL equal to this sentinel would be treated as an empty, untappable cell.
             */
            const val PLACEHOLDER = "placeholder"
        }

        class ImageViewHolder(var binding: FriendCircleImageItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        }
    }
}
