package com.cyrezo.ai.xinjian.thirdPartyPlate.login

import com.cyrezo.ai.xinjian.entity.QQUserInfo

/**
 * @desc: qq登录回调接口
 */
interface QqLoginCallback {
    /**
     * @param code 接口调用失败对应的错误码
     * @param message 接口调用失败对应的错误信息
     */
    fun onFailed(code: Int, message: String?)


    /**
     * @param userInfo QQ用户信息
     */
    fun onLoginSuccess(userInfo: QQUserInfo)
}
