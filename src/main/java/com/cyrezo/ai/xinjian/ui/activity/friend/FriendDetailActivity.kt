/*
 * Shows another user's profile and a paged list of their agents, driven by a FriendPresenter that
 * reports back through the FriendContract.View2 callbacks. init reads the user id and asks the
 * presenter for data. onUserInfo stores the profile, draws the header and status button, then
 * requests the first agent page, whose result onAgentRecommend either replaces or appends
 * depending on the shared page counter. The status button, the popups and the EventBus
 * subscription all act on the same userId and userInfo fields. A successful removal broadcasts a
 * FriendStatusEvent and closes the screen.
 */
package com.cyrezo.ai.xinjian.ui.activity.friend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cc.shinichi.library.ImagePreview
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.friend.FriendAgentAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFriendDetailBinding
import com.cyrezo.ai.xinjian.dialog.FriendOperateConfirmPopup
import com.cyrezo.ai.xinjian.dialog.FriendOperatePopup
import com.cyrezo.ai.xinjian.entity.UserInfoBean
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean
import com.cyrezo.ai.xinjian.presenter.FriendPresenter
import com.cyrezo.ai.xinjian.ui.activity.personchat.PersonChatDetailActivity
import com.cyrezo.ai.xinjian.utils.LoginGuard
import com.cyrezo.ai.xinjian.utils.ClipboardUtils
import com.cyrezo.ai.xinjian.utils.GenderUtils
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ImageUrlUtils
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration
import com.cyrezo.ai.xinjian.utils.ToastUtils
import app.contract.FriendContract
import data.DataManager
import event.FriendStatusEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendDetailActivity : BaseActivity(), FriendContract.View2 {

    private lateinit var binding: ActivityFriendDetailBinding
    /**
     * Read from the "userId" extra in init and never null afterwards; events and callbacks
     * carrying a different id are ignored.
     */
    private var userId: String? = null
    /**
     * Stays null until the first onUserInfo, so click handlers that read it do nothing before
     * then.
     */
    private var userInfo: UserInfoBean? = null
    private var presenter: FriendPresenter? = null
    private var agentAdapter: FriendAgentAdapter? = null
    /**
     * Set back to 1 by refreshData and raised by one on each load-more; onAgentRecommend reads it
     * to choose between replacing and appending.
     */
    private var page = 1
    /**
     * Used for load-more and for the first page when viewing a friend or oneself; onUserInfo
     * shadows it with 3 in the other case.
     */
    private var pageSize = 20
    /**
     * Posts the delayed confirm popup; its pending callbacks are cleared in onDestroy.
     */
    private val handler = Handler()

    /**
     * Inflates the view binding and passes its root up, so binding is set before any view is
     * touched.
     */
    override fun setContentView(layoutResID: Int) {
        binding = ActivityFriendDetailBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
    }

    /**
     * Returning true opts this screen in to EventBus delivery for onMessageEvent.
     */
    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * The presenter wraps a DataManager over the Retrofit ApiService and gets this activity
     * attached as its view.
     */
    override fun createPresenter() {
        presenter = FriendPresenter(DataManager(ApiManager.getInstance().getRetrofit().create(ApiService::class.java))).apply {
            attachView(this@FriendDetailActivity)
        }
    }

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(resources.getColor(R.color.h3)).init()
        userId = intent.getStringExtra("userId") ?: ""
        // Same request that refreshData sends; the loading view stays up until onUserInfo hides
        // it.
        presenter?.deleteFriend(userId!!)
        showLoading()
        bindListeners()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FriendStatusEvent) {
        // Only statuses "1" and "0" for this same user trigger a reload of the first page.
        if (event.userId == userId && (event.status == "1" || event.status == "0")) {
            refreshData()
        }
    }

    fun bindListeners() {
        binding.ivAvatar.setOnClickListener {
            userInfo?.let {
                if (!TextUtils.isEmpty(it.headIcon)) {
                    ImagePreview.instance.setContext(context)
                        .setImage(ImageUrlUtils.stripImageProcess(it.headIcon))
                        .setShowDownButton(false)
                        .start()
                }
            }
        }

        binding.ivMore.setOnClickListener {
            FriendOperatePopup(context).apply {
                onOperateListener = object : FriendOperatePopup.OperateListener {
                    override fun delete() {
                        // The confirm popup opens 500 ms after the choice, the same duration given
                        // to the first popup's animation.
                        this@FriendDetailActivity.handler.postDelayed({
                            XPopup.Builder(this@FriendDetailActivity.context)
                                .isDestroyOnDismiss(true)
                                .asCustom(
                                    FriendOperateConfirmPopup(this@FriendDetailActivity.context).apply {
                                        setOnOperateListener(object :
                                            FriendOperateConfirmPopup.OperateListener {
                                            override fun delete() {
                                                // Confirming calls setFriendRemark with this user's
                                                // id and an empty string.
                                                presenter?.setFriendRemark(userId ?: "", "")
                                            }
                                        })
                                    }
                                )
                                .show()
                        }, 500)
                    }

                }
            }.let { XPopup.Builder(context).animationDuration(500).asCustom(it) }.show()
        }

        binding.refreshAgent.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request, so page already names the page being fetched
                // when its result arrives.
                page++
                presenter?.loadFriendPage(userId!!, page, pageSize)
            }

            // Pull-to-refresh has no action here.
            override fun onRefresh(refreshLayout: RefreshLayout) {
            }

        })

        binding.ivSeeMore.setOnClickListener {
            // Reuses the status button's handler, so the see-more arrow follows the same
            // friend-state rules.
            binding.tvFriendStatus.performClick()
        }

        binding.tvFriendStatus.setOnClickListener(object : SafeClickListener(2000) {
            override fun onSafeClick(v: View?) {
                // "0" and "2" call loadUserInfo with the profile's id, "1" opens the chat screen
                // through LoginGuard with chatPersonId, "3" opens FriendRequestListActivity; any
                // other state does nothing.
                userInfo?.let { user ->
                    when (user.friendState) {
                        "0" -> {
                            presenter?.loadUserInfo(user.userId)
                        }

                        "1" -> {
                            val intent = Intent(this@FriendDetailActivity.context, PersonChatDetailActivity::class.java).apply {
                                putExtra("chatPersonId", userId)
                            }
                            LoginGuard.startActivityOrLogin(this@FriendDetailActivity, intent, null, true, true)
                        }

                        "2" -> {
                            presenter?.loadUserInfo(user.userId)
                        }

                        "3" -> {
                            startActivity(
                                Intent(
                                    this@FriendDetailActivity.context,
                                    FriendRequestListActivity::class.java
                                )
                            )
                        }

                    }
                }
            }
        })

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivCopy.setOnClickListener {
            userInfo?.let {
                // Copies and toasts only when planeId is non-empty.
                if (!TextUtils.isEmpty(it.planeId)) {
                    ClipboardUtils.copy(context, userInfo?.planeId)
                    ToastUtils.show(ResourceUtils.getString(R.string.m2))
                }
            }
        }
    }

    private fun refreshData() {
        // Resetting to 1 makes the next agent result replace the list instead of appending to it.
        page = 1
        presenter?.deleteFriend(userId!!)
    }

    override fun onUserInfo(info: UserInfoBean?) {
        userInfo = info
        info?.let {
            val isFriend = it.friendState.equals("1")
            val pageSize: Int
            // Example: another user who is not a friend gets a 3-item page with load-more off; a
            // friend or one's own profile gets 20 items with load-more on.
            if (!isFriend && !it.userId.equals(LoginSession.instance.userId)) {
                binding.refreshAgent.setEnableLoadMore(false)
                pageSize = 3
            } else {
                binding.refreshAgent.setEnableLoadMore(true)
                pageSize = this.pageSize
            }
            //获取分身

            presenter?.loadFriendPage(userId!!, page, pageSize)

            //加载背景
            GlideUtils.loadImageWithWidth(
                context,
                ImageUrlUtils.stripImageProcess(it.backgroundCover),
                binding.ivCover,
                R.drawable.Y6
            )
            GlideUtils.loadImage(context, it.headIcon, binding.ivAvatar, R.drawable.I0, 360)
            binding.tvName.text = it.username
            binding.ivGender.setImageResource(GenderUtils.getGenderIconRes(it.gender))
            // Shown as "ID: " followed by planeId.
            binding.tvPlaneid.text = StringBuilder().append("ID: ").append(it.planeId).toString()

            updateActionButton()
        }

        // Runs even when info is null, so the loading view never stays up after a callback.
        hideLoading()
    }

    /**
     * Redraws the top-right more button and the status button from userInfo; own profile hides the
     * status button, and any state outside "1", "2" and "3", "0" included, gets the default text.
     */
    private fun updateActionButton() {
        userInfo?.let { user: UserInfoBean ->
            binding.ivMore.visibility = View.GONE
            if (user.userId.equals(LoginSession.instance.userId)) {
                binding.tvFriendStatus.visibility = View.GONE
            } else {
                when (user.friendState) {
                    "1" -> {
                        binding.ivMore.setVisibility(View.VISIBLE)
                        binding.tvFriendStatus.text = ResourceUtils.getString(R.string.Wb)
                        binding.tvFriendStatus.setBackgroundResource(R.drawable.Yc)
                    }

                    "2" -> {
                        binding.tvFriendStatus.text = ResourceUtils.getString(R.string.y4)
                        binding.tvFriendStatus.setBackgroundResource(R.drawable.bd)

                    }

                    "3" -> {
                        binding.tvFriendStatus.text = ResourceUtils.getString(R.string.Q4)
                        binding.tvFriendStatus.setBackgroundResource(R.drawable.Yc)

                    }

                    else -> {
                        binding.tvFriendStatus.text = ResourceUtils.getString(R.string.W)
                        binding.tvFriendStatus.setBackgroundResource(R.drawable.Yc)

                    }

                }
                binding.tvFriendStatus.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Ignores failures and other users' ids; on success it tells other subscribers this user is
     * now status "0", then closes the screen.
     */
    override fun onFriendDeleted(userId: String, isSuccess: Boolean, message: String) {
        //删除之后
        if (userId==this.userId && isSuccess) {
            EventBus.getDefault().post(FriendStatusEvent(userId, "0"))

            finish()
        }
    }

    override fun onAgentRecommend(friendPage: AgentRecommendListBean?) {
        // Built only on the first result, so the layout manager, the 12-unit spacing decoration
        // and the adapter are each added once.
        if (agentAdapter == null) {
            val layoutManager = LinearLayoutManager(context)
            binding.rvAgent.setLayoutManager(layoutManager)
            val decoration =
                SpaceItemDecoration(context, 0f, 12f, 0f, 12f)
            binding.rvAgent.addItemDecoration(decoration)
            agentAdapter = FriendAgentAdapter()
            binding.rvAgent.setAdapter(agentAdapter)
        }


        // Both are reset on every result and shown again below only when their case applies.
        binding.tvNoGent.visibility = View.GONE
        binding.ivSeeMore.visibility = View.GONE

        // An empty first page shows the empty-state text and stops here.
        if (page == 1 && (friendPage?.data.isNullOrEmpty())) {
            binding.tvNoGent.visibility = View.VISIBLE
            return
        } else {
            // See-more appears only for a non-friend who is not the logged-in user, the 3-item
            // preview case.
            if (!(userInfo?.friendState.equals("1")) && !userInfo?.userId.equals(
                    LoginSession.instance.userId
                )
            ) {
                binding.ivSeeMore.visibility = View.VISIBLE
            }
            // Page 1 replaces the list; later pages append only non-null data.
            if (page == 1) {
                agentAdapter?.submitList(friendPage?.data)
            } else if (friendPage != null && friendPage.data != null) {
                agentAdapter?.addAll(friendPage.data)
            }

            if (!agentAdapter?.items.isNullOrEmpty()&&friendPage!=null){
                // Example: total 45 with 20 per page: after page 1 the adapter holds 20, so more
                // data remains; after page 3 adds 5 it holds 45, so load-more is marked finished.
                if (agentAdapter?.items?.size!! >= friendPage.total) {
                    binding.refreshAgent.setNoMoreData(true)
                } else{
                    binding.refreshAgent.setNoMoreData(false)
                }
            }

        }

        // Ends both indicators whichever gesture started the request.
        binding.refreshAgent.finishRefresh()
        binding.refreshAgent.finishLoadMore()


    }

    override fun onFriendReplied(userId: String, isSuccess: Boolean, message: String) {
        // Sets the state to "2" locally and redraws the button without fetching the profile again.
        if (userId==this.userId){
            userInfo?.let {
                it.friendState="2"
            }
            updateActionButton()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed popup so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {

        /**
         * Exposed as a static method to Java callers.
         */
        @JvmStatic
        fun start(context: Context, userId: String?) {
            // A null id is stored as an empty string; a non-Activity context needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            val intent = Intent(context, FriendDetailActivity::class.java).apply {
                putExtra("userId", userId ?: "")
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }
}
