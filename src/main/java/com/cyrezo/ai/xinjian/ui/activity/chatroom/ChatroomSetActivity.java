/*
 * Shows and changes the settings of one chat room: a mute switch, a pin switch, and a set of rows
 * chosen by the settingType extra. Either the member list and notice rows are shown, or the
 * report, clear-history and background rows are. init reads the intent extras, finds the views and
 * sets the starting switch states, then bindListeners attaches handlers that call
 * ChatRoomPresenter. The presenter callbacks at the end either confirm a switch's new state or
 * roll it back with its listener detached. Choosing a background goes through storage permission,
 * the image picker and the UploadPresenter callbacks, and ends by passing the uploaded URL to
 * chatPresenter.setConversationCover.
 */
package com.cyrezo.ai.xinjian.ui.activity.chatroom;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.PermissionRequest;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contract.UploadContract;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.dialog.TopCommonMessageDialog;
import com.cyrezo.ai.xinjian.entity.RalsaNoBean;
import com.cyrezo.ai.xinjian.presenter.UploadPresenter;
import com.cyrezo.ai.xinjian.presenter.chatroom.ChatRoomPresenter;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.utils.ImagePickerImageLoader;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import ralsano.RelationContract;
import ralsano.RelationHelper;

import data.DataManager;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import picker.ImagePicker;

public class ChatroomSetActivity extends BaseActivity implements RelationContract.View2, EasyPermissions.PermissionCallbacks, UploadContract.View2 {

    /**
     * One DataManager built in createPresenter is shared by both presenters.
     */
    private DataManager chatModel;
    private ChatRoomPresenter chatPresenter;
    private ImageView backButton;
    private Switch muteSwitch;
    private Switch topSwitch;
    private LinearLayout memberListLayout;
    private LinearLayout noticeLayout;
    private LinearLayout reportLayout;
    private LinearLayout clearHistoryLayout;
    private LinearLayout backgroundLayout;
    /**
     * Upload presenter built with the "friendcircle/background/" path prefix; it is used only for
     * the background image flow.
     */
    private UploadPresenter backgroundPresenter;
    public TextView titleView;
    /**
     * Mirrors the mute switch; starts from the "noDisTurb" extra, spelled exactly so, and is
     * rewritten by the mute result callbacks.
     */
    public Boolean noDisturb = false;
    public String roomId = "";
    public String settingType = "";
    /**
     * The pin switch is on only when this is "1"; "0", "" or any other value leaves it off.
     */
    public String inTop = "";
    public Boolean noDisturbCopy=false;
    public String noticeUrl = "";
    /**
     * Request code that onActivityResult matches to recognise the image picker's result.
     */
    private final int pickRequestCode = 1;
    /**
     * WebView permission request held while EasyPermissions asks for audio; it is granted or
     * denied under audioPermissionCode and then cleared.
     */
    private PermissionRequest pendingPermissionRequest;
    /**
     * Banner shown beside the system permission prompt; both permission callbacks dismiss it.
     */
    private TopCommonMessageDialog permissionDialog;
    /**
     * The two request codes let the shared EasyPermissions callbacks tell the audio request from
     * the storage request.
     */
    private final int audioPermissionCode = 8192;
    private final int storagePermissionCode = 8193;

    /**
     * 处理权限永久拒绝
     *
     * @param perms 权限列表
     * @return 是否已处理（已显示弹窗）
     */
    private boolean handlePermanentDenial(List<String> perms) {
        boolean denied = EasyPermissions.somePermissionPermanentlyDenied(this, perms);

        if (denied) {
            // The message depends on the permissions: RECORD_AUDIO first gives L9, any storage
            // read permission gives J9, and anything else leaves it null, so the dialog is shown
            // without a message.
            String msgStr = null;
            if (perms != null && perms.size() > 0) {
                if ("android.permission.RECORD_AUDIO".equals(perms.get(0))) {
                    msgStr = ResourceUtils.getString(R.string.L9);
                } else if (perms.contains("android.permission.READ_EXTERNAL_STORAGE") || perms.contains("android.permission.READ_MEDIA_IMAGES")) {
                    msgStr = ResourceUtils.getString(R.string.J9);
                }
            }
            // Errors while building or showing the dialog are only printed, and the method still
            // returns the denial result.
            try {

                new AgentCommonDialog.Builder()
                        .withTitle(ResourceUtils.getString(R.string.xf))
                        .withMessage(msgStr)
                        .withNegativeButton(ResourceUtils.getString(R.string.i1), null)
                        .withPositiveButton(ResourceUtils.getString(R.string.P4), view -> {
                            // The positive button opens the system settings page for this app so
                            // the user can grant the permission by hand.
                            openAppSettings(view);
                        })
                        .build()
                        .show(getSupportFragmentManager(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return denied;
    }

    private void requestStoragePermission() {
        String[] perms;
        // On API 33 and above only READ_MEDIA_IMAGES is requested; below that, read and write
        // external storage are both needed.
        if (Build.VERSION.SDK_INT >= 33) {
            perms = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        } else {
            perms = new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        // If the permissions are already held, the picker opens at once with no banner or prompt.
        if (EasyPermissions.hasPermissions(context, perms)) {
            openImagePicker();
        } else {
            // The banner text is the same string passed to EasyPermissions as the rationale.
            permissionDialog = new TopCommonMessageDialog(context, ResourceUtils.getString(R.string.nh));
            permissionDialog.showPopup();
            EasyPermissions.requestPermissions(this, ResourceUtils.getString(R.string.nh), storagePermissionCode, perms);
        }
    }

    private void dismissPermissionDialog() {
        // Safe to call when no banner was ever created or it is already gone; a failure while
        // dismissing is only printed.
        try {
            if (permissionDialog != null && permissionDialog.isShow()) {
                permissionDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The audio branch acts only when a WebView request is waiting; it grants every resource
        // that request asked for and then clears it so it cannot be answered twice.
        if (requestCode == audioPermissionCode && pendingPermissionRequest != null) {
            pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
            pendingPermissionRequest = null;
        } else if (requestCode == storagePermissionCode) {
            openImagePicker();
        }
        // The banner is removed after either branch, and also when the request code matches
        // neither branch.
        dismissPermissionDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // On denial the banner goes first, then the settings prompt appears only for a permanent
        // denial, then any waiting WebView request is denied and cleared.
        dismissPermissionDialog();
        handlePermanentDenial(perms);
        if (requestCode == audioPermissionCode && pendingPermissionRequest != null) {
            pendingPermissionRequest.deny();
            pendingPermissionRequest = null;
        }
    }


    @Override

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's OK result with data is handled; "selectItems" carries the chosen file
        // paths.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null) {
            ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
            if (selectItems != null) {
                // The loading indicator stays up through the upload chain; the upload and request
                // callbacks below hide it.
                showLoading();
                backgroundPresenter.uploadImages(selectItems,0);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.i0;
    }

    @Override
    public void createPresenter() {
        // Both presenters are attached to this activity here and detached in onDestroy.
        chatModel = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        chatPresenter = new ChatRoomPresenter(chatModel);
        chatPresenter.attachView(this);
        backgroundPresenter = new UploadPresenter(chatModel, "friendcircle/background/");
        backgroundPresenter.attachView(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(getResources().getColor(R.color.h3))
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        chatPresenter.detachView();
        backgroundPresenter.detachView();
    }

    @Override
    public void init() {
        // Each string extra replaces its "" default only when it is non-empty, so a missing or
        // empty extra leaves "".
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("roomId"))) {
                roomId = getIntent().getStringExtra("roomId");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("settingType"))) {
                settingType = getIntent().getStringExtra("settingType");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("inTop"))) {
                inTop = getIntent().getStringExtra("inTop");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("noticeUrl"))) {
                noticeUrl = getIntent().getStringExtra("noticeUrl");
            }
            noDisturb=getIntent().getBooleanExtra("noDisTurb", false);
        }
        backButton = findViewById(R.id.ib);
        muteSwitch = findViewById(R.id.Fr);
        topSwitch = findViewById(R.id.xr);
        memberListLayout = findViewById(R.id.mg);
        noticeLayout = findViewById(R.id.ng);
        reportLayout = findViewById(R.id.Wf);
        clearHistoryLayout = findViewById(R.id.rh);
        backgroundLayout = findViewById(R.id.vh);
        titleView = findViewById(R.id.sB);
        // Only "room-chat" shows the member and notice rows; any other value, including the ""
        // default, shows report, clear history and background instead.
        if (settingType.equals("room-chat")) {
            titleView.setText("聊天设置");
            memberListLayout.setVisibility(View.VISIBLE);
            noticeLayout.setVisibility(View.VISIBLE);
            reportLayout.setVisibility(View.GONE);
            clearHistoryLayout.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.GONE);
        } else {
            titleView.setText("更多设置");
            memberListLayout.setVisibility(View.GONE);
            noticeLayout.setVisibility(View.GONE);
            reportLayout.setVisibility(View.VISIBLE);
            clearHistoryLayout.setVisibility(View.VISIBLE);
            backgroundLayout.setVisibility(View.VISIBLE);
        }
        // The starting states are set before bindListeners runs, so setting them does not fire
        // presenter calls.
        if (noDisturb) {
            muteSwitch.setChecked(true);
        } else {
            muteSwitch.setChecked(false);
        }
        if (inTop.equals("1")) {
            topSwitch.setChecked(true);
        } else {
            topSwitch.setChecked(false);
        }
        bindListeners();
    }

    @Override
    public void onRelationLoaded(boolean isSuccess,boolean isRelated, RalsaNoBean relation) {
        RelationHelper.showRelation(this,isSuccess,isRelated,relation);
    }

    @Override
    public void onRelationSaved(boolean isSuccess,String innerAgentNameShort,String innerAgentName,String agentName,String businessCardImgUrl,String rgId,String hostId) {
        RelationHelper.showAgentDetail(this,isSuccess,innerAgentNameShort,innerAgentName,agentName,businessCardImgUrl,rgId,hostId);
    }

    /**
     * Also called from the result callbacks to re-attach the switch listeners after a rollback;
     * each call replaces every listener set here.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        muteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning mute on calls unpinConversation, and turning it off calls
                // clearConversation, both for roomId.
                if (isChecked){
                    chatPresenter.unpinConversation(roomId);
                } else{
                    chatPresenter.clearConversation(roomId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        topSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning pin on calls deleteConversation, and turning it off calls
                // archiveConversation.
                if (isChecked){
                    chatPresenter.deleteConversation(roomId);
                }else{
                    chatPresenter.archiveConversation(roomId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        memberListLayout.setOnClickListener(new SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                // Opens the member list for this room through LoginGuard's login check.
                Intent intent = new Intent(context, ChatroomMemberListActivity.class);
                intent.putExtra("roomId", roomId);
                LoginGuard.startActivityWithLoginCheck(context, intent, null, true);
            }
        });
        noticeLayout.setOnClickListener(new SafeClickListener(1000L, true) {
            @Override
            protected void onSafeClick(View v) {
                // noticeUrl is "" when the intent did not carry it.
                WebViewActivity.start(context, noticeUrl, "纸飞机聊天室公告");
            }
        });
        backgroundLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Starts the background flow: permission, then picker, then upload.
                requestStoragePermission();
            }
        });
    }

    private void openAppSettings(View v) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package:" URI with this app's package name points the settings screen at this app.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

        @SensorsDataInstrumented
        private void onBackClicked (View v){
            // Closes the screen first; the click is then reported to the analytics helper.
            finish();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }


        private void openImagePicker () {
            // Images only, with no camera, video or GIF filtering; between 1 and 3 items; the
            // result comes back to onActivityResult under pickRequestCode.
            ImagePicker.getInstance().setTitle("标题").showCamera(false).showImage(true).showVideo(false).filterGif(false)
                    .setMinCount(1).setMaxCount(3).setSingleType(true).setSelectedPaths(null).setImageLoader(new ImagePickerImageLoader()).start(this, pickRequestCode);
        }

        @Override
        public void onUploadFinished ( boolean isPass, @Nullable String filePath,@Nullable String oosUrl, @Nullable String errorMsg,int type){
            // The loading indicator from the upload is hidden and, when a URL came back, shown
            // again while the cover request runs.
            hideLoading();
            if(isPass){
                if(oosUrl!=null){
                    showLoading();
                    chatPresenter.setConversationCover(roomId, oosUrl);
                }
            }else{
                // On failure the upload's error message is shown and the cover is left unchanged.
                ToastUtils.showCustomShortToast(errorMsg);
            }
        }

        @Override
        public void onUploadSaved (boolean isSuccess, @Nullable String value){
            // Only failure is handled here: value holds the message shown, and loading is hidden.
            if (!isSuccess) {
                ToastUtils.showCustomShortToast(value);
                hideLoading();
            }
        }

    @Override
    public void onUploadResult(boolean isSuccess,@Nullable String originalFilePath, @Nullable String oosFilePath, int type) {
        if (isSuccess) {
            // Both the local and remote paths are needed before uploadFile runs; type is passed
            // through unchanged from uploadImages (0 here).
            if (originalFilePath != null && oosFilePath != null) {
                backgroundPresenter.uploadFile(originalFilePath, oosFilePath,type);
            }
        } else {
            hideLoading();
            // A failed step shows the generic R.string.P message instead of a server message.
            ToastUtils.showCustomShortToast(ResourceUtils.getString(R.string.P));
        }
    }

        @Override
        public void onRequestFinished ( boolean success, String errorMsg){
            hideLoading();
            // Loading is always hidden; a toast appears only for a failure that has a non-null
            // message.
            if (!success && errorMsg != null) {
                ToastUtils.showCustomShortToast(errorMsg);
            }
        }

        @Override
        public void onRequestPermissionsResult ( int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
            // onPermissionsDenied above.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

        @Override
        public void onNoDisturbResult ( boolean isloadSuccess, String errorMsg){
            // Success leaves mute off. setChecked notifies the listener only when the state really
            // changes, so setting false when it is already false sends nothing.
            if (isloadSuccess) {
                noDisturb = false;
                muteSwitch.setChecked(false);
            } else {
                noDisturb = true;
                // The listener is removed before rolling the switch back to on, so the rollback
                // does not send another request; bindListeners restores it.
                muteSwitch.setOnCheckedChangeListener(null);
                muteSwitch.setChecked(true);
                bindListeners();
            }
        }

        @Override
        public void onTopSwitchResult ( boolean isloadSuccess, String errorMsg){
            // Success leaves pin off; failure restores pin on, with the listener detached for the
            // same reason as the mute rollback.
            if (isloadSuccess) {
                inTop = "0";
                topSwitch.setChecked(false);
            } else {
                inTop = "1";
                topSwitch.setOnCheckedChangeListener(null);
                topSwitch.setChecked(true);
                bindListeners();
            }

        }

        @Override
        public void onNoDisturbChanged ( boolean isloadSuccess, String errorMsg){
            // Success confirms mute on; failure puts the switch back to off without firing its
            // listener.
            if (isloadSuccess) {
                noDisturb =true;
                muteSwitch.setChecked(true);
            } else {
                noDisturb = false;
                muteSwitch.setOnCheckedChangeListener(null);
                muteSwitch.setChecked(false);
                bindListeners();
            }
        }

        @Override
        public void onTopChanged ( boolean isloadSuccess, String errorMsg){
            // Success confirms pin on with inTop "1"; failure resets to "0" and turns the switch
            // off silently before re-binding.
            if (isloadSuccess) {
                inTop = "1";
                topSwitch.setChecked(true);
            } else {
                inTop = "0";
                topSwitch.setOnCheckedChangeListener(null);
                topSwitch.setChecked(false);
                bindListeners();
            }

        }
    }
