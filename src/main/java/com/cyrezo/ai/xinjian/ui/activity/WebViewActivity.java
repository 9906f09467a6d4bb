/*
 * Hosts a web page in a WebView with a back button, a title header, a progress bar, an optional
 * tab bar and a new-user welfare badge. init reads the url and title extras, appends every other
 * extra to the url as query parameters, wires the page bridge and the clients, then loads the
 * page. Microphone and image-file requests from the page become runtime permission requests
 * through EasyPermissions. The pending PermissionRequest or file callback waits in a field until
 * onPermissionsGranted, onPermissionsDenied or onActivityResult answers it. EventBus events call
 * functions in the page, and back presses first let the page handle them, then walk WebView
 * history.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.dialog.TopCommonMessageDialog;
import com.cyrezo.ai.xinjian.entity.NewUserWelfareBean;
import com.cyrezo.ai.xinjian.utils.AgentJavaScriptInterface;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.WelfareGuide;
import com.cyrezo.ai.xinjian.widget.NewUserWelfareHandleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import event.VisibilityEvent;
import event.AgentReloadEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

public class WebViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    ProgressBar progressBar;
    WebView webView;
    private View statusBarView;
    private ImageView backButton;
    private TextView titleView;
    private String url;
    private String title;
    private final String TAG = "WebViewActivity";
    private NewUserWelfareHandleView welfareView;
    /**
     * Set once the badge has been filled in; every later call of refreshWelfareView then keeps it
     * hidden.
     */
    private boolean welfareShown = false;
    private View tabBar;

    /**
     * Sets only url and title, so init appends nothing to the url, and the tab bar stays visible
     * because showTabBar is null.
     */
    public static void start(
            Context context, String url, String title
    ) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The header title is put as empty, which lets onReceivedTitle show the page's own title.
     * showTabBar is read by init, and because it is neither url nor title it is also appended to
     * the url, e.g. showTabBar=1.
     */
    public static void startWithTabBar(
            Context context, String url, String title, String showTabBar
    ) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "");
        intent.putExtra("showTabBar", showTabBar);
        context.startActivity(intent);
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.h1;
    }

    @Override
    public void init() {
        progressBar = findViewById(R.id.tD);
        statusBarView = findViewById(R.id.uD);
        // Sizes the spacer view to the system status bar height; when the height is reported as 0,
        // the layout's own height is kept.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(context);
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = statusBarHeight;
        }
        webView = findViewById(R.id.sD);
        backButton = findViewById(R.id.vD);
        backButton.setOnClickListener(this::onBackClicked);
        titleView = findViewById(R.id.wD);
        Intent intent = getIntent();
        tabBar = findViewById(R.id.Hj);
        String showTabBar = intent.getStringExtra("showTabBar");
        // Only the exact string "0" hides the tab bar; a missing extra, as from start, leaves it
        // visible.
        if ("0".equals(showTabBar)) {
            tabBar.setVisibility(View.GONE);
        } else {
            tabBar.setVisibility(View.VISIBLE);
        }
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        titleView.setText(title == null ? "" : title);
        try {
            Bundle bundle = intent.getExtras();
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                if ("url".equals(key) || "title".equals(key)) {
                    continue;
                }
                Uri uri = Uri.parse(url);
                Set<String> params = uri.getQueryParameterNames();
                if (params.isEmpty()) {
                    url += "?";
                } else {
                    url += "&";
                }
                url += (key + "=" + bundle.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exposes AgentJavaScriptInterface to page scripts under the global name AndroidBridge;
        // JavaScript is enabled just below, so the page can reach it.
        webView.addJavascriptInterface(new AgentJavaScriptInterface(context), "AndroidBridge");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        // This static switch applies to every WebView in the process, not only to this one.
        WebView.setWebContentsDebuggingEnabled(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Only audio capture maps to an Android permission (RECORD_AUDIO); any other
                // requested resource adds nothing to the list.
                String[] requestedResources = request.getResources();
                List<String> perms = new ArrayList<>();
                for (String res : requestedResources) {
                    if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(res)) {
                        perms.add(Manifest.permission.RECORD_AUDIO);
                    }
                }
                // The request is parked in pendingPermissionRequest so that onPermissionsGranted
                // or onPermissionsDenied can answer it. If the permission is already held,
                // onPermissionsGranted is called directly with the audio code. Otherwise a top tip
                // dialog is shown next to the system prompt and closed when the result arrives.
                if (perms.size() > 0) {
                    pendingPermissionRequest = request;
                    String[] apiPerms = new String[perms.size()];
                    perms.toArray(apiPerms);
                    if (EasyPermissions.hasPermissions(context, apiPerms)) {
                        onPermissionsGranted(audioPermissionCode, perms);
                    } else {
                        String tip = ResourceUtils.getString(R.string.nh);
                        messageDialog = new TopCommonMessageDialog(context, tip);
                        messageDialog.showPopup();
                        EasyPermissions.requestPermissions(WebViewActivity.this, tip,
                                audioPermissionCode, apiPerms
                        );
                    }
                }
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar once progress reaches 100 and shows it again for any lower value,
                // so a new navigation brings it back.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String h5title) {
                super.onReceivedTitle(view, h5title);
                try {
                    // The page title replaces the header only when no title extra was given, the
                    // page title is non-empty and it has no dot. E.g. "Home" is shown, but
                    // "example.com" splits into two parts and is skipped. A null page title fails
                    // inside the try and leaves the header unchanged.
                    String[] strings = h5title.split("\\.");
                    if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(h5title) && strings.length < 2) {
                        titleView.setText(h5title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams
            ) {
                // Returning true tells WebView that filePathCallback is now held by this activity
                // and will be answered by it.
                WebViewActivity.this.openFileChooser(filePathCallback, fileChooserParams);
                return true;
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Each navigation is loaded in this same WebView instead of leaving it. The url is
                // also handed to the analytics SDK's JS bridge hook, as after every loadUrl in
                // this class.
                String url = request.getUrl().toString();
                view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
                return true;
            }
        });
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);

        // refreshWelfareView, posted from onCreate, reads this field.
        welfareView = findViewById(R.id.Nl);
    }

    private void openFileChooser(
            ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams
    ) {
        // Kept so that onActivityResult or onPermissionsDenied can give the chosen file, or no
        // file, to the page.
        this.filePathCallback = filePathCallback;
        String[] accepts = fileChooserParams.getAcceptTypes();
        boolean isImage = true;
        for (String accept : accepts) {
            if (!TextUtils.isEmpty(accept) && accept.startsWith("image")) {
                continue;
            }
            isImage = false;
            break;
        }
        if (isImage) {
            String[] perms;
            // From API 33, image access uses READ_MEDIA_IMAGES; older versions ask for both
            // external storage permissions.
            if (Build.VERSION.SDK_INT >= 33) {
                perms = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES
                };
            } else {
                perms = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            }
            if (EasyPermissions.hasPermissions(context, perms)) {
                openImagePicker();
            } else {
                // The tip dialog stays up during the system prompt and is closed by
                // dismissMessageDialog in either permission callback.
                messageDialog = new TopCommonMessageDialog(
                        context,
                        ResourceUtils.getString(R.string.nh)
                );
                messageDialog.showPopup();

                EasyPermissions.requestPermissions(
                        this, ResourceUtils.getString(R.string.nh),
                        storagePermissionCode, perms
                );
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("audio/*");
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            chooser.putExtra(Intent.EXTRA_INTENT, intent);
            startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE);
        }
    }

    /**
     * Shared by the image picker and the audio chooser, so onActivityResult handles both the same
     * way.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1000;
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        // A cancelled pick, or a result without data, leaves uri null.
        if (data != null && resultCode == RESULT_OK) {
            uri = data.getData();
        }
        // The callback is answered once, with a one-element array or with an empty array on
        // cancel. It is then cleared, so a later result with this code is ignored.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (filePathCallback == null) {
                return;
            }
            if (uri != null) {
                filePathCallback.onReceiveValue(new Uri[]{uri});
            } else {
                filePathCallback.onReceiveValue(new Uri[0]);
            }
            filePathCallback = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .navigationBarColorInt(getResources().getColor(R.color.Ue))
                .init();
        // Runs refreshWelfareView once, one second after creation, on the Looper of the thread
        // running onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshWelfareView();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy() is called on it.
        webView.clearCache(true);
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key order: first the page handles it when its url has back=1. Otherwise WebView
        // history steps back. Only then does the key fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handleWebBack()) {
                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(
            AgentReloadEvent event
    ) {
        // Passes the event's reload flag to the page's notifyLoginState function, e.g.
        // javascript:notifyLoginState(true). WechatLoginActivity posts this event with true after
        // a successful login.
        String url = "javascript:notifyLoginState(" + event.reload + ")";
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults
    ) {
        // Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPermissionsGranted(
            int requestCode, @NonNull List<String> perms
    ) {
        // For the audio code, every resource the page asked for is granted, not only audio, and
        // the parked request is cleared. For the storage code, the image picker opens, and its
        // result reaches filePathCallback through onActivityResult. The tip dialog is closed in
        // both cases.
        if (requestCode == audioPermissionCode && pendingPermissionRequest != null) {
            PermissionRequest request = pendingPermissionRequest;
            request.grant(request.getResources());
            pendingPermissionRequest = null;
        } else if (requestCode == storagePermissionCode) {
            openImagePicker();
        }

        dismissMessageDialog();
    }

    private PermissionRequest pendingPermissionRequest;
    /**
     * Request codes that tell the audio and storage requests apart in the EasyPermissions
     * callbacks.
     */
    private final int audioPermissionCode = 8192;
    private final int storagePermissionCode = 8193;
    private TopCommonMessageDialog messageDialog;

    @Override
    public void onPermissionsDenied(
            int requestCode, @NonNull List<String> perms
    ) {
        // The settings dialog is offered first when a permission is permanently denied. Then the
        // parked web request is denied, or the file callback gets null, so the page is not left
        // waiting.
        dismissMessageDialog();
        handlePermissionDenied(perms);

        if (requestCode == audioPermissionCode && pendingPermissionRequest != null) {
            pendingPermissionRequest.deny();
            pendingPermissionRequest = null;
        } else if (requestCode == storagePermissionCode && filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Shows a dialog that leads to this app's system settings only when EasyPermissions reports a
     * permanent denial. The message is the audio text when the first permission is RECORD_AUDIO,
     * the storage text when the list holds an external-storage or media-image read permission, and
     * null otherwise. Returns whether a permission was permanently denied.
     */
    private boolean handlePermissionDenied(List<String> perms) {
        boolean permDenied = EasyPermissions.somePermissionPermanentlyDenied(this, perms);
        if (permDenied) {
            String rationale = null;
            String perm;
            if (perms != null && perms.size() > 0) {
                perm = perms.get(0);
                if (Manifest.permission.RECORD_AUDIO.equals(perm)) {
                    rationale = ResourceUtils.getString(R.string.L9);
                } else if (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || perms.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
                    rationale = ResourceUtils.getString(R.string.J9);
                }
            }
            try {
                new AgentCommonDialog.Builder()
                        .withTitle(ResourceUtils.getString(R.string.xf))
                        .withMessage(rationale)
                        .withCancelButton(ResourceUtils.getString(R.string.i1), null)
                        .withConfirm(ResourceUtils.getString(R.string.P4), this::openAppSettings)
                        .build()
                        .show(getSupportFragmentManager(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return permDenied;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VisibilityEvent event) {
        if (event != null) {
            // Passes the event's visible flag to the page's visibilitychange function, e.g.
            // javascript:visibilitychange(false); a null event is ignored.
            String url = "javascript:visibilitychange(" + event.visible + ")";
            webView.loadUrl(url);
            JSHookAop.loadUrl(webView, url);
        }
    }

    /**
     * Closes the top tip dialog if it is showing; an error while dismissing is printed and
     * ignored.
     */
    private void dismissMessageDialog() {
        try {
            if (messageDialog != null && messageDialog.isShow()) {
                messageDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens this app's details page in the system settings.
     */
    private void openAppSettings(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        startActivity(intent);
    }

    private boolean handleWebBack() {
        boolean testBack = false;
        try {
            String testUrl = webView.getUrl();
            if (!TextUtils.isEmpty(testUrl)) {
                Uri uri = Uri.parse(testUrl);
                String backParam = uri.getQueryParameter("back");
                testBack = "1".equals(backParam);
            }
            if (testBack) {
                String js = "javascript:onBack()";
                webView.loadUrl(js);
                JSHookAop.loadUrl(webView, js);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return testBack;
    }

    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        if (handleWebBack()) {
            DebugLog.debug(TAG, "webSelfHandleBack");
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openImagePicker() {
        // Picks one image from the media store; the result comes back under
        // FILE_CHOOSER_REQUEST_CODE, like the audio chooser.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
    }

    private void refreshWelfareView() {
        // The badge is filled in and shown only on the first call where the guide step is 3 and a
        // benefit is available. Every other case leaves it hidden. When step 3 has no benefit yet,
        // welfareShown stays false.
        WelfareGuide guideManager = WelfareGuide.instance;
        int step = guideManager.getGuideStep();
        if (!welfareShown && step == 3) {
            welfareView.setVisibility(View.GONE);
            NewUserWelfareBean.NewUserBenefit data = guideManager.getBenefit();
            if (data != null) {
                welfareView.showAmount(data.desc, data.coin, data.rewardType);
                welfareShown = true;
                welfareView.setVisibility(View.VISIBLE);
            }
        } else {
            welfareView.setVisibility(View.GONE);
        }
    }
}
