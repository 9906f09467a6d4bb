package com.cyrezo.ai.xinjian.utils;

import android.net.Uri;
import android.text.TextUtils;

public class ImageUrlUtils {

    private static final String IMAGE_PROCESS_PARAM = "image_process";

    /**
     * Cuts the URL one character before "image_process", which drops the "?" or "&". For example,
     * "a.jpg?image_process=resize" becomes "a.jpg". Null, empty or parameter-free input is
     * returned unchanged.
     */
    public static String stripImageProcess(String url) {
        if (TextUtils.isEmpty(url)) return url;
        try {
            Uri uri = Uri.parse(url);
            String processValue = uri.getQueryParameter(IMAGE_PROCESS_PARAM);
            if (!TextUtils.isEmpty(processValue)) {
                return url.substring(0, url.indexOf(IMAGE_PROCESS_PARAM) - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
