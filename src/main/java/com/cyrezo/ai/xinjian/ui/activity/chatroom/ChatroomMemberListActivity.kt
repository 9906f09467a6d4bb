/*
 * Lists the members of one chat room and lets a manager change the mute and manager flags row by
 * row. createPresenter wires a ChatRoomMemberPresenter over a Retrofit ApiService. onResume calls
 * the presenter's dismissRoom(roomId) and shows a loading state, which showMemberList clears. The
 * row callbacks each show a toast, flip one flag on the item at the given position and redraw only
 * that row. showShutUpDialog opens a popup whose confirmed choice goes to presenter.sendInvitation
 * together with the room and user ids.
 */
package com.cyrezo.ai.xinjian.ui.activity.chatroom

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ralsano.ChatRoomContract2
import com.chad.library.adapter.base.QuickAdapterHelper
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.chatroom.ChatRoomMemberListAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityChatroomMemberListBinding
import com.cyrezo.ai.xinjian.dialog.ShutUpPopup
import com.cyrezo.ai.xinjian.entity.UserInfoBean
import com.cyrezo.ai.xinjian.entity.chatroom.ChatRoomMemberListBean
import com.cyrezo.ai.xinjian.presenter.chatroom.ChatRoomMemberPresenter
import com.cyrezo.ai.xinjian.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import data.DataManager

class ChatroomMemberListActivity : BaseActivity(), ChatRoomContract2.ChatRoomView {
    private lateinit var binding: ActivityChatroomMemberListBinding

    private var roomId: String = ""


    var presenter: ChatRoomMemberPresenter? = null
    private lateinit var shutUpPopup: ShutUpPopup


    private var adapterHelper: QuickAdapterHelper? = null
    private var adapter: ChatRoomMemberListAdapter? = null
    /**
     * Assigned only in showMemberList, so reading it before the first non-null list arrives
     * throws.
     */
    private lateinit var personList: ArrayList<UserInfoBean>

    override fun setContentView(layoutResId: Int) {
        binding = ActivityChatroomMemberListBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
    }

    override fun createPresenter() {
        val dataManager =
            DataManager(ApiManager.getInstance().getRetrofit().create(ApiService::class.java))
        presenter = ChatRoomMemberPresenter(dataManager)
        presenter!!.attachView(this)
    }

    override fun init() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true).navigationBarColorInt(resources.getColor(R.color.h3))
            .init()

        // A missing extra becomes the text "null", because the nullable string is converted with
        // toString().
        roomId = intent.getStringExtra("roomId").toString()

        bindClickListeners()
        // 初始化 RecyclerView
        if (adapter == null) {
            // Because of the null check, a repeated init call keeps the existing adapter instead
            // of rebuilding it.
            val linearLayoutManager = LinearLayoutManager(context)
            binding.rvMember.layoutManager = linearLayoutManager

            adapter = ChatRoomMemberListAdapter()
            adapterHelper =
                QuickAdapterHelper.Builder(adapter!!).build()

            // The RecyclerView gets the helper's adapter, which wraps ChatRoomMemberListAdapter;
            // submitted lists still go to the inner adapter.
            binding.rvMember.adapter = adapterHelper!!.adapter

            adapter?.setActivity(this)
            adapter?.roomId = roomId
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list, for example after returning from the
        // muted-member screen opened below.
        loadMembers()
    }

    private fun loadMembers() {
        presenter?.dismissRoom(roomId)
        // The loading state is cleared only by hideLoading in showMemberList.
        showLoading()
    }


    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btnOpenShutupMember.setOnClickListener {
            // Passes the same roomId on to the muted-member list.
            val i = Intent(context, ChatroomShutupMemberListActivity::class.java)
            i.putExtra("roomId", roomId)
            context.startActivity(i)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    /**
     * position is an index into adapter.items and must be in range. Only that row's flag changes and only
     * that row is redrawn.
     */
    override fun onQuitSuccess(position: Int) {
        ToastUtils.showCustomShortToast("已禁言")
        if (adapter?.items != null) {
            adapter?.items!![position].shutUp = true
            if (adapter != null) {
                adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Same single-row update as onQuitSuccess, but it clears shutUp.
     */
    override fun onMemberKicked(position: Int) {
        ToastUtils.showCustomShortToast("解除禁言成功")
        if (adapter?.items != null) {
            adapter?.items!![position].shutUp = false
            if (adapter != null) {
                adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Sets manager to true on that one row.
     */
    override fun onMuteChanged(position: Int) {
        ToastUtils.showCustomShortToast("设置管理员成功")
        if (adapter?.items != null) {
            adapter?.items!![position].manager = true
            if (adapter != null) {
                adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Clears manager on that one row.
     */
    override fun onRoomDismissed(position: Int) {
        ToastUtils.showCustomShortToast("取消管理员成功")
        if (adapter?.items != null) {
            adapter?.items!![position].manager = false
            if (adapter != null) {
                adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * role is not read here; the row is marked shutUp exactly as in onQuitSuccess.
     */
    override fun onRoleUpdated(role: Int, position: Int) {
        ToastUtils.showCustomShortToast("已禁言")
        if (adapter?.items != null) {
            adapter?.items!![position].shutUp = true
            if (adapter != null) {
                adapter?.notifyItemChanged(position)
            }
        }
    }

    override fun showMemberList(chatroomMemberList: ChatRoomMemberListBean?) {
        // A null bean leaves the list and the button unchanged, but loading is still hidden.
        if (chatroomMemberList != null) {
            personList = chatroomMemberList.data

            adapter?.submitList(personList)
            adapter?.memberCount = chatroomMemberList.total
            // isManager drives both the adapter's manageMode and whether the muted-member button
            // is shown.
            adapter?.manageMode = chatroomMemberList.isManager
            if (chatroomMemberList.isManager) {
                binding.btnOpenShutupMember.visibility = View.VISIBLE
            } else {
                binding.btnOpenShutupMember.visibility = View.GONE
            }
        }
        hideLoading()
    }

    fun showShutUpDialog(roomId: String, userId: String, type: Int) {
        // A new popup is built on each call, and isDestroyOnDismiss releases it once it closes.
        shutUpPopup = ShutUpPopup(context)
        shutUpPopup.setOnReplyShutUpListener(object : ShutUpPopup.ShutUpListener {
            override fun onConfirm(invitationModel: Int) {
                // invitationModel is the value the popup reports on confirm. It is forwarded
                // unchanged with roomId, userId and type.
                presenter?.sendInvitation(invitationModel, roomId, userId, type)
            }

            override fun onDismissed() {

            }
        })
        val builder = XPopup.Builder(context)
            .hasShadowBg(false)
            .enableDrag(false)
            .shadowBgColor(resources.getColor(R.color.Ue))
            .isDestroyOnDismiss(true)

        builder.asCustom(shutUpPopup).show()
    }


}
