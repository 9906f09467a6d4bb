/*
 * Inflates four share buttons (WeChat chat, WeChat Moments, QQ, Qzone) and, on a click wrapped in
 * SafeClickListener(1000L), checks that the target app is installed, tells the host listener which
 * channel was picked, then passes the stored URL and title to the matching WeChat or QQ share
 * helper. The URL and title are read only at click time, so setShareContent must run before any
 * click. If the app is missing a toast is shown; if it is present but no listener is set, nothing
 * happens.
 */
package com.cyrezo.ai.xinjian.thirdPartyPlate.share.sharedialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.dialog.TopCommonMessageDialog;
import com.cyrezo.ai.xinjian.oos.OssUploader;
import com.cyrezo.ai.xinjian.thirdPartyPlate.share.QQShare;
import com.cyrezo.ai.xinjian.thirdPartyPlate.share.WechatShare;
import com.cyrezo.ai.xinjian.utils.AppInstallChecker;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.widget.progress.ProgressDialog;

public class ShareView extends FrameLayout {

    /**
     * Used to inflate the layout, read strings and build the share helpers; the QQ paths also need
     * it to be an Activity.
     */
    private Context context;

    private LinearLayout wechatButton;

    private LinearLayout wechatCircleButton;

    private LinearLayout qqButton;

    private LinearLayout qqZoneButton;

    /**
     * Null until setShareContent is called, and passed on unchanged to the share helpers.
     */
    private String shareUrl;

    private String shareTitle;

    private OssUploader ossUploader;

    private TopCommonMessageDialog topMessageDialog;

    private ProgressDialog progressDialog;

    private boolean sharing;

    private Handler mainHandler;

    /**
     * Stays null until setOnItemClickListener is called, and while null every installed-app click
     * stops without sharing.
     */
    private ShareItemClickListener itemClickListener;

    /**
     * Receives one of the ShareChannel constants just before the share for that channel starts.
     */
    public interface ShareItemClickListener {
        void onItemClick(String shareChannel);
    }

    public ShareView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Views are inflated and click listeners bound inside the constructor, so the view works
     * whether it is created in code or from XML.
     */
    public ShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this FrameLayout, so the lookups below search
        // the inflated layout that is now its child.
        View view = LayoutInflater.from(context).inflate(R.layout.T4, this, true);
        wechatButton = view.findViewById(R.id.yD);
        wechatCircleButton = view.findViewById(R.id.xD);
        qqButton = view.findViewById(R.id.Pm);
        qqZoneButton = view.findViewById(R.id.Qm);
    }

    private void bindClickListeners() {
        // Every button follows the same steps: install check, then listener, then share with
        // publicPost false.
        wechatButton.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            protected void onSafeClick(View view) {
                // The WeChat buttons check without a context, while the QQ buttons pass context to
                // isQqInstalled.
                if (!AppInstallChecker.isWxApiInstalled()) {
                    ToastUtils.showCustomLongToast(context.getString(R.string.I0));
                } else {
                    // share() sits inside this null check, so a host that sets no listener gets no
                    // share at all.
                    if (itemClickListener != null) {
                        // The listener runs before share, so the host's reaction (ShareTypeDialog
                        // calls dismiss()) happens before dispatchShare.
                        itemClickListener.onItemClick(ShareChannel.WECHAT);
                        share(ShareChannel.WECHAT, false);
                    }
                }
            }
        });

        // Same as the chat button except the channel, which makes dispatchShare pass scene 1.
        wechatCircleButton.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            protected void onSafeClick(View view) {
                if (!AppInstallChecker.isWxApiInstalled()) {
                    ToastUtils.showCustomLongToast(context.getString(R.string.I0));
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(ShareChannel.WECHAT_FRIEND_CIRCLE);
                        share(ShareChannel.WECHAT_FRIEND_CIRCLE, false);
                    }
                }
            }
        });

        // Uses the QQ install check; dispatchShare only shares if context is an Activity.
        qqButton.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            protected void onSafeClick(View view) {
                if (!AppInstallChecker.isQqInstalled(context)) {
                    ToastUtils.showCustomLongToast(context.getString(R.string.I0));
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(ShareChannel.QQ);
                        share(ShareChannel.QQ, false);
                    }
                }
            }
        });

        // Same as the QQ button, but ends in shareWebToQzone.
        qqZoneButton.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            protected void onSafeClick(View view) {
                if (!AppInstallChecker.isQqInstalled(context)) {
                    ToastUtils.showCustomLongToast(context.getString(R.string.I0));
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(ShareChannel.QQ_ZONE);
                        share(ShareChannel.QQ_ZONE, false);
                    }

                }
            }
        });
    }

    /**
     * 设置分享内容
     * @param url 分享链接
     * @param title 分享标题
     */
    public void setShareContent(String url, String title) {
        // Only stores the values; call it again to change what the next click shares.
        this.shareUrl = url;
        this.shareTitle = title;
    }

    /**
     * 开始分享流程
     * @param shareChannel 分享渠道
     * @param publicPost 是否公开发布
     */
    public void share(String shareChannel, boolean publicPost) {
        // 直接分享
        dispatchShare(shareChannel, publicPost);
    }

    /**
     * 根据渠道分发分享任务
     * @param shareChannel 分享渠道
     * @param publicPost 是否公开发布
     */
    private void dispatchShare(String shareChannel, boolean publicPost) {
        // A String switch throws NullPointerException on a null channel; any other string that
        // matches no constant falls through and shares nothing.
        switch (shareChannel) {
            case ShareChannel.WECHAT:
                // 使用微信分享
                WechatShare wechatShare = new WechatShare(context);
                // The title is sent as both title and description, with a null fourth argument.
                wechatShare.shareWebPage(shareTitle, shareTitle, shareUrl, null, 0); // 0表示分享到好友
                break;
            case ShareChannel.WECHAT_FRIEND_CIRCLE:
                // 使用微信分享到朋友圈
                WechatShare wechatCircleShare = new WechatShare(context);
                wechatCircleShare.shareWebPage(shareTitle, shareTitle, shareUrl, null, 1); // 1表示分享到朋友圈
                break;
            case ShareChannel.QQ:
                // 使用QQ分享
                QQShare qqShare = new QQShare(context);
                // If context is not an Activity, the QQShare built above is never used and the
                // click shares nothing.
                if (context != null && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    qqShare.shareWebToQq(activity, shareTitle, shareTitle, shareUrl);
                }
                break;
            case ShareChannel.QQ_ZONE:
                // 使用QQ分享到空间
                QQShare qqZoneShare = new QQShare(context);
                if (context != null && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    qqZoneShare.shareWebToQzone(activity, shareTitle, shareTitle, shareUrl);
                }
                break;
        }
    }

    /**
     * 分享渠道常量 
     */
    public static class ShareChannel {
        /**
         * These strings are both passed to the listener and matched by dispatchShare's switch, so
         * their values must stay in sync with the case labels.
         */
        public static final String WECHAT = "wechat"; // 微信
        public static final String WECHAT_FRIEND_CIRCLE = "wechat_friend_circle"; // 微信朋友圈
        public static final String QQ = "qq";
        public static final String QQ_ZONE = "qq_zone";
    }

    /**
     * 设置分享项点击监听器
     * @param listener 点击监听器
     */
    public void setOnItemClickListener(ShareItemClickListener listener) {
        // Replaces any earlier listener; passing null turns off sharing from all four buttons.
        this.itemClickListener = listener;
    }
}
