/*
 * Shows a paged feed from FriendCirclePresenter in one RecyclerView, with the unread-notification
 * strip adapter placed ahead of the feed adapter. Row actions reach the presenter through adapter
 * callbacks, and the presenter answers through the FriendCircleView methods below. Those methods
 * either replace or append a page, or patch one row found by post id, and they pass unread and
 * like results on to MainActivity. pageNum is shared by refresh, load-more and
 * showFriendCircleList, which reads it to choose between replacing and appending. EventBus events
 * and activity results from the range and edit screens trigger full reloads or in-place row edits.
 */
package com.cyrezo.ai.xinjian.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.FriendCircleContract
import app.model.ChatActionType
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.chad.library.adapter.base.QuickAdapterHelper
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.FriendCircleAdapter
import com.cyrezo.ai.xinjian.adapter.FriendCircleLastUnreadMessageAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.app.App
import com.cyrezo.ai.xinjian.base.BaseFragment
import com.cyrezo.ai.xinjian.databinding.FragmentFriendCircleBinding
import com.cyrezo.ai.xinjian.dialog.FriendCircleSignInPopup
import com.cyrezo.ai.xinjian.dialog.FriendCommonDialog
import com.cyrezo.ai.xinjian.dialog.ModifyCircleVisibleRangePopup
import com.cyrezo.ai.xinjian.entity.FriendCircleBean
import com.cyrezo.ai.xinjian.entity.FriendCircleListBean
import com.cyrezo.ai.xinjian.entity.FriendCircleMessageBean
import com.cyrezo.ai.xinjian.entity.FriendCirclePostcardBean
import com.cyrezo.ai.xinjian.presenter.FriendCirclePresenter
import com.cyrezo.ai.xinjian.ui.activity.FriendCircleMessageActivity
import com.cyrezo.ai.xinjian.ui.activity.MainActivity
import com.cyrezo.ai.xinjian.ui.activity.friendcircle.FriendCirclePublishActivity
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.WelfareGuide
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import data.DataManager
import event.CircleDeletedEvent
import event.CommentAddedEvent
import event.CommentDeletedEvent
import event.CommentEditedEvent
import event.DelayEvent
import event.FriendCircleRefreshEvent
import event.TabRefreshEvent
import event.VisibleRangeChangedEvent
import event.ZanAddedEvent
import event.ZanCancelledEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The friend-circle tab of MainActivity: the feed (posts, an ad slot, likes and comments), the strip
 * of the latest unread notification, the publish button, the notification bell and the daily sign-in
 * postcard. The unread count and whether friends posted something new go to MainActivity's tab badge.
 */
class FriendCircleFragment : BaseFragment(), FriendCircleContract.FriendCircleView {
    private lateinit var binding: FragmentFriendCircleBinding
    private var presenter: FriendCirclePresenter? = null
    private var adapter: FriendCircleAdapter? = null
    private var unreadAdapter: FriendCircleLastUnreadMessageAdapter? = null
    private var signInPopup: FriendCircleSignInPopup? = null
    /**
     * Used only for delayed postcard loads; onDestroy clears it so no queued load runs after the
     * fragment is gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A 1-based page index: refresh resets it to 1, load-more advances it before requesting, and
     * showFriendCircleList compares it with 1.
     */
    private var pageNum = 1
    /**
     * A page shorter than this is taken as the last one and turns load-more off.
     */
    private val pageSize = 20
    /** Position of the ad row in the feed; its loadAdIndex picks the first loaded ad view. */
    private val adPosition = 3
    /**
     * Both request codes go out with the popup and the adapter, so onActivityResult can tell which
     * screen answered.
     */
    private val REQUEST_MODIFY_VISIBLE_RANGE = 0x3000
    private val REQUEST_EDIT_COMMENT = 0x3001

    override fun getRootView(): View {
        binding = FragmentFriendCircleBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun createPresenter() {
        // Each fragment builds its own DataManager over an ApiService created from the shared
        // Retrofit instance.
        val dataManager = DataManager(ApiManager.getInstance().retrofit.create(ApiService::class.java))
        presenter = FriendCirclePresenter(dataManager)
        presenter!!.attachView(this)
    }

    override fun registerEventBus() = true

    override fun init() {
        unreadAdapter = FriendCircleLastUnreadMessageAdapter()
        adapter = FriendCircleAdapter(this, REQUEST_EDIT_COMMENT)
        val helper = QuickAdapterHelper.Builder(adapter!!).build()
        // Added before the feed adapter, the strip renders above the posts in the helper's
        // combined adapter, while feed positions stay relative to the feed adapter alone.
        helper.addBeforeAdapter(unreadAdapter!!)
        binding.rvFriendCircle.layoutManager = LinearLayoutManager(context)
        binding.rvFriendCircle.adapter = helper.adapter
        // Must come after the adapter is created, because bindAdapterCallbacks dereferences it
        // with !!.
        bindAdapterCallbacks()
        binding.ivFriendCirclePublish.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                FriendCirclePublishActivity.start(requireContext())
            }
        })
        binding.ivMessageBell.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                val intent = Intent(context, FriendCircleMessageActivity::class.java)
                intent.putExtra("isAll", true)
                startActivity(intent)
            }
        })
        binding.SmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is advanced first, so the answer arrives with pageNum above 1
                // and is appended instead of replacing the list.
                pageNum++
                presenter?.loadFriendCircleComments(null, pageNum, pageSize)
            }
        })
        // Every call to the presenter below is null-safe, so a missing presenter silently drops
        // these loads.
        updateWelfareView()
        refresh()
        loadAd()
        // The postcard is offered on the feed as in the pay center: without a switch config, or
        // when friendCircleCard is 1.
        val config = App.switchConfig
        if (config == null || config.friendCircleCard == 1) {
            presenter?.loadPostcard()
        }
    }

    private fun bindAdapterCallbacks() {
        val adapter = adapter!!
        adapter.onZan = { friendCircleId, isZan ->
            if (isZan) {
                presenter?.praiseFriendCircle(friendCircleId)
            } else {
                presenter?.loadFriendCircleInfo(friendCircleId)
            }
        }
        // From the post menu replyId is null (a comment on the post); from a comment row it is
        // the comment answered.
        adapter.onSend = { friendCircleId, replyId, content, targetType, targetAuthorId ->
            presenter?.publishWithImages(friendCircleId, replyId, content, targetType, targetAuthorId)
        }
        adapter.onDeleteComment = { friendCircleId, commentId ->
            presenter?.commentFriendCircle(friendCircleId, commentId)
        }
        // Nothing is sent until the dialog's positive button is pressed; the negative button has
        // no listener. The row itself is only removed from the list in showDeleteError.
        adapter.onDeleteFriendCircle = { friendCircleId ->
            FriendCommonDialog.Builder()
                .withTitle(ResourceUtils.getString(R.string.delete_circle_title))
                .withNegative(ResourceUtils.getString(R.string.cancel), null)
                .withPositive(ResourceUtils.getString(R.string.confirm),
                    object : FriendCommonDialog.ClickListener {
                        override fun onClick(v: View) {
                            presenter?.cancelPraise(friendCircleId)
                        }
                    }
                ).build()
                .show(childFragmentManager, "")
        }
        // The popup receives this fragment and REQUEST_MODIFY_VISIBLE_RANGE, so the chosen range
        // can come back through onActivityResult.
        adapter.onModifyVisibleRange = { friendCircleId, publicState ->
            val popup = ModifyCircleVisibleRangePopup(requireContext(), friendCircleId, publicState, REQUEST_MODIFY_VISIBLE_RANGE)
            popup.setStartFragment(this)
            popup.showPopup()
        }
    }

    /** Reloads the first page, the unread count and the latest unread notification. */
    private fun refresh() {
        pageNum = 1
        // Re-enables load-more, which showFriendCircleList switches off after a short page.
        binding.SmartRefreshLayout.setEnableLoadMore(true)
        presenter?.loadFriendCircleComments(null, pageNum, pageSize)
        // Besides the first page, a refresh also reloads the privacy setting and the unread state.
        presenter?.loadPrivacySetting()
        presenter?.clearUnread()
    }

    /** The ads stand-in never fills, so the ad row stays collapsed. */
    private fun loadAd() {
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_AD_CODE_ID")
            .setImageAcceptedSize(300, 530)
            .setAdCount(1)
            .build()
        TTAdSdk.getAdManager().createAdNative(requireContext()).loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
            }

            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                // Only the first ad is used; a null or empty list leaves the feed as it is.
                val ad = ads?.firstOrNull() ?: return
                adapter?.addAdView(ad.adView)
                val item = FriendCircleBean()
                item.itemType = FriendCircleAdapter.adType
                item.loadAdIndex = 1
                // Clamped to the list size. With 2 posts, minOf(3, 2) = 2 puts the ad last, and
                // with 10 posts it goes to index 3. A later first-page submitList replaces the
                // list, including this row.
                adapter?.add(minOf(adPosition, adapter?.items?.size ?: 0), item)
            }
        })
    }

    private fun updateWelfareView() {
        val bean = WelfareGuide.benefit
        // The banner shows only while the guide is at the post-content step and a benefit exists;
        // coin and rewardType are converted with toInt.
        if (WelfareGuide.getGuideStep() == ChatActionType.PostFriendCircleContent.value && bean != null) {
            binding.nuwhHandleView.showAmount(bean.desc, bean.coin.toInt(), bean.rewardType.toInt())
            binding.nuwhHandleView.visibility = View.VISIBLE
        } else {
            binding.nuwhHandleView.visibility = View.GONE
        }
    }

    /**
     * When the tab shows again, the banner, privacy setting and unread state are reloaded, but the
     * feed itself is not.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateWelfareView()
            presenter?.loadPrivacySetting()
            presenter?.clearUnread()
        }
    }

    override fun onResume() {
        super.onResume()
        // While hidden, resume does no loading; onHiddenChanged does it once the tab is shown.
        if (!isHidden) {
            presenter?.loadPrivacySetting()
            presenter?.clearUnread()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops postcard loads still queued by the DelayEvent handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Null under any other host activity, so the badge updates below are then skipped.
     */
    private fun main(): MainActivity? = activity as? MainActivity

    private fun position(friendCircleId: String?): Int {
        // Returns the index within the feed adapter of the first item with this id, or -1 when
        // none matches or the adapter is null.
        return adapter?.items?.indexOfFirst { it.friendCircleId == friendCircleId } ?: -1
    }

    override fun showFriendCircleList(bean: FriendCircleListBean?) {
        // Both are finished whichever gesture started the request.
        binding.SmartRefreshLayout.finishRefresh()
        binding.SmartRefreshLayout.finishLoadMore()
        val list = bean?.data ?: ArrayList()
        // For example, 12 items disable load-more, while exactly 20 leave it on, so the next page
        // may come back empty.
        if (list.size < pageSize) {
            binding.SmartRefreshLayout.setEnableLoadMore(false)
        }
        if (pageNum == 1) {
            // A null response counts as an empty first page, which clears the feed and shows the
            // empty text.
            adapter?.submitList(list)
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // The newest post is now read, so friends' new posts no longer mark the tab.
            if (list.isNotEmpty()) {
                presenter?.deleteFriendCircle(list[0].friendCircleId)
            }
        } else {
            adapter?.addAll(list)
        }
    }

    override fun onRefreshResult(success: Boolean) {
        if (success) {
            // Only a successful answer reaches MainActivity, and it always passes false; a failure
            // leaves the badge unchanged.
            main()?.onPraiseResult(false)
        }
    }

    override fun onPraiseResult(success: Boolean) {
        main()?.onPraiseResult(success)
    }

    override fun showUnreadCount(count: Int) {
        // The count goes to the strip adapter first. At zero, the strip's list is cleared so that
        // no old notification stays visible.
        unreadAdapter?.updateUnreadCount(count)
        unreadAdapter?.notifyDataSetChanged()
        if (count == 0) {
            unreadAdapter?.submitList(null)
        }
        main()?.showUnreadCount(count)
    }

    override fun showMessageList(items: ArrayList<FriendCircleMessageBean>?) {
        unreadAdapter?.submitList(items)
    }

    override fun showInteract(bean: FriendCircleBean.FriendCircleInteract?) {
        // A null bean or a post no longer in the feed is ignored. Otherwise the like entry is
        // appended, creating the list if it is missing, and the row's menu popup is closed.
        val pos = position(bean?.friendCircleId)
        if (bean == null || pos < 0) return
        val item = adapter!!.items[pos]
        if (item.zanList == null) item.zanList = ArrayList()
        item.zanList.add(bean)
        adapter?.notifyItemChanged(pos)
        adapter?.morePopup?.dismiss()
    }

    override fun showZanError(errMsg: String?) {
        // The argument is matched as a post id. Every like entry whose targetId equals the current
        // user's id is removed from that post.
        val pos = position(errMsg)
        if (pos < 0) return
        adapter!!.items[pos].zanList?.removeAll { it.targetId == LoginSession.userId }
        adapter?.notifyItemChanged(pos)
        adapter?.morePopup?.dismiss()
    }

    override fun showComment(bean: FriendCircleBean.FriendCircleInteract?) {
        val pos = position(bean?.friendCircleId)
        if (bean == null || pos < 0) return
        val item = adapter!!.items[pos]
        if (item.commentList == null) item.commentList = ArrayList()
        item.commentList.add(bean)
        adapter?.notifyItemChanged(pos)
    }

    override fun showCommentResult(ext: String?, path: String?) {
        // Removes the comment whose id equals path from the post whose id equals ext; no match
        // means no change.
        val pos = position(ext)
        if (pos < 0) return
        adapter!!.items[pos].commentList?.removeAll { it.id == path }
        adapter?.notifyItemChanged(pos)
    }

    override fun showDeleteError(ext: String?) {
        val pos = position(ext)
        if (pos >= 0) {
            adapter?.removeAt(pos)
        }
    }

    override fun onPublishResult(success: Boolean, path: String?, errCode: Int) {
        val pos = position(path)
        if (success && pos >= 0) {
            adapter!!.items[pos].publicState = errCode
            adapter?.notifyItemChanged(pos)
        }
    }

    /** Opens the sign-in postcard when today is not signed yet. */
    override fun showPostcard(item: FriendCirclePostcardBean?) {
        val signList = item?.signList
        // Counts as signed only when signList has at least 3 entries and entry 2 equals 1. For
        // example, [1,1,1] shows nothing, while [1,1,0] or a 2-entry list opens the popup. No
        // second popup opens while one is showing.
        val signed = signList != null && signList.size >= 3 && signList[2] == 1
        if (item == null || signed || signInPopup?.isShow == true) return
        val popup = FriendCircleSignInPopup(requireContext())
        popup.setData(item)
        popup.onSignIn = {
            presenter?.loadFriendCircleList()
        }
        // Kept so that onDeleteResult can update the sign state of the popup shown last.
        signInPopup = popup
        popup.showPopup()
    }

    override fun onDeleteResult(success: Boolean) {
        signInPopup?.updateSignState(success, true)
        // The feed is reloaded whatever the result.
        refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or data-less results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == REQUEST_MODIFY_VISIBLE_RANGE) {
            // The range falls back to 1 when the extra is missing.
            presenter?.deleteComment(data.getStringExtra("friendCircleId"), data.getIntExtra("visible_range", 1))
        } else if (requestCode == REQUEST_EDIT_COMMENT) {
            val pos = position(data.getStringExtra("friendCircleId"))
            if (pos < 0) return
            // Only the matching comment is edited, with showContent copied from the new content;
            // the row is redrawn even when no comment matches.
            adapter!!.items[pos].commentList?.firstOrNull { it.id == data.getStringExtra("commentId") }?.apply {
                content = data.getStringExtra("content")
                showContent = content
            }
            adapter?.notifyItemChanged(pos)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TabRefreshEvent) {
        // Only events with tabIndex 2 scroll to the top and reload; any other tab index is
        // ignored.
        if (event.tabIndex == 2) {
            binding.rvFriendCircle.scrollToPosition(0)
            refresh()
        }
    }

    /** After a sign-in request from the pay center, the postcard opens once the tab shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DelayEvent) {
        // The delay from the event is used in milliseconds, and the load is dropped if onDestroy
        // clears the handler first.
        handler.postDelayed({ presenter?.loadPostcard() }, event.delay.toLong())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FriendCircleRefreshEvent) {
        // Events with refresh set to false are ignored.
        if (event.refresh) refresh()
    }

    /** Changes made on a post's detail page show in the feed after a reload. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CircleDeletedEvent) = refresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ZanAddedEvent) = refresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ZanCancelledEvent) = refresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommentAddedEvent) = refresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommentDeletedEvent) = refresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommentEditedEvent) = refresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VisibleRangeChangedEvent) = refresh()
}
