// Stands in for BigImageViewPager's cc.shinichi.library.ImagePreview (library not served by any registry).
package cc.shinichi.library

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/**
 * Shows one image, or a list of images to swipe through starting at an index, full screen over a
 * black background; a tap closes it.
 */
class ImagePreview private constructor() {
    private var context: Context? = null
    private var images: List<String?> = emptyList()
    private var index = 0

    fun setContext(context: Context?): ImagePreview {
        this.context = context
        return this
    }

    fun setImage(image: String?): ImagePreview {
        images = listOf(image)
        index = 0
        return this
    }

    fun setImageList(imageList: List<String?>?): ImagePreview {
        images = imageList ?: emptyList()
        return this
    }

    fun setIndex(index: Int): ImagePreview {
        this.index = index
        return this
    }

    /** Images are only viewed here; there is no download button to show or hide. */
    fun setShowDownButton(show: Boolean): ImagePreview {
        return this
    }

    fun start() {
        val context = context ?: return
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val pager = ViewPager2(context)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val imageView = ImageView(parent.context)
                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setOnClickListener { dialog.dismiss() }
                return object : RecyclerView.ViewHolder(imageView) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(holder.itemView).load(images[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = images.size
        }
        pager.setCurrentItem(index, false)
        dialog.setContentView(pager)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        dialog.show()
        // The next caller starts from a clean request.
        this.context = null
    }

    companion object {
        @JvmStatic
        val instance: ImagePreview = ImagePreview()
    }
}
