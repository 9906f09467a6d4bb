/*
 * Lists agent entries or friends, chosen by the "type" extra. In single-select mode the user can
 * pick one entry and its id is returned to the caller. initView sets the title and empty-state
 * text and asks the presenter for data. The presenter answers through onAgentFriendPage or
 * onAgentFriendList, and both pass their list to showFriendList with a different view type. A
 * FriendStateEvent of type "2" runs initView again, which reloads the list into the existing
 * adapter.
 */
package com.cyrezo.ai.xinjian.ui.activity.friend

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.FriendContract
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.friend.AgentFriendListAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityAgentFriendListBinding
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog
import com.cyrezo.ai.xinjian.entity.friend.AgentFriendBean
import com.cyrezo.ai.xinjian.presenter.FriendPresenter
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import data.DataManager
import event.FriendStateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 给朋友分身以及朋友分身
 */
class AgentFriendListActivity : BaseActivity(), FriendContract.View2 {
    private var presenter: FriendPresenter? = null
    private lateinit var binding:ActivityAgentFriendListBinding
    private var adapter: AgentFriendListAdapter? = null
    private var singleSelectMode : Boolean = false
    private var emptyText : String? = null

    override fun setContentView(layoutResId: Int) {
        binding  = ActivityAgentFriendListBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
    }
    override fun registerEventBus(): Boolean {
        return true
    }

    private fun initView() {
        // The loading indicator shown here is hidden at the start of showFriendList.
        showLoading()
        // Callers must use this exact extra key, "singleSeletorMode", or single-select mode stays
        // off.
        singleSelectMode = intent.getBooleanExtra("singleSeletorMode", false)
       // Any other type value, including a missing extra, takes the friend branch.
       val isAgent = "agent" == intent.getStringExtra("type")
        if(isAgent){
            binding.titleText.text =ResourceUtils.getString(R.string.b0)
            emptyText = ResourceUtils.getString(R.string.N)
            // The agent branch passes singleSelectMode as both arguments to updateFriendPrivacy.
            presenter?.updateFriendPrivacy(singleSelectMode,singleSelectMode)
        }else{
            presenter?.loadAgentFriends()
            binding.titleText.text =ResourceUtils.getString(R.string.q2)
            emptyText = ResourceUtils.getString(R.string.x3)
        }

        // Each call sets this listener again, replacing the previous one.
        binding.backIcon.setOnClickListener {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FriendStateEvent) {
        // Other event types are ignored; type "2" reruns initView, which shows the loading
        // indicator and fetches again.
        if ("2" == event.type) {
           initView()
        }
    }

    override fun createPresenter() {
        presenter = FriendPresenter(DataManager(ApiManager.getInstance().getRetrofit().create(ApiService::class.java)))
        presenter?.attachView(this)
    }


    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true)
            .statusBarColorInt(resources.getColor(R.color.h3)).init()
        initView()
    }

    /**
     * The adapter is created with the viewType of the first call only. For example, if the first
     * reply comes through onAgentFriendPage, the adapter keeps agentItemType even when a later
     * list arrives through onAgentFriendList.
     */
    private fun showFriendList(viewType: Int, list: ArrayList<AgentFriendBean>?){
        hideLoading()
        // A null list skips the adapter update, so the old rows stay on screen while the empty
        // text is shown.
        list?.also {
            if(adapter ==null){
                val layoutManager = LinearLayoutManager(context)
                binding.agentList.layoutManager = layoutManager
                adapter = AgentFriendListAdapter(viewType, singleSelectMode)
                binding.agentList.adapter = adapter
                // The callback gets the chosen entry's id and name; the name fills the placeholder
                // of the confirm message.
                adapter?.onSeletorClick = { id,name->
                    try {
                        AgentCommonDialog.Builder().withMessage(String.format(ResourceUtils.getString(R.string.Rb),name))
                            .withCancel(ResourceUtils.getString(R.string.i1), null
                            ).withConfirm(ResourceUtils.getString(R.string.Qb),
                                object : AgentCommonDialog.OnButtonClickListener {
                                    override fun onClick(view: View) {
                                        val intent = Intent()
                                        // The caller receives the chosen id in the "id" extra with
                                        // RESULT_OK.
                                        intent.putExtra("id", id)
                                        setResult(RESULT_OK, intent)
                                        finish()
                                    }
                                }).build().show(supportFragmentManager,"")
                    }catch ( e:Exception){
                        // An error while building or showing the dialog is only printed, and the
                        // user stays on this screen.
                        e.printStackTrace()
                    }

                }

            }
            // totalCount is set from the new list's size before the list is submitted.
            adapter?.totalCount = it.size
            adapter?.submitList(list)

        }
        //分身和好友列表时的空显示
        if(list==null || list.isEmpty()){
            binding.emptyExplainText.visibility = View.VISIBLE
            binding.emptyExplainText.text = emptyText
        } else {
            binding.emptyExplainText.visibility = View.GONE
        }
    }
    //列表
    override fun onAgentFriendList(list: ArrayList<AgentFriendBean>?) {
        // Lists from onAgentFriendList are shown with coupleItemType rows.
        showFriendList(AgentFriendListAdapter.coupleItemType, list)
    }

    override fun onAgentFriendPage(list: ArrayList<AgentFriendBean>?) {
        // Lists from onAgentFriendPage are shown with agentItemType rows.
        showFriendList(AgentFriendListAdapter.agentItemType, list)
    }
}
