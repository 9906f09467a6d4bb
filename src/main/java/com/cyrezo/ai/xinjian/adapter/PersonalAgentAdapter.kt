/*
 * Shows a list of agent records, each either a paired CP (two-image) avatar or a single avatar,
 * with its name and its chat and message counts. Tapping a row opens a chat screen, and the
 * ellipsis icon opens a popup menu to edit or delete the record. Editing opens a web page;
 * deleting first asks for confirmation in a dialog and then passes the item to onDeleteAgent,
 * which the owner must set. A sourceType of "SHARE_CP" hides the edit entry and adds share extras
 * to the chat intent. The menu and dialog cast the adapter's context, so it must be a
 * FragmentActivity.
 */
package com.cyrezo.ai.xinjian.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.PersonalAgentItemViewBinding
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog
import com.cyrezo.ai.xinjian.dialog.AgentRecommendMenuWindow
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.NumberFormatter
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class PersonalAgentAdapter(var sourceType: String?, var agentName: String?) : BaseQuickAdapter<AgentRecommendItem, PersonalAgentAdapter.VH>() {
    var showDeleteButton: Boolean = true

    protected override fun onBindViewHolder(holder: VH, position: Int, item: AgentRecommendItem?) {
        // If the item is null, both safe calls give null, so null items also land here; INVISIBLE
        // keeps the row's space in the list instead of collapsing it.
        if (item?.cpId == null && item?.id == null) {
            holder.binding.getRoot().setVisibility(View.INVISIBLE)
            return
        }
        if (item != null) {
            holder.binding.getRoot().setVisibility(View.VISIBLE)
            if (!TextUtils.isEmpty(item.cpId)) {
                // A CP avatar holds two image addresses joined by "===="
                val avatar: String = item.avatar
                // dropLastWhile removes trailing empty parts, so "a====b" gives two avatars,
                // "a====" gives one (the second is null), and an empty avatar gives none.
                val parts = avatar.split("====".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                holder.binding.ivCpAvatar.setAvatars(if (parts.size >= 1) parts[0] else null, if (parts.size >= 2) parts[1] else null)
                holder.binding.ivCpAvatar.setVisibility(View.VISIBLE)
                holder.binding.ivAvatar.setVisibility(View.INVISIBLE)
            } else {
                GlideUtils.loadImage(context, item.avatar, holder.binding.ivAvatar, R.drawable.default_avatar, 360)
                holder.binding.ivCpAvatar.setVisibility(View.INVISIBLE)
                holder.binding.ivAvatar.setVisibility(View.VISIBLE)
            }

            holder.binding.tvAgentName.setText(item.name)
            // The counts are converted to Long for NumberFormatter, and the formatted text fills
            // the placeholder in the string resource.
            holder.binding.tvChatedNum.setText(String.format(ResourceUtils.getString(R.string.chated_nums), NumberFormatter.formatCount(item.chatPersonNum.toLong(), 2)))
            holder.binding.tvMessageNum.setText(String.format(ResourceUtils.getString(R.string.msg_nums), NumberFormatter.formatCount(item.msgCount.toLong(), 2)))

            // The ellipsis is the only way into the edit and delete menu, so hiding it disables
            // both actions for every row.
            if (this.showDeleteButton) {
                holder.binding.ivEllipsis.setVisibility(View.VISIBLE)
            } else {
                holder.binding.ivEllipsis.setVisibility(View.GONE)
            }

            holder.binding.root.setOnClickListener(object : SafeClickListener() {
                protected override fun onSafeClick(v: View) {
                    val intent = Intent()

                    // cpId takes precedence, so an item with both ids opens the CP chat. Ids that
                    // pass the null check but are empty strings reach the final branch and open
                    // nothing.
                    if (!TextUtils.isEmpty(item.cpId)) {
                        intent.setClass(context, CPChatDetailActivity::class.java)
                        intent.putExtra("cpId", item.cpId)
                        // The share id and room type are added only for the "SHARE_CP" source;
                        // other sources open the CP chat with just its id.
                        if ("SHARE_CP" == sourceType) {
                            intent.putExtra("shareId", item.cpShareId)
                            intent.putExtra("roomType", "cpcontent")
                        }
                    } else if (!TextUtils.isEmpty(item.id)) {
                        intent.setClass(context, ChatDetailActivity::class.java)
                        intent.putExtra("intelligentAgentId", item.id)
                    } else {
                        return
                    }
                    context.startActivity(intent)
                }
            })
            // Listeners are set again on every bind so that a recycled view acts on the item it
            // currently shows.
            holder.binding.ivEllipsis.setOnClickListener({ view -> showActionMenu(item, view) })
        }
    }

    private fun showActionMenu(item: AgentRecommendItem, view: View) {
        val menu = AgentRecommendMenuWindow((context as Activity), item)
        if ("SHARE_CP" == sourceType) {
            menu.setEditVisibility(View.GONE)
        }
        menu.onEdit = {
            if (!TextUtils.isEmpty(item.cpId)) {
                // The item's id goes into the query string of the edit page URL, choosing the CP
                // or agent creation page the same way as the row click.
                WebViewActivity.start(context, PaperPlaneUrls.createCpUrl + "?optType=edit&cp_id=" + item.cpId, "")
            } else if (!TextUtils.isEmpty(item.id)) {
                WebViewActivity.start(context, PaperPlaneUrls.createAgentUrl + "?optType=edit&sourType=custom&agent_id=" + item.id, "")
            }
        }
        menu.onDelete = {
            try {
                val title: String
                // The title names the agent passed to the constructor, not the name of the clicked
                // item.
                if (TextUtils.isEmpty(agentName)) {
                    title = ResourceUtils.getString(R.string.delete_confirm_title)
                } else {
                    val content = ResourceUtils.getString(R.string.delete_this)
                    title = String.format(content, agentName)
                }
                val dialog: DialogFragment = AgentCommonDialog.Builder()
                    .withTitle(title)
                    .withCancel(ResourceUtils.getString(R.string.cancel), null)
                    .withConfirm(ResourceUtils.getString(R.string.delete),
                        object : AgentCommonDialog.OnButtonClickListener {
                            override fun onClick(view: View) {
                                // onDeleteAgent is lateinit; the check prevents an
                                // UninitializedPropertyAccessException, so confirming does nothing
                                // until the owner sets it.
                                if (::onDeleteAgent.isInitialized) {
                                    onDeleteAgent.invoke(item)
                                }
                            }
                        })
                    .build()
                // A failed cast or show is caught below and only printed, so the dialog simply
                // does not appear.
                dialog.show((context as FragmentActivity).getSupportFragmentManager(), "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        menu.showAtAnchor(view)
    }

    protected override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding: PersonalAgentItemViewBinding = PersonalAgentItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    class VH(var binding: PersonalAgentItemViewBinding) : RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Receives the item after the user confirms deletion; the adapter does not remove the item
     * from its list.
     */
    lateinit var onDeleteAgent: (AgentRecommendItem) -> Unit
}
