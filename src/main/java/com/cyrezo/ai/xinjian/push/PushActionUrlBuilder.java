package com.cyrezo.ai.xinjian.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyrezo.ai.xinjian.utils.Router;

/**
 * Turns a push notification's action into a link the splash hands on: an in-app "cyrezo" link is
 * kept as it is, a web address opens in the built-in web view, and the action id rides along.
 */
public class PushActionUrlBuilder {

    public String buildActionUrl(Context context, String actionId, String jumpUrl, String actionType) {
        if (TextUtils.isEmpty(jumpUrl)) {
            return "";
        }
        Uri.Builder builder = jumpUrl.startsWith("http")
                ? Uri.parse(Router.SCHEME + Router.BUILTIN_WEBVIEW_PATH).buildUpon().appendQueryParameter("url", jumpUrl)
                : Uri.parse(jumpUrl).buildUpon();
        if (!TextUtils.isEmpty(actionId)) {
            builder.appendQueryParameter("action_id", actionId);
        }
        if (!TextUtils.isEmpty(actionType)) {
            builder.appendQueryParameter("action_type", actionType);
        }
        return builder.build().toString();
    }
}
