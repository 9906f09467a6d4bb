/*
 * Shows one type of agent list ("CP", "CONV" or "SHARE_CP") in a RecyclerView, with a hint text
 * for empty lists. showAgents must run first: it stores the type and owner flag, appends a blank
 * trailing card to the incoming data, builds the adapter on first use and submits the list, and
 * updateHintText later reads the stored type. removeAgent edits the adapter's own item list in
 * place and rechecks the empty state after a delay. Delete clicks in the adapter reach the host
 * through onDeleteAgent, together with the agent type.
 */
package com.cyrezo.ai.xinjian.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.PersonalAgentAdapter
import com.cyrezo.ai.xinjian.databinding.PersonalAgentViewBinding
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration
import java.util.ArrayList

class PersonalAgentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = PersonalAgentViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter: PersonalAgentAdapter? = null
    private var agentType: String? = null
    /**
     * Set by the host; it is invoked only once initialized, so leaving it unset makes delete
     * clicks do nothing.
     */
    lateinit var onDeleteAgent: (String, AgentRecommendItem) -> Unit
    private var isOwner = false
    private var showMenuButton = true

    var agentTypeName: String? = null

    /**
     * Removes the first item whose cpId, id or cpShareId equals delId; a null delId, or no adapter
     * yet, does nothing.
     */
    fun removeAgent(delId: String?) {
        if (delId != null) {
            // Mutates the adapter's list directly instead of submitting a new one, then notifies
            // just the removed position.
            val items = (adapter?.items ?: return) as ArrayList<AgentRecommendItem>
            if (!items.isNullOrEmpty()) {
                for (index in 0 until items.size) {
                    val ele = items[index]
                    if (delId == ele.cpId || delId == ele.id || delId == ele.cpShareId) {
                        items.removeAt(index)
                        adapter?.notifyItemRemoved(index)
                        // Stopping after the first match is required: the loop bound is fixed at
                        // the starting size, so continuing after removeAt would index past the
                        // end.
                        break
                    }
                }
            }

            //删除后延迟再检查一次空状态
            binding.rvAgent.postDelayed({
                // Counts as empty when nothing is left or when the first item has neither cpId nor
                // id, which is the case once only the blank card appended by showAgents remains.
                if (items.isEmpty() || items.size >= 1 && items[0].cpId == null && items[0].id == null) {
                    binding.rvAgent.visibility = VISIBLE
                    updateHintText(isOwner)
                }
            }, 200)
        }
    }

    /**
     * Passing false changes nothing, so earlier centering is not undone.
     */
    fun setCenterContent(center: Boolean) {
        if (center) {
            binding.tvEmptyExplain.setPadding(0, 0, 0, 0)
            binding.tvEmptyExplain.gravity = Gravity.CENTER
        }
    }

    fun showAgents(agentType: String, rsp: AgentRecommendListBean?, isOwner: Boolean) {
        this.agentType = agentType
        this.isOwner = isOwner
        // The blank card is added to the caller's own list on every call; if rsp or its data is
        // null nothing is added and the else branch shows only the hint.
        val addCard = AgentRecommendItem()
        rsp?.data?.add(addCard)
        if (!rsp?.data.isNullOrEmpty()) {
            // Adapter, layout manager and spacing decoration are set up once, so repeated calls
            // don't stack decorations; agentTypeName must be set before the first call because it
            // is passed only here.
            if (adapter == null) {
                adapter = PersonalAgentAdapter(agentType, agentTypeName)
                val layoutManager = LinearLayoutManager(context)
                binding.rvAgent.layoutManager = layoutManager
                binding.rvAgent.addItemDecoration(
                    SpaceItemDecoration(
                        context,
                        12f,
                        8f,
                        12f,
                        8f,
                        0
                    )
                )
                binding.rvAgent.adapter = adapter
                // Read once, at creation, so setShowMenuButton only takes effect if called before the
                // first showAgents.
                adapter?.showDeleteButton = showMenuButton
                // This lambda captures the agentType of the first call, so later calls with
                // another type still report the first one.
                adapter?.onDeleteAgent = {
                    if (::onDeleteAgent.isInitialized) {
                        onDeleteAgent.invoke(agentType, it)
                    }
                }
            }
            // Because the blank card is last, a first item without cpId and id means no real
            // agents: [blank] shows the hint, while [agent, blank] clears it.
            if (rsp!!.data[0].cpId == null && rsp.data[0].id == null) { //empty data
                updateHintText(isOwner)
            } else {
                binding.tvEmptyExplain.text = null
            }
            binding.rvAgent.visibility = VISIBLE
            adapter?.submitList(rsp?.data)
        } else {
            binding.rvAgent.visibility = GONE
            updateHintText(isOwner)
        }
    }

    /**
     * Owners see a type-specific tip; others see one shared template filled with the type's name.
     * Any other or null agentType leaves the hint blank.
     */
    private fun updateHintText(isOwner: Boolean) {
        var text = ""

        when (agentType) {
            "CP" -> {
                text = if (isOwner) ResourceUtils.getString(R.string.empty_cp_tip) else String.format(
                    ResourceUtils.getString(R.string.no_something_to_create_it),
                    ResourceUtils.getString(R.string.cp_name)
                )
            }
            "CONV" -> {
                text = if (isOwner) ResourceUtils.getString(R.string.empty_conv_tip) else String.format(
                    ResourceUtils.getString(R.string.no_something_to_create_it),
                    ResourceUtils.getString(R.string.conv_name)
                )
            }
            "SHARE_CP" -> {
                text = if (isOwner) ResourceUtils.getString(R.string.empty_share_cp_tip) else String.format(
                    ResourceUtils.getString(R.string.no_something_to_create_it),
                    ResourceUtils.getString(R.string.share_cp_name)
                )
            }
        }

        binding.tvEmptyExplain.text = text
    }

    fun setShowMenuButton(show: Boolean) {
        showMenuButton = show
    }
}
