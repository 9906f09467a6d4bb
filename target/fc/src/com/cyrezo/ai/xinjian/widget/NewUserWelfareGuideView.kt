package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyrezo.ai.xinjian.databinding.NewUserWelfareGuideViewBinding

class NewUserWelfareGuideView : ConstraintLayout {

    private var binding: NewUserWelfareGuideViewBinding
    lateinit var onHide: (Int) -> Unit

    constructor(context: Context, attr: AttributeSet?)  : super(context, attr) {
        binding = NewUserWelfareGuideViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Only changes visibility; no callback is fired.
     */
    fun hide(){
        visibility = View.GONE
    }

    fun bindClick(param: String?) {

        // A tap anywhere on the inflated content dismisses the guide.
        binding.root.setOnClickListener{
            hide()
        }
    }

}
