/*
 * Settings screen where the user chooses whether their gender, birthday, city and MBTI are shown,
 * each kept as 1 (shown) or 0 (hidden). Starting values come from intent extras and set the four
 * switches. Any switch change shows the loading indicator and sends all four current flags through
 * PersonalPagePresenter.loadUsingClock. The presenter reports back through onClockToggled, which
 * hides the indicator.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.view.View
import app.contract.UserInfoContract
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityUserLabelBinding
import com.cyrezo.ai.xinjian.presenter.PersonalPagePresenter
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import data.DataManager

class UserLabelActivity : BaseActivity(), UserInfoContract.View2 {
    private lateinit var binding: ActivityUserLabelBinding
    private var presenter: PersonalPagePresenter? = null

    /**
     * All four flags are always sent together, so toggling one also re-sends the others' current
     * values.
     */
    private var showGender = 0

    private var showBirthday = 0

    private var showCity = 0

    private var showMbti = 0

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true)
            .navigationBarColorInt(resources.getColor(R.color.ef)).init()

        // A missing extra yields 0, so that switch starts unchecked.
        showGender = intent.getIntExtra("showGender",0)
        showBirthday = intent.getIntExtra("showBirthday",0)
        showCity = intent.getIntExtra("showCity",0)
        showMbti = intent.getIntExtra("showMbti",0)
        // Checked states are restored before any listener is attached, so setting them here sends
        // no request.
        binding.switchGender.isChecked = showGender == 1
        binding.switchBirthday.isChecked = showBirthday == 1
        binding.switchArea.isChecked = showCity == 1
        binding.switchMbti.isChecked = showMbti == 1

        // With gender turned on and the rest off, the presenter receives (1, 0, 0, 0).
        binding.switchGender.setOnCheckedChangeListener { e, isCheck ->
            showGender = if (isCheck) 1 else 0
            requestLabels()
        }

        binding.switchBirthday.setOnCheckedChangeListener { e, isCheck ->
            showBirthday = if (isCheck) 1 else 0
            requestLabels()
        }

        binding.switchArea.setOnCheckedChangeListener { e, isCheck ->
            showCity = if (isCheck) 1 else 0
            requestLabels()
        }

        binding.switchMbti.setOnCheckedChangeListener { e, isCheck ->
            showMbti = if (isCheck) 1 else 0
            requestLabels()
        }

        binding.ivBack.setOnClickListener {
            finish()
        }



        // A tap also reaches this click listener, which reads the switch's checked state directly
        // rather than from a callback argument, then requests again.
        binding.switchGender.setOnClickListener(object :SafeClickListener(2000L){
            override fun onSafeClick(v: View?) {
                showGender = if (binding.switchGender.isChecked) 1 else 0
                requestLabels()
            }
        })

        binding.switchBirthday.setOnClickListener(object :SafeClickListener(2000L){
            override fun onSafeClick(v: View?) {
                showBirthday = if (binding.switchBirthday.isChecked) 1 else 0
                requestLabels()
            }
        })
        binding.switchArea.setOnClickListener(object :SafeClickListener(2000L){
            override fun onSafeClick(v: View?) {
                showCity = if (binding.switchArea.isChecked) 1 else 0
                requestLabels()
            }
        })
        binding.switchMbti.setOnClickListener(object :SafeClickListener(2000L){
            override fun onSafeClick(v: View?) {
                showMbti = if (binding.switchMbti.isChecked) 1 else 0
                requestLabels()
            }
        })
    }

    /**
     * layoutResID is ignored; the view binding's root becomes the content, so binding must be
     * inflated before init touches the switches.
     */
    override fun setContentView(layoutResID: Int) {
        binding = ActivityUserLabelBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun createPresenter() {
        val model = DataManager(
            ApiManager.getInstance().getRetrofit().create(ApiService::class.java)
        )
        presenter = PersonalPagePresenter(model)
        presenter?.attachView(this)
    }

    /**
     * Loading is hidden whether ok is true or false, and the switches are not changed back.
     */
    override fun onClockToggled(ok: Boolean) {
        hideLoading()
    }

    private fun requestLabels() {
        // 显示加载，并把当前各开关状态交给 presenter
        showLoading()
        // presenter is assigned in createPresenter; while it is null, this call is skipped.
        presenter?.loadUsingClock(showGender, showBirthday, showCity, showMbti)
    }
}
