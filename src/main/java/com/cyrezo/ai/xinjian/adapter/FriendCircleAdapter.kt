/*
 * Binds a feed of posts into a RecyclerView with two row kinds: ordinary posts, and ad slots
 * filled from a list of ad views handed in from outside. Post rows show the author, text, images,
 * mention notice, likes, comments and owner-only controls. User actions leave through lambda
 * properties that the host assigns, and each one is checked with isInitialized before it is
 * called. The text width and comment-list width are measured once, from the first bound row after
 * layout, then cached for all later rows. Each post's nested comment list gets its own
 * FriendCircleSignalCommentAdapter, but all of them share one RecycledViewPool; the outer list is
 * scrolled when a keyboard would cover a row.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendCircleAdItemLayoutBinding
import com.cyrezo.ai.xinjian.databinding.FriendCircleItemLayoutBinding
import com.cyrezo.ai.xinjian.dialog.CommentBubblePopupWindow
import com.cyrezo.ai.xinjian.dialog.FriendMessageOperatePopup
import com.cyrezo.ai.xinjian.entity.FriendCircleBean
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.ProfileNavigator
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

/**
 * fragment and commentStyle are not used by this adapter itself; they are only passed into each
 * nested comment adapter when it is created.
 */
class FriendCircleAdapter(var fragment: Fragment, var commentStyle: Int) :
    BaseMultiItemAdapter<FriendCircleBean>() {
    /**
     * Called from two paths: replies raised inside a nested comment list, and top-level comments
     * typed into the more popup, where atList is always null.
     */
    lateinit var onSend: (
        targetId: String, atList: String?, content: String?, targetType: String?,
        targetAuthorId: String?
    ) -> Unit
    lateinit var onZan: (friendCircleId: String, isZan: Boolean) -> Unit
    lateinit var onDeleteComment: (friendCircleId: String, commentId: String) -> Unit
    var menuDialog: CommentBubblePopupWindow? = null
    lateinit var onDeleteFriendCircle: (friendCircleId: String) -> Unit
    lateinit var onModifyVisibleRange: (friendCircleId: String, postState: Int) -> Unit
    /**
     * Receives the adapter position of a post whose text was just collapsed, so the host can
     * re-anchor the list.
     */
    lateinit var onAnchorIndex: (Int) -> Unit
    /**
     * Replaced by a new popup every time the more icon is tapped.
     */
    var morePopup: FriendMessageOperatePopup? = null

    companion object {
        /**
         * getItemViewType returns adType only when an item's itemType equals adType; any other
         * itemType value is bound as a common post.
         */
        var commonType = 1
        var adType = 2
    }

    /**
     * 0 means not yet measured. It is set once from the first bound row's measured width and then
     * reused for every row, which assumes all content TextViews share one width.
     */
    private var contentWidth = 0
    /**
     * Inner width of the comment list after padding. In this adapter it is only checked against 0,
     * to decide whether binding must wait for a layout pass.
     */
    private var commentWidth = 0

    // 说说Item布局
    class CommonVH(val binding: FriendCircleItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    // 广告item布局
    class AdVH(val binding: FriendCircleAdItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    // 广告view缓存
    private val adViews = ArrayList<View>()

    // 评论列表 RecycledViewPool
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    init {
        // 注册item类型
        setupItemTypes()
        /**
         * Caps view type 0 at 100 recycled views in the pool shared by every nested comment list,
         * so comment rows can move between posts instead of being inflated again.
         */
        recycledViewPool.setMaxRecycledViews(0, 100)
    }

    /**
     * Ad views are picked by position in this list, so the order of additions decides which ad
     * appears in which slot.
     */
    fun clearAdViews() {
        adViews.clear()
    }

    fun addAdView(adView: View) {
        adViews.add(adView)
    }

    /**
     * Example: an item with itemType 2 gets adType; itemType 1, 0 or any other value gets
     * commonType.
     */
    override fun getItemViewType(position: Int, list: List<FriendCircleBean>): Int {
        val item = list[position]
        if (adType == item.itemType) {
            return adType
        }
        return commonType
    }

    private fun setupItemTypes() {
        addItemType(commonType, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<FriendCircleBean, CommonVH> {
            override fun onBind(holder: CommonVH, position: Int, item: FriendCircleBean?) {
                if (item != null) {
                    // 头像
                    GlideUtils.loadImage(
                        context,
                        item.authorHeadIcon,
                        holder.binding.avatarIcon,
                        R.drawable.default_avatar,
                        360
                    )
                    // 姓名
                    holder.binding.nameText.text = item.authorName.toString()
                    // 正文
                    if (TextUtils.isEmpty(item.content)) {
                        holder.binding.contentText.visibility = View.GONE
                    } else {
                        holder.binding.contentText.visibility = View.VISIBLE
                        // Before the first layout pass measuredWidth is 0, so the first row waits
                        // for post to run after layout; later rows use the cached width straight
                        // away.
                        if (contentWidth == 0) {
                            holder.binding.contentText.post {
                                onContentMeasured(holder, item)
                            }
                        } else {
                            holder.binding.contentText.setContent(
                                item.content,
                                item.showContent,
                                item.isSpread,
                                contentWidth
                            )
                        }
                    }
                    // 图片
                    holder.binding.imagesLayout.setData(item.imageList)
                    // setData runs even for a null or empty list, so a recycled holder drops the
                    // previous post's images before the layout is hidden.
                    if (item.imageList.isNullOrEmpty()) {
                        holder.binding.imagesLayout.visibility = View.GONE
                    } else {
                        holder.binding.imagesLayout.visibility = View.VISIBLE
                    }
                    // 全文展开
                    holder.binding.contentText.spreadChange = { isSpread ->
                        item.isSpread = isSpread
                        if (!isSpread) {
                            if (this@FriendCircleAdapter::onAnchorIndex.isInitialized) {
                                onAnchorIndex.invoke(position)
                            }
                        }
                    }

                    // @我提醒
                    val atText = holder.binding.atRemindText
                    // A mention of the current user takes precedence; the names list is shown only
                    // when the user is not mentioned.
                    if (item.hasAtMe) {
                        atText.text = ResourceUtils.getString(R.string.mentioned_me)
                        atText.visibility = View.VISIBLE
                    } else if (!item.atList.isNullOrEmpty()) {
                        atText.visibility = View.VISIBLE
                        // Joins names with a full-width comma, with no comma after the last name:
                        // ["A","B","C"] becomes "A，B，C", which is then formatted into the
                        // mentioned string.
                        var name = ""
                        for (i in item.atList.indices) {
                            name += item.atList[i]
                            if (i < item.atList.size - 1) {
                                name += "，"
                            }
                        }
                        val content = ResourceUtils.getString(R.string.mentioned)
                        atText.text = String.format(content, name)
                    } else {
                        atText.visibility = View.GONE
                    }

                    // 更多
                    val moreIcon = holder.binding.moreIcon
                    // Click listeners are reset on every bind, so a recycled holder always acts on
                    // the item it currently shows.
                    moreIcon.setOnClickListener {
                        showMoreMenu(holder, item)
                    }

                    // 赞列表
                    bindZanList(holder, item)
                    // 评论列表
                    bindComments(holder, item)

                    // 间隙
                    val params = holder.binding.bottomSpace.layoutParams as ConstraintLayout.LayoutParams
                    // The divider between likes and comments is shown only when both lists are
                    // non-empty.
                    if (item.commentList.isNullOrEmpty()) {
                        holder.binding.interactLine.visibility = View.GONE
                    } else {
                        if (item.zanList.isNullOrEmpty()) {
                            holder.binding.interactLine.visibility = View.GONE
                        } else {
                            holder.binding.interactLine.visibility = View.VISIBLE
                        }
                    }
                    // The bottom gap is 2dp only when there are no comments and no likes; every
                    // other case uses 12dp.
                    if (item.commentList.isNullOrEmpty()) {
                        if (item.zanList.isNullOrEmpty()) {
                            params.topMargin = ResourceUtils.dp2px(context, 2f)
                        } else {
                            params.topMargin = ResourceUtils.dp2px(context, 12f)
                        }
                    } else {
                        params.topMargin = ResourceUtils.dp2px(context, 12f)
                    }

                    // 时间
                    holder.binding.timeText.text = item.showCreateTime

                    // 自己发布的动态，显示删除按钮
                    val deleteIcon = holder.binding.deleteIcon
                    val visibleRangeIcon = holder.binding.visibleRangeIcon
                    visibleRangeIcon.visibility = View.GONE
                    // Only the author sees the delete icon. Other users get INVISIBLE rather than
                    // GONE, so the row keeps its space. The visibility-range icon appears only for
                    // the author's own posts whose publicState is 2.
                    if (item.authorId == LoginSession.userId) {
                        deleteIcon.visibility = View.VISIBLE
                        if (item.publicState == 2) {
                            visibleRangeIcon.visibility = View.VISIBLE
                        } else {
                            visibleRangeIcon.visibility = View.GONE
                        }
                    } else {
                        deleteIcon.visibility = View.INVISIBLE
                        visibleRangeIcon.visibility = View.GONE
                    }
                    deleteIcon.setOnClickListener(object : SafeClickListener() {
                        override fun onSafeClick(v: View?) {
                            if (this@FriendCircleAdapter::onDeleteFriendCircle.isInitialized) {
                                onDeleteFriendCircle.invoke(item.friendCircleId)
                            }
                        }
                    })
                    visibleRangeIcon.setOnClickListener(object : SafeClickListener() {
                        override fun onSafeClick(v: View?) {
                            if (this@FriendCircleAdapter::onModifyVisibleRange.isInitialized) {
                                // Passes the post's current publicState so the host knows the
                                // range it is changing from.
                                onModifyVisibleRange.invoke(item.friendCircleId, item.publicState)
                            }
                        }
                    })
                    holder.binding.avatarIcon.setOnClickListener(object : SafeClickListener() {
                        override fun onSafeClick(v: View?) {
                            // The avatar and the name open the same personal page, using the
                            // post's type, author id and author name.
                            ProfileNavigator.openPersonalPage(context, item.type, item.authorId, item.authorName)
                        }
                    })
                    holder.binding.nameText.setOnClickListener(object : SafeClickListener() {
                        override fun onSafeClick(v: View?) {
                            ProfileNavigator.openPersonalPage(context, item.type, item.authorId, item.authorName)
                        }
                    })
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): CommonVH {
                return CommonVH(
                    FriendCircleItemLayoutBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }
        })

        addItemType(adType, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<FriendCircleBean, AdVH> {
            override fun onBind(holder: AdVH, position: Int, item: FriendCircleBean?) {
                if (item != null) {
                    // Any exception while attaching the ad, including an index out of range, is
                    // caught and hides the whole ad slot.
                    try {
                        if (adViews.isNotEmpty()) {
                            holder.binding.adParentLayout.removeAllViews()
                            // loadAdIndex is 1-based. With three ad views, index 1 uses adViews[0]
                            // and index 5 falls back to the last view, adViews[2]. An index of 0
                            // or less fails and is hidden by the catch.
                            val adView = if (item.loadAdIndex <= adViews.size) {
                                adViews[item.loadAdIndex - 1]
                            } else {
                                adViews[adViews.size - 1]
                            }
                            // A View can have only one parent, and the same ad view may still be
                            // attached to another recycled holder; it must be detached first or
                            // addView throws IllegalStateException.
                            val parent = adView.parent
                            if (parent != null) {
                                if (parent is ViewGroup) {
                                    parent.removeView(adView)
                                }
                            }
                            holder.binding.adParentLayout.addView(adView)
                            holder.binding.adRootLayout.visibility = View.VISIBLE
                            holder.binding.adParentLayout.visibility = View.VISIBLE
                        } else {
                            // With no ad views loaded yet, the slot is collapsed rather than left
                            // blank.
                            holder.binding.adRootLayout.visibility = View.GONE
                            holder.binding.adParentLayout.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        holder.binding.adRootLayout.visibility = View.GONE
                        holder.binding.adParentLayout.visibility = View.GONE
                    }
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): AdVH {
                return AdVH(
                    FriendCircleAdItemLayoutBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }
        })
    }

    /**
     * 内容TextView成功测量宽度
     */
    private fun onContentMeasured(holder: CommonVH, item: FriendCircleBean) {
        // Runs inside post, after layout, so measuredWidth holds the real width; the value is kept
        // for every later bind.
        contentWidth = holder.binding.contentText.measuredWidth
        holder.binding.contentText.setContent(
            item.content,
            item.showContent,
            item.isSpread,
            contentWidth
        )
    }

    private fun bindZanList(holder: CommonVH, item: FriendCircleBean) {
        val zanTextView = holder.binding.zanText
        // The likes line is hidden for a null or empty list, and setZanList is called only when
        // there is something to show.
        if (item.zanList.isNullOrEmpty()) {
            zanTextView.visibility = View.GONE
        } else {
            zanTextView.setZanList(item.zanList)
            zanTextView.visibility = View.VISIBLE
        }
    }

    private fun bindComments(holder: CommonVH, item: FriendCircleBean) {
        // 显示评论
        val commentList = holder.binding.commentList
        if (item.commentList.isNullOrEmpty()) {
            commentList.visibility = View.GONE
        } else {
            commentList.visibility = View.VISIBLE
            // Same one-time deferral as the content text: the first comment list binds only after
            // it has been measured.
            if (commentWidth == 0) {
                commentList.post {
                    commentWidth = commentList.measuredWidth - commentList.paddingLeft - commentList.paddingRight
                    bindCommentRecycler(holder, commentList, item)
                }
            } else {
                bindCommentRecycler(holder, commentList, item)
            }
        }
    }

    private fun bindCommentRecycler(
        holder: CommonVH,
        view: RecyclerView,
        item: FriendCircleBean
    ) {
        // The nested adapter and layout manager are created only once per holder. Later binds on a
        // recycled holder reuse them and only swap the data and callbacks.
        if(view.adapter == null) {
            view.layoutManager = LinearLayoutManager(context)
            val itemAnimator = view.itemAnimator
            // Turning off change animations stops the default cross-fade on rows changed by the
            // data refresh below.
            if(itemAnimator != null && itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
            view.setRecycledViewPool(recycledViewPool)
            view.adapter =  FriendCircleSignalCommentAdapter(fragment, commentStyle)
        }
        // 设置数据
        val agentMode = item.authorId == LoginSession.userId
        (view.adapter as FriendCircleSignalCommentAdapter).agentMode = agentMode
        (view.adapter as FriendCircleSignalCommentAdapter)
            .submitList(item.commentList)
        // Forces a full rebind of the nested list after its data is replaced.
        view.adapter?.notifyDataSetChanged()
        (view.adapter as FriendCircleSignalCommentAdapter).onDeleteComment = { friendCircleId, commentId ->
            if (::onDeleteComment.isInitialized) {
                onDeleteComment.invoke(friendCircleId, commentId)
            }
        }
        (view.adapter as FriendCircleSignalCommentAdapter).onSend = { targetId, atIds, content, targetType, targetAuthorId ->
            if (::onSend.isInitialized) {
                onSend.invoke(targetId, atIds, content, targetType, targetAuthorId)
            }
        }
        (view.adapter as FriendCircleSignalCommentAdapter).onScroll2TargetView = {
            postScrollToView(holder.itemView, it)
        }
    }

    private fun showMoreMenu(holder: CommonVH, item: FriendCircleBean) {
        // 获取这个说说我是否已赞
        val hasZan = item.zanList?.any {
            it.targetId == LoginSession.userId
        } ?: false
        // Each tap builds a new popup bound to this item, so its callbacks capture this post's id,
        // type and author.
        morePopup = FriendMessageOperatePopup(context, hasZan)
        morePopup?.onSend = { message ->
            if (::onSend.isInitialized) {
                // Null, empty or whitespace-only messages are dropped. Top-level comments carry no
                // at-list and target the post itself.
                if (!TextUtils.isEmpty(message?.trim())) {
                    onSend.invoke(
                        item.friendCircleId,
                        null,
                        message,
                        item.type,
                        item.authorId
                    )
                }
            }
        }
        morePopup?.onZan = { isZan ->
            if (::onZan.isInitialized) {
                onZan.invoke(item.friendCircleId, isZan)
            }
        }
        // Only positive heights, meaning the keyboard is shown, trigger a scroll; 0 on hide is
        // ignored.
        morePopup?.onSoftInputHeightChanged = { height ->
            if (height > 0) {
                postScrollToView(holder.itemView, height)
            }
        }
        val moreIcon = holder.binding.moreIcon
        val location = IntArray(2)
        moreIcon.getLocationOnScreen(location)
        // Places the popup 150dp to the left of and 5dp above the icon's screen position;
        // NO_GRAVITY makes x and y absolute screen coordinates.
        val x = location[0] - ResourceUtils.dp2px(context, 150f)
        val y = location[1] - ResourceUtils.dp2px(context, 5f)
        morePopup?.showAtLocation(moreIcon, Gravity.NO_GRAVITY, x, y)
    }

    private fun postScrollToView(targetView: View, keyboardHeight: Int) {
        // Deferred with post so the row's screen position and height are read after the pending
        // layout.
        targetView.post {
            scrollRecyclerToView(targetView, this, keyboardHeight)
        }
    }

    // 加个判断，判断view是否在recyclerview中可见，如果不可见，则滚动到这个view可见
    private var screenHeight = ResourceUtils.getDisplayMetrics().heightPixels
    private fun scrollRecyclerToView(targetView: View, adapter: FriendCircleAdapter, keyboardHeight: Int) {
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        val bottom = location[1] + targetView.measuredHeight
        // Treats the screen height minus the keyboard as the visible bottom edge. Example: screen
        // 2000, keyboard 800, row bottom 1800 gives an overlap of 600.
        val recyclerViewHeight = screenHeight - keyboardHeight
        if (bottom - recyclerViewHeight > 0) {
            val statusBarHeight = ImmersionBar.getStatusBarHeight(adapter.context)
            // Scrolls by the overlap plus the status bar height, e.g. 600 + 60 = 660px, so the
            // row's bottom lands above the keyboard; rows already above that edge cause no scroll.
            adapter.recyclerView.scrollBy(0, bottom - recyclerViewHeight + statusBarHeight)
        }
    }
}
