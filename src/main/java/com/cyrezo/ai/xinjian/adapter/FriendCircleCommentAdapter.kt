/*
 * Renders the comments under a friend circle post and turns taps on them into navigation, replies
 * or a menu. Each row shows avatar, name, a formatted time and a CommentReplyTextView whose name,
 * target-name and content parts route differently. A row tap asks onReply to reply unless the
 * comment is the user's own. A long press opens a FriendCommentBubblePopup whose edit and delete
 * entries depend on allowManage, ownership and whether the commenter is an agent. Its delete hands
 * the post and comment ids to onDeleteComment, and viewMode is passed as the popup's requestCode.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendCircleCommentItemLayoutBinding
import com.cyrezo.ai.xinjian.dialog.FriendCommentBubblePopup
import com.cyrezo.ai.xinjian.entity.FriendCircleBean
import com.cyrezo.ai.xinjian.entity.FriendCircleBean.FriendCircleInteract
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.ProfileNavigator
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.TimeFormatUtils
import com.cyrezo.ai.xinjian.widget.CommentReplyTextView
import java.text.SimpleDateFormat

/**
 * Both values are read only when a long press builds the menu, so changing them affects the next
 * menu without rebinding.
 */
class FriendCircleCommentAdapter(
    var allowManage: Boolean,
    var viewMode: Int
) :
    BaseQuickAdapter<FriendCircleInteract, FriendCircleCommentAdapter.VH>() {

    class VH(var binding: FriendCircleCommentItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Both callbacks are optional and are checked with isInitialized before use; with them unset a
     * reply tap or a delete does nothing.
     */
    lateinit var onDeleteComment: (parentId: String, commentId: String) -> Unit
    lateinit var onReply: (comment: FriendCircleBean.FriendCircleInteract) -> Unit

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: FriendCircleInteract?
    ) {
        // A null item leaves the holder as it was.
        item ?: return
        // Any other failure while binding is only logged. The
        // steps after it are skipped, so the row keeps whatever the recycled holder showed.
        try {
            GlideUtils.loadImage(
                context,
                item.headIcon,
                holder.binding.avatarImage,
                R.drawable.I0,
                360
            )
            holder.binding.nameText.text = item?.name
            // Kept in its own try so a createTime that does not parse only blanks the time text
            // instead of skipping the rest of the bind.
            val convertedTime = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    .parse(item.createTime)
                    .time
            } catch (e: Exception) {
                null
            }
            holder.binding.timeText.text =
                convertedTime?.let { TimeFormatUtils.formatMessageTime(it) } ?: ""
            val commentText = holder.binding.commentText
            commentText.setComment(item, false)
            // 设置评论内容点击监听
            commentText.onCommentClick = {
                // 处理整个评论的点击事件
                holder.binding.root.performClick()
            }

            // 设置评论内容点击事件
            commentText.onCommentClick = { type ->
                when (type) {
                    CommentReplyTextView.TYPE_NAME ->
                        ProfileNavigator.openPersonalPage(
                            context,
                            item.type ?: "",
                            item.targetId ?: "",
                            item.name
                        )

                    CommentReplyTextView.TYPE_TARGET_NAME ->
                        ProfileNavigator.openPersonalPage(
                            context,
                            item.beCommentType ?: "",
                            item.beCommentUserId ?: "",
                            item.beCommentName
                        )

                    CommentReplyTextView.TYPE_CONTENT ->
                        holder.binding.root.performClick()
                }
            }
            // Every row but the last shows a separator under it; items.size is read at bind time.
            if (position != items.size - 1) {
                holder.binding.bottomSpaceLine.visibility = View.VISIBLE
            } else {
                holder.binding.bottomSpaceLine.visibility = View.GONE
            }
            holder.binding.root.setOnClickListener {
                // 不能回复自己的评论
                if (LoginSession.userId != item.targetId && ::onReply.isInitialized) {
                    onReply(item)
                }
            }
            // The text view gets its own long-press listener as well as the row, so pressing on
            // the comment text also opens the menu.
            commentText.setOnLongClickListener {
                showCommentMenu(holder.binding.root, item)
                true
            }
            holder.binding.root.setOnLongClickListener {
                showCommentMenu(holder.binding.root, item)
                true
            }
            // Avatar and name lead to the same page as the name part of the comment text.
            holder.binding.avatarImage.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    ProfileNavigator.openPersonalPage(
                        context,
                        item.type ?: "",
                        item.targetId ?: "",
                        item.name
                    )
                }
            })
            holder.binding.nameText.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    ProfileNavigator.openPersonalPage(
                        context,
                        item.type ?: "",
                        item.targetId ?: "",
                        item.name
                    )
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = FriendCircleCommentItemLayoutBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return VH(binding)
    }

    /**
     * Menu rules: with allowManage true, an agent's comment from someone else gets edit and
     * delete. With allowManage false, the user's own comment gets delete only, and someone else's
     * comment gets neither.
     */
    private fun showCommentMenu(
        anchor: View,
        interact: FriendCircleInteract
    ) {
        val isOwnComment = LoginSession.userId == interact.targetId
        val isAgentComment = interact.type == "agent"
        FriendCommentBubblePopup(
            context,
            friendCircleId = interact.friendCircleId,
            commentId = interact.id,
            currentMessage = interact.content,
            requestCode = viewMode
        ).apply {
            // Edit: only an agent's comment, with manage permission
            setEditVisible(allowManage && isAgentComment)

            // Delete: the user's own comment, or an agent's comment with manage permission
            setDeleteVisible(isOwnComment || (allowManage && isAgentComment))

            // 删除确认（评论特有）
            onDelete = { content ->
                if (!TextUtils.isEmpty(content)) {
                    // The ids passed on come from the bound comment, not from the popup, and an
                    // empty content from the popup skips the callback.
                    if (::onDeleteComment.isInitialized) {
                        onDeleteComment(interact.friendCircleId, interact.id)
                    }
                }
            }

        }.showAtAnchor(anchor)
    }
}
