/*
 * Shows a guide tip overlay with a per-second skip countdown. The overlay hides itself when the
 * countdown reaches zero, or when the tip or the skip label is tapped. showTip formats the text,
 * resets any running countdown and starts a Timer whose ticks are posted through the Handler, so
 * the binding is only touched on that handler's thread. dismiss stops both, hides the view and
 * passes the stored index to onHide if a listener was set.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyrezo.ai.xinjian.databinding.NewUserGuideShadowViewBinding
import com.cyrezo.ai.xinjian.entity.UserGuideBean
import java.util.Timer
import java.util.TimerTask

class NewUserGuideShadowView : ConstraintLayout {

    private var timer: Timer? = null
    private var countdown: Int = 5
    private var handler = Handler()
    private var binding: NewUserGuideShadowViewBinding
    private var hideIndex: Int = 0
    lateinit var onHide: (Int) -> Unit

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        binding = NewUserGuideShadowViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    fun hideTipIcon(){
        binding.ivTipIcon.visibility = View.GONE
        binding.tvGuideTip.apply {
            // Left padding is replaced by the right padding, so the text keeps even margins once
            // the icon is gone.
            setPadding(paddingRight, paddingTop , paddingRight, paddingBottom)
        }
    }

    fun showTip(tipText: String?, tip: UserGuideBean.Tip, index: Int) {
        hideIndex = index
        binding.tvGuideTip.text = String.format(tip.like, tipText)

        // Cancelling the old timer and clearing pending posts first keeps a repeated showTip from
        // running two countdowns on the one countdown field.
        timer?.cancel()
        handler.removeCallbacksAndMessages(null)
        countdown = tip.time
        timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                handler.post {
                    binding.tvSkip.text = countdown.toString() + "s"
                    if (countdown <= 0)  dismiss()
                    countdown--
                }
            }
        }
        // The first tick comes after 50 ms, then one every second. With tip.time 5 the label reads
        // 5s, 4s … 0s, and dismiss runs on the sixth tick, about 5 s later.
        timer?.schedule(task, 50, 1000)

        binding.tvSkip.setOnClickListener{
            dismiss()
        }
        binding.root.setOnClickListener{
            dismiss()
        }
    }

    fun dismiss(){
        timer?.cancel()
        handler.removeCallbacksAndMessages(null)
        visibility = View.GONE
        // The isInitialized check lets the view be used with no listener assigned.
        if (::onHide.isInitialized) onHide.invoke(hideIndex)
    }

}
