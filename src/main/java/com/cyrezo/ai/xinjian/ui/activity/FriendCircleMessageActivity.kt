/*
 * Shows a paged list of friend-circle messages, with a footer adapter below it, in a full mode or
 * a limited mode chosen by the "isAll" intent extra. Each request to the presenter carries
 * showAll, the id of the last loaded message and pageSize. showUnreadMessages replaces the list
 * when lastMessageId is null and appends to it otherwise. Pull-to-refresh clears that cursor,
 * while load-more and the footer's see-earlier action set it from the last row. A
 * CommentEditedEvent rewrites the matching row's content in place.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.FriendCircleContract
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.chad.library.adapter.base.QuickAdapterHelper
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.FriendCircleMessageAdapter
import com.cyrezo.ai.xinjian.adapter.FriendCircleMessageBottomAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFriendCircleMessageBinding
import com.cyrezo.ai.xinjian.entity.FriendCircleMessageBean
import com.cyrezo.ai.xinjian.presenter.FriendCirclePresenter
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import data.DataManager
import event.CommentEditedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout

class FriendCircleMessageActivity: BaseActivity(), FriendCircleContract.FriendCircleView {
    private lateinit var binding: ActivityFriendCircleMessageBinding
    private var messageAdapter: FriendCircleMessageAdapter? = null
    private var bottomAdapter: FriendCircleMessageBottomAdapter? = null
    private var adapterHelper: QuickAdapterHelper? = null
    private var presenter: FriendCirclePresenter? = null
    /**
     * Paging cursor; null marks the next result as a first page, which replaces the list instead
     * of extending it.
     */
    private var lastMessageId: String? = null
    /**
     * A returned page with fewer than this many items is treated as the end of the data.
     */
    private val pageSize = 20
    /**
     * False is limited mode, where reaching the end shows a footer row instead of loading more;
     * the see-earlier action flips it to true.
     */
    private var showAll = true


    /**
     * 设置 RecyclerView 和适配器
     */
    private fun setupAdapters() {
        if (messageAdapter == null) {
            binding.messageList.layoutManager = LinearLayoutManager(context)
            messageAdapter = FriendCircleMessageAdapter()
        }
        adapterHelper = QuickAdapterHelper.Builder(messageAdapter!!).build()

        if (bottomAdapter == null) {
            bottomAdapter = FriendCircleMessageBottomAdapter()
            // The footer adapter is appended after the message adapter, so its rows sit below
            // every message in the shared list.
            adapterHelper?.addAfterAdapter(bottomAdapter!!)
        }
        binding.messageList.setAdapter(adapterHelper?.adapter)
    }

    /**
     * 设置点击和刷新加载监听
     */
    private fun setupListeners() {
        binding.back.setOnClickListener {
            finish()
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the cursor makes the response replace the current rows rather than
                // append to them.
                lastMessageId = null
                presenter?.publishFriendCircle(showAll, lastMessageId, pageSize)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestNextPage()
            }
        })

        bottomAdapter?.onSeeEarlierMessages = {
            // This only acts in limited mode. It switches to showing everything and continues from
            // the last loaded id, so rows already shown stay; with nothing loaded it asks for the first page.
            if (!showAll) {
                showAll = true
                if (messageAdapter?.items.isNullOrEmpty()) {
                    lastMessageId = null
                    presenter?.publishFriendCircle(showAll, lastMessageId, pageSize)
                } else {
                    requestNextPage()
                }

                // 开启加载更多，否则不会触发加载更多
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * Uses the id of the last loaded row as the cursor, so the next page continues after it; with
     * no rows loaded it sends nothing.
     */
    private fun requestNextPage() {
        val list = messageAdapter?.items
        if (list.isNullOrEmpty()) return

        list[list.size - 1].id.also { lastMessageId = it }
        presenter?.publishFriendCircle(showAll, lastMessageId, pageSize)
    }
    /**
     * The layout id is ignored; the call below passes the binding's root View, so it resolves to
     * the other overload and does not recurse.
     */
    override fun setContentView(layoutResID: Int) {
        binding = ActivityFriendCircleMessageBinding.inflate(
            layoutInflater
        )
        setContentView(binding.getRoot())
    }

    override fun createPresenter() {
        val apiService = ApiManager.getInstance().getRetrofit().create(ApiService::class.java)
        val dataManager = DataManager(apiService)
        presenter = FriendCirclePresenter(dataManager).also {
            it.attachView(this)
        }
    }

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(resources.getColor(R.color.ef)).fullScreen(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        setupAdapters()
        setupListeners()

        // A missing extra means limited mode; the first request goes out with a null cursor, so it
        // fills the list from scratch.
        showAll = intent.getBooleanExtra("isAll", false)
        presenter?.publishFriendCircle(showAll, lastMessageId, pageSize)
    }

    override fun registerEventBus(): Boolean {
        return true
    }


    /**
     * Example with pageSize 20: a 20-item page keeps loading available, while a 7-item, empty or
     * null page marks no more data, and in limited mode also puts one text row in the footer and
     * disables load-more. A null list leaves existing rows untouched.
     */
    override fun showUnreadMessages(friendCircleMessageBeans: ArrayList<FriendCircleMessageBean>?) {
        if (friendCircleMessageBeans != null) {
            if (lastMessageId == null) {
                messageAdapter?.submitList(friendCircleMessageBeans)
            } else {
                messageAdapter?.addAll(friendCircleMessageBeans)
            }
        }
        if (friendCircleMessageBeans.isNullOrEmpty() || friendCircleMessageBeans.size < pageSize) {
            binding.refreshLayout.setNoMoreData(true)

            if (!showAll) {
                val list = ArrayList<String>()
                list.add(ResourceUtils.getString(R.string.Db))
                bottomAdapter?.submitList(list)
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            binding.refreshLayout.setNoMoreData(false)
        }
        // Both indicators are stopped on every result, because this one callback serves refresh
        // and load-more alike.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // In full mode the footer is cleared and the empty view follows the row count after this
        // page.
        if (showAll) {
            if (messageAdapter?.items.isNullOrEmpty()) {
                binding.empty.visibility = View.VISIBLE
            } else {
                binding.empty.visibility = View.GONE
            }
            bottomAdapter?.submitList(null)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter?.loadUnreadMessages()
    }

    /**
     * 更新指定评论的内容
     *
     * @param commentId 评论的唯一标识符
     * @param newContent 新的评论内容
     */
    private fun updateCommentContent(commentId: String?, newContent: String?) {
        // 从适配器中获取当前的数据列表
        val messageList = messageAdapter?.items
        messageList ?: return // 如果列表为 null 则直接返回

        // 遍历列表，查找匹配的评论
        for (i in messageList.indices) {
            val message = messageList[i]
            // Only the first row with an equal commentId changes; a null commentId matches a row
            // whose commentId is also null.
            if (message.commentId == commentId) {
                // 更新消息内容
                message.content = (newContent)
                messageAdapter?.notifyItemChanged(i) // 通知适配器该项已更新
                return // 找到后立即退出
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(commentEditedEvent: CommentEditedEvent) {
        updateCommentContent(commentEditedEvent.commentId, commentEditedEvent.content)
    }
}
