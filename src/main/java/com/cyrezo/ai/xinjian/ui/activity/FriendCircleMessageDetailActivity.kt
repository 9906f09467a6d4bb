/*
 * Shows one message from intent extras: the title is the R.string.rf format filled with the
 * "comment_name" extra, the body is the "message" extra, and the back button closes the screen.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFriendCircleMessageDetailBinding
import com.cyrezo.ai.xinjian.utils.ResourceUtils

class FriendCircleMessageDetailActivity: BaseActivity() {

    private lateinit var binding: ActivityFriendCircleMessageDetailBinding

    /**
     * The layout id is ignored and the binding root is set through the View overload of
     * setContentView.
     */
    override fun setContentView(layoutResID: Int) {
        binding =
            ActivityFriendCircleMessageDetailBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
    }

    override fun createPresenter() {
    }

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColorInt(resources.getColor(R.color.ef)).init()
        val userName = getIntent().getStringExtra("comment_name")
        val message = getIntent().getStringExtra("message")
        binding.title.text =
            String.format(ResourceUtils.getString(R.string.rf), userName)
        binding.message.text = message
        binding.back.setOnClickListener(View.OnClickListener { v: View? -> finish() })
    }
}
