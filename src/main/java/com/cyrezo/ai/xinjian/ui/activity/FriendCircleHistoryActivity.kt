/*
 * Shows a paged friend-circle history list in one of three modes chosen by the "type" extra: own
 * posts, a friend's posts, or posts filtered by the id passed as the presenter's second argument.
 * Each page is requested with a cursor, lastId, and pageSize 20. The results come back through
 * onFriendCircleHistory, which replaces the list when lastId is null and appends to it otherwise.
 * Pull-to-refresh and the two EventBus events reset the cursor. A scroll listener keeps a floating
 * year label in step with the first visible item.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contract.FriendCircleHistoryContract
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.FriendCircleHistoryAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFriendCircleHistoryBinding
import com.cyrezo.ai.xinjian.entity.FriendCircleHistoryBean
import com.cyrezo.ai.xinjian.presenter.FriendCircleHistoryPresenter
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration
import data.DataManager
import event.CircleDeletedEvent
import event.FriendCircleRefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout

class FriendCircleHistoryActivity : BaseActivity(), FriendCircleHistoryContract.View2 {

    /**
     * These are the accepted values of the "type" intent extra; loadHistory issues no request for
     * any other value, including null.
     */
    companion object {
        private const val TYPE_ME = "0"
        private const val TYPE_FRIEND = "1"
        private const val TYPE_MAGIC = "2"
    }

    private lateinit var binding: ActivityFriendCircleHistoryBinding
    private var presenter: FriendCircleHistoryPresenter? = null
    private var adapter: FriendCircleHistoryAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    private var type: String? = null
    private var id: String? = null
    private var userName: String? = null

    /**
     * The cursor is the id of the last loaded item; null means the next response is treated as the
     * first page.
     */
    private var lastId: String? = null
    private val pageSize = 20

    override fun createPresenter() {
        val manager = DataManager(ApiManager.getInstance().getRetrofit().create(ApiService::class.java))
        presenter = FriendCircleHistoryPresenter(manager)
        presenter?.attachView(this)
    }

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(resources.getColor(R.color.h3)).init()

        type = intent.getStringExtra("type")
        id = intent.getStringExtra("id")
        userName = intent.getStringExtra("userName")

        if (TYPE_ME == type) {
            binding.title.text = ResourceUtils.getString(R.string.Z8)
        } else {
            binding.title.text = userName
        }

        loadHistory()

        setupListeners()
    }

    private fun loadHistory() {
        when (type) {
            TYPE_ME, TYPE_FRIEND -> {
                // In own-posts mode the friend id is null. In friend mode the "id" extra is the
                // friend id. In TYPE_MAGIC mode the same extra goes in the second slot instead.
                val friendId = if (TYPE_ME == type) {
                    null
                } else {
                    id
                }
                presenter?.loadFriendCircleHistory(friendId, null, lastId, pageSize)
            }
            TYPE_MAGIC -> presenter?.loadFriendCircleHistory(null, id, lastId, pageSize)
        }
    }

    private fun setupListeners() {
        binding.back.setOnClickListener {
            finish()
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val items = (adapter as? FriendCircleHistoryAdapter)?.items ?: emptyList()
                if (items.isNotEmpty()) {
                    // The last adapter item's id becomes the cursor, so the next page starts after
                    // what is already shown.
                    val history = items[items.size - 1]
                    lastId = history.id
                    loadHistory()
                } else {
                    // With nothing loaded there is no cursor to page from, so only the loading
                    // indicator is stopped.
                    binding.refreshLayout.finishLoadMore()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                reloadHistory()
            }
        })
        binding.historyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val position = layoutManager?.findFirstVisibleItemPosition() ?: return
                val items = (adapter as? FriendCircleHistoryAdapter)?.items ?: emptyList()
                // Position 0 always hides the label, so the label stays hidden while the first row
                // is at the top; in own-posts mode that row is the publish entry added on the
                // first page.
                if (items.isNotEmpty() && position < items.size && position > 0) {
                    val year = items[position].publishYear
                    // A publishYear of 0 hides the label. Any other value is shown followed by the
                    // R.string.Nh suffix.
                    if (year == 0) {
                        binding.year.visibility = View.GONE
                    } else {
                        binding.year.text = "$year${ResourceUtils.getString(R.string.Nh)}"
                        binding.year.visibility = View.VISIBLE
                    }
                } else {
                    binding.year.visibility = View.GONE
                }
            }
        })
    }

    private fun reloadHistory() {
        // Load-more must be re-enabled here because a short earlier page may have switched it off.
        binding.refreshLayout.setEnableLoadMore(true)
        lastId = null
        loadHistory()
    }

    override fun registerEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FriendCircleRefreshEvent) {
        // A refresh event with refresh == false is ignored. A deletion always reloads from the
        // first page.
        if (event.refresh) {
            reloadHistory()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CircleDeletedEvent) {
        reloadHistory()
    }

    override fun setContentView(id: Int) {
        binding = ActivityFriendCircleHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onFriendCircleHistory(bean: FriendCircleHistoryBean?) {
        // The layout manager, spacing decoration and adapter are created on the first response
        // only, so repeated pages do not stack decorations.
        if (adapter == null) {
            layoutManager = LinearLayoutManager(context)
            binding.historyList.layoutManager = layoutManager
            val spacing = SpaceItemDecoration(
                context,
                12f,
                0f,
                12f,
                8f
            )
            binding.historyList.addItemDecoration(spacing)
            adapter = FriendCircleHistoryAdapter()
            binding.historyList.adapter = adapter
        }

        var historyList = bean?.data

        // 没有加载到更多数据
        if (bean?.data.isNullOrEmpty() || bean?.data?.size!! < pageSize) {
            binding.refreshLayout.setEnableLoadMore(false)

            if (!bean?.data.isNullOrEmpty()) {
                bean?.data?.get(bean.data.size - 1)?.isLastData = true
            }
        }

        // historyList is the same list object as bean.data, so the publish entry below is inserted
        // into the response's own list. Because it goes in at index 0, the item flagged as last
        // above stays last.
        if (lastId == null) {
            // 需要显示发朋友圈按钮
            if (type == TYPE_ME) {
                val publish = FriendCircleHistoryBean.History()
                publish.isPublish = true
                if (historyList == null) {
                    historyList = ArrayList()
                }
                historyList.add(0, publish)
            }

            // 空页面提示
            if (historyList?.isEmpty() == true) {
                binding.emptyExplain.visibility = View.VISIBLE
            } else {
                binding.emptyExplain.visibility = View.GONE
            }

            adapter?.submitList(historyList)
        } else {
            if (!historyList.isNullOrEmpty()) {
                // Later pages are appended, keeping the rows already on screen.
                adapter?.addAll(bean!!.data)
            }
        }

        // Both indicators are stopped whichever gesture started the request, since one callback
        // serves refresh and load-more.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }
}
