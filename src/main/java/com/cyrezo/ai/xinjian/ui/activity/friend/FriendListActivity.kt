package com.cyrezo.ai.xinjian.ui.activity.friend

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.FriendContract
import com.chad.library.adapter.base.QuickAdapterHelper
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.friend.AddressBookAdapter
import com.cyrezo.ai.xinjian.adapter.friend.FriendsEntranceAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFriendListBinding
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog
import com.cyrezo.ai.xinjian.entity.friend.FriendAndAgentRequestBean
import com.cyrezo.ai.xinjian.entity.friend.FriendListBean
import com.cyrezo.ai.xinjian.entity.friend.FriendRequestBean
import com.cyrezo.ai.xinjian.presenter.FriendPresenter
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import data.DataManager
import event.FriendStateEvent
import event.FriendStatusEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Address book screen. In single-select mode, picking a contact asks for confirmation and then
 * returns that contact's id to the caller with RESULT_OK.
 */
class FriendListActivity : BaseActivity(), FriendContract.View2 {

    private var addressBookAdapter: AddressBookAdapter? = null
    private var quickAdapterHelper: QuickAdapterHelper? = null
    private var entranceAdapter: FriendsEntranceAdapter? = null
    /**
     * Identifies the result coming back from AgentFriendListActivity in onActivityResult. Keep it
     * distinct from any other request code this screen uses.
     */
    private val activityRequestCode = 4096
    private lateinit var binding: ActivityFriendListBinding

    private var singleSelectMode: Boolean = false
    private var presenter: FriendPresenter? = null
    private var showAddFriendEnter: Boolean = true
    private var showCpEnter: Boolean = true
    private var showAgentEnter: Boolean = true

    /**
     * The layout id passed in is ignored and the view binding's root is used instead, so binding
     * is set before init touches any view.
     */
    override fun setContentView(layoutResID: Int) {
        binding = ActivityFriendListBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
    }

    override fun init() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true).navigationBarColorInt(
                resources.getColor(
                    R.color.immersion_bar_color
                )
            ).init()
        // Must run before the adapter is built, because AddressBookAdapter takes singleSelectMode
        // at construction.
        readIntentArgs()
        initBackClick()
        // 初始化通讯录列表
        if (addressBookAdapter == null) {
            val linearLayoutManager = LinearLayoutManager(context)
            binding.rvAddress.layoutManager = linearLayoutManager
            addressBookAdapter = AddressBookAdapter(singleSelectMode)
            // Wrapping the address book in the helper lets the entrance adapter be placed ahead of
            // it later. The RecyclerView gets the helper's combined adapter, not
            // addressBookAdapter itself.
            quickAdapterHelper = QuickAdapterHelper.Builder(addressBookAdapter!!).build()
            binding.rvAddress.adapter = quickAdapterHelper!!.adapter
            addressBookAdapter?.onSeletorClick = { id, name ->
                try {
                    val dialog = AgentCommonDialog.Builder()
                        .withMessage(ResourceUtils.getString(R.string.send_business_card_to_chat).format(name))
                        .withNegativeButton(
                            ResourceUtils.getString(R.string.cancel), null
                        )
                        .withPositiveButton(
                            ResourceUtils.getString(R.string.send),
                            object : AgentCommonDialog.OnButtonClickListener {
                                @SensorsDataInstrumented
                                override fun onClick(view: View) {
                                    val returnIntent = Intent()
                                    // The caller reads the chosen contact's id from this "id"
                                    // extra.
                                    returnIntent.putExtra("id", id)
                                    setResult(RESULT_OK, returnIntent)
                                    finish()
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                                }
                            }).build()
                    dialog.show(supportFragmentManager, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initBackClick() {
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun readIntentArgs() {
        singleSelectMode = intent.getBooleanExtra("singleSeletorMode", false)
        showAgentEnter = intent.getBooleanExtra("showAgentEnter", true)
        showCpEnter = intent.getBooleanExtra("showCPEnter", true)
        showAddFriendEnter = intent.getBooleanExtra("showAddFriendEnter", true)
        // Presenter calls do nothing while presenter is still null. The loading indicator shown
        // here is hidden in onFriendList.
        presenter?.loadRecommendAgents()
        presenter?.loadFriendList()
        showLoading()
    }

    override fun createPresenter() {
        val api = DataManager(ApiManager.getInstance().getRetrofit().create(ApiService::class.java))
        presenter = FriendPresenter(api)
        presenter?.attachView(this)
    }

    override fun onFriendRequest(bean: FriendRequestBean?) {
        // Built only on the first response, so the entrance section is added ahead of the address
        // book once. Later refreshes from events only submit new data.
        if (entranceAdapter == null) {
            entranceAdapter = FriendsEntranceAdapter(
                singleSelectMode,
                showAddFriendEnter,
                showAgentEnter,
                showCpEnter
            )
            quickAdapterHelper?.addBeforeAdapter(entranceAdapter!!)
            entranceAdapter?.onJumpAgentFriendListClick = {
                // 跳转智能体好友列表
                val intent = Intent(this.context, AgentFriendListActivity::class.java)
                intent.putExtra("type", it)
                intent.putExtra("singleSeletorMode", singleSelectMode)
                this.context.startActivityForResult(intent, activityRequestCode)
            }
        }
        bean?.let { request ->
            // 请求数多于头像数时追加一个占位项
            if (request.requestIcons.size < request.total) {
                val emptyBean = FriendAndAgentRequestBean()
                request.requestIcons.add(emptyBean)
            }
            // The entrance section always holds exactly one item.
            entranceAdapter?.submitList(listOf(request))
        }
    }

    override fun onFriendList(bean: FriendListBean?) {
        bean?.let {
            addressBookAdapter?.submitList(bean.data)
            addressBookAdapter?.setFriendCount(bean.total)
        }
        hideLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A selection made in the agent list is passed on unchanged, so the original caller
        // receives it as if picked here.
        if (requestCode == activityRequestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FriendStatusEvent) {
        presenter?.loadRecommendAgents()
        presenter?.loadFriendList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FriendStateEvent) {
        // Only state "1" triggers a reload. Every FriendStatusEvent reloads, whatever its status.
        if ("1" == event.type) {
            presenter?.loadRecommendAgents()
            presenter?.loadFriendList()
        }
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
