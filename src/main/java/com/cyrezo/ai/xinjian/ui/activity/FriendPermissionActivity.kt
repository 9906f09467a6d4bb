/*
 * Lets the user set two per-user permission flags for the user whose id arrives in the "id" extra.
 * init loads that user's current settings through the presenter. Each switch click shows loading
 * and sends only its own flag. The two presenter callbacks write the returned values back to the
 * switches, but only when the reported id equals userId, so a reply for another user changes
 * nothing.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.view.View
import app.contract.UserSettingContract
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFriendPermissionBinding
import com.cyrezo.ai.xinjian.presenter.PrivacyPresenter
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import data.DataManager

class FriendPermissionActivity : BaseActivity(), UserSettingContract.View {
    private lateinit var binding: ActivityFriendPermissionBinding

    private var presenter: PrivacyPresenter? = null
    private var userId: String? = null
    override fun setContentView(layoutResID: Int) {
        binding = ActivityFriendPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun createPresenter() {
        val apiService = ApiManager.getInstance().getRetrofit().create(ApiService::class.java)
        val dataManager = DataManager(apiService)
        presenter = PrivacyPresenter(dataManager).also {
            it.attachView(this)
        }
    }

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(resources.getColor(R.color.h3)).init()
        setupListeners()

        userId = intent.getStringExtra("id")
        presenter?.loadUserSetting(userId)
    }

    /**
     * 设置各种监听
     */
    private fun setupListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.switchDontLetHimSee.setOnClickListener(object : SafeClickListener(100L, true) {
            override fun onSafeClick(v: View?) {
                showLoading()
                // Only this switch's flag carries a value; the other argument is null.
                presenter?.updateUserSetting(
                    userId, binding.switchDontLetHimSee.isChecked, null)
            }
        })

        // When the click is handled, isChecked already holds the toggled state, so the value sent
        // is the one the user just chose.
        binding.switchDontLookHim.setOnClickListener(object : SafeClickListener(100L, true) {
            override fun onSafeClick(v: View?) {
                showLoading()
                presenter?.updateUserSetting(userId, null, binding.switchDontLookHim.isChecked)
            }
        })
    }

    /**
     * The match is positional: the third argument drives switchDontLetHimSee and the fourth
     * switchDontLookHim. A null counts as unchecked, and a failed load leaves both switches as
     * they were.
     */
    override fun onSettingLoaded(success: Boolean, id: String?, dontLetHim: Boolean?, dontLetHimSee: Boolean?) {
        if (id == userId && success) {
            binding.switchDontLetHimSee.setChecked(dontLetHim == true)
            binding.switchDontLookHim.setChecked(dontLetHimSee == true)
        }
    }

    override fun onSettingUpdated(success: Boolean, id: String?, dontLetHimSee: Boolean?, dontLookHim: Boolean?) {
        // Loading is hidden on every reply, whether or not the id matches.
        hideLoading()

        if (id == userId) {
            // Each non-null value is written to its switch; a null leaves that switch at its
            // current state.
            dontLetHimSee?.let {
                binding.switchDontLetHimSee.setChecked(it)
            }
            dontLookHim?.let {
                binding.switchDontLookHim.setChecked(it)
            }
        }
    }
}
