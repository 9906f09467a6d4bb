/*
 * A bottom sheet that shows a title and a list of text options, handing checkIndex to the adapter
 * as the initial choice. Picking an item reports its text and position to onChecked, if assigned,
 * and then closes the popup; the close icon only closes it. The constructor values are read once
 * in onCreate, so changing them afterward does not update the view.
 */
package com.cyrezo.ai.xinjian.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.SingleChoiceTextAdapter
import com.cyrezo.ai.xinjian.utils.ResourceUtils

// 底部选项列表弹窗
class SingleChoiceTextPopup(
    context: Context,
    var title: String?,
    var list: ArrayList<String>?,
    var checkIndex: Int = 0
) : BottomPopupView(context) {

    /**
     * Optional: it is checked with isInitialized before use, so leaving it unassigned does not
     * throw.
     */
    lateinit var onChecked: (String?, Int) -> Unit

    override fun onCreate() {
        super.onCreate()
        val titleView = findViewById<TextView>(R.id.rv)
        val close = findViewById<ImageView>(R.id.Cb)
        val rv = findViewById<RecyclerView>(R.id.mo)

        titleView.text = title
        rv.layoutManager = LinearLayoutManager(context)
        // With the default checkIndex of 0, the adapter receives the first position.
        val adapter = SingleChoiceTextAdapter(checkIndex)
        rv.adapter = adapter
        adapter.submitList(list)
        adapter.onChecked = { content, position ->
            if (this@SingleChoiceTextPopup::onChecked.isInitialized) {
                onChecked.invoke(content, position)
            }
            // dismiss() runs after every pick, whether or not onChecked was assigned.
            dismiss()
        }

        // Closes without calling onChecked.
        close.setOnClickListener { dismiss() }
    }

    fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true)
            .navigationBarColor(ResourceUtils.getColor(R.color.h3))
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.s7
    }
}
