/*
 * Shows a user's relationship network as a grouped list and runs the invite, confirm and unbind
 * flows through a RelationPresenter. init reads the intent extras, sets the title and asks the
 * presenter for relations. The presenter answers through the View2 callbacks, and onUserRelation
 * builds the RecyclerView adapter once, then resubmits data on every load. The invite popup is
 * kept in invitePopup so that later callbacks and AgentInfoEvent messages can update it while it
 * is shown. loadRelations does nothing while presenter is still null.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.RelationContract
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.UserRelationAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityUserRelationBinding
import com.cyrezo.ai.xinjian.dialog.FriendRelationAddPopup
import com.cyrezo.ai.xinjian.dialog.UnbindFriendRelationPopup
import com.cyrezo.ai.xinjian.entity.RelationInviteBean
import com.cyrezo.ai.xinjian.entity.UserRelationBean
import com.cyrezo.ai.xinjian.presenter.RelationPresenter
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration
import com.cyrezo.ai.xinjian.utils.ToastUtils
import data.DataManager
import event.AgentInfoEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class UserRelationActivity : BaseActivity(), RelationContract.View2 {

    private var presenter: RelationPresenter? = null
    /**
     * "0" marks the viewer's own network, and any other value is treated as someone else's network
     * through isSelfType.
     */
    private var relationType: String = "0"
    private var targetId: String?=null

    private var isSelfType: Boolean = false

    private var isOthersAngle: Boolean = false // 是否是第三人视角

    private lateinit var binding:ActivityUserRelationBinding
    private var adapter: UserRelationAdapter?=null
    private var invitePopup: FriendRelationAddPopup? = null

    private fun initData(){
        // A missing "type" extra falls back to "0", so the screen opens as the user's own network.
        val intExtra = intent.getStringExtra("type")
        relationType = intExtra ?: "0"
        targetId = intent.getStringExtra("id")

        isOthersAngle = intent.getBooleanExtra("angle_of_others",false)

        isSelfType = "0" == relationType

        if (isSelfType){
            binding.tvTitle.text = ResourceUtils.getString(R.string.c9)
        }else{
            binding.tvTitle.text = ResourceUtils.getString(R.string.of)
        }

        loadRelations()
    }

    private fun bindListeners() {
        binding.ivBack.setOnClickListener{
            finish()
        }
    }

    private fun loadRelations(){
        // Sends a null id only for the own network seen from the owner's side; otherwise it sends
        // targetId, which is also null when the "id" extra is missing.
        presenter?.queryUserRelation(
            if (("0" == relationType) && !isOthersAngle){
                null
            }else targetId
        )
    }

    override fun onRelationInvite(
        success: Boolean,
        relationType: String?,
        relationName: String?,
        invite: RelationInviteBean?,
        agentId: String?
    ) {
        hideLoading()
        // A failed call or a null invite only hides the loading indicator and shows no popup.
        if (success && invite != null){
            // When the popup is already visible, it is refreshed in place instead of opening a
            // second one.
            if (invitePopup?.isShow == true) invitePopup?.setInviteData(relationType,relationName,invite,agentId)
            else{
                invitePopup = FriendRelationAddPopup(context)
                val pop = invitePopup

                pop?.setInviteData(relationType,relationName,invite,agentId)

                // The popup's invite action goes to operateRelation, and its result returns
                // through onRelationOperated.
                pop?.onInviteFriend = { _relationType, _relationName, _targetId,agentId ->
                    presenter?.operateRelation(_relationType,_relationName,_targetId,agentId)
                }
                pop?.onHaveNewInvite = {
                    loadRelations()
                }
                pop?.showPopup()
            }

        }
    }

    override fun onRelationOperated(
        relationType: Int,
        relationName: String?,
        targetId: String?,
        agentId: String?
    ) {
        // The toast and markInvited happen only while the popup is visible; otherwise the result
        // is dropped.
        if (invitePopup?.isShow == true) {
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.a5))
            invitePopup?.markInvited(relationType, relationName,targetId)
        }

    }

    override fun onRelationConfirmed(
        success: Boolean,
        relationType: String?,
        relationName: String?,
        agentId: String?
    ) {
        // Delegates to the interface's default implementation, so this screen adds no confirmation
        // handling of its own.
        super<RelationContract.View2>.onRelationConfirmed(success, relationType, relationName, agentId)
    }

    override fun onRelationStatusChanged(position: Int, friendPosition: Int) {
        // Removes the friend locally by index and redraws only that group, with no reload, so both
        // positions must match the list as currently shown.
        adapter?.items?.get(position)?.relationShipVOList?.removeAt(friendPosition)
        adapter?.notifyItemChanged(position)
    }

    override fun onUserRelation(bean: UserRelationBean?) {
        val relations = bean?.relationShipRespList

        // A null or empty result leaves the adapter and the list as they were.
        if (!relations.isNullOrEmpty()){
            // The layout manager, decoration and adapter are set up only on the first non-empty
            // load, because repeating addItemDecoration would stack spacing.
            if (adapter == null){
                val linearLayoutManager = LinearLayoutManager(context)
                binding.rvUserRelation.layoutManager = linearLayoutManager

                val itemDecoration = SpaceItemDecoration(context, 12f, 0f, 12f, 20f)
                binding.rvUserRelation.addItemDecoration(itemDecoration)

                adapter = UserRelationAdapter(this,isSelfType,bean?.userName)
                adapter?.onUnbind={ position, friendPosition, relation ->

                    if (relation?.relationShipVOList?.get(friendPosition) != null){
                        // This local bean shadows the outer UserRelationBean and is the friend
                        // entry being unbound.
                        val bean = relation.relationShipVOList?.get(friendPosition)

                        val pop = UnbindFriendRelationPopup(context, position, friendPosition,relation)
                        // Agent friends pass friendId as the second argument and others as the
                        // first; for example, friendType "agent" with friendId "7" gives (null,
                        // "7", relationType, positions).
                        pop.onUnbind={ _position, _friendPosition, data ->
                            presenter?.loadRelationInvites(
                                if ("agent"==bean?.friendType) null

                                else bean?.friendId,

                                if ("agent"==bean?.friendType) bean.friendId

                                else null,
                                bean?.relationType,_position,_friendPosition)
                        }
                        pop.showPopup()
                    }


                }

                binding.rvUserRelation.adapter = adapter
            }

            // Reassigned on every load, unlike onUnbind, which is set only when the adapter is
            // created.
            adapter?.onInviteFriend={ _relationType, _relationName ->

                showLoading()

                presenter?.confirmRelation(_relationType, _relationName,  null)
            }

            // 非本人关系网时，去除没有关系成员的分组
            val filterBeans = bean?.relationShipRespList
            // Groups whose list is empty are removed in place from the bean's own list; groups
            // with a null list are kept.
            if (!isSelfType && !filterBeans.isNullOrEmpty()){
                val each: MutableIterator<UserRelationBean.Relation> = filterBeans.iterator()
                while (each.hasNext()) {
                    val value = each.next()
                    if (value.relationShipVOList?.isEmpty() == true) {
                        each.remove()
                    }
                }

                adapter?.submitList(filterBeans)

            }else
            adapter?.submitList(bean?.relationShipRespList)
        }
    }

    override fun createPresenter() {
        // Builds the presenter over a DataManager that wraps the Retrofit ApiService.
        presenter = RelationPresenter(DataManager(ApiManager.getInstance().retrofit.create(ApiService::class.java)))
        // Attaching this activity lets the presenter deliver results through the View2 callbacks.
        presenter?.attachView(this)
    }

    override fun init() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColorInt(resources.getColor(R.color.h3))
            .init()

        initData()
        bindListeners()
    }

    override fun setContentView(layoutResId: Int) {
        // layoutResId is ignored, and the view binding is inflated instead; binding is lateinit,
        // so this must run before initData touches it.
        binding = ActivityUserRelationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    /**
     * Returning true opts the activity into EventBus so that onMessageEvent receives
     * AgentInfoEvent.
     */
    override fun registerEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AgentInfoEvent) {
        try {
            val json = event.json
            val jsonObject = JSONObject(json)
            val agentId = jsonObject.optString("agentId")
            // Confirms only with a non-empty agentId while the popup is showing, reusing the
            // popup's relation type and name.
            if (!TextUtils.isEmpty(agentId)) {
                if (invitePopup?.isShow == true){
                    presenter?.confirmRelation(invitePopup?.relationType,invitePopup?.relationName,agentId)
                }

            }
        } catch (e: Exception) {
            // Malformed JSON is caught here and only printed, so the event is ignored.
            e.printStackTrace()
        }
    }


}
