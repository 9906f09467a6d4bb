package com.cyrezo.ai.xinjian.thirdPartyPlate.share.sharedialog;

import android.app.Activity;
import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.base.BaseActivity;

/**
 * 统一分享入口 - 通过底部弹窗 ShareTypeDialog 展示微信/朋友圈/QQ/QQ空间
 */
public class ShareDialogLauncher {

    private ShareTypeDialog dialog;


    private String shareTitle;

    private String shareUrl;

    public ShareDialogLauncher(String shareUrl, String shareTitle){
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
    }
    /**
     * 显示分享底部弹窗
     */
    public void show(Context context) {
        // Any context that is not a BaseActivity shows nothing.
        if (context != null && context instanceof BaseActivity) {
            // A new dialog each time: the popup destroys its dialog on dismiss.
            dialog = new ShareTypeDialog((Activity)context);
            // Refreshed on every show, before the popup is built, so onShow() sees the current values.
            dialog.setShareContent(shareUrl, shareTitle);
            new XPopup.Builder(context)
                    .hasShadowBg(Boolean.TRUE)
                    .enableDrag(false)
                    .shadowBgColor(context.getResources().getColor(R.color.Ue))
                    .isDestroyOnDismiss(true)
                    .asCustom(dialog)
                    .show();
        }
    }
}
