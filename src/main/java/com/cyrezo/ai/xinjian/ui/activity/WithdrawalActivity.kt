/*
 * Runs a withdrawal screen where the user picks an amount from a grid and exchanges a yuanBaoCount
 * balance for cash sent to an Alipay account. createPresenter builds one DataManager shared by two
 * presenters. WithdrawalPresenter loads the config and sends requests, then calls back
 * onWithdrawalInfo, onWithdrawalSubmitted and onWithdrawalResult. WelfarePresenter sends a guide
 * captcha and answers through onCaptchaResult. onWithdrawalInfo fills withdrawalBean, exchangeRate
 * and the amount adapter, which the withdraw click reads to pick a path: account popup, confirm
 * dialog or creator-center prompt.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.contract.CaptchaContract
import app.contract.WithdrawalContract
import app.model.ChatActionType
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.WithdrawalAmountAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityWithdrawalBinding
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog
import com.cyrezo.ai.xinjian.dialog.WithdrawalInfoPopup
import com.cyrezo.ai.xinjian.entity.NewUserWelfareBean
import com.cyrezo.ai.xinjian.entity.WithdrawalBean
import com.cyrezo.ai.xinjian.presenter.WelfarePresenter
import com.cyrezo.ai.xinjian.presenter.WithdrawalPresenter
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration
import com.cyrezo.ai.xinjian.utils.ToastUtils
import com.cyrezo.ai.xinjian.utils.WelfareGuide
import data.DataManager
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Implements both presenter view contracts, so the two presenters attached in createPresenter call
 * back into this activity.
 */
class WithdrawalActivity : BaseActivity() , WithdrawalContract.View2, CaptchaContract.CaptchaView{
    private lateinit var binding: ActivityWithdrawalBinding
    
    private var withdrawalPresenter: WithdrawalPresenter? = null

    private var amountAdapter:WithdrawalAmountAdapter? = null

    private var withdrawalBean:WithdrawalBean? = null

    /**
     * Balance in cash units, set in onWithdrawalInfo as yuanBaoCount / exchangedRmbNumber and
     * compared with each option's rmbCount on click; it stays 0.0 until the config arrives.
     */
    private var exchangeRate:Double = 0.0
    private var balancePresenter: WelfarePresenter? = null
    /**
     * Makes sure the guide amount is shown at most once for this activity instance.
     */
    private var welfareShown = false
    /**
     * Reads the grid selection again and sends the chosen option's yuanBaoCount; with no selection
     * or no adapter it sends nothing.
     */
    private fun requestWithdrawal(){
        val checkedPos: Int = amountAdapter?.selectedPosition ?: -1
        //是否选择了金额
        if (checkedPos >= 0) {
            val bean: WithdrawalBean.EnumVOS? = amountAdapter?.getItem(checkedPos)
            if (bean != null) {
                withdrawalPresenter?.requestWithdrawal(bean.yuanBaoCount.toString())
            }
        }
    }
    //处于金币兑换现金的引导步骤时，提交引导ID
    private fun refreshGoldBalance() {
            // Acts only during the gold-to-cash guide step with a positive guide id; the answer
            // arrives in onCaptchaResult.
            if (WelfareGuide.getGuideStep() == ChatActionType.GoldChangeCash.value && WelfareGuide.getGuideId() > 0) {
                balancePresenter?.sendCaptcha(WelfareGuide.getGuideId())
            }
    }

    private fun setupListeners() {
        binding.ivBack.setOnClickListener{
            finish()
        }
        // Before the config loads, the adapter is null, checkedPos is -1, and a click does
        // nothing.
        binding.tvWithdrawal.setOnClickListener(object : SafeClickListener(3000){
                override fun onSafeClick(v: View?) {
                    try {
                        val checkedPos: Int = amountAdapter?.selectedPosition ?: -1
                        //是否选择了金额
                        if (checkedPos >= 0) {
                            //是否已填写支付宝账号
                            val noInfo = TextUtils.isEmpty(withdrawalBean?.alipayAccount)
                            // With no Alipay account stored, the info popup comes first, whatever
                            // the balance.
                            if (noInfo) {
                                //弹框输入信息
                                val popup: WithdrawalInfoPopup =WithdrawalInfoPopup(context)
                                // On success, onWithdrawalSubmitted stores the account and calls
                                // requestWithdrawal directly, without the confirm dialog or the
                                // balance check below.
                                popup.onCommit = { name, idCard, tel, alipay ->
                                    withdrawalPresenter?.submitWithdrawal(name, alipay, idCard, tel)
                                }
                                popup.showPopup()
                            } else {
                                val bean: WithdrawalBean.EnumVOS? = amountAdapter?.getItem(checkedPos)
                                if (bean != null) {
                                    //达到发起提现的要求
                                    if (!TextUtils.isEmpty(bean.rmbCount) && exchangeRate >= bean.rmbCount.toDouble()) {
                                        //请求提现
                                        showConfirmDialog();
                                        return;
                                    }
                                    //跳转至创作者中心
                                    showCreatorCenterDialog();
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        })
    }

    private fun showCreatorCenterDialog() {
        try {
            // Confirming opens CreatorCenterActivity and closes this screen; cancelling only
            // dismisses the dialog.
            AgentCommonDialog.Builder()
                    .withTitle(ResourceUtils.getString(R.string.t3))
                    .withMessage(ResourceUtils.getString(R.string.j3))
                    .withCancelText(ResourceUtils.getString(R.string.vf),null)
                    .withConfirmText(ResourceUtils.getString(R.string.i3)){ _ ->
                        startActivity(Intent(context,CreatorCenterActivity::class.java))
                        finish()
                    }
                    .build().show(supportFragmentManager, "")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    private fun showConfirmDialog() {
        try {
            // The stored Alipay account is formatted into the title so the user can check where
            // the money goes before requestWithdrawal runs.
            AgentCommonDialog.Builder()
                    .withTitle(String.format(ResourceUtils.getString(R.string.Bh), withdrawalBean?.alipayAccount))
                    .withCancelText(ResourceUtils.getString(R.string.i1),null)
                    .withConfirmText(ResourceUtils.getString(R.string.Z1)){ _ ->
                        requestWithdrawal()
                    }
                    .build().show(supportFragmentManager, "")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Runs once, 1 s after init. It shows the guide amount only during the gold-to-cash step, only
     * if a benefit exists, and only if it was not shown before. Every other case hides the view.
     */
    private fun updateWelfareView() {
        val guideStep: Int = WelfareGuide.getGuideStep()
        if (!welfareShown && guideStep == ChatActionType.GoldChangeCash.value) {
            binding.nuwhHandleView.setVisibility(View.GONE)
            val bean = WelfareGuide.benefit
            if (bean != null) {
                binding.nuwhHandleView.showAmount(bean.desc, bean.coin.toInt(),bean.rewardType.toInt())
                welfareShown = true
                binding.nuwhHandleView.setVisibility(View.VISIBLE)
            }
        } else {
            binding.nuwhHandleView.setVisibility(View.GONE)
        }
    }

    override fun createPresenter() {
        // A single DataManager is shared, so both presenters use the same ApiService instance.
        val dataManager = DataManager(ApiManager.getInstance().getRetrofit().create(ApiService::class.java))
        withdrawalPresenter = WithdrawalPresenter(dataManager)
        withdrawalPresenter?.attachView(this)
        balancePresenter = WelfarePresenter(dataManager)
        balancePresenter?.attachView(this)
    }

    override fun init() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColorInt(ResourceUtils.getColor(R.color.ef))
            .init()
        setupListeners()
        withdrawalPresenter?.loadWithdrawalConfig()
        // The guide view is updated after a 1000 ms delay, not right away.
        Handler().postDelayed({ updateWelfareView() }, 1000)
    }

    /**
     * Ignores layoutResID and inflates the view binding instead. Every other method reads binding,
     * so they depend on this running first.
     */
    override fun setContentView(layoutResID: Int) {
        binding = ActivityWithdrawalBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
    }

    override fun onPause() {
        super.onPause()
        // Hides the guide overlay when the screen leaves the foreground. welfareShown stays true,
        // so it is not shown again.
        binding.nuwhHandleView.setVisibility(View.GONE)
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * Creates the adapter lazily, on the first config. onWithdrawalResult reloads the config after
     * a success, and creating it only once stops the layout manager and spacing decoration from
     * being added again on each reload.
     */
    private fun getAmountAdapter():WithdrawalAmountAdapter?{
        if(amountAdapter==null){

            val gridLayoutManager: GridLayoutManager = GridLayoutManager(context, 3)
            binding.rvExchange.setLayoutManager(gridLayoutManager)
            val spaceItemDecoration = SpaceItemDecoration(context, 4.0f, 4.0f, 4.0f, 4.0f)
            binding.rvExchange.addItemDecoration(spaceItemDecoration)

            amountAdapter  = WithdrawalAmountAdapter()
            amountAdapter?.onCheckedPositionChange = fun(pos:Int){
                //进入可请求提现状态
                if(pos>=0){
                    // The button is brightened once an option is picked; nothing here dims it
                    // again.
                    binding.tvWithdrawal.setAlpha(1.0f)
                }
            }
            binding.rvExchange.setAdapter(amountAdapter)
        }
        return  amountAdapter
    }

    /**
     * On success, shows the reward from the stored benefit. On failure, shows msg as a toast
     * unless it is empty. The guide is finished in both cases.
     */
    override fun onCaptchaResult(b: Boolean, msg: String?) {
        if (b) {
            val bean: NewUserWelfareBean.NewUserBenefit? = WelfareGuide.benefit
            if (bean != null) {
                binding.nuwhHandleView.setVisibility(View.VISIBLE)
                binding.nuwhHandleView.showReward(bean.coin.toInt(),bean.rewardType.toInt())
            }
            WelfareGuide.finishGuide()
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showCustomShortToast(msg)
            }
        }
        WelfareGuide.finishGuide()
    }

    /**
     * On failure nothing changes, so the next click opens the info popup again.
     */
    override fun onWithdrawalSubmitted(b: Boolean, alipay: String) {
        if (b) {
            binding.tvAlipayAccount.setVisibility(View.VISIBLE)
            withdrawalBean?.alipayAccount = alipay
            binding.tvAlipayAccount.setText(ResourceUtils.getString(R.string.t0)+alipay)
            requestWithdrawal();
        }
    }

    override fun onWithdrawalInfo(bean: WithdrawalBean?) {
        withdrawalBean = bean
        if (bean != null) {
            binding.tvYuanbaoTotal.setText(bean.yuanBaoCount.toString())
            // With yuanBaoCount 1239 and exchangedRmbNumber 1000 the rate is 1.239, shown as
            // "1.23" because RoundingMode.DOWN truncates. A rate of 0.005 is below 0.01 and is
            // shown as "0".
            exchangeRate = bean.yuanBaoCount.toDouble() * 1.0 / bean.exchangedRmbNumber.toDouble()
            var hkb:String ="0"
            if(exchangeRate<0.01){
                hkb = "0"
            }else{
                hkb = BigDecimal.valueOf(bean.yuanBaoCount.toDouble()*1.0/bean.exchangedRmbNumber.toDouble()).setScale(2,RoundingMode.DOWN).toString()
            }
            binding.tvExchangeYuan.setText(hkb+ResourceUtils.getString(R.string.Rh))
            binding.tvExchangeExplain.setText(String.format(ResourceUtils.getString(R.string.Wh),bean.exchangedRmbNumber))
            // The account line is only ever made visible here; it is hidden again only by a 5003
            // result.
            if(!TextUtils.isEmpty(bean.alipayAccount)){
                binding.tvAlipayAccount.setVisibility(View.VISIBLE)
                binding.tvAlipayAccount.setText(ResourceUtils.getString(R.string.t0)+bean.alipayAccount)
            }

            binding.tvNoticeDetail.setText(bean.notice)

            // Rebinds the grid with the new options on each config load.
            getAmountAdapter()?.submitList(bean.enumVOS)
        }
    }

    /**
     * Code 0 reloads the config to refresh the balance and options, then advances the guide. Code
     * 5002 prompts for the creator center. Code 5003 clears the stored account, so the next click
     * asks for account details again. Any other code advances the guide and shows the server
     * message.
     */
    override fun onWithdrawalResult(code: Int, body: String?) {
        if (code == 0) {
            withdrawalPresenter?.loadWithdrawalConfig()
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.Ch))
            refreshGoldBalance()
        }else if(code==5002){
            showCreatorCenterDialog()
        }else if(code ==5003){
            ToastUtils.showCustomShortToast(body)
            binding.tvAlipayAccount.setVisibility(View.GONE)
            withdrawalBean?.alipayAccount = ""
        }else{
            refreshGoldBalance()
            ToastUtils.showCustomShortToast(body);
        }

    }
    
}
