package com.cyrezo.ai.xinjian.push;

import android.content.Context;

/**
 * Push messages: remembers which chat is on screen, so that its messages raise no notification.
 */
public class MyMessageReceiver {

    private static final String PREFS = "push";

    public static void setCurrentChat(Context context, String chatId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("current_chat", chatId).apply();
    }
}
