/*
 * Lets a logged-in user compose a post of text, up to nine picked images, a visibility range and a
 * list of friends to remind, and submits it through FriendCirclePresenter. On open, a per-user
 * JSON draft is read on an IO thread, and the text, range, reminds and still-existing image files
 * are restored before the views and listeners are set up on the main thread. Picker, range and
 * remind screens report back through onActivityResult, which replaces the matching state and
 * refreshes its views. Leaving with content offers to save a draft or discard it, and a successful
 * publish deletes the draft, broadcasts a refresh event and records a tracking event.
 */
package com.cyrezo.ai.xinjian.ui.activity.friendcircle

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.Gson
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.adapter.FriendCircleRemindAdapter
import com.cyrezo.ai.xinjian.adapter.friendcircle.ImageChooseAdapter
import com.cyrezo.ai.xinjian.api.ApiManager
import com.cyrezo.ai.xinjian.api.ApiService
import com.cyrezo.ai.xinjian.app.App
import com.cyrezo.ai.xinjian.base.BaseActivity
import com.cyrezo.ai.xinjian.databinding.ActivityFriendCirclePublishBinding
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog
import com.cyrezo.ai.xinjian.dialog.FriendCommonDialog
import com.cyrezo.ai.xinjian.dialog.TopCommonMessageDialog
import com.cyrezo.ai.xinjian.entity.UserAndAgentFriendBean.Friend
import com.cyrezo.ai.xinjian.entity.friendcircle.FriendCircleCache
import com.cyrezo.ai.xinjian.entity.friendcircle.FriendCircleCache.ImageItem
import com.cyrezo.ai.xinjian.presenter.friendcircle.FriendCirclePresenter
import com.cyrezo.ai.xinjian.statistics.EventTracker.fillParams
import com.cyrezo.ai.xinjian.statistics.EventTracker.trackEvent
import com.cyrezo.ai.xinjian.ui.activity.RemindWatchActivity
import com.cyrezo.ai.xinjian.utils.AppSettingsOpener
import com.cyrezo.ai.xinjian.utils.DebugLog
import com.cyrezo.ai.xinjian.utils.FileUtils
import com.cyrezo.ai.xinjian.utils.GlideUtils
import com.cyrezo.ai.xinjian.utils.ImagePickerImageLoader
import com.cyrezo.ai.xinjian.utils.LoginGuard
import com.cyrezo.ai.xinjian.utils.LoginSession
import com.cyrezo.ai.xinjian.utils.ResourceUtils
import com.cyrezo.ai.xinjian.utils.SafeClickListener
import com.cyrezo.ai.xinjian.utils.SpUtils
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration
import com.cyrezo.ai.xinjian.widget.GrideItemDecorateion
import com.cyrezo.imagepicker.utils.PathUtils
import com.cyrezo.imagepicker.utils.ToastUtils
import data.DataManager
import event.FriendCircleRefreshEvent
import friendcircle.FriendCircleContract
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import picker.ImagePicker
import pickermanager.PickerManager
import pub.devrel.easypermissions.EasyPermissions

class FriendCirclePublishActivity : BaseActivity(), FriendCircleContract.FriendCircleView,
    EasyPermissions.PermissionCallbacks {

    /**
     * Log tag used by the text watcher's debug output.
     */
    private val TAG = "FriendCirclePublishActivity"

    /**
     * Built in setContentView, so it stays null until the base class inflates the screen; every
     * access goes through ?. for that reason.
     */
    var binding: ActivityFriendCirclePublishBinding? = null

    /**
     * Result code for the multi-select picker; its result replaces the whole image list.
     */
    private val REQUEST_IMAGE_PICK = 1
    /**
     * Result code for the single-select picker opened from an image's action; handled the same way
     * as REQUEST_IMAGE_PICK.
     */
    private val REQUEST_IMAGE_PICK_LIMITED = 2
    private val REQUEST_VISIBLE_RANGE = 3
    /**
     * Only this code is forwarded to EasyPermissions in onRequestPermissionsResult.
     */
    private val REQUEST_PERMISSION = 8
    private val REQUEST_REMIND = 4
    /**
     * Sent on every text change; handled on the main looper by dispatchMessage, which calls
     * refreshCounter.
     */
    private val MSG_TEXT_CHANGED = 100
    /**
     * Counts picked images only; the trailing placeholder item is added only while fewer than this
     * many are picked.
     */
    val MAX_IMAGES = 9
    /**
     * Compared against the trimmed body in publish but against the untrimmed body in
     * refreshCounter.
     */
    val MAX_TEXT_LENGTH = 1500

    /**
     * Shared-preferences key for the range used by the last publish; -1 is read back when nothing
     * is stored.
     */
    val VISIBLE_RANGE_KEY = "last_visible_range"

    /**
     * Popup shown while the system permission request is pending; dismissed by both permission
     * callbacks.
     */
    private var messageDialog: TopCommonMessageDialog? = null

    private var handler: Handler? = null

    private var presenter: FriendCirclePresenter? = null

    private var imageAdapter: ImageChooseAdapter? = null
    /**
     * Picked images have type 0; a type 1 item with an empty path is the add-image placeholder
     * kept at the end, so size 1 means nothing is picked.
     */
    var imageItems: MutableList<ImageItem> = mutableListOf()
    /**
     * Scratch list rebuilt before each picker launch so the picker preselects the current images.
     */
    var selectedImagePaths = ArrayList<String>()
    /**
     * Draft text restored by loadCache, and overwritten with the trimmed text each time hasContent
     * runs.
     */
    var content: String? = ""
    /**
     * Starts at 1 and is replaced by the draft, the range screen or the last-range shortcut; 0
     * blocks reminds.
     */
    var visibleRange = 1
    val gson = Gson()
    /**
     * Friends to remind; set to a new empty list rather than null by every shown assignment other
     * than the draft's value.
     */
    private var remindList: ArrayList<Friend>? = ArrayList()

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true)// 状态栏字体是深色，不写默认为亮色
            .fitsSystemWindows(true)// 使用该属性,必须指定状态栏颜色
            .statusBarColorInt(resources.getColor(R.color.Ue)).init()
        // Created on the main thread, so text-change messages run refreshCounter on the main
        // looper; before the draft's thread starts, which posts the stored range through it.
        handler = Handler(Handler.Callback { message: Message ->
            dispatchMessage(message)
            true
        })
        loadCache()
    }

    override fun createPresenter() {
        //创建表示层
        presenter = FriendCirclePresenter(
            DataManager(
                ApiManager.getInstance().retrofit.create(
                    ApiService::class.java
                )
            )
        )
        presenter?.attachView(this)
    }

    override fun setContentView(layoutResId: Int) {
        // Inflates through view binding and ignores layoutResId, so the resource passed by the
        // base class has no effect.
        binding = ActivityFriendCirclePublishBinding.inflate(layoutInflater)
        super.setContentView(binding?.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both picker codes return the full selection under "selectItems", so either result
        // replaces every current image.
        if ((requestCode == REQUEST_IMAGE_PICK || requestCode == REQUEST_IMAGE_PICK_LIMITED) && resultCode == RESULT_OK) {
            val paths = data?.getStringArrayListExtra("selectItems")
            if (paths != null) {
                selectedImagePaths.clear()
                selectedImagePaths.addAll(paths)
                setSelectedImages(paths)
            }
        } else if (requestCode == REQUEST_VISIBLE_RANGE && resultCode == RESULT_OK) {
            // A missing extra falls back to range 1.
            visibleRange = data?.getIntExtra("visible_range", 1) ?: 1
            // Re-evaluates the stored last range against the new range, so the shortcut row hides
            // when the two now match.
            postVisibleRange(
                SpUtils.getInt(
                    context, VISIBLE_RANGE_KEY, -1
                )
            )
            refreshVisibleRangeLabel()
            // Choosing range 0 with reminds already set shows the tip, which also clears the
            // reminds.
            if (remindList != null && remindList?.isNotEmpty() == true) {
                showPrivateRangeTip()
            }
        } else if (requestCode == REQUEST_REMIND && resultCode == RESULT_OK) {
            val tmpRemindList =
                data?.getSerializableExtra("remind_watch_data") as ArrayList<Friend>?
            remindList = tmpRemindList ?: ArrayList<Friend>()
            setupRemindList()
        }
    }

    /**
     * Trims the text, checks its length, then sends text, images, remind ids and range to the
     * presenter; onPublishResult ends the loading state started here.
     */
    private fun publish() {
        var body = binding?.etContent?.text?.toString() ?: ""
        val trimmed = body.trim()
        if (!TextUtils.equals(body, trimmed)) {
            // Writing the trimmed text back also fires the text watcher, so the counter and
            // publish button refresh.
            binding?.etContent?.setText(trimmed)
            body = trimmed
        }
        val length = body.length
        // The limit is checked after trimming, so 1502 characters with two trailing spaces become
        // 1500 and pass.
        if (length > MAX_TEXT_LENGTH) {
            ToastUtils.showToast(this, getString(R.string.b4), false)
            return
        }

        showLoading()
        val uploadedList = ArrayList<ImageItem>()
        // Only type 0 items are sent; with size 1 the list holds just the placeholder and stays
        // empty.
        if (imageItems.size > 1) {
            for (item in imageItems) {
                if (item.type == 0) {
                    uploadedList.add(item)
                }
            }
        }

        val friendIdsByUser = ArrayList<String>()
        val friendIdsByAgent = ArrayList<String>()
        if (remindList != null && remindList!!.isNotEmpty()) {
            for (friend in remindList!!) {
                // A friend with an agentId goes to the first list, otherwise a non-empty userId
                // goes to the second; a friend with neither is left out.
                if (!TextUtils.isEmpty(friend.agentId)) {
                    friendIdsByUser.add(friend.agentId)
                } else if (!TextUtils.isEmpty(friend.userId)) {
                    friendIdsByAgent.add(friend.userId)
                }
            }
        }
        presenter?.publishPost(
            body,
            uploadedList,
            friendIdsByUser,
            friendIdsByAgent,
            visibleRange
        )
        // Stored as soon as the request is made, before the result is known; the next open
        // compares against this value to offer the last-range shortcut.
        SpUtils.putInt(context, VISIBLE_RANGE_KEY, visibleRange)
    }

    private fun getRequiredPermissions(): List<String> {
        val permissions: MutableList<String> = ArrayList()
        // API 33 and above use the media permissions; older versions use the storage pair.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissions
    }

    /**
     * Maps 1 and 2 to their own labels and every other value, including 0, to a third.
     */
    private fun getVisibleRangeText(range: Int): String {
        return getString(
            when (range) {
                1 -> R.string.E9
                2 -> R.string.m4
                else -> R.string.ra
            }
        )
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back goes through the same draft prompt as the cancel button.
        confirmExit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the image loader held by the shared PickerManager instance when this screen goes
        // away.
        PickerManager.getInstance().setImageLoader(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are left to the base class only.
        if (requestCode == REQUEST_PERMISSION) {
            EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this
            )
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        dismissPermissionDialog()
        if (requestCode == REQUEST_PERMISSION) {
            // A denial sends the user to the dialog that opens the app settings.
            showAlbumPermissionDialog()
        }
    }

    /**
     * 请求权限成功
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        dismissPermissionDialog()
        // The picker opens only if a read-images permission is among those granted; a grant of
        // just the video or write permission does nothing.
        if (requestCode == REQUEST_PERMISSION && (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || perms.contains(Manifest.permission.READ_MEDIA_IMAGES))
        ) {
            pickImages()
        }
    }

    override fun onPublishResult(code: Int, message: String) {
        hideLoading()
        // Code 0 means success; any other code keeps the screen open and shows the server message.
        if (code == 0) {
            ToastUtils.showToast(
                this@FriendCirclePublishActivity,
                getString(if ((visibleRange != 0)) R.string.i4 else R.string.e4)
            )
            EventBus.getDefault().post(FriendCircleRefreshEvent(true))
            // The draft is removed only after a successful publish, so a failed attempt leaves any
            // saved draft in place.
            deleteDraftFile()

            val commonParams = HashMap<String, String>()
            fillParams(commonParams,
                "1",
                "Moment_Post_Sucess",
                "Status",
                "",
                "",
                "",
                "",
                "Circle",
                "",
                "",
                "",
                "",
                "")
            trackEvent("Moment_Post_Sucess", commonParams)
            finish()
        } else {
            ToastUtils.showError(this@FriendCirclePublishActivity, message)
        }
    }

    /**
     * Runs on the main looper through the handler created in init.
     */
    private fun dispatchMessage(msg: Message) {
        if (msg.what == MSG_TEXT_CHANGED) {
            refreshCounter()
        }
    }


    /**
     * Returns false only when nothing is picked, the trimmed text is empty and there are no
     * reminds; whitespace-only text counts as empty.
     */
    private fun hasContent(): Boolean {
        content = binding?.etContent?.text?.toString()?.trim()
        return !(imageItems.size <= 1 && TextUtils.isEmpty(content) && (remindList == null || remindList!!.isEmpty()))
    }

    @SuppressLint("CheckResult")
    private fun loadCache() {
        // Runs on an IO thread; it only fills fields, and the views are filled afterwards on the
        // main thread by refreshUi.
        Observable.create { emitter: ObservableEmitter<String> ->
            var json = readDraftJson()
            if (!TextUtils.isEmpty(json)) {
                // A draft that fails to parse is treated as no draft, and the fields keep their
                // defaults.
                val cache = try {
                    Gson().fromJson(
                        json, FriendCircleCache::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (cache != null) {
                    content = cache.content
                    visibleRange = cache.visibleRange
                    remindList = cache.remindList ?: ArrayList<Friend>()
                    if (cache.imgList.isNotEmpty()) {
                        for (item in cache.imgList) {
                            // Images whose local file has gone since the draft was saved are
                            // dropped rather than shown broken.
                            if (!FileUtils.fileExists(item.imgPath)) {
                                continue
                            }
                            imageItems.add(item)
                        }
                    }
                }
            }
            // Called from the IO thread; postVisibleRange hands the view work to the main-thread
            // handler.
            postVisibleRange(
                SpUtils.getInt(
                    context, VISIBLE_RANGE_KEY, -1
                )
            )
            emitter.onNext(json)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Listeners are bound after refreshUi, so restoring the draft text does not fire
                // the text watcher; setupImageGrid refreshes the counter itself.
                refreshUi()
                bindListeners()
            }
    }

    private fun bindListeners() {
        binding?.tvLastVisibleRange?.setOnClickListener { view: View? ->
            val tag = binding?.tvLastVisibleRange?.tag
            // The tag is set by postVisibleRange only when the shortcut is shown, so the click
            // adopts that stored range.
            if (tag != null && tag is Int) {
                visibleRange = tag
                refreshVisibleRangeLabel()
                view?.visibility = View.GONE
                binding?.lastVisibleRangeTopLine?.visibility = View.GONE
                // Adopting range 0 shows the tip and clears the reminds.
                showPrivateRangeTip()
            }
        }
        binding?.ivCancel?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                confirmExit()
            }
        })
        binding?.tvPublish?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                publish()
            }
        })
        binding?.llOpenState?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                VisibleRangeActivity.start(context, visibleRange, REQUEST_VISIBLE_RANGE)
            }
        })
        binding?.etContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                handler?.sendEmptyMessage(MSG_TEXT_CHANGED)
                DebugLog.debug(TAG, "afterTextChanged")
            }
        })
        binding?.llRemindWatch?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // Reminds cannot be chosen while the range is 0; the tip is shown instead.
                if (visibleRange == 0) {
                    showPrivateRangeTip()
                    return
                }
                val intent = Intent(context, RemindWatchActivity::class.java)
                intent.putExtra("remind_data", remindList)
                intent.putExtra("publicState", visibleRange)
                startActivityForResult(intent, REQUEST_REMIND)
            }
        })
        // Forward touches on the remind list to its parent so the row stays clickable
        binding?.rvRemindWatch?.setOnTouchListener { v: View, event: MotionEvent? ->
            val parent = v.parent as? ViewGroup
            if (parent != null) {
                return@setOnTouchListener parent.onTouchEvent(event)
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Builds a three-column grid with 6dp gaps and appends the placeholder when fewer than nine
     * images are loaded, e.g. nine restored images leave no add cell.
     */
    private fun setupImageGrid() {
        val rvPics = binding?.rvPics
        if (rvPics != null) {
            rvPics.layoutManager = GridLayoutManager(context, 3)
            rvPics.addItemDecoration(
                GrideItemDecorateion(
                    3, ResourceUtils.dpToPx(
                        context, 6f
                    ), ResourceUtils.dpToPx(context, 6f)
                )
            )
            val adapter = ImageChooseAdapter()
            imageAdapter = adapter
            adapter.imageClickListener = object : ImageChooseAdapter.OnImageClickListener {
                override fun onImageClick(view: View?, item: ImageItem?, position: Int) {
                    // The click goes through the permission check in pickImage before the
                    // multi-select picker opens.
                    pickImage()
                }
            }
            adapter.imageActionListener = object : ImageChooseAdapter.OnImageActionListener {
                override fun onImageAction(view: View?, item: ImageItem?, position: Int) {
                    // Opens the single-select picker at this position without a permission check;
                    // its result still replaces the whole list.
                    pickImagesWithLimit(position)
                }
            }
            if (imageItems.size < MAX_IMAGES) {
                imageItems.add(ImageItem(1, ""))
            }
            adapter.addAll(imageItems)
            rvPics.adapter = adapter
            refreshCounter()
        }
    }

    private fun pickImages() {
        // Collects the current image paths so the picker opens with them already selected.
        selectedImagePaths.clear()
        for (item in imageItems) {
            if (item.type == 0) {
                selectedImagePaths.add(item.imgPath)
            }
        }
        ImagePicker.getInstance().setTitle("标题").setShowCamera(true).setShowVideo(true)
            .setNeedCrop(false).setMultiMode(true).setMaxCount(MAX_IMAGES)
            .setColumnCount(3).setShowPreview(true).setSelectedPaths(selectedImagePaths)
            .setImageLoader(ImagePickerImageLoader())
            .start(this, REQUEST_IMAGE_PICK)
    }

    private fun pickImagesWithLimit(limit: Int) {
        selectedImagePaths.clear()
        for (item in imageItems) {
            if (item.type == 0) {
                selectedImagePaths.add(item.imgPath)
            }
        }
        ImagePicker.getInstance().setTitle("标题").setShowCamera(true).setShowVideo(true)
            .setNeedCrop(false).setMultiMode(false).setMaxCount(MAX_IMAGES)
            .setColumnCount(3).setStartIndex(limit).setShowPreview(true)
            .setSelectedPaths(selectedImagePaths).setImageLoader(ImagePickerImageLoader())
            .startWithLimit(this, REQUEST_IMAGE_PICK_LIMITED)
    }

    private fun confirmExit() {
        // With nothing worth keeping, any old draft is deleted and the screen closes without
        // asking.
        if (!hasContent()) {
            deleteDraftFile()
            finish()
            return
        }
        // The dialog cannot be dismissed, so the user must choose between discarding the draft and
        // saving it.
        FriendCommonDialog.Builder().withCancelable(false).withTitle(getString(R.string.Z3))
            .withNegative(
                getString(R.string.c4),
                object : FriendCommonDialog.ClickListener {
                    override fun onClick(view: View) {
                        deleteDraftFile()
                        finish()
                    }
                })
            .withPositive(
                getString(R.string.Y3),
                object : FriendCommonDialog.ClickListener {
                    override fun onClick(view: View) {
                        saveDraftAndExit()
                    }
                }).build().show(supportFragmentManager, "FriendCommonDialog")
    }

    /**
     * Returns an empty string when the directory is missing or the file is empty, which loadCache
     * treats as no draft.
     */
    private fun readDraftJson(): String {
        val sb = StringBuilder()
        val externalFilesDir = context.getExternalFilesDir("friendcircle")
        if (externalFilesDir != null && externalFilesDir.exists()) {
            val draft = FileUtils.readFileToString(
                File(
                    externalFilesDir.path,
                    buildCacheFileName()
                ).path
            )
            if (!TextUtils.isEmpty(draft)) {
                sb.append(draft)
            }
        }
        return sb.toString()
    }

    private fun refreshRemindList() {
        // Swaps in a new empty list and submits it to the existing adapter; the grid's span count
        // is left as it was.
        remindList = ArrayList()
        val rvRemindWatch = binding?.rvRemindWatch
        if (rvRemindWatch != null && rvRemindWatch.adapter != null) {
            (rvRemindWatch.adapter as BaseQuickAdapter<Friend, *>).submitList(remindList)
        }
    }

    @SuppressLint("CheckResult")
    private fun saveDraftAndExit() {
        Observable.create { emitter: ObservableEmitter<Boolean> ->
            val cache = FriendCircleCache()
            // The text is saved untrimmed, unlike in publish and hasContent.
            cache.content = binding?.etContent?.text?.toString()
            cache.visibleRange = visibleRange
            cache.imgList = ArrayList<ImageItem>()
            if (imageItems.size > 0) {
                for (item in imageItems) {
                    if (item.type == 0) {
                        // For an image without a URL, asks the presenter for one by local path,
                        // and records the audit flag only once a URL is known; these changes are
                        // made to the items in imageItems.
                        if (TextUtils.isEmpty(item.imgUrl)) {
                            val uploadedUrl = presenter?.getUploadedUrl(item.imgPath)
                            if (!TextUtils.isEmpty(uploadedUrl)) {
                                item.imgUrl = uploadedUrl
                            }
                        }
                        if (!TextUtils.isEmpty(item.imgUrl)) {
                            item.isAudit = presenter?.isAudited(item.imgPath) ?: 0
                        }
                        cache.imgList.add(item)
                    }
                }
            }
            // An empty remind list is not written, leaving the cache's own default for that field.
            if (remindList != null && remindList!!.isNotEmpty()) {
                cache.remindList = remindList
            }
            val json = gson.toJson(cache)
            saveCache(json)
            emitter.onNext(true)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { result: Boolean? -> finish() }
    }

    private fun refreshVisibleRangeLabel() {
        binding?.publicPrivacy?.text = getVisibleRangeText(visibleRange)
    }

    private fun setPublishEnabled(enabled: Boolean) {
        // Enabled state is driven by refreshCounter.
        binding?.tvPublish?.setEnabled(enabled)
    }

    private fun showAlbumPermissionDialog() {
        // The app name fills both placeholders of the message.
        val appName = getString(R.string.G0)
        AgentCommonDialog.Builder().withTitle(getString(R.string.d4))
            .withMessage(getString(R.string.j4, appName, appName))
            .withCancel(
                getString(R.string.i1),
                CancelClickListener()
            )
            .withConfirm(getString(R.string.P4), object : AgentCommonDialog.OnButtonClickListener {
                override fun onClick(view: View) {
                    AppSettingsOpener.openAppSettings(this@FriendCirclePublishActivity)
                }
            }).withCancelable(false).build()
            .show(supportFragmentManager, "AlbumPermissionRequestDialog")
    }

    /**
     * Rebuilds the list from the picker's paths and appends the placeholder while under the limit,
     * e.g. three paths give four items and nine give nine.
     */
    private fun setSelectedImages(paths: ArrayList<String>) {
        val items: MutableList<ImageItem> = ArrayList()
        for (path in paths) {
            items.add(ImageItem(0, path))
        }
        if (items.size < MAX_IMAGES) {
            items.add(ImageItem(1, ""))
        }
        imageItems.clear()
        imageItems = ArrayList()
        imageItems.addAll(items)
        imageAdapter?.submitList(imageItems)
        refreshCounter()
    }

    private fun refreshCounter() {
        val body = binding?.etContent?.text?.toString() ?: ""
        val empty = TextUtils.isEmpty(body)
        // Publishing is allowed with any text, whitespace included, or with at least one picked
        // image.
        setPublishEnabled(!empty || imageItems.size > 1)
        var hint = ""
        // The hint shows the overflow count, e.g. 1520 characters pass 20 to the format; the
        // bottom bar is visible only while over the limit.
        if (body.length > MAX_TEXT_LENGTH) {
            hint = getString(R.string.a4, body.length - MAX_TEXT_LENGTH)
        }
        binding?.tvHintTooLong?.text = hint
        binding?.clBottomBar?.visibility =
            if (body.length > MAX_TEXT_LENGTH) View.VISIBLE else View.GONE
    }

    private fun setupRemindList() {
        val rvRemindWatch = binding?.rvRemindWatch
        // The decoration count guard keeps repeated calls from stacking spacing.
        if (rvRemindWatch != null && rvRemindWatch.itemDecorationCount == 0) {
            rvRemindWatch.addItemDecoration(
                SpaceItemDecoration(
                    context, 0f, 0f, 4f, 4f
                )
            )
        }

        var size = 1
        if (remindList != null && remindList!!.isNotEmpty()) {
            size = remindList!!.size
        }
        // One column per friend up to five, and one column when the list is empty, e.g. three
        // friends give three columns and eight give five.
        val layoutManager = GridLayoutManager(context, min(size, 5))
        binding?.rvRemindWatch?.layoutManager = layoutManager

        // A new adapter is created on every call, so the grid always shows the current list.
        val remindAdapter = FriendCircleRemindAdapter()
        binding?.rvRemindWatch?.adapter = remindAdapter
        remindAdapter.submitList(remindList)
    }

    private fun refreshUi() {
        binding?.publishName?.text = LoginSession.instance.nickname
        binding?.avatar?.let { view ->
            GlideUtils.loadImage(
                context, LoginSession.instance.headIcon, view, R.drawable.r9, 0
            )
        }
        refreshVisibleRangeLabel()
        // Fills the restored draft text before listeners are bound.
        binding?.etContent?.setText(if (content != null) content else "")
        setupImageGrid()
        setupRemindList()
    }

    private fun pickImage() {
        val currentPath = PathUtils.getPath(this)
        val permissions = getRequiredPermissions()
        // When any permission is missing, the popup is shown and the request started; the picker
        // opens later from onPermissionsGranted.
        if (!EasyPermissions.hasPermissions(
                this,
                *permissions.toTypedArray<String>()
            )
        ) {
            val str = ResourceUtils.getString(R.string.Ba)
            messageDialog = TopCommonMessageDialog(context, str)
            messageDialog?.showPopup()
            EasyPermissions.requestPermissions(
                this,
                ResourceUtils.getString(R.string.k4, currentPath),
                REQUEST_PERMISSION,
                *permissions.toTypedArray<String>()
            )
            return
        }
        pickImages()
    }


    /**
     * Shows the last-range shortcut only when a stored range exists and differs from the current
     * one, e.g. stored 2 with current 1 shows it while stored 1 hides it; the check runs on the
     * main thread against visibleRange at that time.
     */
    private fun postVisibleRange(lastRange: Any?) {
        if (handler != null) {
            handler?.post(object : Runnable {
                override fun run() {
                    val isEmpty = lastRange == -1
                    if (isEmpty || !((lastRange is Int) && lastRange != visibleRange)) {
                        binding?.tvLastVisibleRange?.visibility = View.GONE
                        binding?.lastVisibleRangeTopLine?.visibility = View.GONE
                    } else {
                        binding?.tvLastVisibleRange?.let { tv ->
                            val text = ResourceUtils.getString(R.string.C6)
                            val format = String.format(
                                text, getVisibleRangeText(
                                    (lastRange as Int)
                                )
                            )
                            tv.text = format
                        }

                        // The range is kept in the tag for the click listener bound in
                        // bindListeners.
                        binding?.tvLastVisibleRange?.tag = lastRange
                        binding?.tvLastVisibleRange?.visibility = View.VISIBLE
                        binding?.lastVisibleRangeTopLine?.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    private fun showPrivateRangeTip() {
        // Only range 0 triggers the tip; the reminds are cleared after the dialog is shown.
        if (visibleRange == 0) {
            try {
                val dialog =
                    AgentCommonDialog.Builder().withTitle(ResourceUtils.getString(R.string.xf))
                        .withMessage(ResourceUtils.getString(R.string.ua))
                        .withConfirm(ResourceUtils.getString(R.string.Z2), null).build()
                dialog.show(supportFragmentManager, "")
                refreshRemindList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Deletes the current user's draft file; failures are printed and ignored.
     */
    private fun deleteDraftFile() {
        val externalFilesDir = context.getExternalFilesDir("friendcircle")
        if (externalFilesDir != null) {
            try {
                val outFile = File(externalFilesDir.path, buildCacheFileName())
                if (outFile.exists()) {
                    outFile.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun dismissPermissionDialog() {
        try {
            if (messageDialog != null) {
                // Only dismisses a popup that is still showing.
                if (messageDialog!!.isShow) {
                    messageDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private val CACHE_DIR_NAME = "friend_circle_cache"

        /**
         * The name joins the cache prefix with the user id, so each account has its own draft,
         * e.g. user id 42 gives friend_circle_cache42.
         */
        private fun buildCacheFileName(): String {
            return getCacheDir() + LoginSession.instance.userId
        }

        /**
         * Creates the directory when missing, then overwrites the current user's draft with the
         * given JSON.
         */
        fun saveCache(content: String) {
            val externalFilesDir = App.getInstance().getExternalFilesDir("friendcircle")
            if (externalFilesDir != null && !externalFilesDir.exists()) {
                externalFilesDir.mkdirs()
            }
            FileUtils.writeStringToFile(
                File(externalFilesDir?.path, buildCacheFileName()).path,
                content
            )
        }

        fun getCacheDir(): String {
            return CACHE_DIR_NAME
        }

        @JvmStatic
        fun start(context: Context) {
            // A logged-out caller is sent to login instead of this screen.
            if (!LoginGuard.isLoggedIn()) {
                LoginGuard.gotoLogin(context)
                return
            }
            val intent = Intent(context, FriendCirclePublishActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Handler for the permission dialog's cancel button; it takes no action of its own.
     */
    internal class CancelClickListener : AgentCommonDialog.OnButtonClickListener {
        override fun onClick(view: View) {}
    }
}
