package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.NewUserWelfareItemBinding
import com.cyrezo.ai.xinjian.entity.NewUserWelfareBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils

class NewUserWelfareItemView : FrameLayout {
    private var binding: NewUserWelfareItemBinding
    /**
     * Read by NewUserWelfareDayView's click handlers; it throws if accessed before bindData.
     */
    lateinit var data: NewUserWelfareBean.NewUserBenefit

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = NewUserWelfareItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Alpha for the finished (status 2) state; status 1 sets the label back to 1f.
     */
    private val dimmedAlpha = 0.4f

    fun bindData(data: NewUserWelfareBean.NewUserBenefit, position: Int) {
        this.data = data
        binding.tvTitle.text = data.desc
        // R.string.m9 is a format pattern filled with coin.
        binding.tvWelfareCount.text = String.format(ResourceUtils.getString(R.string.m9), data.coin)

        // Unknown reward types fall back to 金币.
        binding.tvWelfareTitle.text = when(data.rewardType){
            1->"金币"
            2->"元宝"
            else -> "金币"
        }

        // The icon and label depend on both day and slot. For days 1 and 2, only positions 0 and 1
        // get an icon.
        when(data.day){
            1->{
                when(position){
                    0-> binding.ivIcon.setImageResource(R.drawable.Pf)
                    1-> binding.ivIcon.setImageResource(R.drawable.Qf)
                }

                // Status 1 is open, with full alpha and no lock. Status 2 is done, dimmed with no
                // lock. Any other status leaves the views as the layout or an earlier bind left
                // them.
                when(data.status){
                    1->{
                        binding.tvActionName.apply {
                            alpha = 1f
                            text = "去发送"
                        }
                        binding.ivBtnLock.visibility = View.GONE
                    }
                    2->{
                        binding.ivBtnBg.alpha = dimmedAlpha
                        binding.tvActionName.alpha = dimmedAlpha
                        binding.ivBtnLock.visibility = View.GONE
                        binding.tvActionName.text = "已完成"
                    }
                    else->{}
                }
            }

            2->{
                when(position){
                    0-> binding.ivIcon.setImageResource(R.drawable.Rf)
                    1-> binding.ivIcon.setImageResource(R.drawable.Sf)
                }
                when(data.status){
                    1->{
                        binding.tvActionName.apply {
                            alpha = 1f
                            // Unexpected positions reuse the first slot's label.
                            text = when(position){
                                0->"去创建"
                                1->"去兑换"
                                else->"去创建"
                            }
                        }
                        binding.ivBtnLock.visibility = View.GONE
                    }
                    2->{
                        binding.ivBtnLock.visibility = View.GONE
                        binding.tvActionName.text = "已完成"
                        binding.ivBtnBg.alpha = dimmedAlpha
                        binding.tvActionName.alpha = dimmedAlpha
                    }
                    else->{}
                }
            }
            3->{
                when(position){
                    0-> binding.ivIcon.setImageResource(R.drawable.Tf)
                    1-> binding.ivIcon.setImageResource(R.drawable.Uf)
                    else-> binding.ivIcon.setImageResource(R.drawable.Vf)
                }
                when(data.status){
                    1->{
                        binding.ivBtnLock.visibility = View.GONE
                        binding.tvActionName.apply {
                            alpha = 1f
                            text = when(position){
                                0->"去发言"
                                1->"去添加"
                                else->"去发布"
                            }
                        }
                    }
                    2->{
                        binding.ivBtnLock.visibility = View.GONE
                        binding.tvActionName.text = "已完成"
                        binding.ivBtnBg.alpha = dimmedAlpha
                        binding.tvActionName.alpha = dimmedAlpha
                    }
                    else->{}
                }
            }
            else -> {}
        }
    }


}
