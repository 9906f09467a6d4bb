/*
 * Shows one creator detail screen for either a single agent or a CP pair. The mode depends on
 * whether the launching intent carries a non-empty cpId. init reads the ids, sets the title and
 * wires the click handlers. Each onResume shows a loading state and asks the presenter for
 * details; the presenter answers through onCreatorAgentDetail, which hides loading and binds the
 * profile, the income section and the revenue list in that order. The unlockYuanBao flag decides,
 * across all three binders, whether revenue figures or unlock tips appear. The mode also decides
 * whether opened pages receive a cp_id or an agent_id.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import app.contract.CreatorCenterContract

import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityCreatorAgentDetailBinding
import com.cyrezo.ai.xinjian.databinding.CreatorAdIncomeViewBinding
import com.cyrezo.ai.xinjian.entity.CreatorAgentDetailBean
import com.cyrezo.ai.xinjian.presenter.CreatorCenterPresenter
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.NumberFormatter
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.setGroupClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import data.DataManager

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat

import kotlin.math.abs

/**
 * 创作者中心智能体详情页
 */
class CreatorAgentDetailActivity : BaseActivity(), CreatorCenterContract.View {

    /**
     * Created in createPresenter and attached to this view; it is nullable, so the load call in
     * onResume is silently skipped if the presenter was never created.
     */
    private var presenter: CreatorCenterPresenter? = null

    /**
     * Assigned only in the setContentView override below; being lateinit, any access before that
     * throws.
     */
    private lateinit var binding: ActivityCreatorAgentDetailBinding

    /**
     * Read from the "id" extra in initTitle and passed unchanged to the presenter and to the
     * agent-mode pages.
     */
    private var agentId: String? = null
    /**
     * Read from the "cpId" extra; whether it is empty decides isCpMode.
     */
    private var cpId: String? = null

    /**
     * {@code true} 表示按 CP 详情展示（路由带 {@code cpId}）。
     */
    private var isCpMode = false

    /**
     * Builds the chain Retrofit ApiService, then DataManager, then CreatorCenterPresenter, and
     * attaches this activity so load results come back to onCreatorAgentDetail.
     */
    override fun createPresenter() {
        val apiService = ApiManager.getInstance().getRetrofit().create(
            ApiService::class.java
        )
        val dataManager = DataManager(apiService)
        presenter = CreatorCenterPresenter(dataManager).also {
            it.attachView(this)
        }
    }

    /**
     * The layoutResID argument is not used; the view binding is inflated instead, and binding must
     * be set here before init or any binder touches its views.
     */
    override fun setContentView(layoutResID: Int) {
        binding = ActivityCreatorAgentDetailBinding.inflate(layoutInflater)
        // Calls the View overload of setContentView rather than this Int override, so it does not
        // recurse.
        setContentView(binding.root)
    }

    override fun init() {
        // Dark status bar icons plus a navigation bar colour taken from resources.
        ImmersionBar.with(this@CreatorAgentDetailActivity).statusBarDarkFont(true)
            .navigationBarColorInt(resources.getColor(R.color.status_bar_color)).init()

        // initTitle fills cpId, agentId and isCpMode, which the click handlers and the load in
        // onResume all read.
        initTitle()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the screen comes back to the foreground, including after returning
        // from the pages opened below; the loading state is cleared in onCreatorAgentDetail.
        showLoading()

        presenter?.loadCreatorAgents(agentId, cpId)
    }

    private fun initTitle() {
        cpId = intent.getStringExtra("cpId")
        agentId = intent.getStringExtra("id")
        // An empty cpId counts the same as a missing one, so an intent with cpId "" opens in agent
        // mode.
        isCpMode = !TextUtils.isEmpty(cpId)

        if (isCpMode) {
            // The title is the CP or agent string followed by the shared detail suffix.
            binding.titleText.text = (ResourceUtils.getString(R.string.title_cp) + ResourceUtils.getString(R.string.title_detail_suffix))
        } else {
            binding.titleText.text = (ResourceUtils.getString(R.string.title_agent) + ResourceUtils.getString(R.string.title_detail_suffix))
        }
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { v: View? ->
            finish()
            // The screen finishes first, then the click is reported to analytics.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        binding.chatRecordEntry.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // CP mode opens the CP chat detail with showSelectChatRecord set to true. Agent
                // mode opens the poster page, passing agentId under the key "intelligentAgentId".
                if (isCpMode) {//打开CP聊天详情
                    val intent = Intent(this@CreatorAgentDetailActivity.context, CPChatDetailActivity::class.java)
                    intent.putExtra("cpId", cpId)
                    intent.putExtra("showSelectChatRecord", true)
                    startActivity(intent)
                } else {//打开智能体海报页
                    val intent = Intent(this@CreatorAgentDetailActivity.context, AgentPosterActivity::class.java)
                    intent.putExtra("intelligentAgentId", agentId)
                    startActivity(intent)
                }
            }
        })

        //公开展示设置
        binding.publicSettingEntry.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (isCpMode) {
                    // The query is appended by plain concatenation. For example, cpId "42" yields
                    // base + "?cp_id=42&singlepage=1", and the agent branch uses agent_id the same
                    // way.
                    WebViewActivity.start(
                        this@CreatorAgentDetailActivity.context,
                        PaperPlaneUrls.displayPublicSettingCpUrl + "?cp_id=" + cpId + "&singlepage=1", ""
                    )
                } else {
                    WebViewActivity.start(
                        this@CreatorAgentDetailActivity.context,
                        PaperPlaneUrls.displayPublicSettingUrl + "?agent_id=" + agentId + "&singlepage=1", ""
                    )
                }
            }
        })

        // The tip text and makeMoneyButton open the same page with the same query rules.
        binding.makeMoneyTipText.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (isCpMode) {
                    WebViewActivity.start(
                        this@CreatorAgentDetailActivity.context,
                        PaperPlaneUrls.makeMoneyCpUrl + "?cp_id=" + cpId + "&singlepage=1", ""
                    )
                } else {
                    WebViewActivity.start(
                        this@CreatorAgentDetailActivity.context,
                        PaperPlaneUrls.makeMoneyUrl + "?agent_id=" + agentId + "&singlepage=1", ""
                    )
                }
            }
        })

        binding.makeMoneyButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (isCpMode) {
                    WebViewActivity.start(
                        this@CreatorAgentDetailActivity.context,
                        PaperPlaneUrls.makeMoneyCpUrl + "?cp_id=" + cpId + "&singlepage=1", ""
                    )
                } else {
                    WebViewActivity.start(
                        this@CreatorAgentDetailActivity.context,
                        PaperPlaneUrls.makeMoneyUrl + "?agent_id=" + agentId + "&singlepage=1", ""
                    )
                }
            }
        })

        // This entry and the three below open the same destinations in both modes, with no id
        // attached.
        binding.yuanbaoEnterGroup.setGroupClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                WebViewActivity.start(
                    this@CreatorAgentDetailActivity.context,
                    PaperPlaneUrls.exchangeCenterUrl,
                    null
                )
            }
        })
        //跳转提现
        binding.withdrawalGroup.setGroupClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                startActivity(
                    Intent(this@CreatorAgentDetailActivity.context, WithdrawalActivity::class.java)
                )
            }
        })
        //跳转兑换操作
        binding.exchangeGroup.setGroupClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                WebViewActivity.start(
                    this@CreatorAgentDetailActivity.context,
                    PaperPlaneUrls.exchangeOperateUrl,
                    null
                )
            }
        })
        //跳转兑换明细
        binding.revenueDetailLayout.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                WebViewActivity.start(
                    this@CreatorAgentDetailActivity.context,
                    PaperPlaneUrls.exchangeDetailsUrl,
                    null
                )
            }
        })
    }

    /**
     * Fills avatar, name, chat statistics and the yuanbao count. Every visibility toggle here uses
     * INVISIBLE rather than GONE, so the hidden view still takes up its space.
     */
    private fun bindProfile(dto: CreatorAgentDetailBean) {
        val nf = NumberFormatter

        if (isCpMode) {//CP的头像
            // In CP mode the avatar field holds URLs joined by "====". For example,
            // "a.png====b.png" loads into the first and second avatar views. A string without the
            // separator fills only the first view, and the second keeps whatever it showed before.
            val urlArr =
                dto.avatar.split("====").toTypedArray()
            val ivs = arrayOf(binding.ivCpFirstAvatar, binding.ivCpSecondAvatar)
            for (i in urlArr.indices) {
                // The break stops at index 2 because only two image views exist; any further URLs
                // are ignored.
                if (2 <= i) {//只考虑两个角色
                    break
                }
                GlideUtils.loadImage(
                    this@CreatorAgentDetailActivity.context,
                    urlArr[i],
                    ivs[i], R.drawable.default_avatar, 360
                )
            }
            binding.cpAvatarLayout.visibility =
                View.VISIBLE
            binding.ivAgentAvatar.visibility =
                View.INVISIBLE
        } else {//Agent的头像
            GlideUtils.loadImage(
                this@CreatorAgentDetailActivity.context, dto.avatar,
                binding.ivAgentAvatar, R.drawable.default_avatar, 360
            )
            binding.cpAvatarLayout.visibility =
                View.INVISIBLE
            binding.ivAgentAvatar.visibility =
                View.VISIBLE
        }

        binding.nameText.setText(dto.name)
        // Both chat statistics go through NumberFormatter.formatCount with the argument 2, the
        // same call used for the yuanbao figures.
        binding.chatPersonNumText.setText(
            nf.formatCount(
                dto.chatPersonNum,
                2
            )
        )
        binding.chatCountText.setText(
            nf.formatCount(
                dto.chatCount,
                2
            )
        )

        // When yuanbao is locked, the count is replaced by the locked text and the exchange-centre
        // entry is hidden, so its click handler cannot be reached.
        if (!dto.unlockYuanBao) {
            binding.yuanBaoLockedText.visibility =
                View.VISIBLE
            binding.yuanBaoCountText.visibility =
                View.INVISIBLE
            binding.yuanbaoEnterGroup.visibility =
                View.INVISIBLE
        } else {
            binding.yuanBaoCountText.text =
                nf.formatCount(dto.yuanBaoCount, 2)
            binding.yuanBaoLockedText.visibility =
                View.INVISIBLE
            binding.yuanBaoCountText.visibility =
                View.VISIBLE
            binding.yuanbaoEnterGroup.visibility =
                View.VISIBLE
        }
    }

    private fun bindRevenueList(dto: CreatorAgentDetailBean) {
        // The section is hidden when the list is null or empty, or when yuanbao is still locked,
        // even if records exist.
        val isEmpty = dto.ybRevenueDetail == null || dto.ybRevenueDetail.isEmpty()
        if (isEmpty || !dto.unlockYuanBao) {
            binding.revenueDetailLayout.visibility =
                View.GONE
        } else {
            binding.revenueDetailLayout.visibility =
                View.VISIBLE

            // Clearing first is required because every onResume rebinds; without it, rows would
            // pile up on each return.
            binding.revenueListLayout.removeAllViews()
            dto.ybRevenueDetail.forEach { incomeRecord ->
                val incomeBinding = CreatorAdIncomeViewBinding.inflate(
                    layoutInflater
                )

                incomeBinding.incomeTypeText.setText(incomeRecord.type)
                incomeBinding.incomeNumText.setText(
                    ((if (incomeRecord.number >= 0) "+" else "-") + abs(incomeRecord.number))
                )

                // createTime is parsed as date'T'time with no zone and reformatted for display. If
                // parsing fails, the stack trace is printed and the time text keeps its layout
                // default, but the row is still added below.
                try {
                    //获取时间戳
                    val mill = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        .parse(incomeRecord.createTime).time
                    //展示时间
                    val sdf = SimpleDateFormat("yyyy年M月d日 HH:mm:ss")
                    val time = sdf.format(mill)
                    incomeBinding.timeText.setText(time)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                binding.revenueListLayout.addView(incomeBinding.root)
            }
        }
    }

    /**
     * Chooses between unlock guidance, when yuanbao is locked, and revenue figures, when it is
     * unlocked. Switch fields are compared against enabledValue.
     */
    private fun bindIncomeSection(dto: CreatorAgentDetailBean) {
        val nf = NumberFormatter
        if (!dto.unlockYuanBao) {
            binding.yuanBaoBalanceText.visibility =
                View.GONE
            binding.withdrawalGroup.visibility =
                View.GONE
            binding.exchangeGroup.visibility = View.GONE

            if (isCpMode) {//CP的用户界面
                // CP with dialogue ads off shows the dialogue-ad tip and the disabled message and
                // hides the threshold tip. Otherwise the chat-count threshold decides the message.
                if (enabledValue != dto.canDialogueAd) {
                    binding.dialogueAdTipView.visibility =
                        View.VISIBLE
                    binding.thresholdTipView.visibility =
                        View.GONE

                    binding.unlockTipText.visibility =
                        View.VISIBLE
                    binding.unlockTipText.text = ResourceUtils.getString(R.string.dialogue_ad_disabled_tip)
                } else {
                    // Compares total chats with the unlock threshold. For example, 80 chats
                    // against a threshold of 100 shows the threshold tip with 100 formatted into
                    // the message. With 100 chats or more, the threshold tip is hidden and the
                    // reached message is shown.
                    if (dto.chatCount >= dto.openYbRevenueThreshold) {
                        binding.thresholdTipView.visibility =
                            View.GONE
                        binding.unlockTipText.text = ResourceUtils.getString(R.string.chat_threshold_reached_tip)
                    } else {
                        binding.thresholdTipView.visibility =
                            View.VISIBLE
                        binding.unlockTipText.text = java.lang.String.format(
                            ResourceUtils.getString(R.string.chat_message_reached_unlocked),
                            dto.openYbRevenueThreshold
                        )
                    }

                    binding.unlockTipText.visibility =
                        View.VISIBLE
                    binding.dialogueAdTipView.visibility =
                        View.GONE
                }
                // In CP mode the help-question-fee tip is never shown.
                binding.helpQuestionFeeTipView.visibility =
                    View.GONE
            } else {//agent的用户界面
                // For an agent, if either switch is "1", both switch tips are hidden and only the
                // threshold message applies.
                if (enabledValue == dto.canDialogueAd || enabledValue == dto.canHelpQuestionFee) {
                    binding.dialogueAdTipView.visibility =
                        View.GONE
                    binding.helpQuestionFeeTipView.visibility =
                        View.GONE

                    binding.unlockTipText.visibility =
                        View.VISIBLE

                    if (dto.chatCount >= dto.openYbRevenueThreshold) {
                        binding.thresholdTipView.visibility =
                            View.GONE
                        binding.unlockTipText.text = ResourceUtils.getString(R.string.chat_threshold_reached_tip)
                    } else {
                        binding.thresholdTipView.visibility =
                            View.VISIBLE
                        binding.unlockTipText.text = java.lang.String.format(
                            ResourceUtils.getString(R.string.chat_message_reached_unlocked),
                            dto.openYbRevenueThreshold
                        )
                    }
                } else {
                    // This branch runs only when neither switch equals "1", so both checks below
                    // end up showing their tips.
                    binding.unlockTipText.visibility =
                        View.VISIBLE

                    if (dto.chatCount >= dto.openYbRevenueThreshold) {
                        binding.thresholdTipView.visibility =
                            View.GONE
                        binding.unlockTipText.text = ResourceUtils.getString(R.string.chat_threshold_reached_tip)
                    } else {
                        binding.thresholdTipView.visibility =
                            View.VISIBLE
                        binding.unlockTipText.text = java.lang.String.format(
                            ResourceUtils.getString(R.string.chat_message_reached_unlocked),
                            dto.openYbRevenueThreshold
                        )
                    }

                    if (enabledValue != dto.canDialogueAd) {
                        binding.dialogueAdTipView.visibility =
                            View.VISIBLE
                    } else {
                        binding.dialogueAdTipView.visibility =
                            View.GONE
                    }

                    if (enabledValue != dto.canHelpQuestionFee) {
                        binding.helpQuestionFeeTipView.visibility =
                            View.VISIBLE
                    } else {
                        binding.helpQuestionFeeTipView.visibility =
                            View.GONE
                    }
                }
            }
        } else {//展示收益数据
            // Unlocked: all tips are hidden, and the balance, withdrawal and exchange groups are
            // shown.
            binding.thresholdTipView.visibility =
                View.GONE
            binding.unlockTipText.visibility =
                View.GONE
            binding.helpQuestionFeeTipView.visibility =
                View.GONE
            binding.dialogueAdTipView.visibility =
                View.GONE

            binding.withdrawalGroup.visibility =
                View.VISIBLE
            binding.exchangeGroup.visibility =
                View.VISIBLE
            binding.yuanBaoBalanceText.visibility =
                View.VISIBLE

            //元宝余额
            binding.yuanBaoBalanceText.setText(
                nf.formatCount(dto.yuanBaoCount, 2)
            )
            //可提现金额
            val feeAct = BigDecimal(dto.exchangeRmbNumber)
            // RoundingMode.DOWN truncates to two decimals instead of rounding. For example, 12.349
            // becomes "12.34" and 5 becomes "5.00".
            val feeStr = feeAct.setScale(2, RoundingMode.DOWN).toString()
            binding.withdrawableAmountText.setText(
                java.lang.String.format(
                    ResourceUtils.getString(R.string.withdrawable_amount), feeStr
                )
            )
            //可兑换金币数
            binding.exchangeGoldNumText.setText(
                java.lang.String.format(
                    ResourceUtils.getString(R.string.exchange_gold_num),
                    dto.exchangeGoldNumber
                )
            )
        }
    }

    /**
     * 开关字段（如 canDialogueAd、canHelpQuestionFee）的启用值
     */
    private val enabledValue = "1"

    /**
     * Presenter callback. Loading is hidden even when dto is null, and in that case the views keep
     * their previous content. The three binders are independent of each other's output.
     */
    override fun onCreatorAgentDetail(dto: CreatorAgentDetailBean?) {
        hideLoading()
        if (dto != null) {
            bindProfile(dto)
            bindIncomeSection(dto)
            bindRevenueList(dto)
        }
    }

}
