/*
 * Binds chat room member rows, each showing a UserInfoBean's avatar, name, index letter, role
 * label and two management buttons. The index letter is derived once and stored back on the item,
 * and a header shows it only when it differs from the previous row's letter. During binding, each
 * button's tag records the member's state. Its click handler reads that tag to choose between the
 * host activity's presenter calls and its mute dialog, passing roomId, the member's userId and the
 * row position. Those button actions need setActivity to be called first; name and avatar taps
 * open PersonalPageActivity without it.
 */
package com.cyrezo.ai.xinjian.adapter.chatroom

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.ChatroomMemberlistItemLayoutBinding
import com.cyrezo.ai.xinjian.entity.UserInfoBean
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity
import com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomMemberListActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import java.util.Locale
import java.util.regex.Pattern

class ChatRoomMemberListAdapter : BaseQuickAdapter<UserInfoBean, ChatRoomMemberListAdapter.VH>() {
    /**
     * Total member count. The footer showing it appears only on the last row, and only once
     * items.size equals this value.
     */
    var memberCount: Int = 0
    /**
     * Used only by the two management buttons; until setActivity is called, taps on them do
     * nothing.
     */
    private var activity: ChatroomMemberListActivity? = null
    /**
     * When true, both management buttons show on every row except the creator's.
     */
    var manageMode: Boolean = false
    /**
     * Index letter for members whose usernameEng is empty or starts with anything other than an
     * ASCII letter.
     */
    private val defaultMark = "#"
    /**
     * Passed with every presenter and dialog call made from the buttons.
     */
    var roomId: String = ""

    fun setActivity(mActivity: ChatroomMemberListActivity) {
        activity = mActivity
    }

    class VH(binding: ChatroomMemberlistItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: ChatroomMemberlistItemLayoutBinding

        init {
            this.binding = binding
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: UserInfoBean?) {
        // A null item leaves the row's views exactly as they were.
        item?.run {

            // The mark is computed only while firstMark is empty and is written onto the item
            // itself, so later binds of the same item reuse it.
            if (TextUtils.isEmpty(item.firstMark)) {
                if (TextUtils.isEmpty(item.usernameEng)) {
                    item.firstMark = defaultMark
                } else {
                    // Only the first character is tested: "alice" gives "A", while "9lives" gives
                    // "#".
                    val firstC = item.usernameEng!![0].toString()
                    val p = Pattern.compile("[a-zA-Z]+")
                    val matcher = p.matcher(firstC) // 匹配第一个字符是否为英文字母
                    if (matcher.matches()) {
                        item.firstMark = firstC.uppercase(Locale.getDefault())
                    } else {
                        item.firstMark = defaultMark
                    }
                }
            }
            var preItem: UserInfoBean? = null
            // Position 0 has no predecessor, so the first row always shows its header.
            if (position > 0) {
                preItem = this@ChatRoomMemberListAdapter.items[position - 1]
            }
            // Consecutive members sharing a mark form one group under a single header. For
            // example, marks A, A, B show headers on rows 0 and 2 only.
            if (preItem != null && preItem.firstMark == item.firstMark) {
                holder.binding.tvMark.visibility = View.GONE
            } else {
                holder.binding.tvMark.visibility = View.VISIBLE
                holder.binding.tvMark.text = item.firstMark
            }

            // Rows are recycled, so every branch sets the background, tag and label visibility.
            // The manager button's tag is 1 when manager is true and 2 when it is false or null.
            if (manager != null) {
                if (manager == true) {
                    holder.binding.btnSetmanager.setBackgroundResource(R.drawable.bg_btn_manager_on)
                    holder.binding.btnSetmanager.tag = 1

                    holder.binding.tvGrade.visibility = View.VISIBLE
                    holder.binding.tvGrade.text = "管理员"
                } else {
                    holder.binding.btnSetmanager.setBackgroundResource(R.drawable.bg_btn_manager_off)
                    holder.binding.btnSetmanager.tag = 2

                    holder.binding.tvGrade.visibility = View.GONE
                }
            } else {
                holder.binding.btnSetmanager.setBackgroundResource(R.drawable.bg_btn_manager_off)
                holder.binding.btnSetmanager.tag = 2

                holder.binding.tvGrade.visibility = View.GONE
            }

            // The creator overrides the manager state set above: the label, the on background and
            // tag 0. Tag 0 matches neither branch of the manager button's click handler.
            if (creator != null) {
                if (creator == true) {
                    holder.binding.tvGrade.visibility = View.VISIBLE
                    holder.binding.tvGrade.text = "创建人"
                    holder.binding.btnSetmanager.tag = 0
                    holder.binding.btnSetmanager.setBackgroundResource(R.drawable.bg_btn_manager_on)
                }
            }

            // The shut-up tag is 1 only when shutUp is true and 2 when it is false or null; the
            // shut-up click handler reads it.
            if (shutUp != null) {
                if (shutUp == true) {
                    holder.binding.btnSetshutup.setBackgroundResource(R.drawable.bg_btn_shutup_on)
                    holder.binding.btnSetshutup.tag = 1
                } else {
                    holder.binding.btnSetshutup.setBackgroundResource(R.drawable.bg_btn_shutup_off)
                    holder.binding.btnSetshutup.tag = 2
                }
            } else {
                holder.binding.btnSetshutup.setBackgroundResource(R.drawable.bg_btn_shutup_off)
                holder.binding.btnSetshutup.tag = 2
            }

            GlideUtils.loadImage(context, headIcon, holder.binding.ivAvatar, R.drawable.default_avatar, 360)
            holder.binding.tvUserName.text = username


            // Example: with memberCount 30 and all 30 items loaded, row 29 shows the member_number
            // text formatted with 30. With 20 of 30 loaded, no row shows it.
            if (items.size == memberCount && position == items.size - 1) {
                holder.binding.tvFriendNum.visibility = View.VISIBLE
                holder.binding.tvFriendNum.text = String.format(
                    ResourceUtils.getString(
                        R.string.member_number
                    ), memberCount
                )
            } else {
                holder.binding.tvFriendNum.visibility = View.GONE
            }

            // Agent members open with type "2" and their agentId. Others open with their userId,
            // with type "0" when it equals the session's userId and "1" otherwise.
            holder.binding.tvUserName.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    val intent = Intent(context, PersonalPageActivity::class.java)
                    if (item.agentId != null) {
                        intent.putExtra("type", "2")
                        intent.putExtra("id", item.agentId)
                        context.startActivity(intent)
                    } else {
                        intent.putExtra("id", userId)
                        if (LoginSession.instance.userId == userId) {
                            intent.putExtra("type", "0")
                        } else {
                            intent.putExtra("type", "1")
                        }
                        context.startActivity(intent)
                    }
                }
            })

            // Avatar taps open the same page with the same extras as name taps.
            holder.binding.ivAvatar.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    val intent = Intent(context, PersonalPageActivity::class.java)
                    if (item.agentId != null) {
                        intent.putExtra("type", "2")
                        intent.putExtra("id", item.agentId)
                        context.startActivity(intent)
                    } else {
                        intent.putExtra("id", userId)
                        if (LoginSession.instance.userId == userId) {
                            intent.putExtra("type", "0")
                        } else {
                            intent.putExtra("type", "1")
                        }
                        context.startActivity(intent)
                    }
                }
            })


            // manageMode sets button visibility on each bind; the creator check below then hides
            // both buttons regardless.
            if(manageMode){
                holder.binding.btnSetshutup.visibility = View.VISIBLE
                holder.binding.btnSetmanager.visibility = View.VISIBLE
            }else{
                holder.binding.btnSetshutup.visibility = View.GONE
                holder.binding.btnSetmanager.visibility = View.GONE
            }

            if (creator != null) {
                if (creator == true) {
                    holder.binding.btnSetshutup.visibility = View.GONE
                    holder.binding.btnSetmanager.visibility = View.GONE
                }
            }

            holder.binding.btnSetmanager.setOnClickListener(object: SafeClickListener(){
                override fun onSafeClick(v: View?) {
                    // Tag 1 calls presenter.setMemberMute and tag 2 calls setMemberRole; tag 0
                    // does nothing. Both calls use the position captured at bind time.
                    if(holder.binding.btnSetmanager.tag == 1){
                        activity?.run {
                            presenter?.setMemberMute(
                                this@ChatRoomMemberListAdapter.roomId,
                                item.userId,
                                position
                            )
                        }
                    }else if(holder.binding.btnSetmanager.tag == 2){
                        activity?.run {
                            presenter?.setMemberRole(
                                this@ChatRoomMemberListAdapter.roomId,
                                item.userId,
                                position
                            )
                        }
                    }
                }
            })

            holder.binding.btnSetshutup.setOnClickListener(object : SafeClickListener(){
                override fun onSafeClick(v: View?) {
                    // Tag 1 calls presenter.kickMember. Any other tag opens the activity's
                    // showShutUpDialog with the same room, user and position.
                    if(holder.binding.btnSetshutup.tag == 1){
                        activity?.run {
                            presenter?.kickMember(
                                this@ChatRoomMemberListAdapter.roomId,
                                item.userId,
                                position
                            )
                        }
                    }else{
                        activity?.run {
                            showShutUpDialog(
                                this@ChatRoomMemberListAdapter.roomId,
                                item.userId,
                                position
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Inflates a row without attaching it to parent, because RecyclerView attaches the returned
     * holder itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ChatroomMemberlistItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

}
