/*
 * Shows one tab's recommendation items in a two-column staggered grid. Pages are requested through
 * onLoadData and handed back through showData. Scrolling near the end asks for the next page,
 * guarded by the loading and noMore flags and by a one-second gap since the last result. When
 * scrolling stops, the pair of items around the middle of the visible range is highlighted. The
 * first item of that pair is offered to onPreviewText unless the adapter has already shown it, and
 * the second item's id and type are kept for the adapter's listener. updateItem later writes the
 * returned tip text into a row.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.agent.AgentRecommendListAdapter
import com.cyrezo.ai.xinjian.databinding.HomeAgentListViewBinding
import com.cyrezo.ai.xinjian.ui.fragment.AgentRecommendFragment
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration

class HomeAgentListView(var tabId:String?, var tabName:String?, context: Context, attrs: AttributeSet?) : FrameLayout(context,attrs) {
    private val tag = "HomeAgentListView"
    private var noMore = false
    private var loading = false
    /**
     * Id and type of the second item in the highlighted pair, filled when scrolling stops and
     * passed to onPreviewText when the adapter listener fires. They keep their previous values if
     * that item lacks them.
     */
    private var itemTargetId = ""
    private var itemType = ""
    /**
     * Even index of the first item in the highlighted pair; the pair is this position and the next
     * one.
     */
    private var currentPosition = 0
    /**
     * Time of the last showData call; loadData drops requests made within one second of it.
     */
    private var lastLoadTime = 0L
    /**
     * Page last requested. loadData raises it, a refresh resets it, and a failed load lowers it
     * again.
     */
    private var pageNumber = 1
    private val pageSize = 30
    private var adapter: AgentRecommendListAdapter? = null
    lateinit var onPreviewText : (String?, String, String, Int) -> Unit
    lateinit var onLoadData : (String?, Int, Int) -> Unit
    private var fragment : AgentRecommendFragment ?= null
    private val binding = HomeAgentListViewBinding.inflate(LayoutInflater.from(context),this,true)
    init {
        binding.rvAgentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Log.d(tag,"onScrolled")
                adapter!!.clearSelection()

                val layoutManager = recyclerView.layoutManager
                if (layoutManager is StaggeredGridLayoutManager) {
                    // Passing null lets the layout manager allocate an array with one entry per
                    // span; only the first span's entry is checked below.
                    val lastVisibleItemPositions = (layoutManager as StaggeredGridLayoutManager).findLastCompletelyVisibleItemPositions(null)

                    val lastVisiblePosition = lastVisibleItemPositions[0]

                    // 接近底部时预加载下一页
                    if(lastVisibleItemPositions[0] >= (((layoutManager as StaggeredGridLayoutManager).itemCount - 1) - 4) && !loading && lastVisiblePosition != RecyclerView.NO_POSITION && !noMore) {
                        // Set before loading so further scroll events send no duplicate requests
                        // until showData or the throttle clears it.
                        loading = true
                        loadData()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Log.d(tag,"onScrollStateChanged")
                adapter!!.clearSelection()
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is StaggeredGridLayoutManager) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        adapter!!.apply {
                            // Clears the old pair's highlight and redraws both rows before a new
                            // pair is chosen.
                            setHighlightStart(-1)
                            setHighlightEnd(-1)
                            notifyItemChanged(currentPosition)
                            notifyItemChanged(currentPosition+1)
                        }
                        val staggeredGridLayoutManager = (layoutManager as StaggeredGridLayoutManager)
                        val lastItemPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null)
                        val firstItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)

                        for (position in firstItemPositions){
                            Log.d("SCROLLSCROLL","onScrolled-first$position")
                        }

                        for (position in lastItemPositions){
                            Log.d("SCROLLSCROLL","onScrolled-last$position")
                        }

                        // 取首尾可见位置的中点，并对齐到偶数位置
                        var mid = 0
                        mid += if (firstItemPositions.isNotEmpty()) firstItemPositions[0] else 0
                        mid += if (lastItemPositions.isNotEmpty()) lastItemPositions[lastItemPositions.size - 1] else 0
                        mid /= 2
                        Log.d("SCROLLSCROLL","onScrolled-mid$mid")
                        if (mid % 2 != 0) {
                            mid++
                        }

                        currentPosition = mid
                        if (currentPosition >= 0) {
                            adapter!!.apply {
                                setHighlightStart(currentPosition)
                                setHighlightEnd(currentPosition + 1)
                            }
                            if(adapter!!.getItem(currentPosition) is Map<*,*>){
                                val item = adapter!!.getItem(currentPosition) as Map<String,Any?>
                                // A missing data map returns from the whole listener, so the
                                // second item's id and type are not updated either.
                                val itemData = item["data"] as Map<String,Any?>? ?: return
                                val itemType = if(item["type"] != null && item["type"] is String) item["type"] as String else ""
                                val map = (if(item["data"] != null && item["data"] is Map<*,*>) item["data"] else itemData ) as Map<String,Any?>
                                val itemTargetId = (if(map["targetId"] != null && map["targetId"] is String) map["targetId"] else "") as String
                                if(map["targetId"] != null && map["targetId"] is String){
                                    Log.d("SCROLLSCROLL","natargetIdme = $itemTargetId")
                                }
                                if(map["name"] != null && map["name"] is String){
                                    Log.d("SCROLLSCROLL","name = ${map["name"] as String}")
                                }
                                // Only items not yet in shownIds are offered for preview, so an
                                // item already shown is not requested again.
                                if(!adapter!!.shownIds.containsKey(itemTargetId)){
                                    if(::onPreviewText.isInitialized) {
                                        onPreviewText.invoke(tabId,itemTargetId,itemType,currentPosition)
                                    }
                                }
                            }
                            if (adapter!!.getItem(currentPosition + 1) is Map<*, *>) {
                                val item = adapter!!.getItem(currentPosition + 1) as Map<String,Any?>
                                val itemData = item["data"] as Map<String,Any?>? ?: return
                                if(item["type"] != null && item["type"] is String){
                                    // Writes to the fields, not to locals, so the adapter's
                                    // listener can later report this item at currentPosition + 1.
                                    itemType = item["type"] as String
                                }
                                val map = (if(item["data"] != null && item["data"] is Map<*,*>) item["data"] else itemData ) as Map<String,Any?>
                                if(map["targetId"] != null && map["targetId"] is String){
                                    itemTargetId = map["targetId"] as String
                                    Log.d("SCROLLSCROLL","natargetIdme = $itemTargetId")
                                }
                                if(map["name"] != null && map["name"] is String){
                                    Log.d("SCROLLSCROLL","name = ${map["name"] as String}")
                                }
                            }
                        }
                    }
                }
            }
        })

    }

    private fun loadData() {
        // A request within one second of the last result is dropped, and loading is cleared so a
        // later scroll can try again.
        if (System.currentTimeMillis() - lastLoadTime < 1000) {
            loading = false
            return
        }
        // With items already present the next page is requested; an empty list starts again from
        // page 1.
        if (adapter?.items?.isNotEmpty() == true) {
            pageNumber++
        } else {
            pageNumber = 1
        }
        if(::onLoadData.isInitialized) {
            onLoadData.invoke(tabId,pageNumber, pageSize)
        }
    }

    fun showData(success: Boolean, refresh: Boolean, dataList: List<Map<*, *>>?){
        if (!success) {
            // Undoes the page increment from loadData so the same page is requested next time.
            if (pageNumber > 1) {
                pageNumber--
            }
        }
        lastLoadTime = System.currentTimeMillis()
        loading = false
        // The adapter, layout and decoration are set up once, on the first result. setFragment
        // must be called before that, because the fragment is handed to the adapter only here.
        if(adapter == null){
            // A zero change duration makes the highlight redraws from notifyItemChanged appear
            // without the default cross-fade.
            binding.rvAgentList.itemAnimator?.changeDuration = 0
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            binding.rvAgentList.layoutManager = layoutManager
            val left = 5f
            val right = 5f
            val top = 5f
            val bottom = 5f
            binding.rvAgentList.addItemDecoration(SpaceItemDecoration(context, left, right, top, bottom))
            adapter = AgentRecommendListAdapter(tabName)
            binding.rvAgentList.adapter = adapter
            adapter?.setFragment(fragment)
            // The adapter listener reports the second item of the current pair, using the id and
            // type saved at the last scroll stop.
            adapter?.setListener{
                if(::onPreviewText.isInitialized) {
                    onPreviewText.invoke(tabId,itemTargetId,itemType,currentPosition + 1)
                }
            }
        }

        // A refresh replaces the list and restarts paging. Otherwise results are appended, and a
        // null list adds nothing.
        if(refresh){
            pageNumber = 1
            adapter?.submitList(dataList)
        }else{
            adapter?.addAll(dataList ?: ArrayList())
        }
        binding.agentRefreshLayout.finishLoadMore()
        if (success) {
            // There is no more data when the page is empty, or when it is page 1 with fewer than
            // pageSize / 4 = 7 items. A later page with even one item keeps paging on.
            noMore = !(dataList?.isNotEmpty() == true && (pageNumber != 1 || dataList.size >= pageSize / 4))
            binding.agentRefreshLayout.setNoMoreData(noMore)
        }
        // Shows the empty-state text when the adapter has no items after this update, including
        // after a failed first load.
        if(isEmpty()){
            binding.tvLoadStatus.visibility = View.VISIBLE
            binding.tvLoadStatus.text =  ResourceUtils.getString(R.string.r9)
        }else{
            binding.tvLoadStatus.visibility = View.GONE
        }
    }

    fun setFragment(recommendFragment: AgentRecommendFragment) {
        fragment = recommendFragment
    }

    /**
     * Also true while no adapter exists yet.
     */
    fun isEmpty() = adapter?.items.isNullOrEmpty()

    fun onVisibilityChanged(isVisible: Boolean) {
    }

    fun updateItem(content: String?, position: Int) {
        // Ignores positions outside the current list, including every position while no adapter
        // exists.
        if (position >= 0 && position < (adapter?.items?.size ?: 0)) {
            // An empty or null content clears the tip text. Either way the highlight moves to this
            // position and only that row is redrawn.
            if (TextUtils.isEmpty(content)) {
                adapter!!.setTipText("")
                adapter!!.setHighlightPosition(position)
            } else {
                adapter!!.setTipText(content)
                adapter!!.setHighlightPosition(position)
            }
            adapter!!.notifyItemChanged(position)
        }
    }
}
