/*
 * Binds users into a contact list grouped under section letters, with an optional total-count
 * footer on the last row. Each item's letter is derived once from usernameEng and cached in its
 * firstMark. A header is shown only when a row's letter differs from the previous row's, so the
 * list must arrive sorted by letter for each group to appear once. Row taps either report the user
 * to onSeletorClick or open PersonalPageActivity, depending on selectable.
 */
package com.cyrezo.ai.xinjian.adapter.friend

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.AddressBookItemLayoutBinding
import com.cyrezo.ai.xinjian.entity.UserInfoBean
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import java.util.Locale
import java.util.regex.Pattern

class AddressBookAdapter(selectable: Boolean) :
    BaseQuickAdapter<UserInfoBean, AddressBookAdapter.VH>() {
    /**
     * Checked at tap time, so toggling it changes the behaviour of rows already bound.
     */
    var selectable: Boolean = selectable
    /**
     * Compared with items.size; the footer appears only when the two match, so a filtered, shorter
     * list hides it.
     */
    private var friendCount: Int = 0
    private val sectionMark = "#"
    /**
     * Optional; an unset callback makes taps in selectable mode do nothing.
     */
    lateinit var onSeletorClick: (String?, String?) -> Unit

    fun setFriendCount(friendCount: Int) {
        this.friendCount = friendCount
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: UserInfoBean?) {
        if (item == null) return
        // Written back to the bean so later binds and the next row's comparison reuse it: "bob"
        // gives "B", "3d" gives "#", and an empty usernameEng gives "#".
        if (TextUtils.isEmpty(item.firstMark)) {
            if (!TextUtils.isEmpty(item.usernameEng)) {
                val firstLetter = item.usernameEng.substring(0,1)
                val pattern = Pattern.compile("[a-zA-Z]+")
                val matcher = pattern.matcher(firstLetter)
                if (matcher.matches()) {
                    item.firstMark = firstLetter.uppercase(Locale.getDefault())
                } else {
                    item.firstMark = sectionMark
                }
            } else {
                item.firstMark = sectionMark
            }
        }
        val lastBean: UserInfoBean?
        if(position > 0){
            lastBean = items[position - 1]
            if(lastBean.firstMark == item.firstMark){
                holder.binding.tvMark.visibility = View.GONE
            }else{
                holder.binding.tvMark.visibility = View.VISIBLE
                holder.binding.tvMark.text = item.firstMark
            }
        }else{
            holder.binding.tvMark.visibility = View.VISIBLE
            holder.binding.tvMark.text = item.firstMark
        }
        GlideUtils.loadImage(context, item.headIcon, holder.binding.ivAvatar, R.drawable.I0, 360)
        holder.binding.tvUserName.text = item.username
        // With friendCount 20 and 20 items, only position 19 shows the count.
        if(items.size == friendCount && position == items.size - 1){
            holder.binding.tvFriendNum.visibility = View.VISIBLE
            holder.binding.tvFriendNum.text = String.format(ResourceUtils.getString(R.string.v4), friendCount)
        }else{
            holder.binding.tvFriendNum.visibility = View.GONE
        }
        // In selectable mode, userId and username go to the callback; otherwise the profile opens
        // with type "0" for the logged-in user and "1" for others.
        holder.itemView.setOnClickListener(object : SafeClickListener(1500, true){
            override fun onSafeClick(v: View?) {
                if(selectable){
                    if(this@AddressBookAdapter::onSeletorClick.isInitialized){
                        onSeletorClick.invoke(item.userId, item.username)
                    }
                }else{
                    val intent = Intent(context, PersonalPageActivity::class.java)
                    if(LoginSession.userId == item.userId){
                        intent.putExtra("type", "0")
                    }else{
                        intent.putExtra("type", "1")
                    }
                    intent.putExtra("id", item.userId)
                    context.startActivity(intent)
                }
            }

        })
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(context)
        val binding = AddressBookItemLayoutBinding.inflate(inflater, parent, false)
        return VH(binding)
    }
    class VH(var binding: AddressBookItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
