/*
 * Shows one couple's detail screen. The "cpId" extra is sent to CoupleDetailPresenter, and
 * onCoupleDetail fills the agent banner, the two agent slots, the scene and creator texts, the
 * foldable prologue and story, and a two-column share grid. Tapping an agent slot opens that agent
 * in the web editor when the agent's own creator flag is set, or previews its avatar otherwise;
 * the edit buttons open the couple editor. Every edit path sets the shared changed flag. That flag
 * makes onResume query again and makes finish or back return RESULT_OK instead of RESULT_CANCELED.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contract.CoupleContract
import cc.shinichi.library.ImagePreview
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.CoupleDetailBannerAdapter
import com.cyrezo.ai.xinjian.adapter.RankListCardAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityCoupleDetailBinding
import com.cyrezo.ai.xinjian.entity.AgentInfoByH5Bean
import com.cyrezo.ai.xinjian.entity.CoupleDetailBean
import com.cyrezo.ai.xinjian.presenter.CoupleDetailPresenter
import com.cyrezo.ai.xinjian.utils.AgentInfoHolder
import com.cyrezo.ai.xinjian.utils.GenderUtils
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ImageUrlUtils
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.setGroupClickListener
import com.cyrezo.ai.xinjian.widget.FolderTextView
import com.zhpan.bannerview.BannerViewPager
import data.DataManager

/**
 * CP详情
 */
class CoupleDetailActivity : BaseActivity(), CoupleContract.View2 {

    private lateinit var backButton: ImageView
    private lateinit var infoScrollView: View
    /**
     * Banner with one page per agent; bindViews sets its indicator sizes and onCoupleDetail sets
     * its adapter and data.
     */
    private lateinit var viewPager: BannerViewPager<CoupleDetailBean.Agent>

    // CP1和CP2的Agent
    private lateinit var cp1InfoGroup: Group
    private lateinit var cp1Avatar: ImageView
    private lateinit var cp1AvatarFrame: ImageView
    private lateinit var cp1Name: TextView
    private lateinit var cp1Gender: ImageView
    private lateinit var cp1AddButton: ImageView
    private lateinit var cp2InfoGroup: Group
    private lateinit var cp2Avatar: ImageView
    private lateinit var cp2AvatarFrame: ImageView
    private lateinit var cp2Name: TextView
    private lateinit var cp2Gender: ImageView
    private lateinit var cp2AddButton: ImageView

    // CP属性
    private lateinit var creatorText: TextView // 创建者
    private lateinit var sceneNameText: TextView
    private lateinit var editSettingButton: TextView // 修改设定按钮
    private lateinit var editButton: ImageView // 编辑图标按钮
    private lateinit var prologueText: FolderTextView // 引子内容
    private lateinit var prologueUnfoldText: TextView // 展开
    private lateinit var storyText: FolderTextView // 故事背景内容
    private lateinit var storyUnfoldText: TextView // 展开

    private lateinit var chatTitle: TextView
    private lateinit var chatRecycler: RecyclerView
    /**
     * Replaced by a new adapter each time a detail with a non-empty share list arrives.
     */
    private var chatAdapter: RankListCardAdapter? = null
    /**
     * Last detail received; getAgent and the click handlers read its agentList, so before the
     * first response they find no agent.
     */
    private var coupleDetail: CoupleDetailBean? = null
    /**
     * Read from the intent in loadCoupleDetail and reused by onResume and the couple edit URL;
     * when absent, the query is sent with an empty id.
     */
    private var cpId: String? = null
    private var presenter: CoupleDetailPresenter? = null
    private var model: DataManager? = null
    /**
     * onActivityResult only handles results whose request code equals this value.
     */
    private val requestCode = 1000
    /**
     * Set by every edit path and never reset here, so once true each later onResume queries again
     * and the screen returns RESULT_OK.
     */
    private var changed = false
    /**
     * Copied from the detail's creator flag; when false, both edit buttons are hidden.
     */
    private var isCreator = false
    private var bannerAdapter: CoupleDetailBannerAdapter? = null

    /**
     * Does nothing when the index has no agent or the avatar is null; otherwise the URL goes
     * through stripImageProcess before preview, with the download button hidden.
     */
    private fun previewAgentAvatar(index: Int) {
        getAgent(index)?.agentAvatar?.let { url ->
            ImagePreview.instance.setContext(context).setImage(ImageUrlUtils.stripImageProcess(url)).setShowDownButton(false).start()
        }
    }

    /**
     * 如果是从修改编辑里过来，需要改一部分信息
     */
    private fun mergeH5AgentInfo() {
        // Holder JSON is written by editAgent; an empty value means there is nothing to merge.
        val info = AgentInfoHolder.getAgentInfo()
        if (!TextUtils.isEmpty(info)) {
            val agentInfoByH5Bean = Gson().fromJson(info, AgentInfoByH5Bean::class.java)
            val list = coupleDetail?.agentList
            // Returns without clearing the holder, so the stored JSON stays for a later call.
            if (list.isNullOrEmpty()) return

            // 遍历修改好的agent信息，然后取出来用
            list.forEachIndexed { i, item ->
                if (agentInfoByH5Bean.cpAgentId == item?.agentId && agentInfoByH5Bean.createInfo != null) {
                    item?.agentAvatar = agentInfoByH5Bean.tempAvatarUrl
                    item?.agentName = agentInfoByH5Bean.createInfo?.name
                    item?.gender = agentInfoByH5Bean.createInfo?.gender
                    when (i) {
                        0 -> bindCp1Agent(item)
                        1 -> bindCp2Agent(item)
                    }
                }
            }
            viewPager.create(coupleDetail?.agentList)
            // Cleared so the same edit is not merged twice.
            AgentInfoHolder.setAgentInfo(null)  // 恢复
            changed = true
        }
    }

    /**
     * Called from both finish and onBackPressed so the caller gets the result however the screen
     * closes.
     */
    private fun setResultCode() {
        if (changed) setResult(Activity.RESULT_OK)
        else setResult(Activity.RESULT_CANCELED)
    }

    override fun finish() {
        setResultCode()
        super.finish()
    }

    override fun onBackPressed() {
        setResultCode()
        super.onBackPressed()
    }

    /**
     * Returns null for a null or empty list or when index >= size, e.g. one agent and index 1;
     * callers pass only 0 or 1.
     */
    private fun getAgent(index: Int): CoupleDetailBean.Agent? {
        val agentList = coupleDetail?.agentList
        if (!agentList.isNullOrEmpty()) {
            if (agentList.size > index) return agentList[index]
        }
        return null
    }

    private fun loadCoupleDetail() {
        // The extra is stored in cpId and the query is sent in one expression; if the presenter is
        // still null, no query is sent.
        cpId = intent.getStringExtra("cpId").apply {
            presenter?.queryCouple(this ?: "")
        }
        // Hidden again in onCoupleDetail.
        showLoading()
    }

    private fun bindListeners() {

        creatorText.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                val id = coupleDetail?.cpCreatorId
                val intent = Intent(context, PersonalPageActivity::class.java)
                intent.putExtra("id", id)
                // "0" when the creator is the logged-in user, "1" for anyone else.
                intent.putExtra(
                    "type", if (LoginSession.userId == id) {
                        "0"
                    } else {
                        "1"
                    }
                )
                startActivity(intent)
            }
        })

        // The unfold label is visible while the listener reports not folded and hidden while
        // folded; tapping it toggles the state.
        storyText.setOnFolderStateChangeListener(object : FolderTextView.OnFoldStateChangeListener {
            override fun onFoldStateChanged(isFolded: Boolean) {
                storyUnfoldText.visibility = if (!isFolded) View.VISIBLE else View.GONE
            }
        })

        storyUnfoldText.setOnClickListener {
            storyText.switchState()
        }

        prologueText.setOnFolderStateChangeListener(object : FolderTextView.OnFoldStateChangeListener {
            override fun onFoldStateChanged(isFolded: Boolean) {
                prologueUnfoldText.visibility = if (!isFolded) View.VISIBLE else View.GONE
            }
        })

        prologueUnfoldText.setOnClickListener {
            prologueText.switchState()
        }

        backButton.setOnClickListener {
            finish()
        }

        // Delegates to editSettingButton so both buttons share one handler.
        editButton.setOnClickListener {
            editSettingButton.performClick()
        }
        editSettingButton.setOnClickListener {
            // changed is set as soon as the editor opens, so returning here triggers a fresh query
            // even if nothing was saved.
            WebViewActivity.start(context, "${PaperPlaneUrls.createCpUrl}?optType=edit&cp_id=$cpId", "")
            changed = true
        }

        cp1AddButton.setOnClickListener {
            cp1Avatar.performClick()
        }

        // The agent's own creator flag decides between edit and preview; a missing agent falls to
        // preview, which then does nothing.
        cp1InfoGroup.setGroupClickListener {
            val agent = getAgent(0)
            if (agent?.creator == true) editAgent(0)
            else previewAgentAvatar(0)
        }

        cp2AddButton.setOnClickListener {
            cp2Avatar.performClick()
        }
        cp2InfoGroup.setGroupClickListener {
            val agent = getAgent(1)
            if (agent?.creator == true) editAgent(1)
            else previewAgentAvatar(1)
        }
    }

    /**
     * Must run before bindListeners and before any detail arrives, since all these view fields are
     * lateinit.
     */
    private fun bindViews() {
        infoScrollView = findViewById(R.id.Il)
        backButton = findViewById(R.id.ib)
        viewPager = findViewById(R.id.bD)

        cp1InfoGroup = findViewById(R.id.Y8)
        cp2InfoGroup = findViewById(R.id.Z8)
        cp1Avatar = findViewById(R.id.Pb)
        cp1AvatarFrame = findViewById(R.id.Qb)
        cp1Name = findViewById(R.id.Hv)
        cp1Gender = findViewById(R.id.Rb)
        cp1AddButton = findViewById(R.id.Ob)
        cp2Avatar = findViewById(R.id.Tb)
        cp2AvatarFrame = findViewById(R.id.Ub)
        cp2Name = findViewById(R.id.Iv)
        cp2Gender = findViewById(R.id.Vb)
        cp2AddButton = findViewById(R.id.Sb)

        creatorText = findViewById(R.id.Qv)
        sceneNameText = findViewById(R.id.wA)
        editButton = findViewById(R.id.jc)
        editSettingButton = findViewById(R.id.qw)
        prologueText = findViewById(R.id.M8)
        prologueUnfoldText = findViewById(R.id.Oz)
        storyText = findViewById(R.id.N8)
        storyUnfoldText = findViewById(R.id.ZA)

        chatTitle = findViewById(R.id.zu)
        chatRecycler = findViewById(R.id.fo)

        // Converted once to px; the indicator gets a 12dp slider width in both states, 4dp height,
        // margins of 12dp and 32dp in the last two positions, and a 4dp gap.
        val dp12 = ResourceUtils.dp2px(context, 12f)
        val dp4 = ResourceUtils.dp2px(context, 4f)
        val dp32 = ResourceUtils.dp2px(context, 32f)

        // banner styling, values in px
        viewPager.setIndicatorSliderWidth(dp12, dp12)
        viewPager.setIndicatorHeight(dp4)
        viewPager.setIndicatorMargin(0, 0, dp12, dp32)
        viewPager.setIndicatorSliderGap(ResourceUtils.dp2px(context, 4f))
    }

    /**
     * index : 0-CP1， 1-CP2
     */
    private fun editAgent(index: Int) {
        // No-op when the index has no agent or the agentId is null.
        getAgent(index)?.agentId?.let { agentId ->
            val agent = AgentInfoByH5Bean().apply {
                cpAgentId = agentId
            }
            val json = Gson().toJson(agent)
            AgentInfoHolder.setAgentInfo(json)

            WebViewActivity.start(context, "${PaperPlaneUrls.createAgentUrl}?optType=edit&sourType=custom&agent_id=$agentId", "")
            changed = true
        }
    }

    /**
     * A null item leaves slot 1 unchanged; the add button shows only when this agent's creator
     * flag is true.
     */
    private fun bindCp1Agent(item: CoupleDetailBean.Agent?) {
        item?.run {
            GlideUtils.loadImage(context, agentAvatar, cp1Avatar, R.drawable.I0, 360)
            cp1Name.text = agentName
            cp1Gender.setImageResource(GenderUtils.getGenderIconRes(gender))
            cp1AddButton.visibility = if (creator) View.VISIBLE else View.GONE
        }
    }

    /**
     * Same binding as bindCp1Agent, for slot 2.
     */
    private fun bindCp2Agent(item: CoupleDetailBean.Agent?) {
        item?.run {
            GlideUtils.loadImage(context, agentAvatar, cp2Avatar, R.drawable.I0, 360)
            cp2Name.text = agentName
            cp2Gender.setImageResource(GenderUtils.getGenderIconRes(gender))
            cp2AddButton.visibility = if (creator) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null bean leaves the views as they were; an empty prologue or story shows the R.string.q9
     * text instead.
     */
    private fun bindCoupleDetail(coupleDetailBean: CoupleDetailBean?) {
        coupleDetailBean?.run {
            sceneNameText.text = sceneName
            creatorText.text = "@${cpCreator}  ${ResourceUtils.getString(R.string.v2)}"

            prologueText.setFullText(if (TextUtils.isEmpty(prologue)) ResourceUtils.getString(R.string.q9) else prologue, true)
            storyText.setFullText(if (TextUtils.isEmpty(story)) ResourceUtils.getString(R.string.q9) else story, true)
        }
    }

    override fun createPresenter() {
        // The presenter reads and writes data through this DataManager over the Retrofit
        // ApiService.
        model = DataManager(ApiManager.getInstance().getRetrofit().create(ApiService::class.java))
        presenter = CoupleDetailPresenter(model!!).apply {
            attachView(this@CoupleDetailActivity)
        }
    }

    override fun onCoupleDetail(data: CoupleDetailBean?) {
        // Hidden first so the loading indicator goes away even when data is null.
        hideLoading()

        // A null result clears coupleDetail, after which getAgent returns null for both slots.
        coupleDetail = data
        data?.run {
            infoScrollView.visibility = View.VISIBLE
            isCreator = data.creator

            // The adapter is set only on the first response; later responses only pass the new
            // list to create.
            if (bannerAdapter == null) bannerAdapter = CoupleDetailBannerAdapter().apply { viewPager.setAdapter(this).create() }

            val agentList = agentList
            if (!agentList.isNullOrEmpty()) {
                viewPager.create(agentList)
                // Only indexes 0 and 1 fill the two slots; any further agents appear only in the
                // banner.
                agentList.forEachIndexed { index: Int, agent: CoupleDetailBean.Agent? ->
                    if (agent != null && index == 0) bindCp1Agent(agent)
                    else if (agent != null && index == 1) bindCp2Agent(agent)
                }
            }

            bindCoupleDetail(data)

            if (!isCreator) {
                editButton.visibility = View.GONE
                editSettingButton.visibility = View.GONE
            }

            // A null or empty share list hides both the title and the grid.
            if (cpShareList.isNullOrEmpty()) {
                chatTitle.visibility = View.GONE
                chatRecycler.visibility = View.GONE
            } else {
                chatTitle.visibility = View.VISIBLE
                chatRecycler.visibility = View.VISIBLE

                // RecyclerView, rebuilt on every query so the current share list is shown
                chatAdapter = null
                if (chatAdapter == null) {
                    chatAdapter = RankListCardAdapter(context, coupleDetail?.cpShareList)
                    chatAdapter?.setTextColor(Color.WHITE)
                    chatAdapter?.setTextGravity(Gravity.CENTER)
                    chatAdapter?.setShadowColor(Color.TRANSPARENT)

                    // Two cards per row.
                    val layoutManager = GridLayoutManager(context, 2)
                    chatRecycler.layoutManager = layoutManager
                    chatRecycler.adapter = chatAdapter
                }
            }
        }
    }

    /**
     * Views must be bound before the query is sent and before listeners are attached.
     */
    override fun init() {
        // status bar styling
        ImmersionBar.with(this).fullScreen(true).keyboardEnable(true)
            .navigationBarColorInt(resources.getColor(R.color.Ue))
            .init()

        bindViews()
        loadCoupleDetail()
        bindListeners()
    }

    /**
     * Ignores layoutResID and inflates the binding's layout; the binding is not kept, so views are
     * looked up with findViewById.
     */
    override fun setContentView(layoutResID: Int) {
        val viewBinding = ActivityCoupleDetailBinding.inflate(layoutInflater)
        super.setContentView(viewBinding.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // A missing extra makes coupleDetail null; bindCoupleDetail then changes nothing and
            // getAgent returns null.
            coupleDetail = data?.getSerializableExtra("couple_info") as CoupleDetailBean?
            bindCoupleDetail(coupleDetail)
            changed = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending agent JSON so it does not outlive this screen.
        AgentInfoHolder.setAgentInfo(null)
    }

    override fun onResume() {
        super.onResume()
        // changed starts false, so the first resume relies on the query from loadCoupleDetail;
        // after any edit path, each resume reloads with the loading indicator.
        if (changed) {
            showLoading()
            presenter?.queryCouple(cpId ?: "")
        }
    }
}
