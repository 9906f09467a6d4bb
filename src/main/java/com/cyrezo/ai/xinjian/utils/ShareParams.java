package com.cyrezo.ai.xinjian.utils;

/**
 * The source values that shared links carry, telling the web page where the share came from.
 */
public class ShareParams {

    public static final String SOURCE = "app_share";
    public static final String CHAT_POSTER_SOURCE = "chat_poster";
    public static final String COUPLE_POSTER_SOURCE = "couple_poster";
}
