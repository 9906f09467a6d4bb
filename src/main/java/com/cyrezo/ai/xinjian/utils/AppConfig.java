package com.cyrezo.ai.xinjian.utils;

/**
 * The app's ids at outside services and its build switches. The ids are placeholders.
 */
public class AppConfig {

    public static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";
    public static final String weiboAppKey = "WEIBO_APP_KEY_PLACEHOLDER";
    public static final String AUTH_SDK_INFO = "AUTH_SDK_INFO_PLACEHOLDER";
    public static final String chatbotId = "CHATBOT_APP_ID_PLACEHOLDER";

    /**
     * True only in the build without social sign-in.
     */
    public static boolean isPlaneBuild() {
        return false;
    }
}
