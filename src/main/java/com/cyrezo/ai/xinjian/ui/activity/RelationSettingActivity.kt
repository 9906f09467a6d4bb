/*
 * Lets the user remove a relation with one target after a confirmation dialog, and opens the
 * friend-permission screen for that same target. init reads the "type" and "id" extras into
 * relationType and targetId. The click handlers read those fields only when tapped. Confirming the
 * dialog asks PersonalPagePresenter to loadUserAgents, with targetId in the slot chosen by the
 * type. A successful onRalsaNoChanged callback shows a toast, posts a FriendStateEvent and closes
 * the page.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.content.Intent
import android.view.View
import app.contract.UserInfoContract
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityRelationSettingBinding
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog
import com.cyrezo.ai.xinjian.entity.Clock.UserUsingClockResp
import com.cyrezo.ai.xinjian.entity.GenderBean
import com.cyrezo.ai.xinjian.entity.ProvinceCityBean
import com.cyrezo.ai.xinjian.entity.SimpleFriendCircleBean
import com.cyrezo.ai.xinjian.entity.UserOrAgentInfoBean
import com.cyrezo.ai.xinjian.entity.UserRelationBean
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean
import com.cyrezo.ai.xinjian.presenter.PersonalPagePresenter
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.ToastUtils
import data.DataManager
import event.FriendStateEvent
import org.greenrobot.eventbus.EventBus

/**
 * 关系设置页面
 */
class RelationSettingActivity : BaseActivity(), UserInfoContract.View2 {
    private var presenter: PersonalPagePresenter? = null
    private lateinit var binding: ActivityRelationSettingBinding
    /**
     * Holds "-1" only until init runs; init replaces it with the "type" extra, or "2" when that
     * extra is missing.
     */
    private var relationType: String = "-1"
    private var targetId: String? = null

    /**
     * Static nested class, so it reaches the activity only through the reference passed in. It
     * reads relationType at click time: type "1" with targetId "42" calls loadUserAgents("42",
     * ""), type "2" calls loadUserAgents("", "42"), and any other type makes confirm do nothing.
     */
    private class ConfirmListener(private val activity: RelationSettingActivity) : AgentCommonDialog.OnButtonClickListener {
        override fun onClick(view: View) {
            if (activity.relationType == "1") {
                activity.presenter?.loadUserAgents(activity.targetId, "")
            } else if (activity.relationType == "2") {
                activity.presenter?.loadUserAgents("", activity.targetId)
            }
        }
    }

    private fun initClickListeners() {
        binding.llFriendPermission.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                val intent = Intent(context, FriendPermissionActivity::class.java)
                // The permission screen gets the same target under the "id" key; a null targetId
                // is passed on as is.
                intent.putExtra("id", targetId)
                startActivity(intent)
            }
        })
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvDelete.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // Any exception while building or showing the dialog is printed and swallowed, so
                // the page stays open with no dialog.
                try {
                    // 提示文案取决于关系类型
                    if ("2" == relationType) {
                        // The three branches build the same dialog and differ only in the title
                        // string; cancel is given no listener.
                        AgentCommonDialog.Builder().withTitle(ResourceUtils.getString(R.string.relation_tip_type_2))
                                .withCancel(ResourceUtils.getString(R.string.dialog_cancel), null)
                                .withConfirm(ResourceUtils.getString(R.string.dialog_confirm), ConfirmListener(this@RelationSettingActivity))
                                .build()
                                .show(supportFragmentManager, "")
                    } else if ("1" == relationType) {
                        AgentCommonDialog.Builder().withTitle(ResourceUtils.getString(R.string.relation_tip_type_1))
                                .withCancel(ResourceUtils.getString(R.string.dialog_cancel), null)
                                .withConfirm(ResourceUtils.getString(R.string.dialog_confirm), ConfirmListener(this@RelationSettingActivity))
                                .build()
                                .show(supportFragmentManager, "")
                    } else {
                        AgentCommonDialog.Builder().withTitle(ResourceUtils.getString(R.string.relation_tip_default))
                                .withCancel(ResourceUtils.getString(R.string.dialog_cancel), null)
                                .withConfirm(ResourceUtils.getString(R.string.dialog_confirm), ConfirmListener(this@RelationSettingActivity))
                                .build()
                                .show(supportFragmentManager, "")
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Builds an ApiService from the shared Retrofit instance, wraps it in DataManager and attaches
     * this activity as the presenter's view.
     */
    override fun createPresenter() {
        val retrofit = ApiManager.getInstance().getRetrofit()
        val dataRepository = DataManager(retrofit.create(ApiService::class.java))
        presenter = PersonalPagePresenter(dataRepository)
        presenter?.attachView(this)
    }

    override fun init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(resources.getColor(R.color.immersion_bar_color))
                .init()
        // Listeners are wired before the extras are read; this works because they read
        // relationType and targetId only when clicked.
        initClickListeners()
        relationType = intent?.getStringExtra("type") ?: "2"
        targetId = intent?.getStringExtra("id")
    }

    /**
     * Ignores layoutResID and inflates the view binding instead; the call below resolves to the
     * View overload, so it does not recurse. binding is lateinit, so initClickListeners and every
     * other use of it must come after this has run.
     */
    override fun setContentView(layoutResID: Int) {
        binding = ActivityRelationSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onRalsaNoChanged(relation: String?, success: Boolean, way: String) {
        // A failed result does nothing: no message is shown and the page stays open.
        if (success) {
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.operation_success))
            //通知父界面更新状态
            EventBus.getDefault().post(FriendStateEvent(relationType, targetId))
            finish()
        }
    }
}
