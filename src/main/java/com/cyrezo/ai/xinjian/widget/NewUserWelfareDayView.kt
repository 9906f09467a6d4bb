/*
 * Lays out up to three daily new-user benefit items over a background chosen by benefit day, and
 * passes taps on an item to onClick with the benefit that item was bound to. setData picks the
 * background; for day 1 or 2 it also hides the third item and re-anchors Ll to the bottom of its
 * parent. placeBenefit then binds each benefit into the item matching its list position. onClick
 * must be assigned, and an item bound, before that item is tapped.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.NewUserWelfareDayBinding
import com.cyrezo.ai.xinjian.entity.NewUserWelfareBean
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class NewUserWelfareDayView : FrameLayout {
    private var binding: NewUserWelfareDayBinding
    lateinit var onClick: (NewUserWelfareBean.NewUserBenefit) -> Unit


    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = NewUserWelfareDayBinding.inflate(LayoutInflater.from(context), this, true)

        // The item's data is read when the tap happens, so it reflects the latest bindData on that
        // item.
        binding.itemDay1.setOnClickListener(object :SafeClickListener(){
            override fun onSafeClick(v: View?) {
                onClick.invoke(binding.itemDay1.data)
            }

        })
        binding.itemDay2.setOnClickListener(object :SafeClickListener(){
            override fun onSafeClick(v: View?) {
                onClick.invoke(binding.itemDay2.data)
            }

        })
        binding.itemDay3.setOnClickListener(object :SafeClickListener(){
            override fun onSafeClick(v: View?) {
                onClick.invoke(binding.itemDay3.data)
            }

        })
    }

    /**
     * indexOf compares with equals, so a benefit equal to an earlier one lands in the earlier
     * slot, and indices past 2 bind nothing.
     */
    private fun placeBenefit(benefitList: ArrayList<NewUserWelfareBean.NewUserBenefit>, benefit: NewUserWelfareBean.NewUserBenefit){
        when(benefitList.indexOf(benefit)){
            0->{
                binding.itemDay1.bindData(benefit, 0)
            }
            1->{
                binding.itemDay2.bindData(benefit, 1)
            }
            2->{
                binding.itemDay3.bindData(benefit, 2)
            }
        }
    }

    private fun applyConstraints() {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.t5)
        
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        
        // The margin of 37 is in pixels, as ConstraintSet margins are. Cloning t5 first and then
        // calling applyTo keeps all its other constraints.
        constraintSet.connect(
            R.id.Ll, ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
            37
        )
        
        constraintSet.applyTo(constraintLayout)
    }

    fun setData(benefits: ArrayList<NewUserWelfareBean.NewUserBenefit>) {
        // Each benefit overwrites the background, so the day of the last benefit decides it. For
        // example, two day-2 benefits give background Oa, hide itemDay3 and fill itemDay1 and
        // itemDay2. Days other than 1 to 3 change nothing.
        benefits.forEach{
            when(it.day){
                1->{
                    binding.ivDayBg.setImageResource(R.drawable.Na)
                    binding.itemDay3.visibility = View.GONE
                    applyConstraints()
                    placeBenefit(benefits, it)
                }
                2->{
                    binding.ivDayBg.setImageResource(R.drawable.Oa)
                    binding.itemDay3.visibility =  View.GONE
                    applyConstraints()
                    placeBenefit(benefits, it)
                }
                3->{
                    binding.ivDayBg.setImageResource(R.drawable.Pa)
                    placeBenefit(benefits, it)
                }

            }

        }

    }

}
