/*
 * Sends links or images to QQ chats or Qzone through the Tencent SDK. Each public method fills a
 * Bundle with req_type, text fields or a local image path, and the app name. It then passes the
 * Bundle to shareToQQ or shareToQzone with the one shared listener. That listener shows a toast on
 * cancel or error and otherwise only logs, so nothing is returned to the caller.
 */
package com.cyrezo.ai.xinjian.thirdPartyPlate.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.AppConfig;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

public class QQShare {
    private String TAG = QQShare.class.getSimpleName();
    // 1: 图文分享, 5: 纯图片分享
    private int requestType = 1;
    private final Tencent tencent;
    private String fileProviderAuthority = "com.cyrezo.ai.xinjian.fileprovider";
    private Context context;

    public QQShare(Context context){
        this.context = context;
        // The authority follows the running package name, replacing the field's initial value.
        this.fileProviderAuthority = context.getPackageName() + ".fileprovider";
        // With this set to 5, the private shareImage always takes its local-image branch.
        this.requestType = 5;
        tencent = Tencent.createInstance(AppConfig.QQ_APP_ID, context,fileProviderAuthority);
        Tencent.setIsPermissionGranted(true);
    }

    /**
     * Shared by every share call; cancel and error both show the same share-failed toast, and
     * completion is only logged.
     */
    IUiListener listener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            ToastUtils.showShortToastRes(R.string.share_failed);
            DebugLog.info(TAG,"qq分享：onCancel");
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShortToastRes(R.string.share_failed);
            DebugLog.info(TAG,"qq分享：onError---》"+e.errorMessage);
        }

        @Override
        public void onComplete(Object response) {
            DebugLog.info(TAG,"qq分享：onComplete---》" + response.toString());
        }

        @Override
        public void onWarning(int code) {
            // Only warning code -19 is logged; any other code is ignored.
            if (code == -19) {
                DebugLog.info(TAG,"qq分享：onWarning---》请授权手Q访问分享的文件的读取权限!");
            }
        }
    };


    /**
     * Chosen by requestType: any value but 5 builds a link share from fixed text, while 5 shares a
     * fixed file named 123.jpg from the app's external files directory. Title, appName and
     * req_type are added in both cases.
     */
    private void shareImage(Activity activity){
        final Bundle params = new Bundle();
        if (requestType != 5) {
            params.putString("targetUrl", "http://www.baidu.com");
            params.putString("summary", "summary");
            params.putString("imageUrl","https://img0.baidu.com/it/u=1737323254,4261163827&fm=253&app=138&size=w931&n=0&f=JPEG&fmt=auto?sec=1703005200&t=b53954d8d9adf35bcc27c618aaa0f9bb");
        } else {
            String fileUrl = activity.getExternalFilesDir(null).getAbsolutePath() + "/" +"123.jpg";
            File file = new File(fileUrl);
            // An unreadable file only shows a toast; the path is still put in the bundle and the
            // share goes ahead.
            if (!file.canRead()) {
                ToastUtils.showLongToast("图片不可读");
            }
            params.putString("imageLocalUrl", fileUrl);
        }
        params.putString("title", "title");
        params.putString("appName",  ResourceUtils.getString(R.string.app_name));
        params.putInt("req_type", requestType);

        if (tencent != null) {
            tencent.shareToQQ(activity, params, listener);
        }
    }
    /**
     * Link share (req_type 1) to a QQ chat; the arguments go into the bundle unchanged.
     */
    public void shareWebToQq(Activity activity, String title, String summary, String webUrl){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", webUrl);
        params.putString("appName", ResourceUtils.getString(R.string.app_name));

        if (tencent != null) {
            tencent.shareToQQ(activity, params, listener);
        }
    }
    /**
     * Same bundle as shareWebToQq, but sent to Qzone.
     */
    public void shareWebToQzone(Activity activity,String title, String summary, String webUrl){
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", webUrl);
        params.putString("appName", ResourceUtils.getString(R.string.app_name));


        if (tencent != null) {
            tencent.shareToQzone(activity, params, listener);
        }
    }
    /**
     * Image-only share (req_type 5) of a local file path, with no title or summary.
     */
    public void shareLocalImageToQq(Activity activity,String imageUrl){
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imageUrl);
        params.putInt("req_type", 5);
        params.putString("appName", ResourceUtils.getString(R.string.app_name));
        if (tencent != null) {
            tencent.shareToQQ(activity, params, listener);
        }
    }
}
