/*
 * Runs the settings screen for one agent conversation. It reads the conversation and agent data
 * from the launching intent, sets the switches and which rows are shown, then wires each row to
 * presenter calls or to other screens. A ChatRoomPresenter loads and saves relation settings and
 * handles the top-chat and not-disturb switches, and its callbacks reset a switch when a request
 * fails. An UploadPresenter takes the picked images through upload and file registration, and the
 * finished path then goes to setConversationCover. A storage permission check comes before the
 * image picker opens, and EasyPermissions sends the result to onPermissionGranted or
 * onPermissionDenied.
 */
package com.cyrezo.ai.xinjian.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.PermissionRequest

import app.contract.UploadContract

import ralsano.RelationContract

import com.gyf.immersionbar.ImmersionBar
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.app.App
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityAgentSettingBinding
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog
import com.cyrezo.ai.xinjian.dialog.RalsaNoPopup
import com.cyrezo.ai.xinjian.dialog.TopCommonMessageDialog
import com.cyrezo.ai.xinjian.entity.RalsaNoBean
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo
import com.cyrezo.ai.xinjian.presenter.UploadPresenter
import com.cyrezo.ai.xinjian.presenter.chatroom.ChatRoomPresenter
import com.cyrezo.ai.xinjian.utils.ImagePickerImageLoader
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.SpUtils
import com.cyrezo.ai.xinjian.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import data.DataManager

import picker.ImagePicker

import pub.devrel.easypermissions.EasyPermissions

class AgentSettingActivity : BaseActivity(), RelationContract.View2, UploadContract.View2,
    EasyPermissions.PermissionCallbacks {
    companion object {
        /**
         * REQUEST_PICK_IMAGE is passed to picker.start and matched in onActivityResult,
         * REQUEST_STORAGE_PERMISSION tags the EasyPermissions request, and
         * REQUEST_WEBVIEW_PERMISSION is only compared in the permission callbacks.
         */
        const val REQUEST_PICK_IMAGE = 1
        const val REQUEST_WEBVIEW_PERMISSION = 8192
        const val REQUEST_STORAGE_PERMISSION = 8193
    }

    /**
     * A fresh popup is built on every llRelation click, and this reference is cleared after a
     * successful save, so isShow() checks elsewhere go through the safe call.
     */
    private var relationPopup: RalsaNoPopup? = null
    private var agentId: String? = null
    private var agentInfo: ChatDetailAgentInfo? = null
    private var noDisturb = false
    private var inTop = false
    private var convId: String? = null
    private var chatPresenter: ChatRoomPresenter? = null

    /**
     * Caches the last bean passed to onRelationLoaded, null included, so the popup callbacks can
     * reuse lists without reloading.
     */
    private var relationBean: RalsaNoBean? = null

    private lateinit var binding: ActivityAgentSettingBinding

    /**
     * Ignores layoutResID and inflates the view binding instead; the inner call resolves to the
     * View overload of setContentView, not back to this method, and binding must be set before
     * init touches any view.
     */
    override fun setContentView(layoutResID: Int) {
        binding = ActivityAgentSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        // Keyboard height is forwarded to the relation popup only while relationPopup?.isShow() returns
        // true.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColorInt(resources.getColor(R.color.h3))
            .keyboardEnable(true)
            .setOnKeyboardListener { b: Boolean, i: Int ->
                if (relationPopup?.isShow() == true) {
                    relationPopup?.setKeyboardHeight(i)
                }
            }
            .init()

        // bindData runs first because the listeners read convId, agentId and agentInfo, which it
        // fills from the intent.
        bindData()
        bindListeners()
    }

    /**
     * Both presenters share one DataManager built on the Retrofit ApiService; the upload presenter
     * also gets a fixed path-like prefix string.
     */
    override fun createPresenter() {
        val apiManager: ApiManager = ApiManager.getInstance()
        val api = apiManager.getRetrofit().create(ApiService::class.java)
        val dataManager = DataManager(api)
        chatPresenter = ChatRoomPresenter(dataManager)
        chatPresenter?.attachView(this)

        backgroundPresenter = UploadPresenter(dataManager, "friendcircle/background/")
        backgroundPresenter?.attachView(this)

    }

    private fun bindData() {
        // These extra keys must match the ones the launching code uses; a missing string extra
        // leaves the field null.
        convId = intent.getStringExtra("covId")
        agentId = intent.getStringExtra("intelligentAgentId")
        inTop = intent.getBooleanExtra("inTop", false)
        noDisturb = intent.getBooleanExtra("noDisturb", false)
        val serializableExtra = intent.getSerializableExtra("agentInfo")
        if (serializableExtra != null) {
            // A hard cast, so a Serializable of another type under "agentInfo" throws
            // ClassCastException; an absent extra leaves agentInfo null.
            agentInfo = serializableExtra as ChatDetailAgentInfo
        }
        binding.switchTopChat.isChecked = inTop
        binding.switchNotDisturb.isChecked = noDisturb

        // Both flags are false, so onRelationLoaded only caches relationBean and opens no picker.
        chatPresenter?.loadRalsaNo(false, false)

        // Editing is offered only when agentInfo has a non-empty createUser equal to the logged-in
        // user id; a null agentInfo gives a null createUser and hides the row.
        if (TextUtils.isEmpty(agentInfo?.createUser) || agentInfo?.createUser != LoginSession.userId) {
            binding.llEditAgent.visibility = View.GONE
        } else {
            binding.llEditAgent.visibility = View.VISIBLE
        }
        val switchConfig = App.switchConfig
        // The memories row is hidden only when a config exists and agentMemorySetting is not 1;
        // for example, a value of 0 hides it, while a null config leaves it visible.
        if (switchConfig != null && 1 != switchConfig.agentMemorySetting) {
            binding.llMemories.visibility = View.GONE
        } else {
            binding.llMemories.visibility = View.VISIBLE
        }

        // The auto voice preference is stored per user under "auto_voice" plus the user id and
        // defaults to false.
        val saveWeather: Boolean =
            SpUtils.get(context, "auto_voice" + LoginSession.userId, false) as Boolean
        binding.switchAutoVoice.isChecked = saveWeather

        // Kotlin's nullable equals returns false for a null convId, so only the literal "-1" hides
        // these two rows.
        if (convId.equals("-1")) {
            binding.llOurs.visibility = View.GONE
            binding.llAutoVoice.visibility = View.GONE
        }
    }

    private fun bindListeners() {
        binding.ivBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The switch has already toggled when the click reaches this listener, so isChecked is the
        // new state, and that state is written to the same per-user key read in bindData.
        binding.switchAutoVoice.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (binding.switchAutoVoice.isChecked) {
                    SpUtils.put(context, "auto_voice" + LoginSession.userId, true)
                } else {
                    SpUtils.put(context, "auto_voice" + LoginSession.userId, false)
                }
            }

        })

        // The new checked state picks the presenter call, and a null convId is sent as an empty
        // string; a failure callback below restores the switch.
        binding.switchTopChat.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (binding.switchTopChat.isChecked) {
                    chatPresenter?.deleteConversation(convId ?: "")
                } else {
                    chatPresenter?.archiveConversation(convId ?: "")
                }
            }
        })

        binding.switchNotDisturb.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (binding.switchNotDisturb.isChecked) {
                    chatPresenter?.unpinConversation(convId ?: "")
                } else {
                    chatPresenter?.clearConversation(convId ?: "")
                }
            }
        })

        binding.llEditAgent.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // Editing is blocked with a toast when there is no agentInfo or its canAgentUsable
                // flag is false.
                if (agentInfo == null || !agentInfo!!.canAgentUsable) {
                    ToastUtils.showCustomShortToast(getString(R.string.h0))
                } else {
                    // agentId is concatenated into the query as is, so a null id is appended as
                    // the text null.
                    WebViewActivity.start(
                        context,
                        PaperPlaneUrls.createAgentUrl + "?optType=edit&sourType=custom&agent_id=" + agentId,
                        ""
                    )
                }
            }
        })
        binding.llOurTalkBg.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                checkStoragePermission()
            }
        })
        // Each click builds a new popup from the current agentInfo, so values updated in
        // onRelationSaved appear the next time it opens.
        binding.llRelation.setOnClickListener {
            relationPopup = RalsaNoPopup(context, agentInfo)
            // The five popup values are sent with agentId, and the outcome comes back through
            // onRelationSaved.
            relationPopup?.onSave = { titleForUser, genderForUser, initRelation, supplementarySettings, expectedRelation ->
                chatPresenter?.saveConversationSettings(
                    agentId,
                    titleForUser,
                    genderForUser,
                    initRelation,
                    supplementarySettings,
                    expectedRelation
                )
            }
            // A non-empty cached initRelation list is shown at once through onRelationLoaded;
            // otherwise a load with loadInitial true is started, and its result opens the picker.
            relationPopup?.onInitialRelation = {
                if (relationBean?.initRelation.isNullOrEmpty()) {
                    chatPresenter?.loadRalsaNo(true, false)
                } else {
                    onRelationLoaded(true, false, relationBean)
                }
            }
            // Mirrors onInitialRelation for the expected relation list, with loadExpected true.
            relationPopup?.onExceptRelation = {
                if (relationBean?.expectedRelation.isNullOrEmpty()) {
                    chatPresenter?.loadRalsaNo(false, true)
                } else {
                    onRelationLoaded(false, true, relationBean)
                }
            }
            relationPopup?.showPopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.llMemories.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", PaperPlaneUrls.agentMemorySettingUrl)
                intent.putExtra("title", "")
                intent.putExtra("showTabBar", 0)
                intent.putExtra("agent_id", agentId)
                intent.putExtra("convId", convId)
                context.startActivity(intent)
            }
        })
    }


    /**
     * The cache is overwritten even by a null bean, and loadInitial wins when both flags are true.
     */
    override fun onRelationLoaded(
        loadInitial: Boolean,
        loadExpected: Boolean,
        bean: RalsaNoBean?
    ) {
        relationBean = bean
        // Only forward the loaded list to the popup while it is showing
        if (bean != null) {
            if (relationPopup?.isShow() == true) {
                if (loadInitial) {
                    relationPopup?.showInitRelationPicker(bean.initRelation)
                } else if (loadExpected) {
                    relationPopup?.showExpectedRelationPicker(bean.expectedRelation)
                }
            }
        }
    }

    /**
     * The fields are copied into agentInfo only when the saved id matches agentId, but the toast
     * and the popup dismissal happen on any success; a failure changes nothing here.
     */
    override fun onRelationSaved(
        success: Boolean,
        id: String?,
        titleForUser: String?,
        genderForUser: String?,
        initRelation: String?,
        supplementarySettings: String?,
        expectedRelation: String?
    ) {
        if (success) {
            if (id == agentId) {
                agentInfo?.titleForUser = titleForUser
                agentInfo?.initRelation = initRelation
                agentInfo?.expectedRelation = expectedRelation
                agentInfo?.genderForUser = genderForUser
                agentInfo?.supplementarySettings = supplementarySettings
            }
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.rb))
            if (relationPopup?.isShow() == true) {
                relationPopup?.dismiss()
                relationPopup = null
            }
        }
    }

    /**
     * A failure here sets the top switch back to unchecked, while onTopSwitchResult below sets it
     * back to checked, so each callback undoes one direction of the toggle.
     */
    override fun onTopChanged(success: Boolean, errMessage: String?) {
        if (!success) {
            binding.switchTopChat.isChecked = false
        }
    }

    override fun onTopSwitchResult(success: Boolean, errorMessage: String?) {
        if (!success) {
            binding.switchTopChat.isChecked = true
        }
    }

    /**
     * The not-disturb pair follows the same pattern: a failure here unchecks the switch, and a
     * failure in onNoDisturbResult checks it again.
     */
    override fun onNoDisturbChanged(success: Boolean, errorMessage: String?) {
        if (!success) {
            binding.switchNotDisturb.isChecked = false
        }
    }

    override fun onNoDisturbResult(success: Boolean, errorMessage: String?) {
        if (!success) {
            binding.switchNotDisturb.isChecked = true
        }
    }

    /**
     * Hides the loading indicator for any finished request, and shows a toast only when a failure
     * carries a message.
     */
    override fun onRequestFinished(success: Boolean, errMessage: String?) {
        hideLoading()

        if (!success && errMessage != null) {
            ToastUtils.showCustomShortToast(errMessage)
        }
    }

    /**
     * After super, every request code except REQUEST_PICK_IMAGE returns at once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PICK_IMAGE -> if (data != null && resultCode == RESULT_OK) {
                val imageUri = data.data
            }

            else -> return
        }
        // The selected paths come from the "selectItems" extra; with null data the list is null
        // and nothing is uploaded.
        val imageList = data?.getStringArrayListExtra("selectItems")

        if (imageList != null) {
            // The upload starts at index 0, and the loading indicator stays up until one of the
            // upload callbacks hides it.
            backgroundPresenter?.uploadImages(imageList, 0)
            showLoading()
        }
    }

    private fun openImagePicker() {
        // The picker allows one to three images, with no camera, no video and no GIF filtering.
        val picker = ImagePicker.getInstance()
            .setTitle("标题")
            .showCamera(false)
            .showImage(true)
            .showVideo(false)
            .filterGif(false)
            .setMinCount(1)
            .setMaxCount(3)
            .setSingleType(true)
            .setSelectedPaths(null)
            .setImageLoader(ImagePickerImageLoader())

        picker.start(this, REQUEST_PICK_IMAGE)
    }


    private var backgroundPresenter: UploadPresenter? = null
    /**
     * Cleared on every upload failure and when an upload finishes.
     */
    private var uploading = false


    /**
     * First step of the chain: a success carrying both ossuuid and url is passed to uploadFile,
     * which leads to onUploadFinished; a failure ends the chain with a toast.
     */
    override fun onUploadResult(success: Boolean, ossuuid: String?, url: String?, width: Int) {
        if (success) {
            if (ossuuid != null && url != null) {
                backgroundPresenter?.uploadFile(ossuuid, url, width)
            }
        } else {
            uploading = false
            hideLoading()
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.P))
            Log.d("DEBUG:::DEV", ": oss upload fail")
        }
    }

    /**
     * Second step: loading is hidden, then shown again while a non-null path is set as the
     * conversation cover for convId.
     */
    override fun onUploadFinished(
        success: Boolean,
        url: String?,
        path: String?,
        error: String?,
        width: Int
    ) {
        hideLoading()
        uploading = false
        if (success) {
            if (path != null) {
                showLoading()
                chatPresenter?.setConversationCover(convId, path)
            }
        } else {
            ToastUtils.showCustomShortToast(error)
        }
    }

    /**
     * Only failures are handled here, with a toast and a reset of the loading state.
     */
    override fun onUploadSaved(success: Boolean, error: String?) {
        if (!success) {
            ToastUtils.showCustomShortToast(error)
            uploading = false
            hideLoading()
        }
    }

    /**
     * Stops the upload presenter's executor when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        backgroundPresenter?.shutdownExecutor()
    }

    private var messageDialog: TopCommonMessageDialog? = null
    /**
     * On API 33 (TIRAMISU) and above READ_MEDIA_IMAGES is needed; below that, both external
     * storage permissions are. If they are already granted the picker opens directly; otherwise
     * the rationale dialog is shown while the system request runs, and that dialog is dismissed in
     * both permission callbacks.
     */
    private fun checkStoragePermission() {
        val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (EasyPermissions.hasPermissions(context, *perms)) {
            openImagePicker()
        } else {
            messageDialog =
                TopCommonMessageDialog(context, ResourceUtils.getString(R.string.nh))
            messageDialog?.showPopup()
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this, ResourceUtils.getString(R.string.nh),
                REQUEST_STORAGE_PERMISSION, *perms
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    /**
     * Returns null for a null list, otherwise whether some permission is permanently denied; only
     * then is the dialog offering the settings page shown. For example, a permanently denied
     * READ_MEDIA_IMAGES picks message J9, RECORD_AUDIO in first place picks L9, and any other
     * permission leaves the message null.
     */
    private fun showPermissionDeniedDialog(perms: MutableList<String>?): Boolean? {
        val showDialog = perms?.let { EasyPermissions.somePermissionPermanentlyDenied(this, it) }
        if (showDialog == true && perms != null) {
            val msg =
                if (perms.isNotEmpty()) {
                    if (Manifest.permission.RECORD_AUDIO == perms[0]) {
                        ResourceUtils.getString(R.string.L9)
                    } else if (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || perms.contains(Manifest.permission.READ_MEDIA_IMAGES)
                    ) {
                        ResourceUtils.getString(R.string.J9)
                    } else {
                        null
                    }
                } else {
                    null
                }
            // Any exception while building or showing the dialog is printed and not rethrown, and
            // the caller below ignores the return value.
            try {
                AgentCommonDialog.Builder()
                    .withTitle(ResourceUtils.getString(R.string.xf))
                    .withMessage(msg)
                    .withCancelButton(
                        ResourceUtils.getString(R.string.i1),
                        null
                    )
                    .withConfirmButton(
                        ResourceUtils.getString(R.string.P4),
                        object : AgentCommonDialog.OnButtonClickListener {
                            override fun onClick(view: View) {
                                // app open android setting page
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.packageName, null)
                                )
                                startActivity(intent)
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            }
                        }).build().show(supportFragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return showDialog
    }

    /**
     * Dismisses the rationale dialog only when it is showing, and swallows any exception from
     * doing so.
     */
    private fun dismissMessageDialog() {
        try {
            if (messageDialog != null) {
                if (messageDialog?.isShow() == true) {
                    messageDialog?.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A WebView permission request waiting for the system result; it is granted or denied once and
     * then cleared.
     */
    private var pendingPermissionRequest: PermissionRequest? = null

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        onPermissionGranted(requestCode, perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        onPermissionDenied(requestCode, perms)
    }

    /**
     * On denial the rationale is closed, the settings dialog may appear, and a pending WebView
     * request is denied.
     */
    fun onPermissionDenied(requestCode: Int, perms: MutableList<String>?) {
        dismissMessageDialog()
        showPermissionDeniedDialog(perms)
        if (requestCode == REQUEST_WEBVIEW_PERMISSION) {
            pendingPermissionRequest?.deny()
            pendingPermissionRequest = null
        }
    }

    /**
     * On grant, the WebView code grants every resource the pending request asked for, and the
     * storage code opens the picker; the rationale dialog is closed in all cases.
     */
    fun onPermissionGranted(requestCode: Int, perms: MutableList<String>) {
        val request = pendingPermissionRequest

        if (requestCode == REQUEST_WEBVIEW_PERMISSION && request != null) {
            request.grant(request.getResources())
            pendingPermissionRequest = null
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            openImagePicker()
        }
        dismissMessageDialog()
    }
}
