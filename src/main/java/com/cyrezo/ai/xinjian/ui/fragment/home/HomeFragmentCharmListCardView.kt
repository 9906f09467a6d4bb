/*
 * Card that shows a horizontal charm rank list, or an empty view when there is none, plus a
 * countdown shown only in the five minutes before 00:05 local time. showRankList fills the list
 * and then calls scheduleCountdown. That method starts a one-second Timer whose ticks are posted
 * to the view's handler to update the tip text. When time runs out, the tick hides the tip, stops
 * the timer and calls onTimeOut if it was set; onDetachedFromWindow also stops the timer.
 */
package com.cyrezo.ai.xinjian.ui.fragment.home

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.HomeCharmRankAdapter
import com.cyrezo.ai.xinjian.databinding.FragmentHomeCharmListBinding
import com.cyrezo.ai.xinjian.entity.CharmRankListBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask

class HomeFragmentCharmListCardView(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private var binding: FragmentHomeCharmListBinding =
        FragmentHomeCharmListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Called once the countdown reaches zero; setting it is optional, because the tick checks
     * isInitialized before calling it.
     */
    lateinit var onTimeOut: () -> Unit

    /**
     * 距当天 00:05 在此时长内才显示倒计时（毫秒）
     */
    private val windowMillis = 5 * 60 * 1000

    private var countdownTimer: Timer? = null

    private fun scheduleCountdown() {
        // Cancels any earlier timer, so repeated showRankList calls never leave two timers
        // ticking.
        countdownTimer?.cancel()
        val currentTimeMillis = System.currentTimeMillis()
        val currentDataStr: String =
            SimpleDateFormat("yyyy-MM-dd").format(currentTimeMillis) + " 00:05:00"
        val currentDayMiddleNightTimeMillis =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(currentDataStr).time
        val endTime = currentDayMiddleNightTimeMillis
        val diffTime: Long = endTime - currentTimeMillis

        // Example: at 00:02:30, diffTime is 150000, which lies inside 1 until 300000, so the timer
        // starts; at 10:00, today's 00:05 has passed, diffTime is negative and nothing is
        // scheduled.
        if (diffTime in 1..<windowMillis) {
            countdownTimer = Timer()
            countdownTimer?.schedule(object : TimerTask() {
                override fun run() {
                    handler.post {
                        val remain = formatRemaining(endTime)
                        if (TextUtils.isEmpty(remain)) {
                            binding.tvCharmCountdownTip.visibility = View.GONE
                            countdownTimer?.cancel()
                            if (::onTimeOut.isInitialized) {
                                onTimeOut.invoke()
                            }
                        } else {
                            binding.tvCharmCountdownTip.visibility = View.VISIBLE
                            binding.tvCharmCountdownTip.text =
                                String.format(ResourceUtils.getString(R.string.p1), remain)
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    private fun formatRemaining(endTime: Long): String? {
        val diff = endTime - System.currentTimeMillis()
        // Returns null once endTime is reached, and the tick treats null as the time-out.
        if (diff <= 0) return null
        // Example: a diff of 150000 gives minute 2 and second 150 % 60 = 30, formatted as "02:30".
        val minute = diff / 60000
        val second = (diff / 1000) % 60
        return String.format("%02d:%02d", minute, second)
    }


    fun showRankList(list: ArrayList<CharmRankListBean.CharmRankBean>?) {
        try {
            if (list.isNullOrEmpty()) {
                binding.rankEmptyView.visibility = View.VISIBLE
                binding.rvCharmRank.visibility = View.GONE
            } else {
                binding.rankEmptyView.visibility = View.GONE
                binding.rvCharmRank.visibility = View.VISIBLE
                val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.rvCharmRank.layoutManager = linearLayoutManager

                val adapter = HomeCharmRankAdapter()
                binding.rvCharmRank.adapter = adapter
                adapter.submitList(list)
            }
            // The countdown is checked whether or not the list is empty; any exception in this
            // block is only printed.
            scheduleCountdown()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownTimer?.cancel()
    }

}
