/*
 * Shows the details of one received fortune bag. On start it reads the conversation and packet ids
 * from the launching intent and asks the presenter to receive the bag. The presenter answers
 * through onFortuneBagHistory, which fills the sender, gold and receive-count views. The same
 * callback builds the history list once and hands it each new set of entries. The view binding is
 * created in setContentView, so that must run before init or any listener touches the views.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.FortuneBagHistoryAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFortuneBagDetailBinding
import com.cyrezo.ai.xinjian.entity.FortuneBagConfigBean
import com.cyrezo.ai.xinjian.entity.FortuneBagHistoryBean
import com.cyrezo.ai.xinjian.presenter.FortuneBagPresenter
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.contract.FortuneBagContract
import data.DataManager

class FortuneBagDetailActivity : BaseActivity(), FortuneBagContract.View {

    private lateinit var binding: ActivityFortuneBagDetailBinding

    /**
     * Builds the presenter on a Retrofit ApiService and attaches this activity as its view, so its
     * results come back through the FortuneBagContract.View callbacks below.
     */
    override fun createPresenter() {
        val dataManager = DataManager(ApiManager.getInstance().retrofit.create(ApiService::class.java))
        presenter = FortuneBagPresenter(dataManager).apply { attachView(this@FortuneBagDetailActivity) }
    }

    /**
     * If the presenter has not been created yet, loadFortuneBagDetail's safe call does nothing, so
     * no request is sent.
     */
    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(resources.getColor(R.color.F1)).init()
        loadFortuneBagDetail()
        initClickListeners()
    }

    /**
     * Ignores layoutResId and inflates the generated binding instead, which initialises the
     * lateinit binding every other method reads.
     */
    override fun setContentView(layoutResId: Int) {
        binding = ActivityFortuneBagDetailBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
    }

    private var presenter: FortuneBagPresenter? = null
    private var adapter: FortuneBagHistoryAdapter? = null

    /* ======== Business ======== */

    private fun loadFortuneBagDetail() {
        // Either extra may be null when the launching intent lacks it; the nulls are passed to the
        // presenter unchanged.
        val convId = intent.getStringExtra("convId")
        val redPacketId = intent.getStringExtra("redPacketId")
        presenter?.receiveFortuneBag(convId, redPacketId)
    }

    private fun initClickListeners() {
        binding.back.setOnClickListener { view ->
            onBackClick(view)
        }
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * On failure or a null bean the method returns before any view is touched, so the scroll view
     * keeps its earlier visibility.
     */
    override fun onFortuneBagHistory(success: Boolean, latestHistory: FortuneBagHistoryBean?) {
        if (!success || latestHistory == null) return

        binding.scrollView.visibility = View.VISIBLE

        // Avatar
        GlideUtils.loadImageWithHeight(context, latestHistory.senderHeadIcon, binding.avatar, 360)

        // Sender name
        binding.userName.text = ResourceUtils.getString(R.string.yh).format(latestHistory.senderName)
        binding.explain.text = latestHistory.title

        // Gold info
        if (latestHistory.received && latestHistory.receiveMoney > 0) {
            // The gold row needs both conditions: a received bag with receiveMoney of 0 still
            // hides it.
            binding.goldGroup.visibility = View.VISIBLE
            binding.goldNum.text = latestHistory.receiveMoney.toString()
        } else {
            binding.goldGroup.visibility = View.GONE
        }

        // Receive info
        val receiveCount = latestHistory.redPacketGetHistoryList?.size ?: 0
        // A null history list counts as 0. For example, 3 entries and a totalCount of 10 pass
        // "3/10" into the format string.
        binding.receiveNum.text = ResourceUtils.getString(R.string.e5).format("$receiveCount/${latestHistory.totalCount}")

        // The layout manager, spacing decoration and adapter are set up only on the first
        // successful callback. Later callbacks reuse them, so the decoration is not added twice.
        if (adapter == null) {
            val linearLayoutManager = LinearLayoutManager(context)
            binding.detailList.layoutManager = linearLayoutManager
            val itemDecoration = SpaceItemDecoration(context, 0f, 8f, 0f, 8f)
            binding.detailList.addItemDecoration(itemDecoration)
            adapter = FortuneBagHistoryAdapter()
            binding.detailList.adapter = adapter
        }
        adapter?.submitList(latestHistory.redPacketGetHistoryList)
    }
}
