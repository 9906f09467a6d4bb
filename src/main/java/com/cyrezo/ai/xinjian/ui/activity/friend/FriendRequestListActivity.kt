package com.cyrezo.ai.xinjian.ui.activity.friend

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.FriendContract
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.friend.FriendRequestAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFriendRequestListBinding
import com.cyrezo.ai.xinjian.entity.friend.FriendAndAgentRequestBean
import com.cyrezo.ai.xinjian.entity.friend.FriendAndAgentRequestListBean
import com.cyrezo.ai.xinjian.presenter.FriendPresenter
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity
import com.cyrezo.ai.xinjian.ui.activity.personchat.PersonChatDetailActivity
import com.cyrezo.ai.xinjian.utils.LoginGuard
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import data.DataManager
import event.FriendStatusEvent
import org.greenrobot.eventbus.EventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Lists incoming friend and agent requests and sends accept or reject replies.
 */
class FriendRequestListActivity : BaseActivity(), FriendContract.View2 {
    private lateinit var binding:ActivityFriendRequestListBinding
    override fun setContentView(layoutResID: Int) {
        binding = ActivityFriendRequestListBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
    }
    private var presenter: FriendPresenter? = null
    /**
     * These codes are sent to replyFriendRequest and compared against the action echoed back in
     * onFriendActionResult.
     */
    private val acceptActionType = "1"
    private val rejectActionType = "2"
    private var requestAdapter: FriendRequestAdapter? = null

    override fun init() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true).navigationBarColorInt(
                resources.getColor(
                    R.color.immersion_bar_color
                )
            ).init()
        initRecyclerView()
        initListeners()
        // The loading indicator shown next is hidden in onFriendRequestList.
        presenter?.loadFriendRequests()
        showLoading()
    }

    private fun initRecyclerView() {
        if (requestAdapter == null) {
            val layoutManager = LinearLayoutManager(context)
            binding.newRequestList.layoutManager = layoutManager

            val itemDecoration = SpaceItemDecoration(
                context, 12f, 0f, 12f, 0f
            )
            binding.newRequestList.addItemDecoration(itemDecoration)

            requestAdapter =
                FriendRequestAdapter()
            binding.newRequestList.adapter = requestAdapter
        }
    }

    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            onBackClick(it)
        }
        requestAdapter?.acceptClick = { userId, agentId ->
            presenter?.replyFriendRequest(userId, acceptActionType, agentId)
        }
        requestAdapter?.rejectClick = { userId, agentId ->
            presenter?.replyFriendRequest(userId, rejectActionType, agentId)
        }
        binding.refreshFriend.setEnableLoadMore(false)
        // Both callbacks reload the full list. Nothing here tracks a page or offset.
        binding.refreshFriend.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter?.loadFriendRequests()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter?.loadFriendRequests()
            }
        })
    }

    override fun createPresenter() {
        val api = DataManager(ApiManager.getInstance().getRetrofit().create(ApiService::class.java))
        presenter = FriendPresenter(api)
        presenter?.attachView(this)
    }

    /**
     * Failed replies change nothing. On success, only the first item matching by userId, or else
     * by agentId, is updated. An empty id never matches.
     */
    override fun onFriendActionResult(
        userId: String, agentId: String?, action: String, success: Boolean, msg: String
    ) {
        if (success) {
            requestAdapter?.items?.let {
                for (i in it.indices) {
                    val bean = it[i]
                    if (!TextUtils.isEmpty(userId) && userId == bean.userId) {
                        if (action == acceptActionType) {
                            // FriendListActivity reloads on any FriendStatusEvent. Here "1" is
                            // posted for accept and "0" for reject.
                            val friendEvent = FriendStatusEvent(bean.userId, "1")
                            EventBus.getDefault().post(friendEvent)
                            bean.status = "Accepted"
                            requestAdapter?.notifyItemChanged(i)
                            val personIntent = Intent(context, PersonChatDetailActivity::class.java)
                            personIntent.putExtra("chatPersonId", userId)
                            // Accepting a user request opens that person's chat and closes this
                            // list.
                            LoginGuard.startActivityOrLogin(this, personIntent, null, true, true)
                            finish()
                        } else if (action == rejectActionType) {
                            bean.status = "Declined"
                            requestAdapter?.notifyItemChanged(i)
                            val friendEvent = FriendStatusEvent(bean.userId, "0")
                            EventBus.getDefault().post(friendEvent)
                        }
                        return
                    } else if (!TextUtils.isEmpty(agentId) && agentId == bean.agentId) {
                        // For agent requests the event carries "1" whichever action was taken,
                        // because it is posted before the action is checked.
                        val friendEvent = FriendStatusEvent(bean.agentId, "1")
                        EventBus.getDefault().post(friendEvent)
                        if (action == acceptActionType) {
                            bean.status = "Accepted"
                            requestAdapter?.notifyItemChanged(i)
                            val chatIntent = Intent(context, ChatDetailActivity::class.java)
                            chatIntent.putExtra("intelligentAgentId", agentId)
                            // Accepting an agent request opens that agent's chat and closes this
                            // list.
                            LoginGuard.startActivityOrLogin(this, chatIntent, null, true, true)
                            finish()
                        } else if (action == rejectActionType) {
                            bean.status = "Declined"
                            requestAdapter?.notifyItemChanged(i)
                        }
                        return
                    }
                }
            }

        }
    }

    override fun onFriendRequestList(bean: FriendAndAgentRequestListBean?) {
        bean?.let {
            requestAdapter?.submitList(it.data)
            binding.newRequestList.visibility = View.VISIBLE
            binding.refreshFriend.setNoMoreData(true)
        }

        // These run whether or not the response carried data.
        binding.refreshFriend.finishRefresh()
        binding.refreshFriend.finishLoadMore()
        hideLoading()
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
