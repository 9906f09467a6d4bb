package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.CharmValueViewBinding
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.setUniformCornerRadius

class CharmValueView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var binding: CharmValueViewBinding
    /**
     * One 4 dp radius is shared by the badge and the root background.
     */
    private var cornerRadius = ResourceUtils.dp2px(4f).toFloat()

    init {
        binding = CharmValueViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateCharm(value: Int, rank: Int) {
        visibility = View.VISIBLE
        // 有排名：ef， 没有排名：s1
        if (rank >= 0) {
            binding.tvCharmExplain.setTextColor(ResourceUtils.getResColor(R.color.ef))
        } else {
            binding.tvCharmExplain.setTextColor(ResourceUtils.getResColor(R.color.s1))
        }
        val horizontalPadding = ResourceUtils.dp2px(4f)
        val verticalPadding = ResourceUtils.dp2px(0f)
        // Ranks 1, 2 and 3 each get their own colors, and 4..1000 share w1 on v0. The badge reads
        // "TOP" plus the rank, so rank 12 shows "TOP12".
        if (rank in 1..1000) {
            // TOP
            binding.tvCharmExplain.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            binding.tvCharmExplain.text = "TOP$rank"
            // 排名：自定义
            when (rank) {
                1 -> {
                    binding.tvCharmExplain.setUniformCornerRadius(ResourceUtils.getResColor(R.color.J1), cornerRadius)
                    binding.charmValue.setTextColor(ResourceUtils.getResColor(R.color.J1))
                    binding.charmValueRoot.setUniformCornerRadius(ResourceUtils.getResColor(R.color.y0), cornerRadius)
                }
                2 -> {
                    binding.tvCharmExplain.setUniformCornerRadius(ResourceUtils.getResColor(R.color.t1), cornerRadius)
                    binding.charmValue.setTextColor(ResourceUtils.getResColor(R.color.t1))
                    binding.charmValueRoot.setUniformCornerRadius(ResourceUtils.getResColor(R.color.u0), cornerRadius)
                }
                3 -> {
                    binding.tvCharmExplain.setUniformCornerRadius(ResourceUtils.getResColor(R.color.D1), cornerRadius)
                    binding.charmValue.setTextColor(ResourceUtils.getResColor(R.color.D1))
                    binding.charmValueRoot.setUniformCornerRadius(ResourceUtils.getResColor(R.color.w0), cornerRadius)
                }
                else -> {
                    binding.tvCharmExplain.setUniformCornerRadius(ResourceUtils.getResColor(R.color.w1), cornerRadius)
                    binding.charmValue.setTextColor(ResourceUtils.getResColor(R.color.w1))
                    binding.charmValueRoot.setUniformCornerRadius(ResourceUtils.getResColor(R.color.v0), cornerRadius)
                }
            }
        } else {
            // Rank 0, a negative rank or one above 1000 counts as unranked. It gets the q1 text,
            // s1 colors and the v0 background.
            binding.charmValue.setTextColor(ResourceUtils.getResColor(R.color.s1))
            binding.charmValueRoot.setUniformCornerRadius(ResourceUtils.getResColor(R.color.v0), cornerRadius)
            // 未上榜：s1
            binding.tvCharmExplain.setPadding(horizontalPadding, verticalPadding, 0, verticalPadding)
            binding.tvCharmExplain.setTextColor(ResourceUtils.getResColor(R.color.s1))
            // The ranked branch never sets the typeface, so a reused view keeps this normal face
            // afterwards.
            binding.tvCharmExplain.setTypeface(null, Typeface.NORMAL)
            binding.tvCharmExplain.text = ResourceUtils.getResString(R.string.q1)
        }
        binding.charmValue.text = value.toString()
    }

}
