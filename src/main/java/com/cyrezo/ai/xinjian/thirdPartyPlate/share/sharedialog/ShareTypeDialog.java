package com.cyrezo.ai.xinjian.thirdPartyPlate.share.sharedialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.cyrezo.ai.xinjian.R;

/**
 * 分享类型弹窗 - 基于 XPopup 的底部弹窗
 */
public class ShareTypeDialog extends BottomPopupView {
    
    private ShareView shareView;
    private ImageView closeButton;
    private TextView titleView;
    private String shareUrl;
    private String shareTitle;
    
    public ShareTypeDialog(@NonNull Activity context) {
        super(context);
    }
    
    @Override
    protected int getImplLayoutId() {
        return R.layout.g3;
    }
    
    @Override
    protected void onCreate() {
        super.onCreate();
        // 初始化视图
        shareView = findViewById(R.id.eq);
        closeButton = findViewById(R.id.S9);
    }
    
    @Override
    protected void onDismiss() {
        super.onDismiss();
    }
    
    @Override
    protected void onShow() {
        super.onShow();
        
        // 设置分享视图
        if (shareView != null) {
            // Reads the fields stored by setShareContent, so that call must come before onShow() runs;
            // ShareDialogLauncher does it before building the popup.
            shareView.setShareContent(shareUrl, shareTitle);
            // ShareView invokes this before starting the share, so dismiss() runs first and the share
            // still goes ahead.
            shareView.setOnItemClickListener(new ShareView.ShareItemClickListener() {
                @Override
                public void onItemClick(String channel) {
                    // 点击分享后关闭弹窗
                    dismiss();
                }
            });
        }
        
        // 设置关闭按钮点击事件
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                dismiss();
            });
        }
    }
    
    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
    }
    
    /**
     * 设置分享内容
     * @param url 分享链接
     * @param title 分享标题
     */
    public void setShareContent(String url, String title) {
        // Only stores the values; they reach ShareView when onShow() runs.
        this.shareUrl = url;
        this.shareTitle = title;
    }
}
