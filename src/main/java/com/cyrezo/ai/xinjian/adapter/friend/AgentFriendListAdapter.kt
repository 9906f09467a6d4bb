/*
 * Binds a friend list where every row is either a single agent or a couple, chosen once by the
 * constructor's viewType rather than per item. Each bind works out the bean's letter mark and
 * stores it on the bean. That mark is shown as a section header only when it differs from the
 * previous item's mark. A total-count footer appears on the last row once the loaded list reaches
 * totalCount. Tapping a row either reports the id and name through onSeletorClick in selectMode or
 * opens a detail screen.
 */
package com.cyrezo.ai.xinjian.adapter.friend

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.AgentFriendItemLayoutBinding
import com.cyrezo.ai.xinjian.databinding.CoupleFriendItemLayoutBinding
import com.cyrezo.ai.xinjian.entity.friend.AgentFriendBean
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import java.util.Locale
import java.util.regex.Pattern

/**
 * viewType should equal agentItemType or coupleItemType, because getItemViewType returns it for
 * every position and only those two types are registered in initItemTypes.
 */
class AgentFriendListAdapter(var viewType: Int, var selectMode: Boolean)
    : BaseMultiItemAdapter<AgentFriendBean>() {
    companion object {
        /**
         * These are mutable, but init registers the types with the values they hold at
         * construction, so changing them later no longer matches the registered types.
         */
        var agentItemType: Int = 1
        var coupleItemType: Int = 2
    }

    class AgentVH(var agentBinding: AgentFriendItemLayoutBinding) : RecyclerView.ViewHolder(agentBinding.root)
    class CoupleVH(var coupleBinding: CoupleFriendItemLayoutBinding) : RecyclerView.ViewHolder(coupleBinding.root)

    init {
        initItemTypes()
    }

    /**
     * Callback for selectMode taps, given the row's id and display name; if it is never assigned,
     * selectMode taps do nothing because of the isInitialized checks.
     */
    lateinit var onSeletorClick: (String, String) -> Unit

    /**
     * If left at 0 the count footer never shows, since the footer needs items.size to equal it and
     * an empty list has no last row to show it on.
     */
    var totalCount = 0 //总个数
    private val defaultMark = "#"

    /**
     * Called from init, so both row kinds are registered before the first bind.
     */
    private fun initItemTypes(){
        addItemType(agentItemType, object :BaseMultiItemAdapter.OnMultiItemAdapterListener<AgentFriendBean, AgentVH>{
            override fun onBind(holder: AgentVH, position: Int, item: AgentFriendBean?) {
                if (item != null){
                    // The mark is computed before anything else so this bean's stored mark is
                    // ready for the next row to compare against.
                    updateFirstMark(holder.agentBinding.tvMark, position, item)
                    GlideUtils.loadImage(context, item.avatar, holder.agentBinding.ivAvatar, R.drawable.default_avatar, 360)
                    holder.agentBinding.tvUserName.text = item.name

                    updateCountView(holder.agentBinding.tvFriendNum, position)

                    // The listener reads selectMode when the row is tapped, so toggling it later
                    // changes how rows that are already bound respond.
                    holder.itemView.setOnClickListener(object : SafeClickListener(2000, true) {
                        override fun onSafeClick(view: View?) {
                            // Rows with an empty id ignore taps in both modes.
                            if (!TextUtils.isEmpty(item.id)) {
                                if (selectMode) {//智能体选择模式
                                    if (::onSeletorClick.isInitialized) {
                                        onSeletorClick.invoke(item.id, item.name)
                                    }
                                } else {
                                    val intent = Intent(context, PersonalPageActivity::class.java)
                                    intent.putExtra("type","2")
                                    intent.putExtra("id", item.id)
                                    context.startActivity(intent)
                                }
                            }
                        }
                    })
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): AgentVH {
                val binding = AgentFriendItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
                return AgentVH(binding)
            }
        })
        addItemType(coupleItemType, object :BaseMultiItemAdapter.OnMultiItemAdapterListener<AgentFriendBean, CoupleVH>{
            override fun onBind(holder: CoupleVH, position: Int, item: AgentFriendBean?) {
                if (item != null){
                    // Avatars are joined with "====". Only the first two parts are loaded; with a
                    // single part, the second view shows the default avatar.
                    val avatars = item.twoAvatar.split("====").toTypedArray()
                    val avatarViews = arrayOf(holder.coupleBinding.avatar1Image,holder.coupleBinding.avatar2Image)
                    // The 2 > i guard keeps indexes inside avatarViews, which has two slots. An
                    // empty twoAvatar still splits into one empty part, so the first view then
                    // loads an empty path with the default avatar placeholder.
                    for (i in avatars.indices){
                        if (2 > i){
                            GlideUtils.loadImage(context, avatars[i], avatarViews[i], R.drawable.default_avatar, 360)
                        }
                    }
                    if (avatars.size < 2) {
                        GlideUtils.loadImage(context, "", avatarViews[1], R.drawable.default_avatar, 360)
                    }

                    updateFirstMark(holder.coupleBinding.tvMark, position, item)
                    holder.coupleBinding.twoNameText.setText(item.twoName)
                    holder.coupleBinding.sceneText.setText(item.sceneName)

                    updateCountView(holder.coupleBinding.tvFriendNum, position)

                    holder.itemView.setOnClickListener(object : SafeClickListener(2000, true) {
                        override fun onSafeClick(view: View?) {
                            // Couple rows are keyed by cpId rather than id, and report twoName as
                            // the display name.
                            if (!TextUtils.isEmpty(item.cpId)) {
                                if (selectMode) {//CP选择模式
                                    if (::onSeletorClick.isInitialized) {
                                        onSeletorClick.invoke(item.cpId, item.twoName)
                                    }
                                } else {
                                    val intent = Intent(context, CPChatDetailActivity::class.java)
                                    intent.putExtra("cpId", item.cpId)
                                    context.startActivity(intent)
                                }
                            }
                        }
                    })
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CoupleVH {
                val binding = CoupleFriendItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
                return CoupleVH(binding)
            }
        })
    }

    /**
     * Position and list are ignored, so every row uses the constructor's viewType and a list
     * mixing agents and couples is bound entirely with one layout.
     */
    override fun getItemViewType(position: Int, list: List<AgentFriendBean>): Int {
        return this.viewType
    }

    private fun updateCountView(
        view: TextView,
        index: Int,
    ) {
        // Example: with totalCount 20 and 20 items loaded, the row at index 19 shows the count 20.
        // With totalCount 50 and only 20 loaded, every row hides the footer until the rest arrive.
        if (items.size == totalCount && index == items.size - 1) {//已加载列表的长度与总数一致，且列表末尾，显示人数统计
            view.visibility = View.VISIBLE
            val titleResId = if (agentItemType == viewType) R.string.agent_friend_count else R.string.couple_friend_count
            // The chosen string resource must hold a single format placeholder, which receives
            // totalCount.
            val title = String.format(ResourceUtils.getString(titleResId), totalCount)
            view.text = title
        } else {
            view.visibility = View.GONE
        }
    }

    private fun updateFirstMark(
        view: TextView,
        index: Int,
        bean: AgentFriendBean,
    ) {
        // The mark is computed only once and written back into the bean, so later binds and the
        // comparison with the next item reuse it.
        if (TextUtils.isEmpty(bean.firstMark)) {
            //没有值,取英文名的大写首字母，纯英文，否则为#
            var firstMark = bean.engName
            if (TextUtils.isEmpty(firstMark)) {
                bean.firstMark = defaultMark
            } else {
                // Only the first character is tested: engName "alice" gives "A", while "3D" gives
                // "#". An empty engName was already mapped to "#" above.
                firstMark = firstMark[0].toString()
                val matcher = Pattern.compile("[a-zA-Z]+").matcher(firstMark)
                if (matcher.matches()) {
                    bean.firstMark = firstMark.uppercase(Locale.getDefault())
                } else {
                    bean.firstMark = defaultMark
                }
            }
        }

        // A header shows at index 0 and wherever the previous item's stored mark differs. For
        // example, marks A, A, B show headers on rows 0 and 2 only.
        var lastBean: AgentFriendBean? = null
        if (index > 0) {
            lastBean = items[index - 1]
        }
        if (lastBean != null && lastBean.firstMark == bean.firstMark) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = bean.firstMark
        }
    }
}
