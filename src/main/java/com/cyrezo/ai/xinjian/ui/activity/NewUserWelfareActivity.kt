/*
 * Shows the new-user welfare screen. Tasks loaded through NewUserWelfarePresenter arrive in
 * showNewUserWelfare, which splits them by day into three task lists and starts a countdown from
 * the returned deadline. Tapping a task whose status is 1 opens another screen, stores the task
 * and its 1-based position in the full task list in WelfareGuide, then finishes this activity. The
 * countdown runs on a java.util.Timer thread that shares remainingSeconds with the UI thread; the
 * Timer is created in init, scheduled once data arrives, and cancelled at zero or in onDestroy.
 * binding is set in setContentView and must exist before init reads it.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.content.Intent
import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityNewUserWelfareBinding
import com.cyrezo.ai.xinjian.entity.NewUserWelfareBean
import com.cyrezo.ai.xinjian.presenter.NewUserWelfarePresenter
import com.cyrezo.ai.xinjian.statistics.EventTracker
import com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomChatDetailActivity
import com.cyrezo.ai.xinjian.utils.LoginGuard
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.WelfareGuide
import app.contract.NewUserWelfareContract
import data.DataManager
import app.model.ChatActionType
import java.util.Timer
import java.util.TimerTask

class NewUserWelfareActivity : BaseActivity(), NewUserWelfareContract.NewUserWelfareView {

    private lateinit var binding: ActivityNewUserWelfareBinding
    /**
     * Set in createPresenter; while it is null, the load call in init is skipped without error.
     */
    private var presenter: NewUserWelfarePresenter? = null

    // 倒计时（秒）
    private var remainingSeconds = 0L
    /**
     * One Timer is created per activity in init; the countdown task is scheduled on it only after
     * data with a positive deadline arrives.
     */
    private var countdownTimer: Timer? = null

    // 后端返回的新人福利数据
    private lateinit var welfareBean: NewUserWelfareBean

    override fun init() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColorInt(resources.getColor(R.color.ef))
            .fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
        bindClickListeners()
        initTimer()
        // The result comes back through showNewUserWelfare. The day lists are hidden right after
        // this call, and showNewUserWelfare shows them again only when the deadline is positive.
        presenter?.loadNewUserWelfare()

        // 初始状态：先隐藏 Day1/2/3 任务列表
        setGroupVisibility(true)
    }

    override fun setContentView(layoutResId: Int) {
        binding = ActivityNewUserWelfareBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun createPresenter() {
        val dataManager = DataManager(ApiManager.getInstance().retrofit.create(ApiService::class.java))
        presenter = NewUserWelfarePresenter(dataManager)
        presenter?.attachView(this)
    }

    /**
     * A failure or a null bean returns early and leaves the lists hidden; message is not used.
     * Otherwise the bean is kept so the click handlers can look up task positions.
     */
    override fun showNewUserWelfare(success: Boolean, bean: NewUserWelfareBean?, message: String?) {
        if (!success || bean == null) {
            return
        }
        welfareBean = bean
        // 按 day 分类显示
        val day1 = ArrayList<NewUserWelfareBean.NewUserBenefit>()
        val day2 = ArrayList<NewUserWelfareBean.NewUserBenefit>()
        val day3 = ArrayList<NewUserWelfareBean.NewUserBenefit>()
        // Tasks whose day is not 1, 2 or 3 are dropped. Within each day, tasks keep their order
        // from newbieTasks.
        for (item in bean.newbieTasks) {
            when (item.day) {
                1 -> day1.add(item)
                2 -> day2.add(item)
                3 -> day3.add(item)
            }
        }
        binding.day1Tasks?.setData(day1)
        binding.day2Tasks?.setData(day2)
        binding.day3Tasks?.setData(day3)

        // 倒计时 > 0 时显示任务列表，否则显示过期状态
        val isVisible = bean.deadline > 0
        // A deadline of 0 or less shows the no-data views instead of the lists, and no countdown
        // is started.
        setBottomPanelVisible(isVisible)
        // 设置倒计时
        remainingSeconds = bean.deadline
        // 启动定时器
        if (remainingSeconds > 0) {
            startCountdown()
        }
    }

    /**
     * setGroupVisibility hides on true, so showing the panel passes false and hiding it passes
     * true.
     */
    private fun setBottomPanelVisible(visible: Boolean) {
        if (visible) {
            setGroupVisibility(false)
            binding.tvNoData?.visibility = View.GONE
            binding.ivNoData?.visibility = View.GONE
            binding.vNoDataBg?.visibility = View.GONE
        } else {
            setGroupVisibility(true)
            binding.tvNoData?.visibility = View.VISIBLE
            binding.ivNoData?.visibility = View.VISIBLE
            binding.vNoDataBg?.visibility = View.VISIBLE
        }
    }

    /**
     * 绑定 Day1/2/3 的点击回调
     */
    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                finish()
            }
        })

        // Only tasks with status 1 react to a tap; taps on tasks with any other status do nothing.
        // Each day has its own route.
        binding.day1Tasks?.onClick = { item ->
            if (item.status == 1) {
                routeToMain(item)
            }
        }

        binding.day2Tasks?.onClick = { item ->
            if (item.status == 1) {
                routeToWebOrWithdrawal(item)
            }
        }

        binding.day3Tasks?.onClick = { item ->
            if (item.status == 1) {
                routeToMainAndChatroom(item)
            }
        }
    }

    /**
     * Day1：跳转主界面
     */
    private fun routeToMain(item: NewUserWelfareBean.NewUserBenefit) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("fromWelfare", "1")
        startActivity(intent)
        // 任务在列表中的序号（从 1 开始，找不到时为列表长度）
        val position = welfareBean.newbieTasks.indexOfFirst { it.id == item.id }.let { if (it < 0) welfareBean.newbieTasks.size else it + 1 }
        // Position counts across all days' tasks, not within day 1. For tasks ordered [day1 A,
        // day1 B, day2 C], tapping B finds index 1, so its position is 2.
        WelfareGuide.instance.benefit = item
        WelfareGuide.instance.setGuideState(item.id.toInt(), position)
        // On the day-1 path the guide is always marked shown; on day 3 it is marked only when the
        // position matches AddAgentFriend.
        WelfareGuide.instance.markGuideShown()
        finish()
    }

    /**
     * 第3个任务：跳转网页
     * 其他任务：跳转提现界面
     */
    private fun routeToWebOrWithdrawal(item: NewUserWelfareBean.NewUserBenefit) {
        // 任务在列表中的序号（从 1 开始，找不到时为列表长度）
        val position = welfareBean.newbieTasks.indexOfFirst { it.id == item.id }.let { if (it < 0) welfareBean.newbieTasks.size else it + 1 }
        WelfareGuide.instance.benefit = item
        WelfareGuide.instance.setGuideState(item.id.toInt(), position)
        // Position 3 is the third task overall, for example day 2's first task when day 1 has two
        // tasks. It opens the web page and logs Agent_Create_Start; every other position opens
        // WithdrawalActivity.
        if (position == 3) {
            WebViewActivity.start(context, PaperPlaneUrls.createAgentUrl, "")
            val params = HashMap<String, String>()
            EventTracker.fillParams(params, "1", "Agent_Create_Start", "Click", "", "", "", "", "", "", "", "", "", "")
            EventTracker.trackEvent("Agent_Create_Start", params)
        } else {
            startActivity(Intent(context, WithdrawalActivity::class.java))
        }
        finish()
    }

    /**
     * Day3：跳转主界面，第5个任务再跳转聊天室
     */
    private fun routeToMainAndChatroom(item: NewUserWelfareBean.NewUserBenefit) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("fromWelfare", "1")
        startActivity(intent)
        // 任务在列表中的序号（从 1 开始，找不到时为列表长度）
        val position = welfareBean.newbieTasks.indexOfFirst { it.id == item.id }.let { if (it < 0) welfareBean.newbieTasks.size else it + 1 }
        // The main screen is started first, and position 5 then also opens chat room "2" through
        // LoginGuard.
        if (position == 5) {
            val chatroomIntent = Intent(context, ChatroomChatDetailActivity::class.java)
            chatroomIntent.putExtra("chatRoomId", "2")
            chatroomIntent.putExtra("roomType", "ROOM")
            LoginGuard.startActivityWithLoginCheck(context, chatroomIntent, null, true)
        }
        // AddAgentFriend's value is compared against the same overall position used for the chat
        // room check.
        if (position == ChatActionType.AddAgentFriend.value) {
            WelfareGuide.instance.markGuideShown()
        }
        WelfareGuide.instance.benefit = item
        WelfareGuide.instance.setGuideState(item.id.toInt(), position)
        finish()
    }

    /**
     * true sets GONE and false sets VISIBLE. All three day lists always change together.
     */
    private fun setGroupVisibility(visible: Boolean) {
        val visibility = if (visible) View.GONE else View.VISIBLE
        binding.day1Tasks?.visibility = visibility
        binding.day2Tasks?.visibility = visibility
        binding.day3Tasks?.visibility = visibility
    }

    private fun initTimer() {
        countdownTimer = Timer()
    }

    private fun startCountdown() {
        val task = object : TimerTask() {
            override fun run() {
                // Example: 3725 s gives 1 hour, 2 minutes and 5 seconds, passed to the format in
                // that order. After 1 s is shown the value drops to 0, and the next tick cancels
                // the Timer, so no text is set for 0.
                if (remainingSeconds > 0) {
                    val secs = remainingSeconds % 60
                    val mins = (remainingSeconds / 60) % 60
                    val hours = remainingSeconds / 3600
                    val timeFormat = ResourceUtils.getString(R.string.wh)
                    val text = String.format(timeFormat, hours, mins, secs)
                    // The text is built on the timer thread; only the view update is posted to the
                    // UI thread.
                    runOnUiThread { binding.tvTime.text = text }
                    remainingSeconds--
                } else {
                    countdownTimer?.cancel()
                }
            }
        }
        // Runs at once, then every 1000 ms, on the Timer's own thread; the text is set on the UI thread.
        countdownTimer?.schedule(task, 0L, 1000L)
    }

    override fun onDestroy() {
        // Stops further scheduled ticks before the activity is torn down.
        countdownTimer?.cancel()
        super.onDestroy()
    }
}
