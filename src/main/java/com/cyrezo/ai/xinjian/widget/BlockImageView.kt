/*
 * Shows up to nine image URLs in a rounded container. setData swaps in a grid layout chosen by the
 * URL count, gathers its nine ImageViews by id and has GlideUtils load one URL into each.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils

class BlockImageView: RoundConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        setAllDiagonal(ResourceUtils.dip2px(context, 12f))
    }

    /**
     * Returns nine entries in a fixed id order; setData reads only the first min(list size, 9) of
     * them.
     */
    private fun collectImageViews(root: View): ArrayList<ImageView> {
        val views = arrayListOf<ImageView>()
        views.add(root.findViewById(R.id.cd))
        views.add(root.findViewById(R.id.dd))
        views.add(root.findViewById(R.id.ed))
        views.add(root.findViewById(R.id.fd))
        views.add(root.findViewById(R.id.gd))
        views.add(root.findViewById(R.id.hd))
        views.add(root.findViewById(R.id.id))
        views.add(root.findViewById(R.id.jd))
        views.add(root.findViewById(R.id.kd))
        return views
    }

    fun setData(item: ArrayList<String>?){
        // A null list leaves the current content as it is; an empty list still clears it and
        // inflates the single-image layout with nothing loaded.
        item ?: return
        try {
            removeAllViews()
            // With attachToRoot true, inflate returns this container, so the id lookups search the
            // newly added grid.
            val view = LayoutInflater.from(context).inflate(layoutIdFor(item.size), this, true)
            val images = collectImageViews(view)
            // Only the first 9 URLs are shown, one per view.
            for (i in 0 until minOf(item.size, images.size)) {
                val url = item[i]
                GlideUtils.loadImageDefault(context, url, images[i])
            }
            // Undoes the INVISIBLE set by an earlier failure; a GONE view stays GONE.
            if (visibility == INVISIBLE) visibility = VISIBLE
        }catch (e: Exception){
            e.printStackTrace()
            visibility= INVISIBLE
        }
    }

    /**
     * Each count from 2 to 8 has its own layout; 9 or more share D1, and 0 or 1 share v1. E.g. 12
     * URLs use D1 and only the first nine load.
     */
    private fun layoutIdFor(size: Int): Int =
        when {
            size >= 9 -> R.layout.D1
            size == 8 -> R.layout.C1
            size == 7 -> R.layout.B1
            size == 6 -> R.layout.A1
            size == 5 -> R.layout.z1
            size == 4 -> R.layout.y1
            size == 3 -> R.layout.x1
            size == 2 -> R.layout.w1
            else -> R.layout.v1
        }

}
