/*
 * Shows a list of friend-circle interaction entries and turns a tap or a long press on each entry
 * into a reply or a delete action. Every row binds its comment view with one shared width,
 * measured from the first row and cached for all later rows. A tap opens a CommentPopup whose sent
 * text goes out through onSend, and whose keyboard height goes out through onScroll2TargetView. A
 * long press opens a FriendCommentBubblePopup whose delete result goes out through
 * onDeleteComment. The owner sets these three callbacks, and each one is checked with
 * isInitialized first, so an unset callback just drops the event.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendCircleSignalCommentItemBinding
import com.cyrezo.ai.xinjian.dialog.CommentPopup
import com.cyrezo.ai.xinjian.dialog.FriendCommentBubblePopup
import com.cyrezo.ai.xinjian.entity.FriendCircleBean
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.ResourceUtils

class FriendCircleSignalCommentAdapter(var fragment: Fragment, var fromType: Int) :
    BaseQuickAdapter<FriendCircleBean.FriendCircleInteract, FriendCircleSignalCommentAdapter.VH>() {

    /**
     * Zero means the width has not been measured yet. It is set once from the first bound row and
     * then reused, so every row is laid out with the same width.
     */
    private var commentWidth = 0
    /**
     * Together with an item's type, this decides which actions the long-press popup offers.
     */
    var agentMode = false
    /**
     * Arguments in order: friendCircleId, item id, reply text (empty when the popup gives null),
     * item type, targetId.
     */
    lateinit var onSend: (String, String, String, String, String) -> Unit
    lateinit var onScroll2TargetView: (Int) -> Unit
    lateinit var onDeleteComment: (String, String) -> Unit

    class VH(var binding: FriendCircleSignalCommentItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val binding = FriendCircleSignalCommentItemBinding.inflate(LayoutInflater.from(context),parent,false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: FriendCircleBean.FriendCircleInteract?) {
        if (item != null) {
            val tvComment = holder.binding.commentFolderView
            // A view's measured width is zero until layout, so the first bind waits with post
            // until the view is laid out. Rows bound before that post runs also see zero and queue
            // their own post.
            if (commentWidth == 0) {
                tvComment.post {
                    commentWidth = tvComment.measuredWidth
                    tvComment.bindComment(item, commentWidth)
                }
            } else {
                tvComment.bindComment(item, commentWidth)
            }
            // The listeners are set again on every bind so that they capture the current item,
            // because view holders are recycled.
            tvComment.onClickComment = {
                //自己不能评论自己
                if (LoginSession.instance.userId != item.targetId) {
                    val commentPopup = CommentPopup(context)
                    // The hint is the reply_to string formatted with the name of the entry being
                    // answered.
                    commentPopup.setHint(String.format(ResourceUtils.getString(R.string.reply_to),item.name))
                    commentPopup.setOnCommentListener(object : CommentPopup.OnCommentListener {
                        override fun send(content: String?) {
                            if (this@FriendCircleSignalCommentAdapter::onSend.isInitialized) {
                                onSend.invoke(
                                    item.friendCircleId,
                                    item.id,
                                    content ?: "",
                                    item.type,
                                    item.targetId
                                )
                            }
                        }

                        override fun onKeyboardHeight(height: Int) {
                            // Only a positive height is passed on, so a closed keyboard (height 0)
                            // does not trigger scrolling.
                            if (height > 0) {
                                if (this@FriendCircleSignalCommentAdapter::onScroll2TargetView.isInitialized) {
                                    onScroll2TargetView(height)
                                }
                            }
                        }
                    })
                    commentPopup.showPopup()
                }
            }
            tvComment.onLongClick = {
                showCommentDialog(tvComment,it)
            }

        }
    }

    private fun showCommentDialog(
        tvComment: View,
        item: FriendCircleBean.FriendCircleInteract
    ) {
        val selfComment = LoginSession.instance.userId == item.targetId
        val agentComment = item.type == "agent"
        val commentPopup = FriendCommentBubblePopup(
            context,
            item.friendCircleId,
            item.id,
            item.content,
            fromType
        )
        commentPopup.fragment = fragment
        // Edit is offered only for "agent" comments in agentMode. Delete is offered for the user's
        // own comments, and for agent comments in agentMode.
        commentPopup.setEditVisible(agentMode && agentComment)
        commentPopup.setDeleteVisible(selfComment || (agentMode && agentComment))
        // The popup's string only gates the call: a null or empty value drops it. Deletion is
        // keyed by friendCircleId and id, not by that string.
        commentPopup.onDelete = {
            if (!TextUtils.isEmpty(it)) {
                if (this::onDeleteComment.isInitialized) {
                    onDeleteComment(item.friendCircleId, item.id)
                }
            }
        }
        // The popup is placed against the row view that was long-pressed.
        commentPopup.showAtAnchor(tvComment)
    }
}
