/*
 * Shows the user passed in the "user_info" intent extra: avatar, name, formatted planeId, and a QR
 * code that encodes an add-friend link carrying that user's userId. init reads binding, so
 * setContentView must have inflated it before init runs. The QR code is drawn one layout pass
 * later, so its size can follow the view's measured width.
 */
package com.cyrezo.ai.xinjian.ui.activity

import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFriendAddBinding
import com.cyrezo.ai.xinjian.entity.UserInfoBean
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.QrCodeUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils

class FriendAddActivity : BaseActivity() {

    private lateinit var binding: ActivityFriendAddBinding

    override fun createPresenter() {

    }

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(resources.getColor(R.color.h3)).init()

        // The cast is non-null, so a missing or differently typed "user_info" extra throws here
        // rather than showing an empty page.
        val userInfo = intent.getSerializableExtra("user_info") as UserInfoBean
        GlideUtils.loadImage(context, userInfo.headIcon, binding.avatar, R.drawable.I0, 360)
        binding.name.text = userInfo.username
        binding.planeId.text = String.format(ResourceUtils.getString(R.string.I), userInfo.planeId)

        // 视图测量完成后才能按宽度生成二维码
        binding.qrCode.post { showQrCode(userInfo, this) }

        binding.back.setOnClickListener {
            finish()
        }
    }

    private companion object {
        fun showQrCode(
            userInfo: UserInfoBean,
            activity: FriendAddActivity
        ) {
            // Only userId goes into the link, so anyone who scans the code gets the id but none of
            // the other profile fields.
            val qrContent = "exampleapp://agent/addFriend?userId=${userInfo.userId}"
            // The bitmap's size in pixels equals the ImageView's measured width.
            val qrBitmap = QrCodeUtils.generateLogoQrCode(qrContent, activity.binding.qrCode.measuredWidth, null)
            activity.binding.qrCode.setImageBitmap(qrBitmap)
        }
    }

    override fun setContentView(id: Int) {
        binding = ActivityFriendAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
