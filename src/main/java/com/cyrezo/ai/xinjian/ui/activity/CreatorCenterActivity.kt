/*
 * Creator dashboard showing the logged-in user's avatar and nickname, a rank with its rise or
 * fall, and a paged list of creator agents. init fills the header from LoginSession and wires the
 * back button. onResume requests the center data and a rank page, then shows a loading indicator.
 * Results arrive through onCreatorRank and onCreatorAgents. The adapter is created on the first
 * non-empty result, and the page field decides whether results replace or extend the list.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.CreatorCenterContract
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.CreatorCenterAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityCreatorCenterBinding
import com.cyrezo.ai.xinjian.entity.CreatorAgentBean
import com.cyrezo.ai.xinjian.entity.CreatorCenterBean
import com.cyrezo.ai.xinjian.presenter.CreatorCenterPresenter
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration
import data.DataManager

class CreatorCenterActivity : BaseActivity(), CreatorCenterContract.View {

    private lateinit var binding: ActivityCreatorCenterBinding
    private var presenter: CreatorCenterPresenter? = null
    private var adapter: CreatorCenterAdapter? = null
    /**
     * On page 1 onCreatorAgents replaces the list and can show the empty state; on any later page
     * it appends.
     */
    private var page = 1
    /**
     * Item count per request, sent together with page.
     */
    private val pageSize = 20

    override fun setContentView(layoutResID: Int) {
        binding = ActivityCreatorCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColorInt(resources.getColor(R.color.h3))
            .init()

        initUserInfo()
        initListeners()
    }

    override fun createPresenter() {
        val dataManager = DataManager(
            ApiManager.getInstance().getRetrofit()
                .create(ApiService::class.java)
        )
        presenter = CreatorCenterPresenter(dataManager)
        presenter?.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter?.loadCreatorCenter()
        presenter?.loadCreatorRank(page, pageSize)
        // Only onCreatorAgents hides this indicator.
        showLoading()
    }

    private fun initUserInfo() {
        val session = LoginSession
        // The header is read from LoginSession only here, so it is not refreshed on resume.
        GlideUtils.loadImage(context, session.headIcon, binding.avatar, R.drawable.I0, 360)
        binding.name.text = session.nickname
    }

    private fun initListeners() {
        binding.back.setOnClickListener {
            finish()
        }
    }

    override fun onCreatorRank(bean: CreatorCenterBean.Rank?) {
        bean?.let {
            // rank -1 shows "-". A rank up to 9999 with msgNumber above 0 shows the number, and
            // anything else shows "9999+". For example, rank 42 with msgNumber 3 gives "42", rank
            // 42 with msgNumber 0 gives "9999+", and rank 12000 gives "9999+".
            val displayRank = if (it.rank == -1) "-" else if (it.rank <= 9999 && it.msgNumber > 0) "${it.rank}" else "9999+"
            // Texts of four or more characters, such as "1234" or "9999+", get the smaller 39f
            // size; "-" and "42" keep 44f.
            binding.rank.setTextSize(if (displayRank.length >= 4) 39f else 44f)
            binding.rank.text = displayRank

            // Zero counts as a rise: the arrow points up in colour w2.
            if (it.riseNumber >= 0) {
                binding.upArrow.rotation = 0f
                binding.upArrow.setColorFilter(ResourceUtils.getColor(R.color.w2))
                binding.upRankNum.text = "${it.riseNumber}"
                binding.upRankNum.setTextColor(ResourceUtils.getColor(R.color.w2))
            } else {
                // A negative change turns the arrow 180° to point down and shows the absolute
                // value, so -5 is shown as "5".
                binding.upArrow.rotation = 180f
                binding.upArrow.setColorFilter(ResourceUtils.getColor(R.color.o3))
                binding.upRankNum.text = "${it.riseNumber * -1}"
                binding.upRankNum.setTextColor(ResourceUtils.getColor(R.color.o3))
            }
        }
    }

    override fun onCreatorAgents(bean: CreatorAgentBean?) {
        hideLoading()
        // An empty first page shows the explanation and hides the list; INVISIBLE keeps its layout
        // space. The early return happens before any adapter exists.
        if (page == 1 && (bean?.data == null || bean.data!!.isEmpty())) {
            binding.emptyExplain.visibility = View.VISIBLE
            binding.agentList.visibility = View.INVISIBLE
            return
        }

        bean?.let {
            // Built only once, so repeated callbacks don't stack extra item decorations.
            if (adapter == null) {
                binding.agentList.layoutManager = LinearLayoutManager(context)
                binding.agentList.addItemDecoration(
                    SpaceItemDecoration(context, 12f, 6f, 12f, 6f)
                )
                adapter = CreatorCenterAdapter()
                binding.agentList.adapter = adapter
            }
            binding.emptyExplain.visibility = View.INVISIBLE
            binding.agentList.visibility = View.VISIBLE

            // The list is replaced here, so the reload on each resume doesn't duplicate items.
            if (page == 1) {
                adapter?.submitList(it.data)
            } else {
                adapter?.addAll(it.data)
            }
        }
    }
}
