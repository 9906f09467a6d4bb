/*
 * Shows a relation list whose rows are either a bound contact or an "add" entry, picking the row
 * layout from each Ship's itemType. A relation row loads the avatar and name and builds a
 * days-bound label from createTime. Only when editable is it given an operate icon, which opens
 * ShipUnbindPopupWindow and passes the popup's result to onUnbind along with the row position.
 * Tapping the avatar or name opens PersonalPageActivity, and tapping the add row calls
 * onInviteFriend. Both callbacks are lateinit and checked before use, so the caller may leave
 * either unset.
 */
package com.cyrezo.ai.xinjian.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.databinding.UserRelationAddViewBinding
import com.cyrezo.ai.xinjian.databinding.UserRelationInfoViewBinding
import com.cyrezo.ai.xinjian.dialog.ShipUnbindPopupWindow
import com.cyrezo.ai.xinjian.entity.UserRelationBean
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.TimeFormatUtils
import com.cyrezo.ai.xinjian.utils.TouchAreaHelper
import java.text.SimpleDateFormat

/**
 * suffix is the relation label in each row's days text; prefix is put in front of it only when
 * editable is false and prefix is non-empty. activity is what the unbind popup is created with.
 */
class UserRelationChildAdapter(activity: Activity, suffix: String?, var editable: Boolean, prefix: String?) : BaseMultiItemAdapter<UserRelationBean.Ship>() {

    /**
     * Receives the position captured when the row was bound and the Ship the popup hands back.
     */
    lateinit var onUnbind: (Int, UserRelationBean.Ship?) -> Unit // 解绑关系回调
    lateinit var onInviteFriend: () -> Unit

    init {
        // 关系列表item
        addItemType(TYPE_RELATION, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<UserRelationBean.Ship, RelationVH> {
            override fun onBind(holder: RelationVH, position: Int, ship: UserRelationBean.Ship?) {
                ship?.let {
                    // 头像
                    GlideUtils.loadImage(context, it.avatar, holder.binding.relationAvatar, R.drawable.ic_default_avatar, 360)
                    // 名字
                    holder.binding.relationUsername.text = it.name

                    // 已绑定[day]天
                    try {
                        // The pattern has no zone or fraction part. A createTime in any other form
                        // throws, and the catch below then skips the assignment, so the reused
                        // view keeps whatever relationTime text it had before.
                        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        val result: Int = if (!TextUtils.isEmpty(it.createTime)) {
                            val date = df.parse(it.createTime)
                            TimeFormatUtils.daysBetween(date.time, System.currentTimeMillis())
                        } else {
                            0
                        }
                        // A createTime later than now gives a negative count, which is clamped to
                        // 0 here.
                        val day = if (result > 0) result else 0
                        // 不可编辑且有前缀时，显示前缀+后缀
                        val group = if (!editable && !TextUtils.isEmpty(prefix))
                            prefix + suffix
                        else
                            suffix
                        // Shows day + 1, so a binding made today reads as day 1; a result of 3
                        // shows 4, and an empty createTime shows 1.
                        holder.binding.relationTime.text = String.format(ResourceUtils.getString(R.string.become_relation_days), group, day + 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // 操作按钮
                    val operateIcon = holder.binding.operateIcon
                    val delegate = 10f
                    // Enlarges the icon's tap area by the same amount on all four sides.
                    TouchAreaHelper.setTouchDelegates(operateIcon, delegate, delegate, delegate, delegate)
                    // The click listener below is still attached when the icon is hidden, but a
                    // GONE view cannot be tapped.
                    if (editable) operateIcon.visibility = View.VISIBLE else operateIcon.visibility = View.GONE
                    operateIcon.setOnClickListener(object : SafeClickListener(1000, true) {
                        override fun onSafeClick(v: View?) {
                            val unbindPop = ShipUnbindPopupWindow(activity, it)
                            unbindPop.onUnbind = { inputShip ->
                                if (this@UserRelationChildAdapter::onUnbind.isInitialized) {
                                    // Invoked only if the owner has set onUnbind; otherwise the
                                    // popup's result is dropped.
                                    onUnbind.invoke(position, inputShip)
                                }
                                Unit
                            }
                            unbindPop.showDropDownAt(operateIcon)
                        }
                    })

                    // 头像跳转个人主页
                    holder.binding.relationAvatar.setOnClickListener(object : SafeClickListener(1500, true) {
                        override fun onSafeClick(v: View?) {
                            openPersonalPage(it)
                        }
                    })

                    // 名字跳转个人主页
                    holder.binding.relationUsername.setOnClickListener(object : SafeClickListener(1500, true) {
                        override fun onSafeClick(v: View?) {
                            openPersonalPage(it)
                        }
                    })
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RelationVH {
                return RelationVH(UserRelationInfoViewBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        })

        // 关系列表 - 添加
        addItemType(TYPE_ADD, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<UserRelationBean.Ship, RelationAddVH> {
            // The listener is reattached on every bind, so the row never holds a stale click
            // target.
            override fun onBind(holder: RelationAddVH, position: Int, t: UserRelationBean.Ship?) {
                holder.itemView.setOnClickListener(object : SafeClickListener(1500, true) {
                    override fun onSafeClick(v: View?) {
                        // Nothing happens for a null item or an unset onInviteFriend.
                        if (t != null) {
                            if (this@UserRelationChildAdapter::onInviteFriend.isInitialized) {
                                onInviteFriend.invoke()
                            }
                        }
                    }
                })
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RelationAddVH {
                return RelationAddVH(UserRelationAddViewBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        })
    }


    /**
     * friendType "user" sends type "1"; any other value, including null, sends "2". The id is
     * friendId in both cases.
     */
    private fun openPersonalPage(ship: UserRelationBean.Ship) {
        val intent = Intent(context, PersonalPageActivity::class.java).apply {
            if ("user" == ship.friendType) {
                putExtra("id", ship.friendId)
                putExtra("type", "1")
            } else {
                putExtra("id", ship.friendId)
                putExtra("type", "2")
            }
        }
        context.startActivity(intent)
    }

    // 根据 itemType 字段判断条目类型
    override fun getItemViewType(position: Int, list: List<UserRelationBean.Ship>): Int {
        // Any itemType other than TYPE_ADD, unknown values included, is drawn as a relation row.
        return if (list[position].itemType == TYPE_ADD) {
            TYPE_ADD
        } else {
            TYPE_RELATION
        }
    }

    class RelationVH(var binding: UserRelationInfoViewBinding) : RecyclerView.ViewHolder(binding.root)
    class RelationAddVH(var binding: UserRelationAddViewBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * These are the view type keys registered with addItemType in init. A Ship must carry
         * itemType 17 to be drawn as the add row.
         */
        const val TYPE_RELATION = 16
        const val TYPE_ADD = 17
    }

}
