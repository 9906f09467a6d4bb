/*
 * Caches the logged-in user read from the room database and derives the login state from it. The
 * loginState getter resolves UNKNOWN lazily through loginUser. loginUser loads the user once and
 * keeps it in cachedUser until a non-LOGIN state or resetSession clears it. The property getters
 * below all read through loginUser, so any of them may trigger a database read.
 */
package com.cyrezo.ai.xinjian.utils

import android.text.TextUtils
import app.model.LoginEvent as LoginState
import com.cyrezo.ai.xinjian.app.App
import com.cyrezo.ai.xinjian.manager.im.IMLoginManager
import com.cyrezo.ai.xinjian.room.AgentDatabase
import entities.User

/**
 * Description: 登录缓存
 */
object LoginSession {
    @JvmField val instance = this
    const val defaultCountryCode = "+86"
    private var loginStateValue: LoginState = LoginState.UNKNOWN
    private var cachedUser: User? = null
    var isRefreshPending: Boolean = false

    var loginState: LoginState
        get() {
            if (loginStateValue == LoginState.UNKNOWN) {
                // loginUser may set LOGIN_OUT when it finds no user, but this assignment then
                // overwrites that value, so an empty database yields LOGIN_OFF.
                loginStateValue = if (loginUser != null) LoginState.LOGIN else LoginState.LOGIN_OFF
            }
            return loginStateValue
        }
        set(value) {
            // Only non-LOGIN states touch the database; setting LOGIN leaves both the cache and
            // the stored rows unchanged.
            if (LoginState.LOGIN != value) {
                val userList = AgentDatabase.getInstance(App.getInstance()).userDao()
                    .getAll()
                if (!userList.isNullOrEmpty()) {
                    for (user in userList) {
                        // userId is read before loginStateValue changes, so the current user can
                        // still be resolved here; every other stored user is marked LOGIN_OUT.
                        if (user.userId == userId) {
                            user.loginState = value.name
                        } else {
                            user.loginState = LoginState.LOGIN_OUT.name
                        }
                        AgentDatabase.getInstance(App.getInstance()).userDao().update(user)
                    }
                }
                cachedUser = null
                // The IM session ends with the app's, so the next user logs in to IM afresh.
                IMLoginManager.getInstance().logoutIm()
            }
            loginStateValue = value
        }

    val loginUser: User?
        get() {
            // UNKNOWN still goes on to load, and this is how the loginState getter resolves it.
            if (loginStateValue != LoginState.LOGIN && loginStateValue != LoginState.UNKNOWN) {
                cachedUser = null
                return null
            }
            if (cachedUser == null) {
                try {
                    val user = AgentDatabase.getInstance(App.getInstance()).userDao()
                        .getLoggedIn()
                    if (user != null) {
                        // A stored mobile such as "123" becomes "+86123" and is written back, so
                        // the prefix is added only once per user.
                        if (!TextUtils.isEmpty(user.mobile) && !user.mobile.startsWith("+")) {
                            user.mobile = defaultCountryCode + user.mobile
                            AgentDatabase.getInstance(App.getInstance()).userDao()
                                .update(user)
                        }
                        cachedUser = user
                    } else {
                        loginStateValue = LoginState.LOGIN_OUT
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    loginStateValue = LoginState.LOGIN_OUT
                }
            }
            return cachedUser
        }

    val userId: String?
        get() = loginUser?.userId

    val headIcon: String?
        get() = loginUser?.headIcon

    val openId: String?
        get() = loginUser?.openId

    val mobile: String?
        get() = loginUser?.mobile

    /**
     * -1 when no user is logged in.
     */
    val idType: Int
        get() = loginUser?.idType ?: -1

    val token: String?
        get() = loginUser?.token

    val nickname: String?
        get() = loginUser?.nickname

    val isNewUser: Boolean
        get() = loginUser?.newUser ?: false

    /**
     * Makes the next read consult the database again and loads it right away, which may set
     * loginStateValue to LOGIN_OUT.
     */
    fun resetSession() {
        loginStateValue = LoginState.UNKNOWN
        cachedUser = null
        // reload the logged-in user from the database
        loginUser
    }
}
