package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.CoupleAvaterViewBinding
import com.cyrezo.ai.xinjian.utils.GlideUtils

class CoupleAvatarView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var binding: CoupleAvaterViewBinding

    init {
        binding = CoupleAvaterViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setAvatars(firstAvatar: String?, secondAvatar: String?) {
        // Both avatars share placeholder I0, and a null URL is passed to GlideUtils unchanged.
        GlideUtils.loadImage(context, firstAvatar, binding.ivAvatar1, R.drawable.I0, 360)
        GlideUtils.loadImage(context, secondAvatar, binding.ivAvatar2, R.drawable.I0, 360)
    }

    /**
     * It must be assigned before anything invokes it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var avatarClick: () -> Unit


}
