/*
 * Bottom share menu that shows a preview image and one icon group per channel, and sends a bitmap
 * supplied by the host listener to the channel the user taps. A tap reports onChannelSelected and
 * then calls share(). When uploading is enabled, share() first uploads the bitmap and reports the
 * resulting link through onImageUploaded; otherwise, or after the upload, a shareToChannel call
 * runs one second later. That call asks the listener for the bitmap again, saves it to a file and
 * hands the file to the chosen platform. Album saves pass a storage permission check first, and
 * the host must pass permission results to onPermissionGranted or onPermissionDenied. setActivity
 * must be called before the QQ, Weibo, permission or settings paths run, and dialog and share work
 * is posted to a main-looper handler.
 */
package com.cyrezo.ai.xinjian.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import com.google.gson.Gson;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.dialog.TopCommonMessageDialog;
import com.cyrezo.ai.xinjian.entity.friendcircle.FriendCircleCache;
import com.cyrezo.ai.xinjian.oos.OssUploader;
import com.cyrezo.ai.xinjian.thirdPartyPlate.share.QQShare;
import com.cyrezo.ai.xinjian.thirdPartyPlate.share.WechatShare;
import com.cyrezo.ai.xinjian.thirdPartyPlate.share.WeiboShare;
import com.cyrezo.ai.xinjian.ui.activity.friendcircle.FriendCirclePublishActivity;
import com.cyrezo.ai.xinjian.utils.AppInstallChecker;
import com.cyrezo.ai.xinjian.utils.FileUtils;
import com.cyrezo.ai.xinjian.utils.GroupUtilsKt;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.widget.progress.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BitmapShareView extends FrameLayout {
    /**
     * Request code passed to EasyPermissions.requestPermissions in openAlbum; the host activity
     * gets its permission result under this code.
     */
    public static int REQUEST_CODE_PERMISSION = 3000;
    /**
     * Activity used by the QQ and Weibo share calls, the permission request, the settings dialog
     * and the settings intent. It is kept apart from context and is only set through setActivity.
     */
    private AppCompatActivity activity;
    private ImageView previewImage;
    private OnShareListener itemClickListener;
    private Group wechatGroup, weiboGroup, qqGroup, albumGroup, friendCircleGroup;
    private TopCommonMessageDialog permissionDialog;
    private Context context;
    private ProgressDialog progressDialog;
    private OssUploader uploader;
    private String shareWeiboContent;
    private ImageView thumbImage;
    /**
     * When true, share() uploads the bitmap before sharing instead of going straight to the
     * delayed share.
     */
    private boolean uploadEnabled;
    /**
     * Text for a friend-circle draft, set by setFriendCircleVisible; it starts empty, so a draft
     * made before that call has no text.
     */
    private String content = "";
    /**
     * Main-looper handler; upload callbacks, progress dialog changes and the one-second delayed
     * share all run through it.
     */
    private Handler handler;

    public BitmapShareView(@NonNull Context context) {
        this(context, null);
    }

    public BitmapShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        initViews();
        bindShareClicks();
    }

    /**
     * Each channel group gets a debounced click listener (1000 ms for WeChat and QQ, 1500 ms for
     * the album, the SafeClickListener default for Weibo and friend circle). A tap does nothing
     * but report and share when a listener is set.
     */
    private void bindShareClicks() {
        GroupUtilsKt.setGroupClickListener(wechatGroup, new SafeClickListener(1000) {
            @Override
            protected void onSafeClick(View v) {
                if (!AppInstallChecker.isWxApiInstalled()) {
                    ToastUtils.showLongToastRes(R.string.app_not_installed);
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onChannelSelected(ShareChannel.WECHAT);
                    share(ShareChannel.WECHAT, false);
                }
            }
        });

        GroupUtilsKt.setGroupClickListener(qqGroup, new SafeClickListener(1000) {
            @Override
            protected void onSafeClick(View v) {
                if (!AppInstallChecker.isQqInstalled(context)) {
                    ToastUtils.showLongToastRes(R.string.app_not_installed);
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onChannelSelected(ShareChannel.QQ);
                    share(ShareChannel.QQ, false);
                }
            }
        });

        // The album tap goes through openAlbum rather than share(), so the storage permission is
        // checked first and the saved file goes to the public path.
        GroupUtilsKt.setGroupClickListener(albumGroup, new SafeClickListener(1500) {
            @Override
            protected void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onChannelSelected(ShareChannel.ALBUM);
                    openAlbum();
                }
            }
        });

        GroupUtilsKt.setGroupClickListener(weiboGroup, new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Checked again at tap time because setWeiboVisible can show the Weibo group even
                // when initViews hid it for a missing app.
                if (!AppInstallChecker.isWeiboInstalled(context)) {
                    ToastUtils.showLongToastRes(R.string.app_not_installed);
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onChannelSelected(ShareChannel.WEIBO);
                    share(ShareChannel.WEIBO, false);
                }
            }
        });
        GroupUtilsKt.setGroupClickListener(friendCircleGroup, new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onChannelSelected(ShareChannel.FRIEND_CIRCLE);
                    share(ShareChannel.FRIEND_CIRCLE, false);
                }
            }
        });
    }

    /**
     * Inflates with attachToRoot true, so the returned root is this view. Groups for apps that are
     * not installed are hidden only here, at construction.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_share_bottom_menu,
                this,
                true
        );

        previewImage = rootView.findViewById(R.id.img_preview);
        wechatGroup = rootView.findViewById(R.id.group_wechat);
        weiboGroup = rootView.findViewById(R.id.group_weibo);
        qqGroup = rootView.findViewById(R.id.group_qq);
        albumGroup = rootView.findViewById(R.id.group_album);
        friendCircleGroup = rootView.findViewById(R.id.group_friend_circle);
        thumbImage = rootView.findViewById(R.id.img_thumb);
        if (!AppInstallChecker.isWxApiInstalled()) {
            wechatGroup.setVisibility(View.GONE);
        }
        if (!AppInstallChecker.isQqInstalled(context)) {
            qqGroup.setVisibility(View.GONE);
        }
        if (!AppInstallChecker.isWeiboInstalled(context)) {
            weiboGroup.setVisibility(View.GONE);
        }
    }


    /**
     * Shows progress, saves the bitmap with isPublicPath false, then uploads the file under the
     * key "screenshot/" plus its file name, for example "screenshot/a.png" for a.png. When the
     * upload succeeds, the share is scheduled. The file shared later is saved again by
     * shareToChannel from a fresh getChannelBitmap call, not taken from this upload.
     */
    private void uploadAndShare(Bitmap bitmap, String channel, boolean isPublicPath) {
        showProgressOnUi();
        File imageFile = FileUtils.saveBitmap(context, bitmap,false);
        // If the save fails, the progress is taken down and nothing is uploaded or shared.
        if (imageFile == null||!imageFile.exists()) {
            ToastUtils.showShortToastRes(R.string.save_image_failed);
            dismissProgressOnUi();
            return;
        }
        // One uploader is reused across shares. Its listener is replaced on each call, so
        // callbacks use the channel and path of the latest call.
        if (uploader == null) {
            uploader = new OssUploader();
        }
        uploader.setUploadListener(new OssUploader.UploadListener() {
            @Override
            public void onProgress(long current, long max) {

            }

            @Override
            public void onSuccess(String url) {
                // Posted to the main-looper handler so the toast, dialog and share steps that
                // follow run there, whatever thread the uploader calls back on.
                handler.post(() -> onUploadSuccess(url, channel,isPublicPath));
            }

            @Override
            public void onFail() {
                handler.post(() -> onUploadFailed());
            }

            private void onUploadFailed() {
                ToastUtils.showLongToastRes(R.string.upload_failed);
                dismissProgressOnUi();
            }

            private void onUploadSuccess(String url, String channel, boolean isPublicPath) {
                // The link is the chat URL with "?oosUrl=" and the uploaded URL added as is; for
                // base B and URL U it is "B?oosUrl=U".
                String newUrl = PaperPlaneUrls.INSTANCE.getCpChatUrl() + "?oosUrl=" + url;
                if (itemClickListener != null) {
                    itemClickListener.onImageUploaded(newUrl);
                    // The share only goes ahead if a listener is still set; the progress dialog is
                    // dismissed either way.
                    shareDelayed(channel, isPublicPath);
                }
                dismissProgressOnUi();
            }
        });
        String objKey = "screenshot/" + imageFile.getName();
        uploader.uploadFile(imageFile.getAbsolutePath(), objKey);

    }

    /**
     * Posts the dismissal instead of doing it directly, so it can be called from any thread.
     */
    private void dismissProgressOnUi() {
        handler.post(this::dismissProgressDialog);
    }

    private void showProgressOnUi() {
        // The progress dialog is only shown when the view's context is an Activity; the matching
        // dismissal handles a dialog that was never created.
        if (context instanceof Activity) {
            handler.post(this::showProgressDialog);
        }
    }


    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Any exception from the dialog check or dismissal is printed and swallowed.
     */
    public void dismissPermissionDialog() {
        try {
            if (permissionDialog != null && permissionDialog.isShow()) {
                permissionDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setOnItemClickListener(OnShareListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Public entry for a channel share. isPublicPath decides where the saved file goes, and only
     * openAlbum passes true.
     */
    public void share(String channel, boolean isPublicPath) {
        if (uploadEnabled) {
            Bitmap bitmap = itemClickListener.getChannelBitmap(channel);
            uploadAndShare(bitmap, channel, isPublicPath);
        } else {
            shareDelayed(channel, isPublicPath);
        }
    }

    /**
     * Waits 1000 ms on the main handler before the share runs.
     */
    private void shareDelayed(String channel, boolean isPublicPath) {
        handler.postDelayed(() -> shareToChannel(channel, isPublicPath), 1000);
    }

    /**
     * Returns without sharing when there is no listener or the listener gives a null bitmap.
     * onShareFinished is reported only after the file was saved and the channel branch ran.
     */
    private void shareToChannel(String channel, boolean isPublicPath) {
        if (itemClickListener == null) return;

        // 获取分享图片
        Bitmap shareBitmap = itemClickListener.getChannelBitmap(channel);
        if (shareBitmap == null) return;
        // 保存分享图片
        File bitmapFile = FileUtils.saveBitmap(context, shareBitmap, isPublicPath);
        if (bitmapFile == null || !bitmapFile.exists()) {
            // For the album, a failed save without storage permission goes back through the
            // permission path instead of showing a toast.
            if (ShareChannel.ALBUM.equals(channel) && !hasAlbumPermissions()) {
                openAlbum();
            } else {
                ToastUtils.showShortToastRes(R.string.save_image_failed);
            }
            return;
        }

        // 根据渠道执行分享
        switch (channel) {
            case ShareChannel.WECHAT:
                new WechatShare(context).shareImage(bitmapFile.getAbsolutePath());
                break;
            case ShareChannel.QQ:
                new QQShare(context).shareLocalImageToQq(
                        activity,
                        bitmapFile.getAbsolutePath()
                );
                break;
            case ShareChannel.WEIBO:
                WeiboShare weiboShare = new WeiboShare();
                ArrayList<String> imageNames = new ArrayList<>();
                imageNames.add(bitmapFile.getName());
                // Weibo gets only the file name, not the full path, together with the text set
                // through setShare2WeiboContent, which may be null.
                weiboShare.shareTextAndImages(activity, shareWeiboContent, imageNames);
                break;
            case ShareChannel.ALBUM:
                // The toast only shows when the gallery insert succeeds, but onShareFinished is
                // still reported below.
                if (FileUtils.addImageToGallery(context, bitmapFile)) {
                    ToastUtils.showShortToastRes(R.string.saved_to_album);
                }
                break;
            case ShareChannel.FRIEND_CIRCLE:
                // Friend circle is the last case, so it needs no break.
                publishToFriendCircle(bitmapFile.getAbsolutePath());
        }

        itemClickListener.onShareFinished(channel);
    }

    /**
     * Builds a friend-circle draft holding the stored content, one image at index 0 with the saved
     * path, and visibleRange 1. The draft is serialized with Gson and saved as the publish
     * screen's cache before that screen is started.
     */
    private void publishToFriendCircle(String absolutePath) {
        FriendCircleCache friendCircleCache = new FriendCircleCache();
        friendCircleCache.content = content;
        FriendCircleCache.ImageItem imageItem = new FriendCircleCache.ImageItem(0, absolutePath);
        ArrayList<FriendCircleCache.ImageItem> imageItems = new ArrayList<>();
        imageItems.add(imageItem);
        friendCircleCache.imgList = imageItems;
        friendCircleCache.visibleRange = 1;
        String json = new Gson().toJson(friendCircleCache);
        FriendCirclePublishActivity.Companion.saveCache(json);
        FriendCirclePublishActivity.start(context);
    }

    /**
     * On API 33 (TIRAMISU) and above it checks READ_MEDIA_IMAGES; below that it checks both read
     * and write external storage. It uses the same lists as openAlbum.
     */
    private boolean hasAlbumPermissions() {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                new String[]{Manifest.permission.READ_MEDIA_IMAGES} :
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        return EasyPermissions.hasPermissions(context, permissions);
    }

    /**
     * With the permissions granted, it starts an album share to the public path. Without them, it
     * shows a rationale banner and asks for the permissions; the flow comes back through
     * onPermissionGranted or onPermissionDenied.
     */
    private void openAlbum() {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                new String[]{Manifest.permission.READ_MEDIA_IMAGES} :
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, permissions)) {
            share(ShareChannel.ALBUM, true);
        } else {
            permissionDialog = new TopCommonMessageDialog(context, ResourceUtils.getString(R.string.storage_permission_rationale));
            // The banner stays up while the system prompt shows and is only removed by
            // onPermissionGranted or dismissPermissionDialog.
            permissionDialog.showPopup();
            EasyPermissions.requestPermissions(activity, ResourceUtils.getString(R.string.storage_permission_rationale), REQUEST_CODE_PERMISSION, permissions);
        }


    }

    /**
     * A null bitmap is ignored and the preview keeps its current state.
     */
    public void setPreviewImage(Bitmap bitmap) {
        if (bitmap != null) {
            previewImage.setImageBitmap(bitmap);
            previewImage.setVisibility(VISIBLE);
        }
    }

    public void setShare2WeiboContent(String content) {
        this.shareWeiboContent = content;
    }

    public void setWeiboVisible(boolean isVisible) {
        if (isVisible) {
            weiboGroup.setVisibility(VISIBLE);
        } else {
            weiboGroup.setVisibility(GONE);
        }
    }

    public void setUploadEnabled(boolean enabled) {
        this.uploadEnabled = enabled;
    }

    /**
     * A dialog offering the app settings page only appears when some permission was permanently
     * denied; otherwise nothing happens. This does not dismiss the rationale banner, and
     * exceptions are printed and swallowed.
     */
    public void onPermissionDenied(@NonNull List<String> perms) {
        try {
            if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
                String content = ResourceUtils.getString(R.string.permission_denied_tip);
                AgentCommonDialog.Builder builder = new AgentCommonDialog.Builder()
                        .withTitle(ResourceUtils.getString(R.string.permission_dialog_title))
                        .withMessage(content)
                        .withNegativeButton(ResourceUtils.getString(R.string.cancel), null)
                        .withPositiveButton(
                                ResourceUtils.getString(R.string.go_to_settings),
                                v -> openAppSettings(v)
                        );
                builder.build().show(activity.getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Calls openAlbum again, which now finds the permission and starts the album share, then hides
     * the rationale banner.
     */
    public void onPermissionGranted() {
        openAlbum();
        dismissPermissionDialog();
    }

    /**
     * The text is stored even when the group is hidden.
     */
    public void setFriendCircleVisible(boolean isVisible, String content) {
        if (isVisible) {
            friendCircleGroup.setVisibility(VISIBLE);
        } else {
            friendCircleGroup.setVisibility(GONE);
        }
        this.content = content;
    }

    /**
     * Returns early when a dialog is already showing, so repeated calls do not stack dialogs.
     */
    private void showProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // Cleared so the next show creates a new dialog.
        progressDialog = null;
    }


    /**
     * Opens the system details page for this app's own package.
     */
    private void openAppSettings(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Channel keys passed to the listener callbacks and matched by the switch in shareToChannel.
     */
    public static class ShareChannel {
        public static final String WECHAT = "wechat";
        public static final String QQ = "qq";
        public static final String WEIBO = "weibo";
        public static final String ALBUM = "album";
        public static final String FRIEND_CIRCLE = "friend_circle";
    }

    /**
     * When uploading is enabled, getChannelBitmap is called twice for one share: once for the
     * upload and once when the delayed share runs.
     */
    public interface OnShareListener {
        /**
         * 当用户选择分享渠道时触发
         * @param channel 渠道标识（如ShareChannel.WECHAT等）
         */
        void onChannelSelected(String channel);

        /**
         * 上传完图片成功后触发
         * @param imageUrl 上传生成的图片URL
         */
        void onImageUploaded(String imageUrl);

        /**
         * 分享目标动作完成后触发
         * @param channel 渠道标识
         */
        void onShareFinished(String channel);

        /**
         * 获取分享预览图（由调用方控制生成方式）
         * @param channel 渠道标识
         */
        Bitmap getChannelBitmap(String channel);
    }

}
