/*
 * Shows the muted members of the chat room whose id comes from the "roomId" extra. createPresenter
 * builds the presenter and attaches this activity as its view. Each onResume asks the presenter
 * for the list and shows a loading indicator. The presenter answers through showUserList, which
 * fills the adapter, switches the empty-state layout and hides the loading indicator. After an
 * unmute, onMemberKicked shows a toast and requests the list again. The adapter is given this
 * activity and the room id.
 */
package com.cyrezo.ai.xinjian.ui.activity.chatroom

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.QuickAdapterHelper
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.chatroom.ChatRoomShutupMemberListAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityChatroomShutupMemberListBinding
import com.cyrezo.ai.xinjian.entity.UserInfoBean
import com.cyrezo.ai.xinjian.entity.chatroom.ChatRoomMemberListBean
import com.cyrezo.ai.xinjian.presenter.chatroom.ChatRoomMemberPresenter
import com.cyrezo.ai.xinjian.utils.ToastUtils
import ralsano.ChatRoomContract2
import data.DataManager

/**
 * 群禁言成员列表页面
 */
class ChatroomShutupMemberListActivity : BaseActivity(), ChatRoomContract2.ChatRoomView {
    private var roomId = ""
    var presenter: ChatRoomMemberPresenter? = null
    private lateinit var binding: ActivityChatroomShutupMemberListBinding
    private var adapter: ChatRoomShutupMemberListAdapter? = null
    private var quickAdapterHelper: QuickAdapterHelper? = null
    private lateinit var personList: ArrayList<UserInfoBean>


    override fun setContentView(layoutResId: Int) {
        binding = ActivityChatroomShutupMemberListBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
    }

    override fun createPresenter() {
        presenter = ChatRoomMemberPresenter(DataManager(ApiManager.getInstance().getRetrofit().create(ApiService::class.java)))
        presenter?.attachView(this)
    }

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true)
            .statusBarColorInt(resources.getColor(R.color.h3)).init()
        // The string template turns a missing extra into the text "null", not an empty string, so
        // roomId is never null.
        roomId = "${intent.getStringExtra("roomId")}"
        setupBackClick()

        (binding.rvMember.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The adapter is built only once, so a second init call keeps the current adapter and its
        // helper.
        if (adapter == null) {
            val layoutManager = LinearLayoutManager(context)
            binding.rvMember.layoutManager = layoutManager
            adapter = ChatRoomShutupMemberListAdapter()
            quickAdapterHelper = QuickAdapterHelper.Builder(adapter!!).build()
            // The RecyclerView is bound to the helper's adapter, which wraps ours; lists are still
            // submitted to adapter itself.
            binding.rvMember.adapter = quickAdapterHelper!!.adapter
            adapter?.setActivity(this)
            adapter?.roomId = roomId
        }
        binding.llNoContent.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again on every resume, so it is current after returning from another
        // screen.
        loadMembers()
    }


    private fun setupBackClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun showMemberList(memberList: ChatRoomMemberListBean?) {
    }

    override fun showUserList(users: ArrayList<UserInfoBean>?) {
        // A null list leaves the old rows and empty-state view as they were, but the loading
        // indicator is still hidden below.
        if (users != null) {
            personList = users!!
            adapter?.submitList(users)
            if (personList.size == 0) {
                binding.llNoContent.visibility = View.VISIBLE
            } else {
                binding.llNoContent.visibility = View.GONE
            }
        }
        hideLoading()
    }

    /**
     * 拉取列表
     */
    private fun loadMembers() {
        // The request goes through the presenter's quitRoom with the room id; the result comes
        // back in showUserList, which hides the loading indicator.
        presenter?.quitRoom(roomId)
        showLoading()
    }


    override fun onMemberKicked(position: Int) {
        // The position is only logged; the row is not removed locally, because the whole list is
        // fetched again.
        Log.d("handleOpenUp", position.toString())
        ToastUtils.showCustomShortToast("解除禁言成功")
        presenter?.quitRoom(roomId)

        showLoading()
        // This reads the items the adapter holds now; showUserList sets the empty view again when
        // the new list arrives.
        if (adapter != null && adapter!!.items != null && adapter!!.items.size == 0) {
            binding.llNoContent.visibility = View.VISIBLE
        } else {
            binding.llNoContent.visibility = View.GONE
        }
    }



    override fun onQuitSuccess(position: Int) {
        TODO("Not yet implemented")
    }

    override fun onRoomDismissed(position: Int) {
        TODO("Not yet implemented")
    }


    override fun onRoleUpdated(code: Int, id: Int) {
        TODO("Not yet implemented")
    }

    override fun onMuteChanged(position: Int) {
        TODO("Not yet implemented")
    }
}
