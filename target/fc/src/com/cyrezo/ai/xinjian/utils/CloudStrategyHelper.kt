package com.cyrezo.ai.xinjian.utils

import com.cyrezo.ai.xinjian.app.App

/**
 * Values come from App.cloudStrategy; when it is null or a field is absent, each getter falls back
 * to the default after ?:.
 */
object CloudStrategyHelper {

    @JvmStatic
    fun getCpChatM(): Int {
        val cloudStrategy = App.cloudStrategy
        return cloudStrategy?.cpChat_M ?: 30
    }

    @JvmStatic
    fun getCpChatN(): Int {
        val cloudStrategy = App.cloudStrategy
        return cloudStrategy?.cpChat_N ?: 20
    }

    @JvmStatic
    fun getChatM(): Int {
        val cloudStrategy = App.cloudStrategy
        return cloudStrategy?.chat_M ?: 30
    }

    @JvmStatic
    fun getChatN(): Int {
        val cloudStrategy = App.cloudStrategy
        return cloudStrategy?.chat_N ?: 20
    }

    @JvmStatic
    fun getChatroomInspire(): Int {
        val cloudStrategy = App.cloudStrategy
        return cloudStrategy?.chatroom_inspire ?: 0
    }

    @JvmStatic
    fun isOneLogin(): Boolean {
        val cloudStrategy = App.cloudStrategy
        // Only an explicit 1 enables this, so a null strategy means false.
        return cloudStrategy?.isOneLogin == 1
    }

    @JvmStatic
    fun isWechatSsoEnabled(): Boolean {
        val cloudStrategy = App.cloudStrategy
        // Enabled unless the flag is exactly 1, so a null strategy leaves both SSO options
        // enabled.
        return cloudStrategy?.disable_wechat_sso != 1
    }

    @JvmStatic
    fun isQqSsoEnabled(): Boolean {
        val cloudStrategy = App.cloudStrategy
        return cloudStrategy?.disable_qq_sso != 1
    }
}
