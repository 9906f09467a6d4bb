package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.NewUserWelfareHandleViewBinding
import com.cyrezo.ai.xinjian.entity.NewUserWelfareBean

class NewUserWelfareHandleView : FrameLayout {
    lateinit var onClick: (NewUserWelfareBean.NewUserBenefit) -> Unit
    private var binding: NewUserWelfareHandleViewBinding


    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = NewUserWelfareHandleViewBinding.inflate(LayoutInflater.from(context), this, true)


    }

    /**
     * 领取成功的ui
     */
    fun showReward(rewardAmount: Int,  rewardType: Int){
        // The amount is already in the title, so the separate "+" label is hidden.
        binding.tvPlus.visibility = View.GONE
        // rewardType 1 is 金币, any other value 元宝. For example, showReward(50, 1) gives "50金币已到账".
        var typeName = if(rewardType == 1) "金币" else "元宝"
        binding.tvTitle.text = "$rewardAmount" + typeName + "已到账"
        if(rewardType == 1){
            binding.ivIcon.setImageResource(R.drawable.Wf)
        }else{
            binding.ivIcon.setImageResource(R.drawable.Zf)
        }
    }


    fun showAmount(title: String?, rewardAmount: Int, rewardType: Int){
        binding.tvTitle.text = title
        // For example, 20 shows "+20".
        binding.tvPlus.text = "+"+rewardAmount
        // Same icon mapping as showReward: 1 uses Wf, anything else Zf.
        if(rewardType == 1){
            binding.ivIcon.setImageResource(R.drawable.Wf)
        }else{
            binding.ivIcon.setImageResource(R.drawable.Zf)
        }
    }

}
