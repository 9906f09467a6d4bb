/*
 * Shows each relation group as a row with its description, an optional count and a nested list
 * bound to a UserRelationChildAdapter. In editable mode binding changes the Relation itself. It
 * stores an empty list when there is none, and it appends a TYPE_ADD placeholder Ship while the
 * group is below maxNumber. The count shown leaves that placeholder out. Events from the child
 * adapter are forwarded with the outer position and the relation.
 */
package com.cyrezo.ai.xinjian.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyrezo.ai.xinjian.databinding.UserRelationItemViewBinding
import com.cyrezo.ai.xinjian.entity.UserRelationBean
import com.cyrezo.ai.xinjian.entity.UserRelationBean.Relation
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration

class UserRelationAdapter(
    var activity: Activity,
    var editable: Boolean,
    var relationTag: String?
) : BaseQuickAdapter<Relation, UserRelationAdapter.VH>() {
    class VH(var binding: UserRelationItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = UserRelationItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Relation?) {
        item?.let {
            holder.binding.relationType.text = it.typeDesc
            if (editable) {
                holder.binding.relationNum.visibility = View.VISIBLE
                // The trailing TYPE_ADD entry is the invite entry, which is not counted
                val list = it.relationShipVOList
                // For example, three entries ending in TYPE_ADD show "(2/max)"; a null list shows
                // 0.
                val shipCount =
                    if (!list.isNullOrEmpty() && list[list.size - 1].itemType == UserRelationChildAdapter.TYPE_ADD) list.size - 1 else list?.size ?: 0
                holder.binding.relationNum.text = "($shipCount/${it.maxNumber})"
            } else holder.binding.relationNum.visibility = View.GONE

            val recyle = holder.binding.relationList
            // Storing the new list back keeps the appended placeholder on later rebinds.
            val ships = it.relationShipVOList ?: ArrayList<UserRelationBean.Ship>().also { list ->
                it.relationShipVOList = list
            }
            val lastType =
                if (ships.isNotEmpty()) ships[ships.size - 1].itemType else -1
            // The placeholder is added only if the list does not already end in TYPE_ADD, so
            // rebinding never adds a second one. For example, with maxNumber 3 and two real ships
            // the list grows to 3.
            if (editable && ships.size < it.maxNumber) {
                if (ships.isEmpty() || lastType != UserRelationChildAdapter.TYPE_ADD) {
                    val relation = UserRelationBean.Ship()
                    relation.itemType = UserRelationChildAdapter.TYPE_ADD
                    ships.add(relation)
                }
            }
            recyle.layoutManager =
                LinearLayoutManager(context)
            // A recycled list keeps its decorations, so the spacing is added only once.
            if (recyle.itemDecorationCount == 0) {
                val decoration = SpaceItemDecoration(context, 0F, 6F, 0F, 6F)
                recyle.addItemDecoration(decoration)
            }
            // A new child adapter is created on every bind.
            val adapter = UserRelationChildAdapter(activity, it.typeDesc, editable, relationTag)
            // The position captured at bind time is passed along with the child index and this
            // relation.
            adapter.onUnbind = { index, _ ->
                if (::onUnbind.isInitialized) onUnbind(position, index, it)
            }
            adapter.onInviteFriend = {
                if (::onInviteFriend.isInitialized) onInviteFriend(it.type, it.typeDesc)
            }
            recyle.adapter = adapter
            adapter.submitList(ships)
        }
    }

    lateinit var onUnbind: (Int, Int, Relation) -> Unit
    lateinit var onInviteFriend: (String, String) -> Unit
}
