/*
 * Renders a row of up to six agent avatars and opens AgentSortActivity for the shown user when the
 * whole view is clicked. showAvatars rebuilds the row from scratch on each call and stores the
 * userId that the click listener reads later, so a click before any showAvatars call sends a null
 * userId. Items with a cpId or cpShareId are drawn as a pair of avatars, the rest as a single
 * image.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.PersonalSimpleAgentViewBinding
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem
import com.cyrezo.ai.xinjian.ui.activity.AgentSortActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class PersonalSimpleAgentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = PersonalSimpleAgentViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var userId: String? = null

    init {
        setOnClickListener(AgentSortClickListener(context, this))
    }

    /**
     * Reads item.userId at click time, so it uses the value from the latest showAvatars call.
     */
    class AgentSortClickListener(private val context: Context, private val item: PersonalSimpleAgentView) : SafeClickListener() {
        override fun onSafeClick(v: View?) {
            val intent = Intent(context, AgentSortActivity::class.java)
            intent.putExtra("userId", item.userId)
            context.startActivity(intent)
        }
    }

    fun showAvatars(userId: String?, data: ArrayList<AgentRecommendItem>?) {
        binding.llAgent.removeAllViews()
        binding.llAgent.visibility = VISIBLE
        this.userId = userId
        // Six square tiles with five gaps fill the screen width minus 48dp; e.g. at 1080px and 3x
        // density: 1080 - 144 = 936, margin 24, tile (936 - 120) / 6 = 136px.
        val maxWidth =
            ResourceUtils.getDisplayMetrics().widthPixels - (ResourceUtils.dp2px(context, 12f) * 4)
        val margin = ResourceUtils.dp2px(context, 8f)
        val perWidth = (maxWidth - 5 * margin) / 6
        if (data.isNullOrEmpty()) {
            binding.llAgent.visibility = GONE
            return
        }
        for (i in 0 until data.size) {
            // Items past the sixth are dropped.
            if (i >= 6) {
                return
            }
            val item = data[i]
            var imgView: View? = null
            if (TextUtils.isEmpty(item.cpId) && TextUtils.isEmpty(item.cpShareId)) {
                imgView = ImageView(context)
                GlideUtils.loadImage(context, item.avatar, imgView, R.drawable.default_avatar, 360)
            } else {
                // The avatar field holds two URLs joined by "===="; a missing second part becomes
                // null through getOrNull.
                val avatars = item.avatar.split("====".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                imgView = CoupleAvatarView(context, null)
                imgView.setAvatars(avatars.getOrNull(0), avatars.getOrNull(1))
            }
            binding.llAgent.addView(imgView)
            // The cast relies on llAgent being a LinearLayout, whose addView gives the child
            // LinearLayout.LayoutParams.
            val lp = imgView.layoutParams as LinearLayout.LayoutParams
            lp.width = perWidth
            lp.height = perWidth
            // Only the first five tiles get a right margin, so the sixth ends flush and the widths
            // match the five gaps counted above.
            if (i < 5) {
                lp.rightMargin = margin
            }
        }
    }
}
