/*
 * A bottom sheet that lists friends, all selected at first, so the user can choose which to
 * include. The user confirms by tapping the counter text. Callers must call setData before the
 * popup is created and then call showPopup. onCreate sizes the list, binds the adapter and wires
 * the select-all box and the counter. The friend list is held by reference, so select-all changes
 * the isChecked flags of the caller's own items, and beforeDismiss sets them back to checked
 * unless the user confirmed. The confirmed selection is passed to onConfirmSelected as the
 * adapter's selectedList.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.friend.RemindWatchAdapter
import com.cyrezo.ai.xinjian.entity.UserAndAgentFriendBean
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener

class RemindWatchPopup(context: Context) : BottomPopupView(context) {

    private var listContainer: ViewGroup? = null
    private var recyclerView: RecyclerView? = null
    private var selectAllBox: CheckBox? = null
    private var countView: TextView? = null
    private var adapter: RemindWatchAdapter? = null
    private var friends: ArrayList<UserAndAgentFriendBean.Friend>? = null
    /**
     * Set by the counter tap; beforeDismiss reads it to decide whether to restore every item to
     * checked.
     */
    private var confirmed = false
    lateinit var onConfirmSelected: (ArrayList<UserAndAgentFriendBean.Friend>?) -> Unit

    override fun onCreate() {
        super.onCreate()

        // 高度占屏幕约80%
        val screenHeight = ResourceUtils.getDisplayMetrics().heightPixels
        // On a 2000 px tall screen this gives 1600.0, and toInt makes the container 1600 px high;
        // any fraction is dropped.
        val listMaxHeight = screenHeight * 0.8
        listContainer = findViewById<ViewGroup>(R.id.xm)
        listContainer?.layoutParams?.height = listMaxHeight.toInt()

        recyclerView = findViewById<RecyclerView>(R.id.lo)
        selectAllBox = findViewById(R.id.u3)
        countView = findViewById(R.id.kv)
        bindData()
        bindClicks()
    }

    private fun bindData() {
        // setData must be called before onCreate() runs; with no data, the list, counter and adapter are
        // never set up.
        val data = friends ?: return
        if (adapter == null) {
            recyclerView?.layoutManager = LinearLayoutManager(context)
            adapter = RemindWatchAdapter(null)
            adapter?.hideSectionHeader = true
            // On each selection change, for example 3 of 5 selected, the counter shows the label
            // followed by "(3/5)". The select-all box is checked only when the selected count
            // equals the full list size.
            adapter?.itemCheckedChanged = { selected ->
                countView?.text = if (friends.isNullOrEmpty()) {
                    ResourceUtils.getString(R.string.V1)
                } else {
                    "${ResourceUtils.getString(R.string.V1)}(${selected.size}/${data.size})"
                }
                selectAllBox?.isChecked = (selected.size == data.size)
            }
            recyclerView?.adapter = adapter
        }
        adapter?.submitList(data)
        adapter?.updateSelected(data) // 初始默认全选
        // 初始数量文案
        countView?.text = "${ResourceUtils.getString(R.string.V1)}(${data.size}/${data.size})"
    }

    private fun bindClicks() {
        selectAllBox?.setOnClickListener {
            // Does nothing when there is no data or an empty list. By the time this listener runs,
            // isChecked already holds the state the tap switched to.
            val data = friends ?: return@setOnClickListener
            if (data.isEmpty()) return@setOnClickListener
            if (selectAllBox?.isChecked == true) {
                data.forEach { it.isChecked = true }
                countView?.text = "${ResourceUtils.getString(R.string.V1)}(${data.size}/${data.size})"
                adapter?.updateSelected(data)
            } else {
                data.forEach { it.isChecked = false }
                // When everything is cleared, the counter shows the bare label with no "(0/n)"
                // suffix.
                countView?.text = "${ResourceUtils.getString(R.string.V1)}"
                adapter?.updateSelected(arrayListOf())
            }
        }
        countView?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // The counter acts as the confirm button. The flag is set even when no callback is
                // assigned, and then dismiss() is not reached.
                confirmed = true
                if (this@RemindWatchPopup::onConfirmSelected.isInitialized) {
                    // The adapter's selectedList is passed through, and it is null when no adapter
                    // was ever created because there was no data.
                    onConfirmSelected.invoke(adapter?.selectedList)
                    dismiss()
                }
            }
        })
    }

    fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true)
            .navigationBarColor(ResourceUtils.getColor(R.color.h3))
            .asCustom(this)
            .show()
    }

    /**
     * Stored by reference and read only in onCreate, so a call after creation does not refresh the
     * shown list.
     */
    fun setData(data: ArrayList<UserAndAgentFriendBean.Friend>?) {
        friends = data
    }

    override fun beforeDismiss() {
        if (!confirmed) {
            // Closing without confirming marks every friend checked again, undoing select-all
            // changes on the shared items; an empty list is skipped.
            friends?.takeIf { it.isNotEmpty() }?.forEach { it.isChecked = true }
        }
        super.beforeDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.W6
    }
}
