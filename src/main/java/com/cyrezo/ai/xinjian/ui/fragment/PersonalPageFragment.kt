/*
 * Shows one profile page for the signed-in user, another user or an agent, with the kind fixed by
 * the "type" argument and held in pageType. init builds the three agent tab pages, reads the
 * arguments and wires every click handler. Each time the fragment becomes visible, onResume or
 * onHiddenChanged calls refreshPageState, which sends the presenter requests. The contract
 * callbacks then store the result in pageInfo and bind it to the views. The click handlers read
 * the shared pageType, userId, agentId, isFromOthersCard and pageInfo, so before the first result
 * arrives most of them do nothing. Starting the QR scanner first needs the camera permission,
 * which is requested through EasyPermissions.
 */
package com.cyrezo.ai.xinjian.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cc.shinichi.library.ImagePreview
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.AgentViewPagerAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.app.App
import app.contract.CaptchaContract
import app.contract.UserInfoContract
import com.cyrezo.ai.xinjian.base.BaseFragment
import data.DataManager
import com.cyrezo.ai.xinjian.databinding.FragmentPersonalPageBinding
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog
import com.cyrezo.ai.xinjian.dialog.BirthdaySelectorPopup
import com.cyrezo.ai.xinjian.dialog.CitySelectorPopup
import com.cyrezo.ai.xinjian.dialog.CreateMenuPopupWindow
import com.cyrezo.ai.xinjian.dialog.GenderSelectorPopup
import com.cyrezo.ai.xinjian.dialog.TopCommonMessageDialog
import com.cyrezo.ai.xinjian.dialog.modifyPopup
import com.cyrezo.ai.xinjian.entity.Clock.UserUsingClockResp
import com.cyrezo.ai.xinjian.entity.GenderBean
import com.cyrezo.ai.xinjian.entity.ProvinceCityBean
import com.cyrezo.ai.xinjian.entity.SimpleFriendCircleBean
import com.cyrezo.ai.xinjian.entity.UserInfoBean
import com.cyrezo.ai.xinjian.entity.UserOrAgentInfoBean
import com.cyrezo.ai.xinjian.entity.UserRelationBean
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendListBean
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo
import com.cyrezo.ai.xinjian.presenter.PersonalPagePresenter
import com.cyrezo.ai.xinjian.presenter.WelfarePresenter
import com.cyrezo.ai.xinjian.room.AgentDatabase
import com.cyrezo.ai.xinjian.statistics.EventTracker
import com.cyrezo.ai.xinjian.ui.activity.CreatorCenterActivity
import com.cyrezo.ai.xinjian.ui.activity.FriendAddActivity
import com.cyrezo.ai.xinjian.ui.activity.FriendCircleHistoryActivity
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity
import com.cyrezo.ai.xinjian.ui.activity.QRScanActivity
import com.cyrezo.ai.xinjian.ui.activity.RelationSettingActivity
import com.cyrezo.ai.xinjian.ui.activity.SettingActivity
import com.cyrezo.ai.xinjian.ui.activity.UserLabelActivity
import com.cyrezo.ai.xinjian.ui.activity.UserRelationActivity
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity
import com.cyrezo.ai.xinjian.ui.activity.friend.FriendListActivity
import com.cyrezo.ai.xinjian.ui.activity.friend.FriendRequestListActivity
import com.cyrezo.ai.xinjian.ui.activity.happymorningnight.ClockDetailActivity
import com.cyrezo.ai.xinjian.ui.activity.happymorningnight.HappyMorningNightAgentSelectActivity
import com.cyrezo.ai.xinjian.ui.activity.personchat.PersonChatDetailActivity
import com.cyrezo.ai.xinjian.utils.GenderUtils
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ImageUrlUtils
import com.cyrezo.ai.xinjian.utils.LoginGuard
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.NumberFormatter
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.SpUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils
import com.cyrezo.ai.xinjian.utils.WelfareGuide
import com.cyrezo.ai.xinjian.utils.setGroupClickListener
import com.cyrezo.ai.xinjian.widget.PersonalAgentView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import event.FriendStateEvent
import entities.User
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions
import java.text.DecimalFormat

/**
 * One instance serves the user-info view contract, the EasyPermissions callbacks and the captcha
 * view. Both presenters report to it, and which branch each callback takes depends on pageType and
 * isFromOthersCard.
 */
class PersonalPageFragment : BaseFragment(), UserInfoContract.View2, EasyPermissions.PermissionCallbacks, CaptchaContract.CaptchaView {

    /**
     * Assigned in getRootView. Every binding access below assumes that call has already happened.
     */
    private lateinit var binding: FragmentPersonalPageBinding

    /**
     * Created and attached in createPresenter. All calls go through safe calls, so before that
     * point they are skipped.
     */
    internal var pagePresenter: PersonalPagePresenter? = null
    private var userPresenter: WelfarePresenter? = null
    /**
     * Holds the latest object passed to onUserOrAgentInfo and is replaced on every call, null
     * included. updateFriendButton, onReportResult and most click handlers read it, and each
     * returns early or falls through while it is null.
     */
    private var pageInfo: UserOrAgentInfoBean? = null

    // "0" = current user, "1" = another user, "2" = agent
    private var pageType = "0"
    /**
     * The raw "id" argument. readArguments copies it into userId for types "0" and "1" and into
     * agentId for every other type, and the friend-circle click forwards it unchanged.
     */
    private var targetId: String? = null
    /**
     * For the own page opened outside a card, refreshPageState overwrites this with
     * LoginSession.userId on every refresh, so it follows the signed-in account.
     */
    private var userId: String? = null
    /**
     * Written by bindUserInfo, bindAgentInfo and onLabelUpdated. It is only read when opening
     * FriendCircleHistoryActivity.
     */
    private var userName: String? = null
    private var agentId: String? = null
    /**
     * Set only when onUsingClock receives an agent name. Until then the clock click passes null to
     * ClockDetailActivity, but that branch is only reached when the placeholder text is not shown.
     */
    private var clockAgentId: String? = null

    /**
     * Starts as true, so onResume does not refresh until onHiddenChanged(false) arrives.
     * readArguments clears it for pages opened from another card, so those pages refresh on their
     * first onResume.
     */
    private var isFragmentHidden: Boolean = true
    private var isFromOthersCard: Boolean = false
    /**
     * Reset to false and then recomputed by every updateFriendButton call that gets past its null
     * check. It becomes true only for the own page, for friend state "1", or for an agent marked
     * as a friend.
     */
    private var canOpenFriendCircle = false
    /**
     * Tells the delayed camera tip whether a denial has already come back. The scan click clears
     * it just before requesting, and onPermissionsDenied sets it. If the denial lands within the
     * 200 ms delay, the tip is never shown.
     */
    private var permissionDenied = false

    /**
     * The three pager pages, created in initAgentTabs in tab order. onAgentRecommendList routes
     * the "CONV", "CP" and "SHARE_CP" results to them in that order.
     */
    private var conversationAgentView: PersonalAgentView? = null
    private var characterAgentView: PersonalAgentView? = null
    private var shareCardAgentView: PersonalAgentView? = null

    /**
     * The camera tip shown while the permission request is open. dismissMessageDialog closes it
     * when either permission result arrives.
     */
    private var messageDialog: TopCommonMessageDialog? = null
    /**
     * onActivityResult matches this code for scan results. The camera code below is checked only
     * in onPermissionsGranted; onPermissionsDenied reacts to any request code.
     */
    private val qrScanRequestCode = 0x1000
    private val cameraPermissionRequestCode = 0x2000
    /**
     * Carries the delayed camera tip. onDestroy removes its pending callbacks so the tip cannot
     * run after the fragment is destroyed.
     */
    private val mainHandler = Handler()

    /**
     * Pads each part of an "H:M" time to two digits. For example "7:5" gives "07:05" and "12:30"
     * stays "12:30". Any input that does not split into exactly two pieces, such as "7:05:00" or
     * "7:", returns the empty string. A non-numeric part throws NumberFormatException from toInt.
     */
    fun formatClockTime(origintime: String): String? {
        var resulttime = ""
        // dropLastWhile removes trailing empty pieces, so "7:" becomes ["7"], fails the size check
        // and yields "".
        val timelists = origintime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (timelists.size == 2) {
            val h = timelists[0].toInt()
            val m = timelists[1].toInt()
            // The parts are padded after being parsed to Int, so an input of "07" becomes 7 and
            // then "07" again, and "10" stays "10".
            resulttime = (if (h <= 9) "0$h" else "$h") + ":" + if (m <= 9) "0$m" else "$m"
        }
        return resulttime
    }

    /**
     * Builds one DataManager over the Retrofit ApiService and shares it between both presenters.
     * Each presenter attaches this fragment as its view, so their results come back through the
     * callbacks below.
     */
    override fun createPresenter() {
        val dataManager = DataManager(ApiManager.getInstance().getRetrofit().create(ApiService::class.java))
        pagePresenter = PersonalPagePresenter(dataManager)
        pagePresenter!!.attachView(this)
        userPresenter = WelfarePresenter(dataManager)
        userPresenter?.attachView(this)
    }

    override fun getRootView(): View {
        // Inflates without a parent, so the layout's root layout params come from whatever
        // container the base class places the view in.
        binding = FragmentPersonalPageBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * The order matters. initAgentTabs must run before setupClickListeners, which attaches
     * onDeleteAgent to the three views it creates. readArguments already uses binding to set the
     * clock row's visibility.
     */
    override fun init() {
        initAgentTabs()
        readArguments()
        setupClickListeners()
    }

    /**
     * Builds the three PersonalAgentView pages with localized titles and keeps titles and pages at
     * the same index. It then hands the pages to the pager adapter, links the tab strip to the
     * pager and marks the first tab selected.
     */
    private fun initAgentTabs() {
        val titles = arrayOf(
            ResourceUtils.getString(R.string.agent_tab_conversation),
            ResourceUtils.getString(R.string.agent_tab_cp),
            ResourceUtils.getString(R.string.agent_tab_share_cp)
        )
        val views = ArrayList<View>()
        conversationAgentView = PersonalAgentView(context, null).also {
            it.agentTypeName = titles[0]
            views.add(it)
        }
        characterAgentView = PersonalAgentView(context, null).also {
            it.agentTypeName = titles[1]
            views.add(it)
        }
        shareCardAgentView = PersonalAgentView(context, null).also {
            it.agentTypeName = titles[2]
            views.add(it)
        }
        binding.agentViewPager.adapter = AgentViewPagerAdapter(views)
        binding.agentTabLayout.setViewPager(binding.agentViewPager, titles)
        binding.agentTabLayout.onPageSelected(0)
    }

    private fun readArguments() {
        // A missing "type" argument falls back to "2", the agent page, rather than the field's
        // initial "0".
        pageType = arguments?.getString("type") ?: "2"
        targetId = arguments?.getString("id")
        // With this flag set, a page of type "0" is still shown but loses its owner-only editing
        // and navigation. refreshPageState, the label binders and the click guards all check it
        // together with pageType.
        isFromOthersCard = arguments?.getBoolean("angle_of_others", false) ?: false
        if (isFromOthersCard) {
            isFragmentHidden = false
        }

        // For example, type "1" with id "42" gives userId "42" and leaves agentId null, while type
        // "2" with id "7" gives agentId "7".
        if (pageType == "0" || pageType == "1") {
            userId = targetId
        } else {
            agentId = targetId
        }

        // The morning/evening clock row only appears on the editable own page. Its data comes
        // later through onUsingClock.
        if (pageType == "0" && !isFromOthersCard) {
            binding.clockLayout.visibility = View.VISIBLE
        } else {
            binding.clockLayout.visibility = View.GONE
        }
    }

    private fun setupClickListeners() {
        // Each page passes different ids: the conversation page sends the agent's id as the third
        // argument, the character page sends its cpId as the second, and the share page calls
        // loadSimpleFriendCircle with its cpShareId.
        conversationAgentView?.onDeleteAgent = { type, agentBean ->
            pagePresenter?.reportUser(type, null, agentBean.id)
        }
        characterAgentView?.onDeleteAgent = { type, agentBean ->
            pagePresenter?.reportUser(type, agentBean.cpId, null)
        }
        shareCardAgentView?.onDeleteAgent = { type, agentBean ->
            pagePresenter?.loadSimpleFriendCircle(agentBean.cpShareId)
        }

        binding.ivBack.setOnClickListener { onBackClick(it) }

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })

        // Acts only on the own page once pageInfo has loaded. It hands userInfoDetail to
        // FriendAddActivity as the "user_info" extra.
        binding.userIdGroup.setGroupClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                if (pageType == "0" && pageInfo != null) {
                    val intent = Intent(context, FriendAddActivity::class.java)
                    intent.putExtra("user_info", pageInfo?.userInfoDetail)
                    startActivity(intent)
                }
            }
        })

        // Without camera permission, this schedules the tip for 200 ms later, clears
        // permissionDenied and requests the permission. The scan itself then starts from
        // onPermissionsGranted. With the permission already held, it opens QRScanActivity directly
        // for a result.
        binding.ivScan.setOnClickListener(object : SafeClickListener(2000L, true) {
            private fun showPermissionTip() {
                if (!permissionDenied) {
                    messageDialog = TopCommonMessageDialog(context, ResourceUtils.getString(R.string.camera_permission_tip))
                    messageDialog?.showPopup()
                }
            }

            override fun onSafeClick(v: View?) {
                if (!EasyPermissions.hasPermissions(context, "android.permission.CAMERA")) {
                    mainHandler.postDelayed(Runnable { showPermissionTip() }, 200)
                    permissionDenied = false
                    // The request is made on the fragment, so the answer comes through
                    // onRequestPermissionsResult below, which forwards it to EasyPermissions.
                    EasyPermissions.requestPermissions(this@PersonalPageFragment, ResourceUtils.getString(R.string.camera_permission_rationale), cameraPermissionRequestCode, "android.permission.CAMERA")
                    return
                }
                startActivityForResult(Intent(context, QRScanActivity::class.java), qrScanRequestCode)
            }
        })

        // The own page opens SettingActivity. Any other page opens RelationSettingActivity with a
        // copy of this fragment's arguments, so that screen receives the same "type" and "id".
        binding.ivSetting.setOnClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                if (pageType == "0") {
                    startActivity(Intent(context, SettingActivity::class.java))
                    return
                }
                val intent = Intent(context, RelationSettingActivity::class.java)
                if (arguments != null) {
                    intent.putExtras(arguments!!)
                }
                startActivity(intent)
            }
        })

        // On the editable own page, this opens the avatar web page with the signed-in user id as a
        // query parameter. Otherwise it previews the avatar stored in pageInfo for the current
        // type, and does nothing when pageInfo has not loaded or the URL is empty.
        binding.ivAvatar.setOnClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                if (pageType == "0" && !isFromOthersCard) {
                    WebViewActivity.start(context, PaperPlaneUrls.userAvatarUrl + "?user_id=" + LoginSession.userId, ResourceUtils.getString(R.string.avatar_page_title))
                    return
                }

                var avatarUrl: String? = null
                // A type "0" page opened from a card skips the web page above and lands in the
                // second branch, previewing userInfoDetail's head icon.
                if (pageType == "1" && pageInfo != null && pageInfo?.personalPage != null) {
                    avatarUrl = pageInfo?.personalPage?.headIcon
                } else if (pageType == "0" && pageInfo != null && pageInfo?.userInfoDetail != null) {
                    avatarUrl = pageInfo?.userInfoDetail?.headIcon
                } else if (pageType == "2" && pageInfo != null && pageInfo?.agentInfoDetail != null) {
                    avatarUrl = pageInfo?.agentInfoDetail?.avatar
                }

                if (!avatarUrl.isNullOrEmpty()) {
                    ImagePreview.instance.setContext(context)
                        .setImage(ImageUrlUtils.stripImageProcess(avatarUrl))
                        .setShowDownButton(false)
                        .start()
                }
            }
        })

        // Only the editable own page reacts. The popup opens with the current name and a
        // 12-character limit. Trimmed, non-blank input goes to pagePresenter.loadAgentDetail, and
        // blank input only shows a toast.
        binding.tvUserName.setOnClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                if (pageType == "0" && !isFromOthersCard) {
                    val popup = modifyPopup(context, 1, binding.tvUserName.text.toString())
                    popup.setOnModifyListener { input ->
                        if (!TextUtils.isEmpty(input.trim())) {
                            pagePresenter?.loadAgentDetail(input.trim())
                        } else {
                            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.nickname_empty))
                        }
                    }
                    popup.setEtTextHint(ResourceUtils.getString(R.string.nickname_hint))
                    popup.setEtMaxLength(12)
                    XPopup.Builder(context)
                        .autoOpenSoftInput(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(popup)
                        .show()
                }
            }
        })

        // Navigation goes through LoginGuard's login check first. The analytics call comes after
        // it and any exception from it is caught, so a tracking error cannot stop the page from
        // opening.
        binding.myAccountLayout.setOnClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                val intent = Intent(getContext(), PayCentActicity::class.java)
                LoginGuard.startActivityWithLoginCheck(context, intent, null, true)
                try {
                    val json = JSONObject()
                    EventTracker.fillProperties(json, "1",
                        "Profile_MyAccount_Click", "Click", "", "", "", "",
                        "User", EventTracker.getUserId(), "", "", "", "")
                    EventTracker.trackEventJson("Profile_MyAccount_Click", json)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        binding.creatorCenterLayout.setOnClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                startActivity(Intent(context, CreatorCenterActivity::class.java))
            }
        })

        binding.tvCreateAgent.setOnClickListener { onCreateAgentClick(it) }

        // The order of checks matters. The own page, or a type "1" page showing the signed-in
        // user, opens a personal chat. An agent page opens its chat when the agent is a friend,
        // and otherwise calls setUserGender with the agent id. Another user's page branches on
        // friendState, and any unlisted state does nothing.
        binding.friendActionLayout.setOnClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                if ((pageType == "1" && userId == LoginSession.userId) || pageType == "0") {
                    val intent = Intent(context, PersonChatDetailActivity::class.java)
                    intent.putExtra("chatPersonId", userId)
                    LoginGuard.startActivityOrLogin(context, intent, null, true, true)
                    return
                }

                if (pageType == "2") {
                    val isFriend = pageInfo?.agentInfoDetail?.friend ?: false
                    if (isFriend) {
                        val intent = Intent(context, ChatDetailActivity::class.java)
                        intent.putExtra("intelligentAgentId", agentId)
                        LoginGuard.startActivityOrLogin(context, intent, null, true, true)
                    } else {
                        pagePresenter?.setUserGender("", pageInfo?.agentInfoDetail?.id)
                    }
                    return
                }

                if (pageType == "1" && pageInfo?.personalPage != null) {
                    when (pageInfo?.personalPage?.friendState) {
                        "0", "2" -> pagePresenter?.setUserGender(pageInfo?.personalPage?.userId, "")
                        "1" -> {
                            val intent = Intent(context, PersonChatDetailActivity::class.java)
                            intent.putExtra("chatPersonId", userId)
                            LoginGuard.startActivityOrLogin(context, intent, null, true, true)
                        }
                        "3" -> startActivity(Intent(context, FriendRequestListActivity::class.java))
                        else -> {}
                    }
                }
            }
        })

        // Opens the page of the agent's creator, as type "0" when the creator is the signed-in
        // user and as type "1" for anyone else.
        binding.creatorInfoGroup.setGroupClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                val intent = Intent(context, PersonalPageActivity::class.java)
                val creatorId = pageInfo?.agentInfoDetail?.userId
                intent.putExtra("type", if (LoginSession.userId == creatorId) "0" else "1")
                intent.putExtra("id", creatorId)
                startActivity(intent)
            }
        })

        // Returns when no agent details have loaded. The creator gets the about page with the edit
        // query parameters, and any other viewer gets the plain agent_id query.
        binding.agentAboutLayout.setOnClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                val agent = pageInfo?.agentInfoDetail ?: return
                if (LoginSession.userId == agent.userId) {
                    WebViewActivity.start(context,
                        PaperPlaneUrls.agentAboutUrl + "?optType=edit&sourType=custom&agent_id=" + agent.id,
                        "")
                } else {
                    WebViewActivity.start(context,
                        PaperPlaneUrls.agentAboutUrl + "?agent_id=" + agent.id,
                        "")
                }
            }
        })

        // Uses the same owner-versus-visitor split as the about row above, but on ralsaNoUrl.
        binding.ralsaNoLayout.setOnClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                val agent = pageInfo?.agentInfoDetail ?: return
                if (LoginSession.userId == agent.userId) {
                    WebViewActivity.start(context,
                        PaperPlaneUrls.ralsaNoUrl + "?optType=edit&sourType=custom&agent_id=" + agent.id,
                        "")
                } else {
                    WebViewActivity.start(context,
                        PaperPlaneUrls.ralsaNoUrl + "?agent_id=" + agent.id,
                        "")
                }
            }
        })

        binding.tvFriendNumber.setOnClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                startActivity(Intent(context, FriendListActivity::class.java))
            }
        })

        binding.tvFriendLabel.setOnClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                startActivity(Intent(context, FriendListActivity::class.java))
            }
        })

        binding.tvTalkedNumber.setOnClickListener(PostEventClickListenerOne())
        binding.tvTalkedLabel.setOnClickListener(PostEventClickListenerTwo())
        binding.tvMsgNumber.setOnClickListener(PostEventClickListenerThree())
        binding.tvMsgLabel.setOnClickListener(PostEventClickListenerFour())

        val switchConfig = App.switchConfig
        // This is false only when a switch config exists and its noMobile_friendCircle2 equals 1.
        // The value is passed as the listener's third argument.
        val showMobile = switchConfig == null || 1 != switchConfig.noMobile_friendCircle2
        binding.friendCircleView.setOnClickListener(object : SafeClickListener(1000L, true, showMobile) {
            override fun onSafeClick(v: View?) {
                // canOpenFriendCircle is still false before pageInfo loads, so an early tap only
                // shows the toast.
                if (!canOpenFriendCircle) {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.friend_circle_unavailable))
                    return
                }
                val intent = Intent(context, FriendCircleHistoryActivity::class.java)
                intent.putExtra("type", pageType)
                intent.putExtra("id", targetId)
                intent.putExtra("userName", userName)
                startActivity(intent)

                // Prefers userId and falls back to agentId on agent pages. The id is sent both as
                // the target and as the final tracking field.
                val contentId = if (TextUtils.isEmpty(userId)) agentId else userId
                val params = HashMap<String, String>()
                EventTracker.fillParams(params, "1",
                    "Businesscard_Clickmoment", "Click", "", "", "", "",
                    "User", contentId, "", "", "", contentId)
                EventTracker.trackEvent("Businesscard_Clickmoment", params)
            }
        })

        // Only the editable own page reacts. It requests the province and city list, which
        // onProvinceCities turns into a CitySelectorPopup.
        binding.genderLabelLayout.setOnClickListener(object : SafeClickListener(2000L, true) {
            override fun onSafeClick(v: View?) {
                if ("0" == pageType && !isFromOthersCard) {
                    pagePresenter?.loadProvinceCities()
                }
            }
        })

        // Only the editable own page reacts, and it calls pagePresenter.loadAgentRecommend.
        binding.cityLabelLayout.setOnClickListener(object : SafeClickListener(2000L, true) {
            override fun onSafeClick(v: View?) {
                if ("0" == pageType && !isFromOthersCard) {
                    pagePresenter?.loadAgentRecommend()
                }
            }
        })

        // Needs the editable own page and loaded user details. The stored birthday is split on "."
        // to preselect the date. A value with fewer than three parts throws inside the try, so the
        // popup is not shown. The chosen date is saved as year.month.day with no padding, for
        // example "2000.1.5", together with the other labels unchanged.
        binding.birthdayLabelLayout.setOnClickListener(object : SafeClickListener(2000L, true) {
            override fun onSafeClick(v: View?) {
                if ("0" != pageType || isFromOthersCard) return
                val user = pageInfo?.userInfoDetail ?: return
                try {
                    val popup = BirthdaySelectorPopup(context)
                    popup.onSelected = { year, month, day ->
                        // The page is loaded again, so the server's constellation of the new birthday shows after it.
                        pagePresenter?.modifyUserLabel(user.gender, "$year.$month.$day", user.mbti, user.city, true)
                    }
                    if (!TextUtils.isEmpty(user.birthday)) {
                        val parts = user.birthday.split(".")
                        popup.setSelectedDate(parts[0], parts[1], parts[2])
                    }
                    popup.showPopup()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        binding.mbtiLabelLayout.setOnClickListener(object : SafeClickListener(2000L, true) {
            override fun onSafeClick(v: View?) {
                if ("0" == pageType && !isFromOthersCard) {
                    WebViewActivity.start(context, PaperPlaneUrls.mbtiHomeUrl, "")
                }
            }
        })

        // Built with the listener's default arguments. It passes the four visibility flags of the
        // loaded user to UserLabelActivity, and does nothing before pageInfo loads.
        binding.labelSettingLayout.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                val user = pageInfo?.userInfoDetail ?: return
                val intent = Intent(context, UserLabelActivity::class.java)
                intent.putExtra("showCity", user.showCity)
                intent.putExtra("showBirthday", user.showBirthday)
                intent.putExtra("showGender", user.showGender)
                intent.putExtra("showMbti", user.showMbti)
                startActivity(intent)
            }
        })

        binding.clockLayout.setOnClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                // The literal compared here is the same one onUsingClock writes when no clock
                // agent is set. A match opens agent selection; any other text opens the active
                // clock's details.
                if (binding.tvClockTime.getText() == "语音陪伴") {
                    val intent = Intent(context, HappyMorningNightAgentSelectActivity::class.java)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, ClockDetailActivity::class.java)
                    intent.putExtra("intelligentAgentId", clockAgentId)
                    intent.putExtra("using", true)
                    // The agent type and voice come from SpUtils under the "clock_agentType" and
                    // "clock_agentVoice" keys, with "" as the default. The cast assumes a String
                    // was stored there.
                    intent.putExtra("agenttype", SpUtils.get(App.getInstance(), "clock_agentType", "") as String)
                    intent.putExtra("agentVoice", SpUtils.get(App.getInstance(), "clock_agentVoice", "") as String)
                    context.startActivity(intent)
                }
            }
        })

        // Starts the activity only when the fragment has arguments, forwarding all of them.
        binding.userRelationView.setOnClickListener(object : SafeClickListener(1000L, true) {
            override fun onSafeClick(v: View?) {
                val intent = Intent(context, UserRelationActivity::class.java)
                if (arguments != null) {
                    intent.putExtras(arguments!!)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * A page opened from a card reports Businesscard_Show with the viewed id. Every other page
     * reports Profile_Show with the signed-in user's id plus one extra flag property. Only
     * JSONException is caught here.
     */
    private fun trackPageShow() {
        try {
            val jsonObj = JSONObject()
            if (isFromOthersCard) {
                val contentId = if (TextUtils.isEmpty(userId)) agentId else userId
                EventTracker.fillProperties(jsonObj, "1",
                    "Businesscard_Show", "Show", "", "", "", "",
                    "User", contentId, "", "", "", "")
                EventTracker.trackEventJson("Businesscard_Show", jsonObj)
            } else {
                jsonObj.put("个人页曝光", "1")
                EventTracker.fillProperties(jsonObj, "2",
                    "Profile_Show", "PageShow", "", "", "", "",
                    "User", EventTracker.getUserId(), "", "", "", "")
                EventTracker.trackEventJson("Profile_Show", jsonObj)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Only the camera request code triggers the scan. It closes the tip first, then takes the same
     * path as a click with the permission already held.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == cameraPermissionRequestCode) {
            dismissMessageDialog()
            startActivityForResult(Intent(context, QRScanActivity::class.java), qrScanRequestCode)
        }
    }

    /**
     * Runs for any request code. Setting permissionDenied stops a tip that is still pending. When
     * the permission is permanently denied, a dialog offers to open this app's system details
     * screen, built from a package Uri.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        permissionDenied = true
        dismissMessageDialog()
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            try {
                AgentCommonDialog.Builder()
                    .withTitle(ResourceUtils.getString(R.string.permission_dialog_title))
                    .withMessage(ResourceUtils.getString(R.string.camera_permission_denied))
                    .setNegativeButton(ResourceUtils.getString(R.string.cancel), null)
                    .setPositiveButton(ResourceUtils.getString(R.string.go_to_settings),
                        AgentCommonDialog.OnButtonClickListener { view ->
                            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            intent.data = Uri.fromParts("package", context.packageName, null)
                            startActivity(intent)
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        })
                    .build()
                    .show(parentFragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A failed search is ignored. On success all three agent lists are reloaded for userId.
     */
    override fun onAgentSearched(agentType: String, agentId: String?, acName: String?, success: Boolean) {
        if (success) {
            pagePresenter?.loadUserOrAgentInfo("CONV", userId)
            pagePresenter?.loadUserOrAgentInfo("CP", userId)
            pagePresenter?.loadUserOrAgentInfo("SHARE_CP", userId)
        }
    }

    /**
     * A null value is ignored. Otherwise the new name is shown, written into the login user's
     * nickname, persisted through the Room userDao, and then the session is reset. The !! throws
     * if no login user is held.
     */
    override fun onLabelUpdated(userNumber: String?) {
        if (userNumber != null) {
            userName = userNumber
            binding.tvUserName.text = userNumber
            val loginUser: User? = LoginSession.loginUser
            loginUser!!.nickname = userNumber
            AgentDatabase.getInstance(App.getInstance()).userDao().update(loginUser)
            LoginSession.resetSession()
        }
    }

    /**
     * Failures are ignored. The agentId parameter is compared with the user ids of both user
     * views, and a match sets that view's state to "2". The userId parameter is compared with the
     * agent's id, and a match marks the agent as a friend, posts FriendStateEvent and shows a
     * toast before redrawing later.
     */
    override fun onReportResult(agentId: String?, userId: String?, success: Boolean, message: String) {
        if (!success) return
        val info = pageInfo
        if (info == null) {
            updateFriendButton()
            return
        }

        if (agentId == info.userInfoDetail?.userId) {
            info.userInfoDetail.setFriendState("2")
        } else if (agentId == info.personalPage?.userId) {
            info.personalPage.setFriendState("2")
        } else if (userId == info.agentInfoDetail?.id) {
            info.agentInfoDetail.friend = true
            EventBus.getDefault().post(FriendStateEvent(pageType, userId))

            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.add_friend_success))
            // The redraw is posted 2000 ms later on a new main-looper Handler, separate from
            // mainHandler.
            Handler(Looper.getMainLooper()).postDelayed(Runnable { refreshAfterFriendAdded() }, 2000)
            return
        }
        updateFriendButton()
    }

    /**
     * Only redraws the friend button from the already updated pageInfo.
     */
    private fun refreshAfterFriendAdded() {
        updateFriendButton()
    }

    /**
     * The third argument is false for all three pages. An unknown type is dropped.
     */
    override fun onAgentRecommendList(agentType: String, listBean: AgentRecommendListBean?) {
        when (agentType) {
            "CONV" -> conversationAgentView?.showAgents(agentType, listBean, false)
            "CP" -> characterAgentView?.showAgents(agentType, listBean, false)
            "SHARE_CP" -> shareCardAgentView?.showAgents(agentType, listBean, false)
            else -> {}
        }
    }

    /**
     * Runs the same three-list reload as onAgentSearched, and only on success.
     */
    override fun onSettingChanged(shareId: String?, success: Boolean) {
        if (success) {
            pagePresenter?.loadUserOrAgentInfo("CONV", userId)
            pagePresenter?.loadUserOrAgentInfo("CP", userId)
            pagePresenter?.loadUserOrAgentInfo("SHARE_CP", userId)
        }
    }

    /**
     * Leaves the current text in place on failure or a null response. With an agent name, the time
     * line combines both formatted times; for example, morningTime "7:5" and eveningTime "22:0"
     * appear as "07:05" and "22:00". Without a name, the placeholder texts are shown, and the
     * clock click relies on them.
     */
    override fun onUsingClock(success: Boolean, resp: UserUsingClockResp?, message: String) {
        if (success && resp != null) {
            if (resp.agentName != null) {
                binding.tvClockAgentName.text = resp.agentName
                binding.tvClockTime.text = "早安" + formatClockTime(resp.morningTime) + "  晚安" + formatClockTime(resp.eveningTime)
                clockAgentId = resp.agentId
            } else {
                binding.tvClockAgentName.text = "选择你喜欢的角色对你说早晚安吧～"
                binding.tvClockTime.text = "语音陪伴"
            }
        }
    }

    /**
     * Needs the gender list and loaded user details. The popup preselects the current gender when
     * one is set. The selected code is saved with the existing birthday, mbti and city.
     */
    override fun onGenderInfo(genderInfo: GenderBean?) {
        if (genderInfo == null || genderInfo.genderEnumList == null) return
        val user = pageInfo?.userInfoDetail ?: return
        val popup = GenderSelectorPopup(context)
        popup.setData(genderInfo.genderEnumList)
        popup.onSelected = { genderCode, _ ->
            pagePresenter?.modifyUserLabel(genderCode.toString(), user.birthday, user.mbti, user.city)
        }
        if (!TextUtils.isEmpty(user.gender)) {
            popup.defaultGender = user.gender
        }
        popup.showPopup()
    }

    /**
     * Repeats the owner-page guard, since the list can arrive after state changes. The city is
     * stored as province·city. A stored city without the "·" separator makes parts[1] throw inside
     * the try, so the popup is skipped.
     */
    override fun onProvinceCities(provinces: ArrayList<ProvinceCityBean>?) {
        try {
            if (provinces == null || pageType != "0" || isFromOthersCard) return
            val user = pageInfo?.userInfoDetail ?: return
            val popup = CitySelectorPopup(context)
            popup.setData(provinces)
            popup.onSelected = { province, city ->
                pagePresenter?.modifyUserLabel(user.gender, user.birthday, user.mbti, "$province·$city")
            }
            if (!TextUtils.isEmpty(user.city)) {
                val parts = user.city.split("·")
                popup.setInitialSelection(parts[0], parts[1])
            }
            popup.showPopup()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Failures change nothing. With refreshAgents set, this only reruns the recommendation search
     * and leaves the cached labels as they are. Otherwise it copies the four values into
     * userInfoDetail and rebinds just the label chips, without a network reload.
     */
    override fun onUserInfoUpdated(success: Boolean, gender: String?, birthday: String?, mbti: String?, city: String?, refreshAgents: Boolean) {
        if (!success) return
        if (refreshAgents) {
            // This uses the same id rule as refreshPageState: the signed-in user's own id is sent
            // as null, and any other user's id is sent as is.
            pagePresenter?.searchAgentRecommend(pageType, if (LoginSession.userId != userId) userId else null, agentId)
            return
        }
        val user = pageInfo?.userInfoDetail
        if (user != null) {
            user.setGender(gender)
            user.setBirthday(birthday)
            user.setMbti(mbti)
            user.setCity(city)
            bindProfileSections(user)
        }
    }

    /**
     * Ignores both success and message. It reads WelfareGuide.benefit and then always finishes the
     * guide.
     */
    override fun onCaptchaResult(success: Boolean, message: String?) {
        val welfareGuide = WelfareGuide
        welfareGuide.benefit
        welfareGuide.finishGuide()
    }

    /**
     * Handles only OK results from the QR scanner that carry data. A link with scheme exampleapp,
     * host agent and path /addFriend opens the profile named by its userId, as type "0" for the
     * signed-in user and "1" otherwise. Hierarchical http or https links open in the web view, and
     * anything else shows a toast. Exceptions while parsing are caught and logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && requestCode == qrScanRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                val result = data.getStringExtra("result")
                val uri = Uri.parse(result)
                if ("exampleapp" == uri.scheme && "agent" == uri.host && "/addFriend" == uri.path) {
                    val scannedUserId = uri.getQueryParameter("userId")
                    if (!TextUtils.isEmpty(scannedUserId)) {
                        val intent = Intent(context, PersonalPageActivity::class.java)
                        intent.putExtra("id", scannedUserId)
                        intent.putExtra("type", if (scannedUserId == LoginSession.userId) "0" else "1")
                        context.startActivity(intent)
                    }
                } else if (uri.isHierarchical && (uri.scheme == "http" || uri.scheme == "https")) {
                    WebViewActivity.start(context, result, "")
                } else {
                    ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.qr_code_unsupported))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only mainHandler, which is where the delayed camera tip waits.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Records visibility for onResume. Becoming visible refreshes the data and reports a page view
     * right away.
     */
    override fun onHiddenChanged(isHidden: Boolean) {
        super.onHiddenChanged(isHidden)
        isFragmentHidden = isHidden
        if (!isHidden) {
            refreshPageState()
            trackPageShow()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Forwarding to EasyPermissions is what turns the system result into onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Hidden fragments in a show/hide container also get onResume. The flag keeps them from
        // loading data and logging views while not shown.
        if (!isFragmentHidden) {
            refreshPageState()
            trackPageShow()
        }
    }

    /**
     * Does nothing while logged out. Otherwise it sends every request for the current page kind
     * and sets the view layout. The own page returns early with its owner controls left as laid
     * out. Every other page gets visitor controls.
     */
    private fun refreshPageState() {
        if (!LoginGuard.isLoggedIn()) return
        // The own page follows the signed-in account, which an account switch changes.
        if (pageType == "0" && !isFromOthersCard) userId = LoginSession.userId

        val paramUserId = if (LoginSession.userId == userId) null else userId
        pagePresenter?.searchAgentRecommend(pageType, paramUserId, agentId)
        pagePresenter?.loadRelationInfo(paramUserId, agentId)

        // The relation section and the user profile load appear only on user pages, and only when
        // no switch config exists or its relation value is 1.
        if ((pageType == "0" || pageType == "1") && (App.switchConfig == null || App.switchConfig?.relation == 1)) {
            binding.userRelationView.setVisibility(View.VISIBLE)
            pagePresenter?.loadUserProfile(paramUserId)
        } else {
            binding.userRelationView.setVisibility(View.GONE)
        }

        if (pageType == "0" && !isFromOthersCard) {
            binding.recommendAgentView.setVisibility(View.GONE)
            binding.ivBack.setVisibility(View.INVISIBLE)
            // The own page loads all three agent lists and the gender list. It keeps its scan,
            // setting and create controls.
            pagePresenter?.loadUserOrAgentInfo("CONV", userId)
            pagePresenter?.loadUserOrAgentInfo("CP", userId)
            pagePresenter?.loadUserOrAgentInfo("SHARE_CP", userId)
            pagePresenter?.loadGenderList()
            return
        }

        // Asks for the first page of six recommended items. A type "0" page opened from a card
        // sends "" in place of an id.
        pagePresenter?.loadRecommendItems(if (pageType == "0") "" else (userId ?: ""), 1, 6)
        binding.recommendAgentView.setVisibility(View.VISIBLE)
        binding.agentTabContainer.setVisibility(View.GONE)
        binding.agentViewPager.setVisibility(View.GONE)
        binding.ivScan.setVisibility(View.INVISIBLE)
        binding.ivSetting.setVisibility(View.INVISIBLE)
        binding.ivBack.setVisibility(View.VISIBLE)
        binding.friendActionLayout.setVisibility(View.VISIBLE)
        binding.tvCreateAgent.setVisibility(View.INVISIBLE)
        binding.ownerEntryLayout.setVisibility(View.GONE)
        binding.myAccountLayout.setVisibility(View.GONE)

        // Agent pages swap the user id row for creator info and the about rows, and hide the
        // recommendations that were just made visible. A type "1" page hides the user id row,
        // while a type "0" page from a card keeps it.
        if (pageType == "2") {
            binding.userIdGroup.setVisibility(View.INVISIBLE)
            binding.creatorInfoGroup.setVisibility(View.VISIBLE)
            binding.recommendAgentView.setVisibility(View.GONE)
            binding.agentAboutLayout.setVisibility(View.VISIBLE)
            binding.ralsaNoLayout.setVisibility(View.VISIBLE)
        } else if (pageType != "0" || !isFromOthersCard) {
            binding.userIdGroup.setVisibility(View.GONE)
        }

        (binding.collapsingHeader.getLayoutParams() as AppBarLayout.LayoutParams).setScrollFlags(0)
    }

    /**
     * The result is stored even when it is null, which clears the previous info. The branch
     * follows the callback's own type argument, not pageType. Agent pages also hide the user stats
     * and label settings. Any exception while binding is caught, so the friend button may then be
     * left unchanged.
     */
    override fun onUserOrAgentInfo(type: String, userAgentInfo: UserOrAgentInfoBean?) {
        pageInfo = userAgentInfo
        if (userAgentInfo == null) return
        try {
            if ("0" == type) {
                bindUserInfo(userAgentInfo.userInfoDetail)
            } else if ("1" == type) {
                bindUserInfo(userAgentInfo.personalPage)
            } else if ("2" == type) {
                bindAgentInfo(userAgentInfo.agentInfoDetail)
                binding.userStatsLayout.setVisibility(View.GONE)
                binding.labelSettingLayout.setVisibility(View.GONE)
            }
            updateFriendButton()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * userId is passed along with the list, and is null on agent pages.
     */
    public override fun onRecommendItems(list: ArrayList<AgentRecommendItem>?) {
        binding.recommendAgentView.showAvatars(userId, list)
    }

    override fun onUserRelation(relation: UserRelationBean?) {
        // The second argument is true only for the editable own page.
        binding.userRelationView.bindRelations(relation, pageType == "0" && !isFromOthersCard)
    }

    /**
     * The own page always shows the view and marks it when the circle is empty. Other pages hide
     * the view for an empty circle. A null bean on another page leaves the view visible with null
     * images.
     */
    override fun onSimpleFriendCircle(bean: SimpleFriendCircleBean?) {
        if ("0" == pageType && !isFromOthersCard) {
            binding.friendCircleView.showImages(bean?.images, bean != null && bean.friendCircleIsEmpty)
            return
        }
        if (bean != null && bean.friendCircleIsEmpty) {
            binding.friendCircleView.setVisibility(View.GONE)
            return
        }
        binding.friendCircleView.setVisibility(View.VISIBLE)
        binding.friendCircleView.showImages(bean?.images, false)
    }

    /**
     * Closes the tip only while it is showing. Exceptions from the dialog are caught.
     */
    private fun dismissMessageDialog() {
        try {
            if (messageDialog != null && messageDialog?.isShow() == true) {
                messageDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finishes the hosting activity, and the cast assumes the context is an Activity. The click is
     * still passed to the analytics helper afterwards.
     */
    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        (context as Activity).finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * verticalOffset falls below zero as the header collapses. For example, at a density where 60
     * dp is 180 px, an offset of -200 shows the compact top bar and -100 hides it.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset < -ResourceUtils.dp2px(context, 60f)) {
            binding.topBarLayout.setVisibility(View.VISIBLE)
        } else {
            binding.topBarLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Because of short-circuiting, redirectToBindMobileIfNeeded is only called when
     * noMobile_createAgent is not 1. When it returns true, no menu opens. The click is reported to
     * analytics on both paths.
     */
    @SensorsDataInstrumented
    private fun onCreateAgentClick(view: View) {
        val switchConfig = App.switchConfig
        if ((switchConfig == null || 1 != switchConfig.noMobile_createAgent) && LoginGuard.redirectToBindMobileIfNeeded(context)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        CreateMenuPopupWindow(context as Activity).showNearAnchor(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * A null user is ignored. Both avatars load from the same head icon. The counts go through
     * NumberFormatter with 1 as the second argument, and the gold count uses grouping, so 1234567
     * shows as "1,234,567".
     */
    private fun bindUserInfo(userInfo: UserInfoBean?) {
        if (userInfo == null) return
        GlideUtils.loadImage(context, userInfo.headIcon, binding.ivAvatar, R.drawable.default_avatar, 360)
        GlideUtils.loadImage(context, userInfo.headIcon, binding.ivSmallAvatar, R.drawable.default_avatar, 360)
        userName = userInfo.username
        binding.tvUserName.text = userInfo.username
        binding.tvSmallUserName.text = userInfo.username
        binding.tvGoldNumber.text = DecimalFormat("#,###").format(userInfo.goldNumber)
        binding.tvAccountId.text = String.format(ResourceUtils.getString(R.string.account_id), userInfo.planeId)
        binding.tvFriendNumber.text = NumberFormatter.formatCount(userInfo.friendNumber, 1)
        binding.tvTalkedNumber.text = NumberFormatter.formatCount(userInfo.talkedNumber, 1)
        binding.tvMsgNumber.text = NumberFormatter.formatCount(userInfo.msgNumber, 1)

        // This branch runs for every type "0" page, including one opened from a card. It copies
        // the name and avatar into the login user, persists them and resets the session. Type "1"
        // hides charmMoreLayout, while type "0" leaves it as laid out.
        if (pageType == "0") {
            val loginUser = LoginSession.loginUser!!
            loginUser.nickname = userInfo.username
            loginUser.headIcon = userInfo.headIcon
            AgentDatabase.getInstance(App.getInstance()).userDao().update(loginUser)
            LoginSession.resetSession()
            binding.charmLayout.visibility = View.VISIBLE
            val charmText = ResourceUtils.getString(R.string.charm_value)
            binding.tvCharmValue.text = "$charmText ${userInfo.charmValue}"
        } else if (pageType == "1") {
            binding.charmLayout.visibility = View.VISIBLE
            binding.charmMoreLayout.visibility = View.GONE
            val charmText = ResourceUtils.getString(R.string.charm_value)
            binding.tvCharmValue.text = "$charmText ${userInfo.charmValue}"
        }

        bindProfileSections(userInfo)
    }

    /**
     * Binds the four label chips in order. The label settings entry shows only on the editable own
     * page.
     */
    private fun bindProfileSections(userInfo: UserInfoBean) {
        bindGenderInfo(userInfo)
        bindCityInfo(userInfo)
        bindBirthdayInfo(userInfo)
        bindMbtiInfo(userInfo)
        if ("0" == pageType && !isFromOthersCard) {
            binding.labelSettingLayout.setVisibility(View.VISIBLE)
        } else {
            binding.labelSettingLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Does nothing until pageInfo exists. Type "1" without personalPage returns before touching
     * the button, which leaves canOpenFriendCircle false. ivSetting is made visible for friend
     * state "1" and agent friends, and is hidden only for agents that are not friends.
     */
    private fun updateFriendButton() {
        if (pageInfo == null) return
        canOpenFriendCircle = false
        when (pageType) {
            "0" -> {
                binding.ivFriendState.setImageResource(R.drawable.ic_friend_chat)
                binding.tvFriendState.text = ResourceUtils.getString(R.string.send_message)
                canOpenFriendCircle = true
            }
            "1" -> {
                if (pageInfo?.personalPage == null) return
                canOpenFriendCircle = false
                when (pageInfo?.personalPage?.friendState) {
                    "0" -> {
                        binding.ivFriendState.setImageResource(R.drawable.ic_add_friend)
                        binding.tvFriendState.text = ResourceUtils.getString(R.string.add_friend)
                    }
                    "1" -> {
                        binding.ivFriendState.setImageResource(R.drawable.ic_friend_chat)
                        binding.tvFriendState.text = ResourceUtils.getString(R.string.send_message)
                        binding.ivSetting.visibility = View.VISIBLE
                        canOpenFriendCircle = true
                    }
                    "2" -> {
                        binding.ivFriendState.setImageResource(R.drawable.ic_friend_pending)
                        binding.tvFriendState.text = ResourceUtils.getString(R.string.friend_request_sent)
                    }
                    "3" -> {
                        binding.ivFriendState.setImageResource(R.drawable.ic_friend_request)
                        binding.tvFriendState.text = ResourceUtils.getString(R.string.friend_request_received)
                    }
                    else -> {
                        binding.ivFriendState.setImageResource(R.drawable.ic_add_friend)
                        binding.tvFriendState.text = ResourceUtils.getString(R.string.add_friend)
                    }
                }
            }
            "2" -> {
                if (pageInfo?.agentInfoDetail == null) return
                if (pageInfo?.agentInfoDetail?.friend == true) {
                    binding.ivFriendState.setImageResource(R.drawable.ic_friend_chat)
                    binding.tvFriendState.text = ResourceUtils.getString(R.string.send_message)
                    binding.ivSetting.visibility = View.VISIBLE
                    canOpenFriendCircle = true
                } else {
                    binding.ivFriendState.setImageResource(R.drawable.ic_add_friend)
                    binding.tvFriendState.text = ResourceUtils.getString(R.string.add_friend)
                    binding.ivSetting.visibility = View.INVISIBLE
                }
            }
            else -> {}
        }
    }

    /**
     * An empty or "0" gender shows a 9 dp add icon with zero top margin and the add text. A set
     * gender gets a 13 dp icon with a 1 dp top margin, with icon and text taken from GenderUtils.
     * On the editable own page the chip is always shown, dimmed to 0.5 when showGender is not 1.
     * Elsewhere it shows only when both the flag and a value are set.
     */
    private fun bindGenderInfo(userInfo: UserInfoBean) {
        val params = binding.ivGender.getLayoutParams() as LinearLayout.LayoutParams
        if (TextUtils.isEmpty(userInfo.gender) || userInfo.gender == "0") {
            params.width = ResourceUtils.dp2px(context, 9f)
            params.height = ResourceUtils.dp2px(context, 9f)
            params.topMargin = 0
            binding.genderLabelLayout.visibility = View.VISIBLE
            binding.ivGender.setImageResource(R.drawable.ic_gender_add)
            binding.tvGender.text = ResourceUtils.getString(R.string.add_gender)
        } else {
            params.width = ResourceUtils.dp2px(context, 13f)
            params.height = ResourceUtils.dp2px(context, 13f)
            params.topMargin = ResourceUtils.dp2px(context, 1f)
            binding.ivGender.setImageResource(GenderUtils.getGenderIconRes(userInfo.gender))
            binding.tvGender.text = GenderUtils.getGenderText(userInfo.gender)
        }

        if ("0" == pageType && !isFromOthersCard) {
            if (userInfo.showGender == 1) {
                binding.genderLabelLayout.setAlpha(1.0f)
            } else {
                binding.genderLabelLayout.setAlpha(0.5f)
            }
            binding.genderLabelLayout.visibility = View.VISIBLE
        } else if (userInfo.showGender == 1 && !TextUtils.isEmpty(userInfo.gender) && userInfo.gender != "0") {
            binding.genderLabelLayout.visibility = View.VISIBLE
        } else {
            binding.genderLabelLayout.visibility = View.GONE
        }
    }

    /**
     * Follows the same rule as gender: the owner always sees the chip, dimmed when showCity is not
     * 1, and other viewers see it only when the flag is 1 and a city is set. An empty city shows
     * the add icon and the add text.
     */
    private fun bindCityInfo(userInfo: UserInfoBean) {
        if (!TextUtils.isEmpty(userInfo.city)) {
            binding.ivCityAdd.visibility = View.GONE
            binding.cityLabelLayout.visibility = View.VISIBLE
            binding.tvCity.text = userInfo.city
        } else {
            binding.tvCity.text = ResourceUtils.getString(R.string.add_city)
            binding.ivCityAdd.visibility = View.VISIBLE
            binding.cityLabelLayout.visibility = View.VISIBLE
        }

        if ("0" == pageType && !isFromOthersCard) {
            if (userInfo.showCity == 1) {
                binding.cityLabelLayout.setAlpha(1.0f)
            } else {
                binding.cityLabelLayout.setAlpha(0.5f)
            }
            binding.cityLabelLayout.visibility = View.VISIBLE
        } else if (userInfo.showCity == 1 && !TextUtils.isEmpty(userInfo.city)) {
            binding.cityLabelLayout.visibility = View.VISIBLE
        } else {
            binding.cityLabelLayout.visibility = View.GONE
        }
    }

    private fun bindBirthdayInfo(userInfo: UserInfoBean) {
        if (!TextUtils.isEmpty(userInfo.birthday)) {
            // The birthday and constellation are joined with no separator, so "2000.1.5" is
            // followed directly by the constellation text.
            binding.tvBirthday.text = userInfo.birthday + userInfo.constellation
            binding.ivBirthdayAdd.visibility = View.GONE
            binding.birthdayLabelLayout.visibility = View.VISIBLE
        } else {
            binding.tvBirthday.text = ResourceUtils.getString(R.string.add_birthday)
            binding.ivBirthdayAdd.visibility = View.VISIBLE
            binding.birthdayLabelLayout.visibility = View.VISIBLE
        }

        if ("0" == pageType && !isFromOthersCard) {
            if (userInfo.showBirthday == 1) {
                binding.birthdayLabelLayout.setAlpha(1.0f)
            } else {
                binding.birthdayLabelLayout.setAlpha(0.5f)
            }
            binding.birthdayLabelLayout.visibility = View.VISIBLE
        } else if (userInfo.showBirthday == 1 && !TextUtils.isEmpty(userInfo.birthday)) {
            binding.birthdayLabelLayout.visibility = View.VISIBLE
        } else {
            binding.birthdayLabelLayout.visibility = View.GONE
        }
    }

    /**
     * An empty mbti shows the plain "MBTI" text with the add icon. Visibility and dimming follow
     * the same owner-versus-visitor rule as the other chips.
     */
    private fun bindMbtiInfo(userInfo: UserInfoBean) {
        if (!TextUtils.isEmpty(userInfo.mbti)) {
            binding.ivMbtiAdd.visibility = View.GONE
            binding.mbtiLabelLayout.visibility = View.VISIBLE
            binding.tvMbti.text = userInfo.mbti
        } else {
            binding.tvMbti.text = "MBTI"
            binding.ivMbtiAdd.visibility = View.VISIBLE
            binding.mbtiLabelLayout.visibility = View.VISIBLE
        }

        if ("0" == pageType && !isFromOthersCard) {
            if (userInfo.showMbti == 1) {
                binding.mbtiLabelLayout.setAlpha(1.0f)
            } else {
                binding.mbtiLabelLayout.setAlpha(0.5f)
            }
            binding.mbtiLabelLayout.visibility = View.VISIBLE
        } else if (userInfo.showMbti == 1 && !TextUtils.isEmpty(userInfo.mbti)) {
            binding.mbtiLabelLayout.visibility = View.VISIBLE
        } else {
            binding.mbtiLabelLayout.visibility = View.GONE
        }
    }

    /**
     * A null agent is ignored. The main avatar and name come from the agent, while the creator row
     * uses userIcon and username. The setting icon is shown only when the agent is a friend.
     */
    private fun bindAgentInfo(agentInfo: ChatDetailAgentInfo?) {
        if (agentInfo == null) return
        GlideUtils.loadImage(context, agentInfo.avatar, binding.ivAvatar, R.drawable.default_avatar, 360)
        userName = agentInfo.name
        binding.tvUserName.text = agentInfo.name
        GlideUtils.loadImage(context, agentInfo.userIcon, binding.ivCreatorAvatar, R.drawable.default_avatar, 360)
        binding.tvCreatorName.text = agentInfo.username

        if (agentInfo.friend) {
            binding.ivSetting.visibility = View.VISIBLE
        } else {
            binding.ivSetting.visibility = View.INVISIBLE
        }
        binding.agentCharmLayout.visibility = View.VISIBLE
        val charmText = ResourceUtils.getString(R.string.charm_value)
        binding.tvAgentCharmValue.text = "$charmText ${agentInfo.charmValue}"

        // Ranks 1 to 1000 show the badge, for example rank 5 gives the rank label followed by "
        // TOP5". A rank of 0 or above 1000 hides it. A charmRank that cannot be converted throws,
        // which is caught in onUserOrAgentInfo.
        val rank = agentInfo.charmRank.toInt()
        if (rank in 1..1000) {
            binding.charmRankBg.visibility = View.VISIBLE
            binding.tvCharmRank.visibility = View.VISIBLE
            binding.tvCharmRank.text = ResourceUtils.getString(R.string.charm_rank) + " TOP" + agentInfo.charmRank
        } else {
            binding.charmRankBg.visibility = View.GONE
            binding.tvCharmRank.visibility = View.GONE
        }
    }
}
