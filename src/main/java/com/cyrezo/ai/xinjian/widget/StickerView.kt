/*
 * Shows the user's stickers in a four-column grid whose first cell is always a locally made
 * album-entry item, and relays clicks and album requests outward through lateinit callbacks that
 * are checked before use. setData stores the list, and rebuildList builds the adapter once and
 * then prepends a fresh entry on each call. insertSticker places new stickers at index 1, just
 * after that entry. Deletes go through a StickerPresenter attached to this view, and
 * showStickerError treats its message as a sticker id to drop from the list. Scrolling dismisses
 * the adapter's popup.
 */
package com.cyrezo.ai.xinjian.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import app.contract.StickerContract
import com.cyrezo.ai.xinjian.adapter.StickerViewAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.databinding.StickerViewBinding
import com.cyrezo.ai.xinjian.entity.StickerInfoBean
import com.cyrezo.ai.xinjian.presenter.StickerPresenter
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration
import data.DataManager

class StickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    StickerContract.StickerView {
    private val binding: StickerViewBinding =
        StickerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val presenter: StickerPresenter
    private var stickerList: ArrayList<StickerInfoBean>? = null
    private var localEntry: StickerInfoBean? = null

    init {
        binding.contentScroll.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            adapter?.dismissPopup()
        }
        //初始化presenter层
        val dataManager = DataManager(
            ApiManager.getInstance().retrofit.create(
                ApiService::class.java
            )
        )
        // The presenter is attached during construction, so its callbacks can reach this view from
        // the start.
        presenter = StickerPresenter(dataManager)
        presenter.attachView(this)
    }

    override fun showStickerError(msg: String?) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        // Nothing is removed while no data is set or the list is empty.
        if (stickerList == null || stickerList!!.isEmpty()) return
        for (i in stickerList!!.indices) {
            val stickerInfoBean = stickerList!![i]
            if (stickerInfoBean.id == msg) {
                if (stickerList != null) {
                    stickerList!!.removeAt(i)
                }
                // Index i in stickerList is used as the adapter position, and that list is the one
                // handed to the adapter by rebuildList.
                adapter?.notifyItemRemoved(i)
                return
            }
        }
    }

    override fun showError(msg: String?) {}

    /**
     * The adapter stays null until the first rebuildList, so popup dismissal and notifications
     * before then do nothing.
     */
    private var adapter: StickerViewAdapter? = null

    lateinit var onclick: (bean: StickerInfoBean?) -> Unit
    lateinit var onAddFromAlum: () -> Unit

    /**
     * The caller's list is stored rather than copied, and rebuildList prepends the local entry
     * into it. A rebuild of the same list replaces the entry it prepended before.
     */
    fun setData(list: ArrayList<StickerInfoBean>?) {
        stickerList = list
        rebuildList()
    }

    fun insertSticker(stickerInfoBean: StickerInfoBean) {
        // Nothing happens while no list has been set.
        stickerList?.let {
            for (item in it) {
                if (item.id == stickerInfoBean.id) {
                    // An existing sticker with the same id is removed first so it does not appear
                    // twice; only the first match is removed.
                    adapter?.remove(item)
                    break
                }
            }
            // Index 1 keeps the album entry at 0; for example, [entry, A, B] plus C becomes
            // [entry, C, A, B].
            it.add(1, stickerInfoBean)
            adapter?.notifyItemInserted(1)
        }
    }

    fun refreshAdapter() {
        adapter?.dismissPopup()
    }

    fun rebuildList() {
        // a missing list is replaced only locally, the field stays null
        val list = stickerList ?: arrayListOf()
        if (adapter == null) {
            // This setup runs only when the adapter is first created, so the decoration is not
            // added twice.
            val layoutManager = GridLayoutManager(context, 4)
            binding.collectList.setLayoutManager(layoutManager)
            val space: Int = 15
            binding.collectList.addItemDecoration(
                SpaceItemDecoration(
                    context, space.toFloat(), 0f, space.toFloat(), 24f
                )
            )
            // The context must be an Activity, otherwise this cast throws.
            adapter = StickerViewAdapter(context as Activity, true)
            binding.collectList.setAdapter(adapter)
            adapter?.submitList(list)
            adapter?.onclick = { sticker: StickerInfoBean? ->
                if (this::onclick.isInitialized) {
                    onclick(sticker)
                }
            }
            adapter?.onDelete = { sticker: StickerInfoBean ->
                presenter.deleteSticker(sticker.id)
            }
            adapter?.onAddFromAlum = {
                if (this::onAddFromAlum.isInitialized) {
                    onAddFromAlum()
                }
            }
        }
        // The identity check removes only the entry this view prepended earlier, so [entry1, A]
        // becomes [entry2, A] rather than gaining a second entry.
        if (list.isNotEmpty() && list[0] === localEntry) list.removeAt(0)
        val stickerInfoBean: StickerInfoBean = StickerInfoBean()
        stickerInfoBean.stickerType = StickerViewAdapter.albumEntryStickerType
        localEntry = stickerInfoBean
        // When stickerList is null, the entry goes only into the local empty list shown by the
        // adapter.
        list.add(0, stickerInfoBean)
        adapter?.submitList(list)
    }
}
