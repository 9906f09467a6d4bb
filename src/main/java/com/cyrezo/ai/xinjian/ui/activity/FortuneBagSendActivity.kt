/*
 * Lets the user choose a fortune bag count and a gold total, checks both against limits, and
 * returns the choice to the caller as a result. On start it shows loading and asks the presenter
 * for the config that holds the limits. Until that config arrives, fixed fallback limits apply.
 * Every edit of either field runs validateInput, which sets the tip text, the field colours and
 * the sendEnabled flag. A send click is ignored unless sendEnabled is set; otherwise it opens a
 * confirm dialog. Confirming sends the bag back to the caller as JSON and closes the screen.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFortuneBagSendBinding
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog
import com.cyrezo.ai.xinjian.entity.FortuneBag
import com.cyrezo.ai.xinjian.entity.FortuneBagConfigBean
import com.cyrezo.ai.xinjian.entity.FortuneBagHistoryBean
import com.cyrezo.ai.xinjian.presenter.FortuneBagPresenter
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.contract.FortuneBagContract
import data.DataManager

class FortuneBagSendActivity : BaseActivity(), FortuneBagContract.View {
    private lateinit var binding: ActivityFortuneBagSendBinding

    /**
     * Fallback limits, used only while config is null: at most 500 bags, and at most 1000000 gold
     * for both the balance check and the per-packet check.
     */
    private val maxPacketCount = 500
    private var maxAmount = 1000000

    /* ======== Data from API ======== */
    private var config: FortuneBagConfigBean? = null

    /** whether the click button is can complete the logic */
    private var sendEnabled = false

    /* ======== Life‑cycle ======== */

    override fun createPresenter() {
        val dataManager =
            DataManager(ApiManager.getInstance().retrofit.create(ApiService::class.java))
        presenter = FortuneBagPresenter(dataManager).apply { attachView(this@FortuneBagSendActivity) }
    }

    /**
     * Listeners are bound before the config request, so the user can type at once; early input is
     * judged by the fallback limits.
     */
    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(resources.getColor(R.color.h3)).init()
        bindListeners()
        showLoading()
        presenter?.loadFortuneBagConfig()
    }

    override fun setContentView(layoutResId: Int) {
        binding = ActivityFortuneBagSendBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
    }

    /**
     * The presenter is nullable and set by createPresenter, and every call on it uses a safe call.
     */
    private var presenter: FortuneBagPresenter? = null

    /* ======== Listeners ======== */

    private fun bindListeners() {
        // 返回
        binding.back.setOnClickListener { view ->
            onBackClick(view)
        }


        // 福袋个数输入
        binding.fortuneBagNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // A leading zero is stripped by reparsing: "007" becomes "7". Writing it back fires
            // this watcher again with "7", and that second pass runs validateInput. A lone "0" is
            // kept and later fails validation as zero.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (charSequence != null && charSequence.isNotEmpty()) {
                    if (charSequence.startsWith("0") && charSequence.length > 1) {
                        binding.fortuneBagNum.setText(charSequence.toString().toLong().toString())
                    } else {
                        validateInput()
                    }
                } else {
                    validateInput()
                }
            }
        })

        // The gold field follows the same rule: leading zeros are stripped, then the next pass
        // validates.
        binding.goldNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (charSequence != null && charSequence.isNotEmpty()) {
                    if (charSequence.startsWith("0") && charSequence.length > 1) {
                        binding.goldNum.setText(charSequence.toString().toLong().toString())
                    } else {
                        validateInput()
                    }
                } else {
                    validateInput()
                }
            }
        })

        binding.sendFortuneBag.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // 有问题返回空
                if (!sendEnabled) return

                // The dialog title carries the raw bag count and the message carries the gold
                // amount. Cancel has no listener and only closes the dialog.
                AgentCommonDialog.Builder().withTitle(
                    java.lang.String.format(
                        ResourceUtils.getString(R.string.zh),
                        binding.fortuneBagNum.getText().toString()
                    )
                ).withMessage(
                    java.lang.String.format(
                        ResourceUtils.getString(R.string.U4),
                        binding.goldNum.getText().toString()
                    )
                ).withCancelButton(ResourceUtils.getString(R.string.i1), null)
                    .withConfirmButton(
                        ResourceUtils.getString(R.string.Qb), object : AgentCommonDialog.OnButtonClickListener{
                            @SensorsDataInstrumented
                            override fun onClick(view: View) {
                                // Only the confirm button completes the send; the click is
                                // reported to the analytics helper after the result has been set.
                                onButtonClick(view)
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            }
                        }
                    ).build()
                    .show(getSupportFragmentManager(), "")
            }
        })
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /* ======== Validation ======== */

    private fun updateSendButton(enable: Boolean) {
        // Disabling only dims the button to 0.3 alpha and clears sendEnabled. The view still
        // receives clicks, and onSafeClick drops them through the flag.
        if (enable) {
            // 可以完成提交
            binding.tvSendTip.visibility = View.GONE
            binding.sendFortuneBag.alpha = 1f
            sendEnabled = true
        } else {
            // 不可以完成提交
            val text = binding.tvSendTip.text
            if (text.length > 0) {
                binding.tvSendTip.visibility = View.VISIBLE
            } else {
                binding.tvSendTip.visibility = View.GONE
            }
            binding.sendFortuneBag.alpha = 0.3f
            sendEnabled = false
        }
    }

    /**
     * All checks run on every edit. Each failing check writes tvSendTip, so when several fail, the
     * last one written wins.
     */
    private fun validateInput() {
        val fortuneBagNumStr = binding.fortuneBagNum.text.toString()
        val goldNumStr = binding.goldNum.text.toString()
        // Clearing the tip first means an empty tip after the checks shows that no check produced
        // a message.
        binding.tvSendTip.text = ""

        var amountOk = true
        var countOk = true

        // 金币数不能少于福袋个数
        if (goldNumStr.length > 0 && fortuneBagNumStr.length > 0
            && (goldNumStr.toLong() < fortuneBagNumStr.toLong())
        ) {
            binding.tvSendTip.text = ResourceUtils.getString(R.string.S4)
            amountOk = false
        }

        // 金额不能大于总金额
        if (goldNumStr.length > 0 && (goldNumStr.toLong() > (if (config != null) config!!.goldCount else maxAmount))
        ) {
            // The balance limit (config.goldCount) is tested before the per-packet maximum. With
            // goldCount 500 and redPacketMaxAmount 300, an input of 400 passes the first test and
            // fails the second. An empty or zero amount fails without a message.
            binding.tvSendTip.text = ResourceUtils.getString(R.string.Qh)
            amountOk = false
        } else if (goldNumStr.length > 0 && (goldNumStr.toLong()
                    > (if (config != null) config!!.redPacketMaxAmount else maxAmount))
        ) {
            binding.tvSendTip.text = ResourceUtils.getString(R.string.Qf)
            amountOk = false
        } else if (goldNumStr.length == 0 || goldNumStr.toLong() == 0L) {
            amountOk = false
        }


        // The count is checked against redPacketMaxNumber, or 500 without config. Its message
        // replaces any amount message set above.
        if (fortuneBagNumStr.length > 0 && (fortuneBagNumStr.toLong()
                    > (if (config != null) config!!.redPacketMaxNumber else maxPacketCount))
        ) {
            binding.tvSendTip.text = ResourceUtils.getString(R.string.Na)
            countOk = false
        } else if (fortuneBagNumStr.length == 0 || fortuneBagNumStr.toLong() == 0L) {
            countOk = false
        }

        if (countOk) {
            binding.fortuneBagNum.setTextColor(ResourceUtils.getColor(R.color.i2))
        } else {
            binding.fortuneBagNum.setTextColor(ResourceUtils.getColor(R.color.m3))
        }

        if (amountOk) {
            binding.goldNum.setTextColor(ResourceUtils.getColor(R.color.i2))
        } else {
            binding.goldNum.setTextColor(ResourceUtils.getColor(R.color.m3))
        }

        if (countOk && amountOk) {
        } else {
            // A failure with a message shows the tip and dims the button. A failure without one,
            // such as an empty field, falls through below: the tip is hidden and the button is
            // still dimmed.
            if (!TextUtils.isEmpty(binding.tvSendTip.getText())) {
                binding.tvSendTip.visibility = View.VISIBLE
                updateSendButton(false)
                return
            }
        }
        // Reached both when the checks pass and when they fail without a message, so no tip is
        // shown in either case.
        binding.tvSendTip.visibility = View.GONE
        updateSendButton(countOk && amountOk)
    }

    /* ======== Click handlers ======== */

    private fun onButtonClick(view: View?) {
        val leaveMsg = binding.leaveMessage.text.toString()
        // An empty message falls back to the field's hint text, so the bag always carries a
        // message.
        val finalMsg = if (TextUtils.isEmpty(leaveMsg)) {
            binding.leaveMessage.hint.toString()
        } else leaveMsg


        // Both fields hold only digits and are non-zero here, because sendEnabled, which gates the
        // dialog, is set only after both pass validation.
        val goldNum = binding.goldNum.text.toString().toInt()
        val fortuneBagNum = binding.fortuneBagNum.text.toString().toInt()
        val fortuneBag = FortuneBag(goldNum, fortuneBagNum, finalMsg)


        val data = Intent()
        // The caller receives the FortuneBag serialised by Gson under the "json" extra, with
        // RESULT_OK.
        data.putExtra("json", Gson().toJson(fortuneBag))
        setResult(RESULT_OK, data)
        finish()
    }

    /* ======== Presenter callbacks ======== */

    override fun onFortuneBagConfig(bean: FortuneBagConfigBean?) {
        // Storing the config does not re-run validateInput. The new limits apply from the next
        // edit, and a null bean leaves the fallback limits in force.
        hideLoading()
        this.config = bean
    }
}
