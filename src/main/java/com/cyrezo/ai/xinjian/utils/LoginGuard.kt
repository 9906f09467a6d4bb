/*
 * Gates activity launches on the login state held by LoginSession and sends users to a login
 * screen when needed. startActivityOrLogin chooses between three paths: launching the target,
 * launching login with the target attached as the "target_intent" extra, or launching login alone.
 * Login screens are themselves started through startActivityWithLoginCheck with requireLogin
 * false, which always takes the direct-launch branch, so the call does not loop.
 */
package com.cyrezo.ai.xinjian.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.model.LoginEvent as LoginState
import com.cyrezo.ai.xinjian.manager.device.DeviceInfoUploader
import com.cyrezo.ai.xinjian.ui.activity.CaptchaLoginActivity
import com.cyrezo.ai.xinjian.ui.activity.OneKeyLoginActivity

/*
 * Description: 用户登录管理
 */
object LoginGuard {

@JvmStatic
fun isLoggedIn(): Boolean {
    return LoginState.LOGIN == LoginSession.loginState
}

@JvmStatic
fun startActivityOrLogin(
    context: Context,
    intent: Intent,
    options: Bundle? = null,
    needLogin: Boolean,
    shouldSkipLogin: Boolean
) {
    when {
        // Launches directly when login is not required or the user is already logged in.
        !(needLogin && !isLoggedIn()) -> {
            context.startActivity(intent, options)
        }

        shouldSkipLogin -> {
            gotoLoginWithIntent(context, intent)
        }

        else -> {
            gotoLogin(context)
        }
    }
}

/**
 * 封装一个的自定义 startActivity，添加 requireLogin 参数来判断是否需要登录
 *
 * @param requireLogin 如果为真，则需要登录才能打开该 Activity
 * @param options 传递给 startActivity 的 ActivityOptions
 */
@JvmStatic
fun startActivityWithLoginCheck(
    context: Context,
    intent: Intent,
    options: Bundle? = null,
    requireLogin: Boolean
) {
    // Always passes true for shouldSkipLogin, so a blocked target is carried to the login screen.
    startActivityOrLogin(context, intent, options, requireLogin, true)
}

@JvmStatic
fun gotoLogin(context: Context) {
    gotoLoginWithIntent(context, null)
}

@JvmStatic
fun redirectToBindMobileIfNeeded(context: Context): Boolean {
    // Returns true only when it launched the bind-mobile screen, which lets callers stop their own
    // flow.
    if (isLoggedIn() && TextUtils.isEmpty(LoginSession.mobile)) {
        val intent = Intent(context, CaptchaLoginActivity::class.java)
        intent.putExtra("isBindMobile", true)
        intent.putExtra("openId", LoginSession.openId)
        intent.putExtra("idType", LoginSession.idType)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }
    return false
}

private fun gotoLoginWithIntent(
    context: Context,
    targetIntent: Intent?
) {
    // The login screen class is picked by CloudStrategyHelper.isOneLogin() on each call.
    val intent = Intent(
        context,
        if (CloudStrategyHelper.isOneLogin()) OneKeyLoginActivity::class.java else CaptchaLoginActivity::class.java
    )
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    targetIntent?.let {
        intent.putExtra("target_intent", it)
    }
    startActivityWithLoginCheck(context, intent, requireLogin = false)
    // Runs after every login-screen launch from here, gotoLogin included.
    DeviceInfoUploader().uploadDeviceInfo()
}
}
