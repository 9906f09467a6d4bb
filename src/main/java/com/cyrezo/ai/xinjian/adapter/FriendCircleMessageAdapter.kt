/*
 * Binds notification rows for likes and comments on friend-circle posts. A non-empty zanId marks a
 * like and shows the like icon. Otherwise the row is a comment, shows its text, and sets isComment
 * for the click handler. Each row shows a formatted time from createTime and, on the right, either
 * the post's first picture or, when there is none, the post's text. Tapping opens
 * FriendCircleDetailActivity for the post, adding the comment's id as replyId only for comments.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendCircleMessageItemLayoutBinding
import com.cyrezo.ai.xinjian.entity.FriendCircleMessageBean
import com.cyrezo.ai.xinjian.ui.activity.FriendCircleDetailActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.TimeFormatUtils
import java.text.SimpleDateFormat

class FriendCircleMessageAdapter : BaseQuickAdapter<FriendCircleMessageBean, FriendCircleMessageAdapter.VH>() {

    class VH(var binding: FriendCircleMessageItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: FriendCircleMessageBean?) {
        item?.let {
            // Local to this bind and captured by the click listener below, so each row remembers
            // its own kind.
            var isComment = false

            val url = it.headIcon
            GlideUtils.loadImage(context,url,holder.binding.ivAvatar,R.drawable.default_avatar,360)
            holder.binding.tvName.text = it.name

            // TextUtils.isEmpty is true for both null and an empty string, so either one makes the
            // row a comment.
            if (!TextUtils.isEmpty(it.zanId)) {
                holder.binding.ivZan.visibility = View.VISIBLE
                holder.binding.tvComment.visibility = View.GONE
            } else {
                isComment = true
                holder.binding.ivZan.visibility = View.GONE
                holder.binding.tvComment.visibility = View.VISIBLE
                holder.binding.tvComment.text = it.content
                // A comment whose content equals the marked_comment_text string gets its own
                // background and 5dp side padding. The else branch clears both, since a recycled
                // holder may still carry them.
                if (ResourceUtils.getString(R.string.marked_comment_text) == it.content) {
                    holder.binding.tvComment.setBackgroundResource(R.drawable.marked_comment_background)
                    val dp5 = ResourceUtils.dpToPx(context,5f)
                    holder.binding.tvComment.setPadding(dp5,0,dp5,0)
                } else {
                    holder.binding.tvComment.background = null
                    holder.binding.tvComment.setPadding(0,0,0,0)
                }
            }
            // If createTime does not match the pattern, the time view is hidden instead of keeping
            // a recycled row's old time.
            try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val date = dateFormat.parse(it.createTime)
                holder.binding.tvTime.text = TimeFormatUtils.formatMessageTime(date.time)
                holder.binding.tvTime.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                holder.binding.tvTime.visibility = View.GONE
            }

            // INVISIBLE keeps the hidden view's space in the layout for whichever of picture or
            // text is not shown.
            if (!TextUtils.isEmpty(it.firstPicUrl)) {
                GlideUtils.loadImageDefault(context,it.firstPicUrl,holder.binding.ivCover)
                holder.binding.ivCover.visibility = View.VISIBLE
                holder.binding.tvContent.visibility = View.INVISIBLE
            } else {
                holder.binding.tvContent.text = it.circleContent
                holder.binding.ivCover.visibility = View.INVISIBLE
                holder.binding.tvContent.visibility = View.VISIBLE
            }

            holder.itemView.setOnClickListener(object : SafeClickListener(2000L, true) {
                override fun onSafeClick(view: View?) {
                    val intent = Intent(context,FriendCircleDetailActivity::class.java)
                    intent.putExtra("friendCircleId",it.friendCircleId)
                    if (isComment) {
                        intent.putExtra("replyId",it.commentId)
                    }
                    context.startActivity(intent)
                }
            })
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val viewBinding = FriendCircleMessageItemLayoutBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return VH(viewBinding)
    }
}
