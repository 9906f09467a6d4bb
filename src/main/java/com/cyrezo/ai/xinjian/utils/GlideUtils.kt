/*
 * Loads images with Glide, either into an ImageView or, for preloading, into the cache with no
 * view. Most display calls go through loadImageWithTransform. It skips null or destroyed
 * activities, converts the corner radius from dp, and reuses the placeholder as the error image
 * and as a thumbnail. preloadImage trims string sources and reports results to an
 * ImageLoadCallback through GlideRequestListener, which passes on the first root cause of a
 * failure. pauseRequests and resumeRequests switch a live context's whole request manager.
 */
package com.cyrezo.ai.xinjian.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.fragment.app.Fragment
import callback.ImageLoadCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object GlideUtils {

    /**
     * Adapts Glide's RequestListener to ImageLoadCallback. Both overrides return false, so Glide
     * still goes on with its normal handling of the target after the callback runs.
     */
    private class GlideRequestListener(
        private val listener: ImageLoadCallback<Bitmap>?,
    ) : RequestListener<Bitmap> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            notifyLoadFailed(listener, e)
            return false
        }

        override fun onResourceReady(
            resource: Bitmap?,
            model: Any,
            target: Target<Bitmap>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            listener?.onLoadSuccess(resource)
            return false
        }
    }

    /**
     * A null context counts as destroyed. An Activity counts only once isDestroyed is true, and
     * any other Context is treated as live. Callers use this before Glide.with, which refuses a
     * destroyed Activity.
     */
    private fun isContextDestroyed(context: Context?): Boolean {
        if (context == null) return true
        return when (val subject: Any = context) {
            is Fragment -> subject.isDetached
            is Activity -> subject.isDestroyed
            else -> false
        }
    }

    private fun buildRequestOptions(requestBuilder: RequestBuilder<Bitmap>): RequestOptions {
        return RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .centerCrop()
            .priority(Priority.NORMAL)
    }

    /**
     * Gives the callback one Throwable. A null exception becomes a new NullPointerException, a
     * non-empty rootCauses list yields its first entry, and otherwise the GlideException itself is
     * passed.
     */
    private fun notifyLoadFailed(listener: ImageLoadCallback<Bitmap>?, exception: GlideException?) {
        listener?.run {
            when {
                exception == null -> onLoadFailed(NullPointerException("GlideException is null"))
                exception.rootCauses?.isNotEmpty() == true -> onLoadFailed(exception.rootCauses[0])
                else -> onLoadFailed(exception)
            }
        }
    }

    // 去掉字符串首尾的空白及控制字符，其他类型原样返回
    private fun <T> trimString(text: T): T {
        // Trims only String sources, cutting every character with code at or below a space from
        // both ends, so "  a.jpg\n" becomes "a.jpg"; Uri, File or resource ids pass through
        // unchanged.
        return if (text is String) {
            text.trim { it <= ' ' } as T
        } else {
            text
        }
    }

    /**
     * 预加载图片，支持本地文件、网络图片、Drawable资源等
     * @param context 上下文
     * @param url 图片地址
     * @param isFirst 为true时按原始尺寸加载
     * @param listener 加载监听器
     */
    fun <T> preloadImage(
        context: Context,
        url: T?,
        isFirst: Boolean,
        listener: ImageLoadCallback<Bitmap>?,
    ) {
        // A null source returns at once, with no request and no callback.
        url ?: return
        val trimmedUrl = trimString(url)

        val builder = Glide.with(context)
            .asBitmap()
            .load(trimmedUrl)
        builder.apply(buildRequestOptions(builder))
            .listener(GlideRequestListener(listener))

        // Both branches start a load with no view attached, filling the cache. Exceptions thrown
        // while starting are printed and swallowed, so the listener is not told of them.
        try {
            if (isFirst) {
                builder.submit() // 下载图片并保存到磁盘缓存
            } else {
                builder.preload() // 下载图片并保存到磁盘缓存
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other loaders, this one does no destroyed-context check and applies no
     * placeholder or transformation. Only the original source data is written to disk.
     */
    fun loadImageDirect(context: Context, url: Any?, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .apply(RequestOptions())
            .diskCacheStrategy(DiskCacheStrategy.DATA) // 只硬盘缓存原始图片
            .into(imageView)
    }

    /**
     * 加载带占位图的圆角图片
     */
    @JvmStatic
    fun loadImage(context: Context, url: Any?, imageView: ImageView, placeholderResId: Int, cornerRadius: Int) {
        // Rounds all four corners and crops to the centre, using placeholderResId as placeholder,
        // error image and thumbnail.
        loadImageWithTransform(context, url, imageView, placeholderResId, cornerRadius, null)
    }

    /**
     * 加载图片
     * @param context 上下文
     * @param url 图片地址
     * @param imageView 展示图片的ImageView
     * @param placeholderResId 占位图资源，同时作为缩略图
     * @param cornerRadius 圆角半径(dp)
     * @param cornerType 圆角类型，为null时全圆角
     * @param transform 图片变换，默认居中裁剪
     */
    fun loadImageWithTransform(
        context: Context,
        url: Any?,
        imageView: ImageView,
        placeholderResId: Int,
        cornerRadius: Int,
        cornerType: RoundedCornersTransformation.CornerType?,
        transform: Transformation<Bitmap>? = null
    ) {
        // Returns silently for a destroyed Activity, so the ImageView keeps whatever it showed
        // before.
        if (isContextDestroyed(context)) {
            return
        }
        // A null cornerType means all corners. The dp radius becomes pixels here, and the rounding
        // margin is 0.
        val type = cornerType ?: RoundedCornersTransformation.CornerType.ALL
        val radiusPx = ResourceUtils.dp2px(context, cornerRadius.toFloat())
        // Transformations run in order, first the given transform (or CenterCrop) and then
        // rounding. The thumbnail request repeats the same pair, so the placeholder shown first
        // has the same crop and corners as the final image.
        Glide.with(context)//配置上下文
            .load(url) //设置图片路径
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .apply(
                RequestOptions()
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .transform(
                        transform ?: CenterCrop(),
                        RoundedCornersTransformation(radiusPx, 0, type)
                    )
            )
            .thumbnail( // 占位图作为缩略图
                Glide.with(context)
                    .load(placeholderResId)
                    .apply(
                        RequestOptions()
                            .transform(
                                transform ?: CenterCrop(),
                                RoundedCornersTransformation(radiusPx, 0, type)
                            )
                    )
            )
            .into(imageView)
    }

    fun loadRoundedImage(
        context: Context,
        url: Any?,
        imageView: ImageView,
        cornerRadius: Int,
        cornerType: RoundedCornersTransformation.CornerType
    ) {
        // Shows no placeholder resource, and only the given corner type is rounded.
        loadImageWithTransform(context, url, imageView, 0, cornerRadius, cornerType)
    }

    /**
     * 默认加载图片
     */
    fun loadImageDefault(context: Context, url: Any?, imageView: ImageView) {
        // Passes radius 0 and no placeholder, so only the centre crop has a visible effect.
        loadImageWithTransform(context, url, imageView, 0, 0, null)
    }

    /**
     * 加载带占位图的图片
     */
    fun loadImageWithWidth(context: Context, url: Any?, imageView: ImageView, placeholderResId: Int) {
        // In spite of its name, this does not take a width. It loads with a placeholder and a
        // radius of 0.
        loadImageWithTransform(context, url, imageView, placeholderResId, 0, null)
    }

    /**
     * 加载圆角图片
     */
    fun loadImageWithHeight(context: Context, url: Any?, imageView: ImageView, cornerRadius: Int) {
        // In spite of its name, this does not take a height. It rounds all corners by cornerRadius
        // dp and shows no placeholder.
        loadImageWithTransform(
            context,
            url,
            imageView,
            0,
            cornerRadius,
            null
        )
    }

    // 恢复请求
    fun resumeRequests(context: Context?) {
        // A null context makes isContextDestroyed return true, so context is non-null by the time
        // the !! is reached.
        if (isContextDestroyed(context)) return
        Glide.with(context!!).resumeRequests()
    }

    // 暂停请求
    fun pauseRequests(context: Context?) {
        if (isContextDestroyed(context)) return
        Glide.with(context!!).pauseRequests()
    }

}
