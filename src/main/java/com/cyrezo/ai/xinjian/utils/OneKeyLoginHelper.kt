/*
 * Runs a phone-number one-tap login through PhoneNumberAuthHelper. startLogin stores the context
 * and listener, sets up a bottom dialog with a custom layout and a privacy alert, then requests
 * the login page. Two callbacks feed back in: the UI click listener records whether the agreement
 * box is checked, and tokenListener turns result codes into LoginListener calls. ViewDelegate's
 * extra buttons read that checkbox state before calling the listener. release tears down the SDK
 * page and clears authHelper and loginListener, so any LoginListener call must happen before it,
 * while finishActivity still closes the stored context if it is an Activity.
 */
package com.cyrezo.ai.xinjian.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.cyrezo.ai.xinjian.R
import com.cyrezo.ai.xinjian.app.App
import com.cyrezo.ai.xinjian.statistics.EventTracker
import org.json.JSONException
import org.json.JSONObject

class OneKeyLoginHelper {
    private val TAG = "OneKeyLoginUtils"

    private val authSdkInfo: String = AppConfig.AUTH_SDK_INFO
    
    /**
     * Set by startLogin and cleared by release; every use goes through ?., so calls after release
     * do nothing.
     */
    private var authHelper: PhoneNumberAuthHelper? = null

    /**
     * Kept through release, so finishActivity still works once the SDK side is torn down.
     */
    private var context: Context? = null

    /**
     * Mirrors the SDK page's agreement checkbox; it starts false and changes only on UI click code
     * 700003, so the custom buttons refuse until the box is ticked.
     */
    private var agreementChecked: Boolean = false

    /**
     * Set to null by release; results arriving afterwards reach no listener.
     */
    private var loginListener: LoginListener? = null

    /**
     * Callbacks raised by ViewDelegate's buttons and by tokenListener's result handling.
     */
    interface LoginListener {
        fun onPrimaryLogin()
        fun onOtherLoginClick()
        fun onSecondaryLogin()
        fun onTokenReceived(token: String)
        fun onAgreementPrompt(checked: Boolean)
        fun onLoginError(message: String?)
    }

    /**
     * Binds the custom layout registered in startLogin; it reads helper.agreementChecked at click
     * time, so a checkbox change made after the view was created still counts.
     */
    class ViewDelegate(
        private val context: Context,
        private val helper: OneKeyLoginHelper,
        private val loginListener: LoginListener
    ) : AbstractPnsViewDelegate() {

        /**
         * Gate for the primary path: onPrimaryLogin runs only with the agreement checked,
         * otherwise a toast is shown and nothing else happens.
         */
        private fun onLoginClicked() {
            val agreed = helper.agreementChecked
            if (agreed) {
                loginListener.onPrimaryLogin()
            } else {
                ToastUtils.showLongToast("请先阅读并同意用户协议")
            }
        }

        /**
         * Same gate as onLoginClicked, but it routes to onSecondaryLogin.
         */
        private fun onAltLoginClicked() {
            val agreed = helper.agreementChecked
            if (agreed) {
                loginListener.onSecondaryLogin()
            } else {
                ToastUtils.showLongToast("请先阅读并同意用户协议")
            }
        }

        override fun onViewCreated(view: View?) {
            // Releases the SDK page before finishing the hosting Activity; with a non-Activity
            // context only the release happens.
            findViewById(R.id.Fb).setOnClickListener { helper.release()
                helper.finishActivity()}

            // Releases first, then hands control to the caller's alternative login flow.
            findViewById(R.id.aB).setOnClickListener {
                helper.release()
                loginListener.onOtherLoginClick()
            }
            val isWechatOpen = CloudStrategyHelper.isWechatSsoEnabled() && AppInstallChecker.isWxApiInstalled()
            val isQQOpen = CloudStrategyHelper.isQqSsoEnabled() && AppInstallChecker.isQqInstalled(context)
            // Unless the switch config reports noMobile_open as 1, every alternative-login view
            // below is hidden, whatever the SSO checks say.
            val isNoMobileOpen = App.switchConfig?.noMobile_open == 1

            val btnWechat = findViewById(R.id.oi)
            val btnQqLogin = findViewById(R.id.Fh)
            val tvWechat = findViewById(R.id.pi)
            val ivQQ = findViewById(R.id.RC)
            val tvQQ = findViewById(R.id.NC)

            if (!isNoMobileOpen) {
                btnWechat.visibility = View.GONE
                btnQqLogin.visibility = View.GONE
                tvWechat.visibility = View.GONE
                ivQQ.visibility = View.GONE
                tvQQ.visibility = View.GONE
            } else {
                // The single WeChat button shows only when WeChat alone is available, and btnQqLogin
                // only when QQ alone is; when both are available the three-view row shows instead,
                // except in plane builds.
                btnWechat.visibility = if (isWechatOpen && !isQQOpen) View.VISIBLE else View.GONE
                btnQqLogin.visibility = if (isQQOpen && !isWechatOpen) View.VISIBLE else View.GONE
                val showSocial = !AppConfig.isPlaneBuild() && isWechatOpen && isQQOpen
                tvWechat.visibility = if (showSocial) View.VISIBLE else View.GONE
                ivQQ.visibility = if (showSocial) View.VISIBLE else View.GONE
                tvQQ.visibility = if (showSocial) View.VISIBLE else View.GONE
            }
            // btnWechat and ivQQ lead to onSecondaryLogin, while btnQqLogin and tvQQ lead to
            // onPrimaryLogin, each through the agreement gate; tvWechat gets no listener here.
            btnWechat.setOnClickListener { onAltLoginOneClick() }
            ivQQ.setOnClickListener { onAltLoginTwoClick() }

            btnQqLogin.setOnClickListener { onCloseClick() }
            tvQQ.setOnClickListener { onBackClick() }
        }

        private fun onBackClick() {
            onLoginClicked()
        }

        private fun onCloseClick() {
            onLoginClicked()
        }

        private fun onAltLoginTwoClick() {
            onAltLoginClicked()
        }

        private fun onAltLoginOneClick() {
            onAltLoginClicked()
        }
    }

    /**
     * Must run before the other methods because it sets authHelper, context and loginListener. Old
     * XML, view and privacy configs are removed first, so repeated calls don't stack custom
     * layouts on the instance returned by getInstance.
     */
    fun startLogin(context: Context, loginListener: LoginListener) {
        // 初始化SDK
        this.context = context
        this.loginListener = loginListener
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener)
        authHelper?.getReporter()?.setLoggerEnable(true)
        authHelper?.setAuthSDKInfo(authSdkInfo)
        
        // Screen width in dp; the privacy alert and its button are sized from it.
        val screenWidth = ResourceUtils.px2dp(context, ScreenUtils.getScreenWidth(context))
        
        authHelper?.removeAuthRegisterXmlConfig()
        authHelper?.removeAuthRegisterViewConfig()
        // 自定义隐私弹窗页
        authHelper?.removePrivacyAuthRegisterViewConfig()
        // 自定义隐私弹窗页
        authHelper?.removePrivacyRegisterXmlConfig()
        // The ViewDelegate gets this helper so its buttons can read agreementChecked and call
        // release.
        authHelper?.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.B6, ViewDelegate(context, this, loginListener))
                .build() // 自定义布局的构造器
        )

        
        // UI配置
        val config = AuthUIConfig.Builder()
            .setDialogBottom(true) // 弹窗位于屏幕底部
            .setNavHidden(true) // 隐藏导航栏

            .setTapAuthPageMaskClosePage(true)
            .setSloganHidden(true)
            .setNumFieldOffsetY(60)
            .setNumberColor(ResourceUtils.getColor(R.color.i2))
            .setNumberSizeDp(16)
            .setLogBtnText("一键登录")
            .setLogBtnOffsetY((0.5 * 400).toInt())
            .setLogBtnTextColor(
                Color.WHITE
            ).setLogBtnTextSize(15)
            .setLogBtnHeight(45)
            .setSwitchAccHidden(true)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setPrivacyOffsetY((400 * 0.38).toInt())
            .setLogBtnBackgroundDrawable(context.getDrawable(R.drawable.Yc))
            .setAppPrivacyColor(
                ResourceUtils.getColor(R.color.i2),
                ResourceUtils.getColor(R.color.i2)
            )
            .setAppPrivacyOne("《用户协议》", PaperPlaneUrls.userAgreementUrl)
            .setAppPrivacyTwo("《隐私协议》", PaperPlaneUrls.privacyPolicyUrl)
            .protocolNameUseUnderLine(true)
            .setProtocolLayoutGravity(Gravity.LEFT)
            .setProtocolGravity(Gravity.LEFT)
            .setWebHiddeProgress(true)
            .setLogBtnToastHidden(true)
            .setUncheckedImgDrawable(context.getDrawable(R.drawable.nb))
            .setCheckedImgDrawable(context.getDrawable(R.drawable.mb))
            .setDialogHeight(400)
            .setDialogAlpha(0.5f)
            .setPageBackgroundDrawable(context.getDrawable(R.drawable.Ec))
            .setPrivacyAlertIsNeedShow(true) // 隐私协议勾选框提示
            .setPrivacyAlertIsNeedAutoLogin(true) // 协议提示隐私协议页面是否需要自动登录
            .setPrivacyAlertMaskIsNeedShow(true) // 隐私协议提示框显示遮罩
            .setPrivacyAlertAlignment(Gravity.CENTER) // 隐私协议提示框位置居中
            .setPrivacyAlertWidth((screenWidth * 0.7).toInt()) // 隐私协议页的宽度
            .setPrivacyAlertHeight(205)
            .setPrivacyAlertCornerRadiusArray(
                intArrayOf(
                    15,
                    15,
                    15,
                    15
                )
            ) // 隐私协议页的圆角
            .setPrivacyAlertContentHorizontalMargin(15) // 隐私协议页内容布局距离弹窗左右边距
            .setPrivacyAlertContentVerticalMargin(15) // 隐私协议页内容布局距离弹窗上下边距
            .setPrivacyAlertCloseImgHeight(13)
            .setPrivacyAlertCloseImgWidth(13)
            .setPrivacyAlertCloseImagDrawable(context.getDrawable(R.drawable.k4))
            .setPrivacyAlertContentColor(ResourceUtils.getColor(R.color.q2))
            .setPrivacyAlertBtnTextColor(Color.WHITE)
            .setPrivacyAlertBtnWidth((screenWidth * 0.7 * 0.85).toInt())

            .setPrivacyAlertBtnHeigth(40)

            .setPrivacyAlertBtnBackgroundImgDrawable(context.getDrawable(R.drawable.Yc))

            .create()
        // The dialog height is 400; the login button offset is 0.5 × 400 = 200 and the privacy
        // offset is 400 × 0.38 = 152. On a 360 dp wide screen the privacy alert is 252 wide and
        // its button 360 × 0.7 × 0.85 = 214.
        authHelper?.setAuthUIConfig(config)
        
        // 拉起授权页
        authHelper?.getLoginToken(context, 5000)

        // Code 700002 sends an Account_Login_Click event. Code 700003 carries the checkbox state
        // as isChecked in jsonString, and that value becomes agreementChecked. Other codes are
        // only logged.
        authHelper?.setUIClickListener { code, context, jsonString ->
            Log.i(TAG, "onClick: "+jsonString)
            if ("700002" == code) {
                try {
                    val params = JSONObject().apply {
                       put("","")
                    }
                    EventTracker.fillProperties(
                        params,
                        "1",
                        "Account_Login_Click",
                        "Click",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
                    EventTracker.trackEventJson(
                        "Account_Login_Click",
                        params)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if ("700003" == code) {
                if (jsonString != null) {
                    val jsonObject = JSONObject(jsonString)
                    // optBoolean yields false when the key is absent, so a payload without
                    // isChecked closes the gate.
                    agreementChecked = jsonObject.optBoolean("isChecked")
                }
            }
        }
    }

    /**
     * Acts only on an Activity context; for any other context, or none, nothing happens.
     */
    fun finishActivity(){
        val context = context
        if (context != null && context is Activity) {
            context.finish()
        }
    }

    /**
     * Anything that needs loginListener must run before this, since it is set to null here. A
     * second call does nothing, because every step goes through ?. on a null helper.
     */
    fun release() {
        authHelper?.quitLoginPage()
        authHelper?.setAuthListener(null)
        authHelper?.setUIClickListener(null)
        authHelper?.removeAuthRegisterXmlConfig()
        authHelper = null
        loginListener = null
    }

    /**
     * Both success and failure go through handleResult, so the result code decides the outcome,
     * not which callback fired.
     */
    private val tokenListener: TokenResultListener = object : TokenResultListener {
        private val TAG = "TokenResult"

        override fun onTokenSuccess(ret: String?) {
            handleResult(ret)
            DebugLog.info(TAG, "onTokenSuccess: $ret")
        }

        override fun onTokenFailed(ret: String?) {
            handleResult(ret)
            Log.i(TAG, "onTokenFailed: $ret")
        }

        // A null ret is ignored. Code 600000 passes the token on and releases; 600001 raises
        // onAgreementPrompt(true) and keeps the page open; 700000 releases and finishes without
        // notifying. Any other code drops to the fallback at the end.
        private fun handleResult(ret: String?) {
            ret?.let {
                val json = JSONObject(it)
                val code = json.optString("code")
                when (code) {
                    "600000" -> {
                        val token = json.optString("token")
                        // The listener is called before release because release clears
                        // loginListener.
                        loginListener?.onTokenReceived(token)
                        release()
                        return
                    }

                    "600001" -> {
                        loginListener?.onAgreementPrompt(true)
                        return
                    }

                    "700000" -> {
                        release()
                        finishActivity()
                        return
                    }

                    else -> { }
                }
                // Fallback for unlisted codes: it notifies first and then tears down, for the same
                // ordering reason.
                loginListener?.onOtherLoginClick()
                release()
                finishActivity()
            }
        }
    }
}
