/*
 * Shows one friend-circle post with its likes and comments, and lets the user like it, comment on
 * it, reply to a comment and, as author, use the delete and visibility controls. createPresenter
 * attaches a FriendCirclePresenter to this view; init then styles the bars, wires listeners and
 * asks the presenter for the post. The presenter answers through the view callbacks here, starting
 * with showFriendCircle. The loaded FriendCircleBean is kept in circleBean, and later callbacks
 * change its zanList and commentList in place, keep the adapter in step and post EventBus events
 * for other screens. replyBean holds the current reply target; null means a comment on the post
 * itself.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.FriendCircleContract
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.util.KeyboardUtils
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.FriendCircleCommentAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFriendCircleDetailBinding
import com.cyrezo.ai.xinjian.dialog.FriendCommonDialog
import com.cyrezo.ai.xinjian.dialog.FriendMessageOperatePopup
import com.cyrezo.ai.xinjian.dialog.ModifyCircleVisibleRangePopup
import com.cyrezo.ai.xinjian.entity.FriendCircleBean
import com.cyrezo.ai.xinjian.presenter.FriendCirclePresenter
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.ProfileNavigator
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.TimeFormatUtils
import data.DataManager
import java.text.SimpleDateFormat
import event.CircleDeletedEvent
import event.CommentAddedEvent
import event.CommentDeletedEvent
import event.CommentEditedEvent
import event.VisibleRangeChangedEvent
import event.ZanAddedEvent
import event.ZanCancelledEvent
import org.greenrobot.eventbus.EventBus

class FriendCircleDetailActivity : BaseActivity(), FriendCircleContract.FriendCircleView {
    private var friendCircleId: String? = null
    /**
     * Comment id from the launching intent; bindCircle uses it once to preset the reply target and
     * then clears it, so a later rebind does not reset a reply the user chose.
     */
    private var replyId: String? = null
    private var commentAdapter: FriendCircleCommentAdapter? = null
    private var circleBean: FriendCircleBean? = null
    private var presenter: FriendCirclePresenter? = null
    /**
     * Target of the next send; its id, type and targetId go to publishWithImages, and showComment
     * and onSend reset it to null.
     */
    private var replyBean: FriendCircleBean.FriendCircleInteract? = null
    /**
     * Latest like/comment popup; like callbacks update its state and dismiss it 500 ms later
     * through handler.
     */
    private var popupView: FriendMessageOperatePopup? = null
    /**
     * Handed to ModifyCircleVisibleRangePopup, while REQUEST_ADD_COMMENT goes to the comment
     * adapter; onActivityResult tells the two results apart by these codes.
     */
    private val REQUEST_MODIFY_VISIBLE_RANGE = 0x3000
    private val REQUEST_ADD_COMMENT = 0x3001
    /**
     * Runs the delayed scroll, focus and dismiss tasks; onDestroy drops them all so none touches
     * views after the screen is gone.
     */
    private val handler = Handler()
    /**
     * Assigned in the setContentView override; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityFriendCircleDetailBinding

    /**
     * Listeners are bound before initData starts loading, so the views are wired when
     * showFriendCircle arrives.
     */
    override fun init() {
        initImmersionBar()
        bindListener()
        initData()
    }

    private fun initData() {
        friendCircleId = intent.getStringExtra("friendCircleId")
        replyId = intent.getStringExtra("replyId")
        showLoading()
        // presenter is nullable, so if createPresenter has not run yet this request is skipped
        // silently and the loading state stays shown.
        presenter?.loadFriendCircleDetail(friendCircleId)
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true)
            .navigationBarColorInt(resources.getColor(R.color.status_bar_color))
            .keyboardEnable(true)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .setOnKeyboardListener { isPopup, keyboardHeight ->
                // keyboard shown: scroll to the bottom; keyboard hidden: drop the input focus
                handler.postDelayed(
                    {
                        if (keyboardHeight > 0) {
                            // ScrollView clamps scrollTo to its range, so scrolling by the child's
                            // full height lands at the very bottom, where the comment input is.
                            val heightOnScreen = binding.scrollView.getChildAt(0).measuredHeight
                            binding.scrollView.scrollTo(0, heightOnScreen)
                        } else {
                            binding.layoutComment.etComment.clearFocus()
                        }
                    }, 100
                )
            }.init()
    }

    private fun bindListener() {
        // Before the post loads, circleBean is null and all three profile arguments are null; the
        // name view below opens the same page.
        binding.ivAvatar.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                ProfileNavigator.openPersonalPage(
                    context,
                    circleBean?.type,
                    circleBean?.authorId,
                    circleBean?.authorName
                )
            }
        })
        binding.name.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                ProfileNavigator.openPersonalPage(
                    context,
                    circleBean?.type,
                    circleBean?.authorId,
                    circleBean?.authorName
                )
            }
        })
        binding.back.setOnClickListener {
            finish()
        }
        binding.layoutComment.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // The icon follows the trimmed text, so whitespace-only input shows the disabled icon.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val isEmpty = TextUtils.isEmpty(charSequence.toString().trim())
                binding.layoutComment.sendButton.setImageResource(if (isEmpty) R.drawable.ic_send_disabled else R.drawable.ic_send_enabled)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.layoutComment.sendButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // The text is sent as typed, untrimmed; only a fully empty field is ignored.
                val content = binding.layoutComment.etComment.text.toString()
                if (TextUtils.isEmpty(content)) {
                    return
                }
                // With replyBean null, the reply id, type and target are all null.
                presenter?.publishWithImages(
                    circleBean?.friendCircleId,
                    replyBean?.id,
                    content,
                    replyBean?.type,
                    replyBean?.targetId
                )
            }
        })
        binding.ivDelete.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // Any exception while building or showing the dialog is only logged, and nothing
                // reaches the presenter.
                try {
                    val fm = supportFragmentManager
                    if (fm != null) {
                        FriendCommonDialog.Builder()
                            .withTitle(ResourceUtils.getString(R.string.delete_circle_title))
                            .withNegative(ResourceUtils.getString(R.string.cancel), null)
                            .withPositive(ResourceUtils.getString(R.string.confirm),
                                object : FriendCommonDialog.ClickListener {
                                    override fun onClick(v: View) {
                                        // Uses the id read from the intent, not the loaded
                                        // circleBean's id.
                                        presenter?.cancelPraise(friendCircleId)
                                    }
                                }
                            ).build()
                            .show(fm, "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        binding.ivOperate.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // Does nothing until a post has been bound.
                circleBean?.let {
                    ModifyCircleVisibleRangePopup(
                        context,
                        it.friendCircleId,
                        it.publicState,
                        REQUEST_MODIFY_VISIBLE_RANGE
                    ).showPopup()
                }
            }
        })
    }

    override fun createPresenter() {
        // Builds the API service from the shared Retrofit instance; attachView must run before any
        // presenter call can reach this view.
        val dataManager = DataManager(ApiManager.getInstance().retrofit.create(ApiService::class.java))
        presenter = FriendCirclePresenter(dataManager)
        presenter!!.attachView(this)
    }

    /**
     * 展示朋友圈信息
     *
     * @param errMsg 错误信息
     */
    override fun showFriendCircle(circleBean: FriendCircleBean?, errMsg: String?) {
        hideLoading()
        // A null bean means loading failed: errMsg becomes the empty text and the operate icon is
        // hidden, while any earlier bound content stays.
        if (circleBean == null) {
            binding.empty.text = errMsg
            binding.empty.visibility = View.VISIBLE
            binding.ivOperate.visibility = View.GONE
        } else {
            binding.empty.visibility = View.GONE
            bindCircle(circleBean)
        }
    }

    private fun bindCircle(circleBean: FriendCircleBean) {
        // Kept as shared state; showComment, showInteract, showZanError, onPublishResult and
        // showCommentResult read and change this same object.
        this.circleBean = circleBean
        GlideUtils.loadImage(
            context,
            circleBean.authorHeadIcon,
            binding.ivAvatar,
            R.drawable.default_avatar,
            360
        )
        binding.name.text = circleBean.authorName
        binding.content.text = circleBean.content
        binding.imagesLayout.setData(circleBean.imageList)
        // The mentioned-me note takes precedence over the list of mentioned names.
        if (circleBean.hasAtMe) {
            binding.tvAtRemind.text = ResourceUtils.getString(R.string.mentioned_me)
            binding.tvAtRemind.visibility = View.VISIBLE
        } else if (circleBean.atList != null && circleBean.atList.isNotEmpty()) {
            binding.tvAtRemind.visibility = View.VISIBLE
            var names = ""
            // Joins names with a full-width comma and no trailing separator; for example
            // ["A","B","C"] gives "A，B，C".
            for (j in circleBean.atList.indices) {
                names += circleBean.atList[j]
                if (j < circleBean.atList.size - 1) names += "，"
            }
            val atRemind =
                String.format(ResourceUtils.getString(R.string.mentioned), names)
            binding.tvAtRemind.text = atRemind
        } else {
            binding.tvAtRemind.visibility = View.GONE
        }
        var createTime: Long = 0
        try {
            // The format uses the device's default time zone; parse ignores any text after the
            // seconds, and a null or shorter string throws, which hides the time view.
            createTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(circleBean.createTime).time
            binding.time.text = TimeFormatUtils.formatMessageTime(createTime)
            binding.time.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            binding.time.visibility = View.GONE
        }
        // The same flag goes to the adapter, but only on first creation, so later rebinds do not
        // change the adapter's flag.
        val canDel = circleBean.authorId == LoginSession.userId
        if (canDel) {
            binding.ivDelete.visibility = View.VISIBLE
            binding.ivOperate.visibility = View.VISIBLE
            // In the author branch the range icon is only switched on; onPublishResult is where it
            // is later hidden or shown.
            if (circleBean.publicState == 2) {
                binding.ivVisibleRange.visibility = View.VISIBLE
            }
        } else {
            // INVISIBLE keeps the icons' space in the layout, unlike the GONE used for the range
            // icon.
            binding.ivDelete.visibility = View.INVISIBLE
            binding.ivOperate.visibility = View.INVISIBLE
            binding.ivVisibleRange.visibility = View.GONE
        }
        // Re-set on every bind so the popup gets the latest bean.
        binding.ivMore.setOnClickListener { v ->
            showPopup(circleBean)
        }
        val commentList = circleBean.commentList
        val zanList = circleBean.zanList
        // The divider appears only when both likes and comments are present.
        binding.interactLine.visibility =
            if (commentList != null && commentList.isNotEmpty() && zanList != null && zanList.isNotEmpty()) View.VISIBLE else View.GONE
        updateZanList(circleBean.zanList)
        // The adapter and its callbacks are created once; later binds reuse it and only submit a
        // new list.
        if (commentAdapter == null) {
            val layoutManager = LinearLayoutManager(context)
            binding.commentList.setLayoutManager(layoutManager)
            commentAdapter = FriendCircleCommentAdapter(canDel, REQUEST_ADD_COMMENT)
            binding.commentList.setAdapter(commentAdapter)
            // Tapping a comment makes it the reply target, changes the hint to name the person
            // replied to, and opens the keyboard.
            commentAdapter!!.onReply = {
                replyBean = it
                binding.layoutComment.etComment.requestFocus()
                binding.layoutComment.etComment.hint =
                    String.format(
                        ResourceUtils.getString(R.string.reply_to),
                        it.name ?: ""
                    )
                KeyboardUtils.showSoftInput(binding.layoutComment.etComment)
            }
            // The adapter supplies both ids; confirming passes them to commentFriendCircle, and
            // showCommentResult later removes the matching row.
            commentAdapter!!.onDeleteComment = { friendCircleId, commentId ->
                try {
                    val fm = supportFragmentManager
                    FriendCommonDialog.Builder()
                        .withTitle(ResourceUtils.getString(R.string.delete_comment_title))
                        .withMessage(ResourceUtils.getString(R.string.delete_comment_message))
                        .withNegative(ResourceUtils.getString(R.string.cancel), null)
                        .withPositive(ResourceUtils.getString(R.string.confirm),
                            object : FriendCommonDialog.ClickListener {
                                override fun onClick(v: View) {
                                    presenter?.commentFriendCircle(friendCircleId, commentId)
                                }
                            }
                        ).build()
                        .show(fm, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (commentList == null || commentList.isEmpty()) {
            binding.commentList.visibility = View.GONE
        } else {
            binding.commentList.visibility = View.VISIBLE
            // When opened for a given comment, the first comment whose id matches becomes the
            // reply target; if none matches, replyBean is unchanged.
            if (!TextUtils.isEmpty(replyId)) {
                // preset the reply target when opened for a given comment
                for (i in commentList.indices) {
                    val comment = commentList[i]
                    if (comment.id == replyId) {
                        replyBean = comment
                        binding.layoutComment.etComment.hint =
                            String.format(
                                ResourceUtils.getString(R.string.reply_to),
                                comment.name ?: ""
                            )

                        break
                    }
                }
                replyId = null
            }
        }
        // Submits the bean's own list instance, which showComment later appends to directly.
        commentAdapter!!.submitList(circleBean.commentList)
    }

    private fun showPopup(circleBean: FriendCircleBean) {
        // canZan ends true when any liker's targetId equals the logged-in user's id, and the popup
        // receives it as is.
        var canZan = false
        val zanList = circleBean.zanList
        if (zanList != null && zanList.isNotEmpty()) {
            for (i in zanList.indices) {
                val friendCircleInteract = zanList[i]
                if (friendCircleInteract.targetId == LoginSession.userId) {
                    canZan = true
                    break
                }
            }
        }
        popupView = FriendMessageOperatePopup(context, canZan)
        popupView!!.canComment = false
        // Choosing comment clears any reply target so the next send comments on the post itself.
        popupView!!.onSend = {
            replyBean = null
            binding.layoutComment.etComment.hint =
                ResourceUtils.getString(R.string.comment_hint)
            binding.layoutComment.etComment.requestFocus()
            KeyboardUtils.showSoftInput(binding.layoutComment.etComment)
            popupView?.dismiss()
        }
        // true calls praiseFriendCircle; false calls loadFriendCircleInfo.
        popupView!!.onZan = { isLike: Boolean ->
            if (isLike) {
                presenter?.praiseFriendCircle(circleBean.friendCircleId)
            } else {
                presenter?.loadFriendCircleInfo(circleBean.friendCircleId)
            }
        }

        run {
            val anchorView = binding.ivMore
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            // With NO_GRAVITY, x and y are screen coordinates: the popup opens 150 dp left of and
            // 10 dp above the more button's top-left corner.
            val x = location[0] - ResourceUtils.dp2px(context, 150f)
            val y = location[1] - ResourceUtils.dp2px(context, 10f)
            popupView?.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
        }
    }

    private fun updateZanList(zanList: ArrayList<FriendCircleBean.FriendCircleInteract>?) {
        // A null or empty list hides the likes row instead of showing an empty one.
        if (zanList == null || zanList.isEmpty()) {
            binding.zanText.visibility = View.GONE
        } else {
            binding.zanText.visibility = View.VISIBLE
            binding.zanText.setZanList(zanList)
        }
    }

    override fun showComment(interact: FriendCircleBean.FriendCircleInteract?) {
        circleBean?.let {
            var commentList = it.commentList
            // A missing list is created, attached to the bean and submitted, so the adapter and
            // bean share one list before the append below.
            if (commentList == null) {
                commentList = ArrayList()
                it.commentList = commentList
                commentAdapter?.submitList(commentList)
            }
            if (interact != null) {
                // The user's own new comment gets the session avatar.
                if (LoginSession.userId == interact.targetId) {
                    interact.headIcon = LoginSession.headIcon
                }
                commentList.add(interact)
                // Because the adapter shares the list, its size already counts the new item; for
                // example 3 items give position 2. If items is null, index stays 1 and position 0
                // is notified.
                var index = 1
                commentAdapter?.items?.let {
                    index = it.size
                }
                binding.commentList.visibility = View.VISIBLE
                binding.commentList.adapter?.notifyItemInserted(index - 1)
                KeyboardUtils.hideSoftInput(binding.layoutComment.etComment)
                // Clearing the field also turns the send icon back to disabled through the text
                // watcher.
                binding.layoutComment.etComment.setText(null)
                EventBus.getDefault().post(CommentAddedEvent(interact))
                replyBean = null
                binding.layoutComment.etComment.hint =
                    ResourceUtils.getString(R.string.comment_hint)
            }
        }
    }

    override fun showInteract(interact: FriendCircleBean.FriendCircleInteract?) {
        interact?.let {
            // Creates the list only when a post is loaded; with no post the add below does
            // nothing.
            if (circleBean != null && circleBean?.zanList == null)
                circleBean?.zanList = ArrayList()
            circleBean?.zanList?.add(it)
            popupView?.updateLikeState(true)
            updateZanList(circleBean?.zanList)
            EventBus.getDefault().post(ZanAddedEvent(it))
            // The delay leaves the updated like state visible before the popup closes.
            handler.postDelayed({ if (popupView != null) popupView!!.dismiss() }, 500)
        }
    }

    override fun showZanError(errMsg: String?) {
        if (circleBean == null) {
            return
        }
        // An empty errMsg leaves the likes unchanged.
        if (!TextUtils.isEmpty(errMsg)) {
            circleBean?.zanList?.let {
                if (it.isNotEmpty()) {
                    for (i in it.indices) {
                        val interact = it[i]
                        if (LoginSession.userId == interact.targetId) {
                            // Only the first entry with the user's id is removed, and the loop
                            // stops right away, so it never reads past the shortened list.
                            it.remove(interact)
                            popupView?.updateLikeState(false)
                            updateZanList(it)
                            EventBus.getDefault().post(ZanCancelledEvent(errMsg))
                            handler.postDelayed({ if (popupView != null) popupView!!.dismiss() }, 500)
                            break
                        }
                    }
                }
            }
        }
    }

    override fun onPublishResult(success: Boolean, friendCircleId: String?, publicState: Int) {
        if (success) {
            circleBean?.publicState = publicState
            // The range icon is shown only for state 2, matching bindCircle's rule.
            if (2 != publicState) {
                binding.ivVisibleRange.visibility = View.GONE
            } else {
                binding.ivVisibleRange.visibility = View.VISIBLE
            }
            EventBus.getDefault()
                .post(VisibleRangeChangedEvent(friendCircleId, publicState))
        }
    }

    override fun setContentView(layoutResID: Int) {
        // layoutResID is ignored; the layout always comes from the view binding.
        binding = ActivityFriendCircleDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_MODIFY_VISIBLE_RANGE) {
            // With no data, the id is "" and the range is 1; with data but no "visible_range"
            // extra, the range is 0.
            var fcId = ""
            if (data != null) {
                fcId = data.getStringExtra("friendCircleId") ?: ""
            }
            var visibleRange = 1
            if (data != null) {
                visibleRange = data.getIntExtra("visible_range", 0)
            }
            // The id and range from the popup's result are passed to deleteComment.
            presenter?.deleteComment(fcId, visibleRange)
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_COMMENT) {
            var fcId: String = data?.getStringExtra("friendCircleId") ?: ""
            val commentId: String = data?.getStringExtra("commentId") ?: ""
            val editComment = data?.getStringExtra("content") ?: ""
            // The edit event is posted before any check, so other screens receive it even when
            // this post or comment does not match.
            EventBus.getDefault()
                .post(CommentEditedEvent(fcId, commentId, editComment))
            val comments: List<FriendCircleBean.FriendCircleInteract>? =
                commentAdapter?.items
            // Only edits for the shown post with a non-empty comment list continue.
            if (fcId != circleBean?.friendCircleId || comments == null || comments.isEmpty()) {
                return
            }
            if (TextUtils.isEmpty(commentId)) {
                return
            }
            // Both content and showContent get the edited text, then only that row is redrawn.
            for (i in comments.indices) {
                val interact: FriendCircleBean.FriendCircleInteract = comments[i]
                if (interact.id == commentId) {
                    interact.content = editComment
                    interact.showContent = editComment
                    commentAdapter?.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending delayed tasks so none dismisses a popup or scrolls after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun showCommentResult(friendCircleId: String?, commentId: String?) {
        circleBean?.let {
            // A missing id or no loaded post leaves the list unchanged.
            if (TextUtils.isEmpty(friendCircleId) || TextUtils.isEmpty(commentId)) {
                return
            }
            if (it.commentList.isNullOrEmpty()) {
                return
            }
            var pos = -1
            // The indices range is fixed when the loop starts, so it stops right after removeAt to
            // avoid reading past the shortened list.
            for (i in it.commentList.indices) {
                val interact = it.commentList[i]
                if (interact.id == commentId) {
                    pos = i
                    it.commentList.removeAt(i)
                    binding.commentList.adapter?.notifyItemRemoved(pos)
                    EventBus.getDefault()
                        .post(CommentDeletedEvent(friendCircleId, commentId))
                    break
                }
            }
        }
    }

    override fun showDeleteError(friendCircleId: String?) {
        // Callbacks for any other post are ignored.
        if (this.friendCircleId != friendCircleId) {
            return
        }
        // Other screens are told before this screen closes.
        EventBus.getDefault().post(CircleDeletedEvent())
        finish()
    }
}
