package com.cyrezo.ai.xinjian.thirdPartyPlate.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.AppConfig;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.content.FileProvider;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares to Weibo through IWBAPI. The SDK is registered with the application context when the
 * object is built.
 */
public class WeiboShare {
    private String TAG = WeiboShare.class.getSimpleName();

    /**
     * Passed to shareMessage on every share.
     */
    private  boolean sso = true;
    private static final String authCallbackNotice = "\u5728\u5fae\u535a\u5f00\u653e\u5e73\u53f0\u8bbe\u7f6e\u7684\u6388\u6743\u56de\u8c03\u2eda";
    private static final String appPermissionNotice = "\u5728\u5fae\u535a\u5f00\u653e\u5e73\u53f0\u4e3a\u5e94\u2f64\u7533\u8bf7\u7684\u2fbc\u7ea7\u6743\u9650";
    private  IWBAPI wbApi;
    public WeiboShare(){
        initSdk();
    }
    private void initSdk() {
        Context context = App.getInstance();
        //构造微博开放平台授权信息，回调页与权限留空
        AuthInfo authInfo = new AuthInfo(context, AppConfig.weiboAppKey, "", "");
        wbApi = WBAPIFactory.createWBAPI(context);

        // Both init callbacks are empty, so shares are sent without checking the init result.
        wbApi.registerApp(context, authInfo, new SdkListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailure(Exception e) {
            }
        });
    }
    /**
     * Authorization results are only logged, and the token is not kept.
     */
    private void authorize(Activity activity) {
        wbApi.authorize(activity, new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken token) {
                DebugLog.info(TAG,"微博授权成功");
            }

            @Override
            public void onError(UiError error) {
                DebugLog.info(TAG,"微博授权出错");
            }

            @Override
            public void onCancel() {
                DebugLog.info(TAG,"微博授权取消");
            }
        });
    }
    /**
     * Each entry in imgUrlList is a path relative to getExternalFilesDir(null), so "a.jpg"
     * resolves to that directory plus "/a.jpg".
     */
    public void shareTextAndImages(Activity activity,String content, List<String> imgUrlList) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = content;
        message.textObject = textObject;


        MultiImageObject multiImageObject = new MultiImageObject();
        ArrayList<Uri> uriList = new ArrayList<>();
        File fileDir = activity.getExternalFilesDir(null);
        File cache = activity.getExternalCacheDir();
        // Below API 24 (N) the URI list stays empty and only the text is shared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String providerUrl = activity.getPackageName() + ".fileprovider";
            for (String imgUrl:imgUrlList) {
                Uri uri = FileProvider.getUriForFile(activity, providerUrl, new File(fileDir, imgUrl));
                uriList.add(uri);
            }
        }
        multiImageObject.imageList = uriList;

        message.multiImageObject = multiImageObject;
        wbApi.shareMessage(activity, message, sso);
    }
    /**
     * Only logs the share outcome. It shows no message to the user.
     */
    private static class WeiboShareCallback implements WbShareCallback{
        private String TAG = "ShareCallback";
        @Override
        public void onComplete() {
            DebugLog.info(TAG,"分享成功");
        }

        @Override
        public void onError(UiError error) {
            DebugLog.info(TAG,"分享失败");
        }

        @Override
        public void onCancel() {
            DebugLog.info(TAG,"分享取消");
        }
    }
}
