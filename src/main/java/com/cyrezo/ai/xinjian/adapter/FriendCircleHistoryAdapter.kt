/*
 * Binds rows of a friend-circle history list, where each item is either a publish entry
 * (isPublish) or a past post. onBindViewHolder sets up the row for its kind, then calls
 * updateDateLabels. That method writes a day key into the item's publishTime and publishYear and
 * compares it with the item one position above to decide whether to show a date label. The
 * comparison reads fields set when the previous item was bound, so it relies on rows above being
 * bound first. Taps on the image and text go through onItemClick or HistoryClickListener, and the
 * publish icon opens the publish screen.
 */
package com.cyrezo.ai.xinjian.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.FriendCircleHistoryItemViewBinding
import com.cyrezo.ai.xinjian.entity.FriendCircleHistoryBean
import com.cyrezo.ai.xinjian.ui.activity.FriendCircleDetailActivity
import com.cyrezo.ai.xinjian.ui.activity.friendcircle.FriendCirclePublishActivity
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FriendCircleHistoryAdapter : BaseQuickAdapter<FriendCircleHistoryBean.History, FriendCircleHistoryAdapter.VH>() {

    class VH(var binding: FriendCircleHistoryItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Publish entries have no post to show, so taps on them do nothing here. Other items open
     * FriendCircleDetailActivity with the post's id under the key friendCircleId.
     */
    fun onItemClick(history: FriendCircleHistoryBean.History) {
        if (history.isPublish) { return; }
        val intent = Intent(context, FriendCircleDetailActivity::class.java)
        intent.putExtra("friendCircleId", history.friendCircleId)
        context.startActivity(intent)
    }

    // 更新历史记录时间
    private fun updateDateLabels(
        time: Long,
        holder: VH,
        position: Int,
        history: FriendCircleHistoryBean.History
    ) {
        // Any exception inside is only printed, and the update stops at that point, leaving the
        // rest of the recycled holder's labels as they were.
        try {
            val now = Calendar.getInstance(Locale.getDefault())
            now.timeInMillis
            val calendar = Calendar.getInstance(Locale.getDefault())
            calendar.timeInMillis = time

            val nowYear = now.get(Calendar.YEAR)
            val nowDay = now.get(Calendar.DAY_OF_YEAR)

            val year = calendar.get(Calendar.YEAR)
            val day = calendar.get(Calendar.DAY_OF_YEAR)

            history.publishYear = year
            // Today means the same year and the same DAY_OF_YEAR. publishTime then holds the
            // localized today string, so every post of today shares one key.
            if (nowYear == year && nowDay == day) { //今天
                history.publishTime = ResourceUtils.getString(R.string.today)
                holder.binding.recentlyTimeText.text = ResourceUtils.getString(R.string.today)
                holder.binding.recentlyTimeText.visibility = View.VISIBLE
                holder.binding.timeGroup.visibility = View.INVISIBLE
            } else if (nowYear == year && nowDay - day == 1) { //昨天
                history.publishTime = ResourceUtils.getString(R.string.yesterday)
                holder.binding.recentlyTimeText.text = ResourceUtils.getString(R.string.yesterday)
                holder.binding.recentlyTimeText.visibility = View.VISIBLE
                holder.binding.timeGroup.visibility = View.INVISIBLE
            } else { //显示日期
                // Calendar.MONTH counts from 0, so March comes back as 2 and becomes 3.
                val month = calendar.get(Calendar.MONTH) + 1
                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                // With publishYear this is the grouping key, not display text: for March 5 it is
                // "05" + "3" + month_unit, equal for every post of that day.
                history.publishTime = String.format("%02d",dayOfMonth) + month + ResourceUtils.getString(R.string.month_unit)

                holder.binding.dayText.text = String.format("%02d",dayOfMonth)
                holder.binding.monthText.text = "$month${ResourceUtils.getString(R.string.month_unit)}"

                // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
                holder.binding.recentlyTimeText.visibility = View.INVISIBLE
                holder.binding.timeGroup.visibility = View.VISIBLE
            }

            // A row that shares its day with the row above hides its label and top space, so a
            // day's posts read as one group. The first row always shows topSpace.
            if (position > 0) {
                // items is the adapter's list, so position - 1 is the row directly above this one.
                val previousItem = items.get(position - 1)
                if (previousItem.publishTime == history.publishTime && previousItem.publishYear == history.publishYear) {
                    holder.binding.timeGroup.visibility = View.INVISIBLE
                    holder.binding.recentlyTimeText.visibility = View.INVISIBLE
                    holder.binding.topSpace.visibility = View.GONE
                } else {
                    holder.binding.topSpace.visibility = View.VISIBLE
                }
            } else {
                holder.binding.topSpace.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        history: FriendCircleHistoryBean.History?
    ) {
        // A null item leaves the holder as it was.
        if (history == null) { return; }

        // The publish entry hides the block image, shows the publish icon and is dated with the
        // current time, so it always falls under today.
        if (history.isPublish) {
            holder.binding.blockImage.visibility = View.INVISIBLE
            holder.binding.publishCircleIcon.visibility = View.VISIBLE
            holder.binding.showAllLayout.visibility = View.GONE
            // A recycled post row's text layout goes back to the layout's own.
            (holder.binding.contentText.layoutParams as? ConstraintLayout.LayoutParams)?.let { it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET; it.height = ViewGroup.LayoutParams.WRAP_CONTENT }
            holder.binding.contentText.setPadding(0, 0, 0, 0)
            holder.binding.contentText.maxLines = Int.MAX_VALUE
            // 展示发布图标，时间显示当前时间
            updateDateLabels(System.currentTimeMillis(), holder, position, history)

            holder.binding.contentText.setBackgroundColor(ResourceUtils.getColor(R.color.friend_circle_content_background))
            // When the publish entry is the only item, the text shows the empty-history hint;
            // otherwise the text is cleared. HistoryClickListener opens the publish screen only
            // while this text is non-empty.
            if (items.size == 1) {
                holder.binding.contentText.text = ResourceUtils.getString(R.string.friend_circle_history_empty)
            } else {
                holder.binding.contentText.text = null
            }
        } else {
            holder.binding.blockImage.visibility = View.VISIBLE
            holder.binding.publishCircleIcon.visibility = View.INVISIBLE
            // 展示内容和图片
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val date = dateFormat.parse(history.createTime)

            updateDateLabels(date.time, holder, position, history)

            val imageLayoutParams = holder.binding.contentText.layoutParams

            // 8dp converted to pixels, used as padding below.
            val dp8 = ResourceUtils.dpToPx(context, 8f)
            // Text-only post: the image block is GONE and the text wraps its content. It gets 8dp
            // padding on every side, its own background, and is cut to 2 lines.
            if (history.picList.isNullOrEmpty()) {
                holder.binding.blockImage.visibility = View.GONE
                imageLayoutParams?.let {
                    val layoutParams = it as ConstraintLayout.LayoutParams
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                holder.binding.contentText.setPadding(dp8, dp8, dp8, dp8)
                holder.binding.contentText.setBackgroundResource(R.drawable.friend_circle_text_only_background)
                holder.binding.contentText.maxLines = 2
            } else {
                holder.binding.blockImage.visibility = View.VISIBLE
                imageLayoutParams?.let {
                    val layoutParams = it as ConstraintLayout.LayoutParams
                    layoutParams.bottomToBottom = R.id.content_bottom_anchor
                    layoutParams.height = 0
                }
                holder.binding.blockImage.setData(history.picList)

                holder.binding.contentText.setPadding(dp8, 0,0, 0)
                holder.binding.contentText.setBackgroundColor(ResourceUtils.getColor(R.color.friend_circle_content_background))
                holder.binding.contentText.maxLines = 3
            }
            holder.binding.contentText.text = history.content

            // Only the item flagged isLastData shows showAllLayout; the else branch hides it again
            // on a recycled holder.
            if (history.isLastData) {
                holder.binding.showAllLayout.visibility = View.VISIBLE
            } else {
                holder.binding.showAllLayout.visibility = View.GONE
            }
        }
        // Listeners are set on every bind so they capture this item rather than one the recycled
        // holder showed before.
        holder.binding.blockImage.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                onItemClick(history)
            }
        })
        // HistoryClickListener gets the holder so it can read the text shown at tap time.
        holder.binding.contentText.setOnClickListener(HistoryClickListener(history, holder, this))
        holder.binding.publishCircleIcon.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                val intent = Intent(context,FriendCirclePublishActivity::class.java)
                context.startActivity(intent)
            }
        })
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        // attachToParent is false because RecyclerView attaches the row itself.
        val viewBinding = FriendCircleHistoryItemViewBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return VH(viewBinding)
    }
}
