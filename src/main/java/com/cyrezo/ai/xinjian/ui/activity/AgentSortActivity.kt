/*
 * Shows a user's agents in three pager tabs, one each for the agent types "CONV", "CP" and
 * "SHARE_CP". init builds one PersonalAgentView page per type and binds the tab strip to the
 * pager. onResume asks the presenter for every type, using the "userId" intent extra. Each answer
 * arrives in onAgentRecommendList, which routes it to the page for its type string. The presenter
 * is attached in createPresenter and detached in onDestroy.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.view.View
import app.contract.UserInfoContract
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.AgentViewPagerAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityAgentSortBinding
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean
import com.cyrezo.ai.xinjian.presenter.PersonalPagePresenter
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.widget.PersonalAgentView
import data.DataManager

class AgentSortActivity : BaseActivity(), UserInfoContract.View2 {

    /**
     * Assigned in the setContentView override; a lateinit read before that throws instead of
     * returning null.
     */
    private lateinit var binding: ActivityAgentSortBinding
    /**
     * Nullable so onDestroy can drop it; every call uses ?., so a request made after destroy does
     * nothing.
     */
    private var presenter: PersonalPagePresenter? = null
    /**
     * Page for "CONV", created in initTabs; while it is null, an answer for that type is silently
     * skipped.
     */
    private var convView: PersonalAgentView? = null
    private var cpView: PersonalAgentView? = null
    private var shareCpView: PersonalAgentView? = null

    /**
     * layoutResID is ignored; the layout comes from view binding instead.
     */
    override fun setContentView(layoutResID: Int) {
        binding = ActivityAgentSortBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColorInt(resources.getColor(R.color.h3))
            .init()

        initTabs()
        initListeners()
    }

    override fun createPresenter() {
        val dataManager = DataManager(
            ApiManager.getInstance().getRetrofit()
                .create(ApiService::class.java)
        )
        presenter = PersonalPagePresenter(dataManager)
        presenter?.attachView(this)
    }

    override fun onDestroy() {
        // Releases the view reference taken by attachView before the activity is torn down.
        presenter?.detachView()
        presenter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Load the agents of each type for this user
        val userId = intent.getStringExtra("userId")
        // userId may be null when the extra is missing and is passed on unchanged; re-requesting
        // all three types on every resume refreshes the pages after returning.
        presenter?.loadUserOrAgentInfo("CONV", userId)
        presenter?.loadUserOrAgentInfo("CP", userId)
        presenter?.loadUserOrAgentInfo("SHARE_CP", userId)
    }

    private fun initTabs() {
        val titles = arrayOf(
            ResourceUtils.getString(R.string.a0),
            ResourceUtils.getString(R.string.Qg),
            ResourceUtils.getString(R.string.u3)
        )

        // Page order must match the titles order: index 0 is CONV, 1 is CP and 2 is SHARE_CP.
        val views = ArrayList<View>()
        convView = PersonalAgentView(context, null)
        views.add(convView!!)
        convView?.setCenterContent(true)
        cpView = PersonalAgentView(context, null)
        views.add(cpView!!)
        cpView?.setCenterContent(true)
        shareCpView = PersonalAgentView(context, null)
        views.add(shareCpView!!)
        shareCpView?.setCenterContent(true)

        binding.viewPager.adapter = AgentViewPagerAdapter(views)
        binding.tabLayout.setViewPager(binding.viewPager, titles)
        // Selects tab 0 so the strip highlights the first page at start.
        binding.tabLayout.onPageSelected(0)
    }

    private fun initListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onAgentRecommendList(agentType: String, bean: AgentRecommendListBean?) {
        // An unknown type string matches no branch and changes nothing; each branch hides the menu
        // button before filling its page.
        when (agentType) {
            "CONV" -> {
                convView?.setShowMenuButton(false)
                convView?.showAgents(agentType, bean, true)
            }
            "CP" -> {
                cpView?.setShowMenuButton(false)
                cpView?.showAgents(agentType, bean, true)
            }
            "SHARE_CP" -> {
                shareCpView?.setShowMenuButton(false)
                shareCpView?.showAgents(agentType, bean, true)
            }
        }
    }
}
