package com.cyrezo.ai.xinjian.adapter.friend

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.RemindWatchItemLayoutBinding
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog
import com.cyrezo.ai.xinjian.entity.UserAndAgentFriendBean
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import java.util.Locale
import java.util.regex.Pattern

/**
 * Multi-select list with letter section headers and a cap of maxSelectedNum. With a null
 * fragmentManager the cap is still enforced, but no dialog is shown.
 */
class RemindWatchAdapter(var fragmentManager: FragmentManager?) :
    BaseQuickAdapter<UserAndAgentFriendBean.Friend, RemindWatchAdapter.VH>() {

    /**
     * Membership is matched on the agentId and userId pair, not on object identity, so beans from
     * another list still count as selected.
     */
    val selectedList: ArrayList<UserAndAgentFriendBean.Friend> = ArrayList();
    var maxSelectedNum: Int = 10
    private val defaultMark = "#"
    var hideSectionHeader: Boolean = false

    lateinit var itemCheckedChanged: (ArrayList<UserAndAgentFriendBean.Friend>) -> Unit

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        friend: UserAndAgentFriendBean.Friend?,
    ) {
        friend?.let {
            //处理好首字母
            if (TextUtils.isEmpty(it.firstMark)) {
                if (TextUtils.isEmpty(it.nameEng)) {
                    it.firstMark = defaultMark
                } else {
                    val first = it.nameEng!![0].toString()
                    val patten = Pattern.compile("[a-zA-Z]+")
                    val matcher = patten.matcher(first)
                    if (matcher.matches()) {
                        it.firstMark = first.uppercase(Locale.getDefault())
                    } else {
                        it.firstMark = defaultMark
                    }
                }
            }

            // The section header is only shown on the first item of each letter group
            val preItem = if (position > 0) items[position - 1] else null
            // Assumes items are already grouped by mark, and compares against the previous item's
            // cached mark.
            if (preItem == null || preItem.firstMark != friend.firstMark) {
                holder.binding.tvFirstMark.visibility = View.VISIBLE
                holder.binding.tvFirstMark.text = friend.firstMark
            } else {
                holder.binding.tvFirstMark.visibility = View.GONE
            }

            GlideUtils.loadImage(context, it.avatar, holder.binding.ivAvatar,R.drawable.default_avatar,360)

            holder.binding.tvName.text = it.name
            holder.binding.cbSelect.isChecked = it.isChecked
            // Applied after the header logic so that it overrides it.
            if (hideSectionHeader) {
                holder.binding.tvFirstMark.visibility = View.GONE
            }

            holder.binding.cbSelect.setOnClickListener { v ->
                val index = indexOfSelected(it)
                // A CheckBox click listener runs after the toggle, so isChecked already holds the
                // new value.
                val newValue = holder.binding.cbSelect.isChecked
                //new -> true
                if (newValue && index < 0) {
                    selectedList.add(it)
                } else if (!newValue && index >= 0) { //new -> false
                    selectedList.removeAt(index)
                }
                it.isChecked = newValue
                // Exceeding the cap undoes this tick and skips the callback. With maxSelectedNum
                // 10, an 11th tick is reverted and the list stays at 10.
                if (newValue && selectedList.size > maxSelectedNum) {
                    //重置当前item
                    holder.binding.cbSelect.isChecked = false
                    selectedList.remove(it)
                    it.isChecked = false

                    // A failure while showing the dialog is only logged; the revert above has
                    // already been applied.
                    try {
                        fragmentManager?.let { fm ->
                            AgentCommonDialog.Builder()
                                .withTitle(ResourceUtils.getString(R.string.tips))
                                .withMessage(
                                    String.format(ResourceUtils.getString(R.string.max_selected_num), maxSelectedNum)
                                )
                                .withPositiveButton(ResourceUtils.getString(R.string.confirm), null)
                                .build()
                                .show(fm, "")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    if (::itemCheckedChanged.isInitialized) {
                        itemCheckedChanged.invoke(selectedList)
                    }
                }

            }


            // A row tap goes through the checkbox so that the cap and the callback apply the same
            // way.
            holder.itemView.setOnClickListener { v ->
                holder.binding.cbSelect.performClick()
            }

        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = RemindWatchItemLayoutBinding
            .inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    /**
     * Linear scan over the selection; returns -1 when there is no match.
     */
    private fun indexOfSelected(friend: UserAndAgentFriendBean.Friend): Int {
        for (index in selectedList.indices) {
            val data = selectedList[index]
            if (friend.agentId == data.agentId && friend.userId == data.userId) {
                return index
            }
        }
        return -1
    }

    /**
     * Replaces the selection and re-syncs isChecked on every item. It fires no callback and does
     * not check maxSelectedNum. The refresh is skipped when there are no items.
     */
    fun updateSelected(newSelected: ArrayList<UserAndAgentFriendBean.Friend>) {
        selectedList.clear()
        selectedList.addAll(newSelected)
        if (!items.isNullOrEmpty()) {
            items.forEach {
                val index = indexOfSelected(it)
                it.isChecked = index >= 0
            }
            notifyDataSetChanged()
        }
    }

    class VH(var binding: RemindWatchItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

}
