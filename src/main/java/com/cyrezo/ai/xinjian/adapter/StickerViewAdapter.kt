/*
 * Shows sticker records as image cells, with a long-press popup and click callbacks.
 * onBindViewHolder either shows a fixed drawable for the album entry or starts a Glide bitmap
 * load. loadImage then pads the view so the bitmap keeps its aspect ratio. The width and height
 * fields are shared by all cells: they stay 0 until the first load finishes, and after that later
 * loads are posted to the view. Callbacks are lateinit and checked with isInitialized when they
 * fire, so any left unset are skipped. The popup field keeps the last popup shown, so dismissPopup
 * can close it.
 */
package com.cyrezo.ai.xinjian.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.StickerItemViewBinding
import com.cyrezo.ai.xinjian.dialog.StickerPopupWindow
import com.cyrezo.ai.xinjian.entity.StickerInfoBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

/**
 * Binds sticker cells. The entry whose stickerType equals albumEntryStickerType is the add-from-album
 * entry: it shows a fixed drawable, opens no popup and calls onAddFromAlum when clicked.
 */
class StickerViewAdapter(
    var activity: Activity,
    var editable: Boolean
) : BaseQuickAdapter<StickerInfoBean, StickerViewAdapter.VH>() {
    /**
     * Set from the measured cell size each time a bitmap arrives; 0 means no load has finished
     * yet.
     */
    var width = 0f
    var height = 0f
    /**
     * Only the most recent popup is kept; opening a new one replaces the reference without
     * dismissing the old one.
     */
    private var popup: StickerPopupWindow? = null

    companion object {
        // Sticker type of the entry that adds a sticker from the album
        var albumEntryStickerType = "-1"
    }

    class VH(var binding: StickerItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = StickerItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: StickerInfoBean?) {
        item?.let { record ->
            val view = holder.binding.stickerImage
            if (record.stickerType == albumEntryStickerType) {
                // A recycled cell may still be loading a sticker, and keeps that sticker's padding.
                Glide.with(context).clear(view)
                view.setPadding(0, 0, 0, 0)
                view.setImageResource(R.drawable.m7)
            } else {
                // Before any size has been recorded the load starts at once; afterwards it is
                // posted to the view's message queue and runs after this bind returns.
                if (width == 0f || height == 0f) {
                    loadImage(holder, record)
                } else {
                    view.post {
                        loadImage(holder, record)
                    }
                }
            }
            // Returning true consumes the long press, including on the album entry, where no popup
            // is shown.
            view.setOnLongClickListener {
                if (record.stickerType != albumEntryStickerType) {
                    val offsetX = ResourceUtils.dpToPx(context, 15f)
                    popup = StickerPopupWindow(activity, record, editable).apply {
                        this.offsetX = offsetX
                        // isInitialized is checked when the popup fires, so a handler assigned
                        // after binding is still used.
                        this.onDelete = {
                            if (this@StickerViewAdapter::onDelete.isInitialized) {
                                this@StickerViewAdapter.onDelete(it)
                            }
                        }
                        this.onCollect = {
                            if (this@StickerViewAdapter::onCollect.isInitialized) {
                                this@StickerViewAdapter.onCollect(it)
                            }
                        }
                    }
                    popup?.showNearAnchor(view)
                }
                true
            }
            view.setOnClickListener(object : SafeClickListener(1000, true) {
                override fun onSafeClick(v: View?) {
                    if (albumEntryStickerType == record.stickerType) {
                        if (::onAddFromAlum.isInitialized) {
                            onAddFromAlum()
                        }
                    } else {
                        if (::onclick.isInitialized) {
                            onclick(record)
                        }
                    }
                }
            })
        }
    }

    /**
     * Does nothing when no popup exists or it is hidden; an exception from dismiss is printed
     * rather than thrown.
     */
    fun dismissPopup() {
        try {
            if (popup?.isShowing == true) {
                popup?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads at the original bitmap size with every disk cache kind enabled, then pads the view in
     * the listener.
     */
    private fun loadImage(holder: VH, record: StickerInfoBean) {
        val view = holder.binding.stickerImage
        Glide.with(context)
            .asBitmap()
            .load(record.stickerUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .listener(object : com.bumptech.glide.request.RequestListener<Bitmap?> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Bitmap?>?,
                    dataSource: com.bumptech.glide.load.DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.let {
                        // The measured size is read when the bitmap arrives; an unmeasured view
                        // gives 0, and then both paddings come out as 0.
                        val viewWidth = view.measuredWidth.toFloat()
                        val viewHeight = view.measuredHeight.toFloat()
                        width = viewWidth
                        height = viewHeight
                        val bitmapWidth = it.width.toFloat()
                        val bitmapHeight = it.height.toFloat()
                        // For example, in a 200x200 view a 400x200 bitmap gives scale 2 and
                        // adapted height 100, so top and bottom padding are 50 each. A 100x200
                        // bitmap gives scale 0.5 and padding 50 on each side. A square bitmap
                        // takes the else branch with padding 0.
                        val scale = bitmapWidth / bitmapHeight
                        if (bitmapWidth > bitmapHeight) {
                            val adaptedHeight = viewHeight / scale
                            val topBottomPadding = ((viewHeight - adaptedHeight) / 2).toInt()
                            holder.binding.stickerImage.setPadding(
                                0,
                                topBottomPadding,
                                0,
                                topBottomPadding
                            )
                        } else {
                            val adaptedWidth = viewWidth * scale
                            val startEndPadding = ((viewWidth - adaptedWidth) / 2).toInt()
                            holder.binding.stickerImage.setPadding(
                                startEndPadding,
                                0,
                                startEndPadding,
                                0
                            )
                        }
                    }
                    // Returning false lets Glide place the bitmap into the view itself.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Bitmap?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's default handling.
                    return false
                }
            }).into(view)
    }

    /**
     * Each callback may stay unset; every call site checks isInitialized first.
     */
    lateinit var onclick: (StickerInfoBean) -> Unit
    lateinit var onDelete: (StickerInfoBean) -> Unit
    lateinit var onCollect: (StickerInfoBean) -> Unit
    lateinit var onAddFromAlum: () -> Unit
}
