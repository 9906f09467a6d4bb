/*
 * Shows each member in a RecyclerView row with an end time, avatar and name, and wires three taps
 * per row. Tapping the name or avatar opens PersonalPageActivity. The extras sent depend on
 * whether the member has an agentId and whether it is the logged-in user. Tapping the button sends
 * roomId, the member's userId and the row position to the host activity's presenter through
 * kickMember. setActivity must be called, and roomId set, before button taps can reach the
 * presenter; both are read at tap time, not at bind time.
 */
package com.cyrezo.ai.xinjian.adapter.chatroom

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.ChatroomShutupMemberlistItemLayoutBinding
import com.cyrezo.ai.xinjian.entity.UserInfoBean
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity
import com.cyrezo.ai.xinjian.ui.activity.chatroom.ChatroomShutupMemberListActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import java.text.ParseException
import java.text.SimpleDateFormat

class ChatRoomShutupMemberListAdapter: BaseQuickAdapter<UserInfoBean, ChatRoomShutupMemberListAdapter.VH>() {
    /**
     * Stays null until setActivity is called; while null, button taps are silently ignored.
     */
    private var activity: ChatroomShutupMemberListActivity? = null
    /**
     * Read when the button is tapped, so changing it later affects rows already on screen.
     */
    var roomId: String = ""

    fun setActivity(mActivity: ChatroomShutupMemberListActivity) {
        activity = mActivity
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: UserInfoBean?
    ) {
        if (item == null) {
            return
        }
        // shutUpEndTime is passed as is, so a non-null date string is expected here.
        holder.binding.tvTime.text = formatUnmuteTime(item.shutUpEndTime)
        GlideUtils.loadImage(context, item.headIcon, holder.binding.ivAvatar, R.drawable.I0, 360 )
        holder.binding.tvUserName.text = item.username
        holder.binding.tvUserName.setOnClickListener(object : SafeClickListener(1000, true){
            override fun onSafeClick(v: View?) {
                val intent = Intent(context, PersonalPageActivity::class.java)
                // A non-null agentId wins: type "2" with agentId; otherwise userId is sent with
                // type "0" for the logged-in user and "1" for anyone else.
                if (item.agentId != null) {
                    //智能体
                    intent.putExtra("type", "2")
                    intent.putExtra("id", item.agentId)
                    context.startActivity(intent)
                } else {
                    intent.putExtra("id", item.userId)
                    if (LoginSession.userId == item.userId) {
                        intent.putExtra("type", "0")
                    } else {
                        intent.putExtra("type", "1")
                    }
                    context.startActivity(intent)
                }
            }

        })
        holder.binding.ivAvatar.setOnClickListener(object : SafeClickListener(1000, true){
            override fun onSafeClick(v: View?) {
                val intent = Intent(context, PersonalPageActivity::class.java)
                if (item.agentId != null) {
                    //智能体
                    intent.putExtra("type", "2")
                    intent.putExtra("id", item.agentId)
                    context.startActivity(intent)
                } else {
                    intent.putExtra("id", item.userId)
                    if (LoginSession.userId == item.userId) {
                        intent.putExtra("type", "0")
                    } else {
                        intent.putExtra("type", "1")
                    }
                    context.startActivity(intent)
                }
            }

        })
        holder.binding.btnOpenshutup.setOnClickListener(object:SafeClickListener(){
            override fun onSafeClick(v: View?) {
                activity?.let {
                    // Passes the position captured when this row was bound, not the holder's
                    // current position.
                    it.presenter?.kickMember(roomId,item.userId,position)
                }
            }
        })

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val inflater = LayoutInflater.from(context)
        val binding = ChatroomShutupMemberlistItemLayoutBinding.inflate(inflater, parent, false)
        return VH(binding)
    }
    class VH(binding: ChatroomShutupMemberlistItemLayoutBinding): RecyclerView.ViewHolder(binding.root){
        var binding: ChatroomShutupMemberlistItemLayoutBinding = binding
    }

    /**
     * Both formats use the default locale and default time zone, so the clock time is carried over
     * unchanged; only the separators change, e.g. yyyy-MM-dd'T'HH:mm:ss becomes yyyy.MM.dd
     * HH:mm:ss followed by the fixed suffix.
     */
    fun formatUnmuteTime(inputDateStr: String): String {
        // 定义输入时间格式
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        // 定义输出时间格式
        val outputFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")

        // parse(String) reads from the start and may ignore trailing text such as fractional
        // seconds, so those inputs still format; input that fails to parse leaves only the suffix.
        val formatted = try {
            // 将字符串时间解析为 Date 对象
            val date = inputFormat.parse(inputDateStr)

            // 格式化为目标时间格式
            outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            // 解析失败时时间部分为空
            ""
        }
        // 加上“解除”
        return formatted + "解除"
    }

}
