/*
 * Runs QQ login through the Tencent SDK as a chain of three asynchronous steps. login() opens
 * authorization. Its listener saves the openid and access token on the Tencent instance and calls
 * fetchUserInfo, which builds a QQUserInfo from the profile and calls fetchUnionId, which adds the
 * union id and calls onLoginSuccess. A non-JSON response, an SDK error or a cancel at any step
 * ends the chain through notifyFailed. The steps share the openId and userInfo fields, and the
 * host activity must forward its result to onLoginActivityResult.
 */
package com.cyrezo.ai.xinjian.thirdPartyPlate.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.QQUserInfo;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.AppConfig;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLogin {
    private String TAG = QQLogin.class.getSimpleName();
    private String userInfoScope = "get_simple_userinfo";
    private String loginScope = "all";
    /**
     * Built by fetchUserInfo and completed by fetchUnionId; it is null until the profile step
     * succeeds, and fetchUnionId relies on it being set.
     */
    private QQUserInfo userInfo;
    /**
     * The constructor overwrites this with the running package name plus ".fileprovider" before
     * creating the Tencent instance.
     */
    private String fileProviderAuthority = "com.cyrezo.ai.xinjian.fileprovider";
    private final Tencent tencent;
    /**
     * Held so that onLoginActivityResult hands the SDK the same listener login() registered; it is
     * null before the first login().
     */
    private DefaultUiListener uiListener;
    private QqLoginCallback listener;
    private Context context;
    /**
     * Starts empty and is replaced only by a non-empty openid, from the login response or the
     * union-id response; fetchUserInfo copies its current value into the new QQUserInfo.
     */
    private String openId = "";

    public QQLogin(Context context){
        this.context = context;
        this.fileProviderAuthority = context.getPackageName() + ".fileprovider";
        tencent = Tencent.createInstance(AppConfig.QQ_APP_ID, context,fileProviderAuthority);
        Tencent.setIsPermissionGranted(true);
        Tencent.resetTargetAppInfoCache();
    }

    /**
     * Single failure exit for all three steps; with no listener set, the failure is only logged.
     */
    private void notifyFailed(int errorCode, String msg){
        DebugLog.debug(TAG,"onLoginFailed callback=" + this.listener);
        if (this.listener != null){
            this.listener.onFailed(errorCode, msg);
        }
    }
    /**
     * Last step, run only from fetchUserInfo's success path with the token from login(). On JSON
     * it keeps the earlier openid unless a non-empty one comes back, stores the union id ("" when
     * the key is missing, via optString) and reports success; anything else fails with
     * ERROR_INVALID_RESPONSE.
     */
    private void fetchUnionId() {
        UnionInfo mUnionInfo = new UnionInfo(context, tencent.getQQToken());
        mUnionInfo.getUnionId(new DefaultUiListener() {
            @Override
            public void onError(UiError uiError) {
                DebugLog.debug(TAG, "getUnionId onError");
                // When the SDK passes no UiError, the local ERROR_UNKNOWN (102) is reported
                // instead.
                int errCode = uiError != null ? uiError.errorCode : LoginErrorCodes.ERROR_UNKNOWN;
                notifyFailed(errCode, context.getString(R.string.qq_login_failed));
            }

            @Override
            public void onCancel() {
                DebugLog.debug(TAG, "getUnionId onError");
                notifyFailed(LoginErrorCodes.ERROR_CANCELLED, context.getString(R.string.qq_login_cancel));
            }

            @Override
            public void onComplete(Object o) {
                if (o instanceof JSONObject){
                    JSONObject info = (JSONObject) o;
                    String openId = info.optString("openid");
                    String unionId = info.optString("unionid");
                    String clientId = info.optString("client_id");
                    if (!TextUtils.isEmpty(openId)){
                        QQLogin.this.openId = openId;
                        userInfo.setOpenId(openId);
                    }
                    DebugLog.debug(TAG, "getUnionId openid="+openId+ " unionid="+unionId);
                    userInfo.setUnionId(unionId);
                    if (listener != null){
                        listener.onLoginSuccess(userInfo);
                    }
                }else {
                    notifyFailed(LoginErrorCodes.ERROR_INVALID_RESPONSE, context.getString(R.string.qq_login_failed));
                }
            }
        });
    }
    /**
     * Second step: reads the profile with the token stored by login(). getString throws on a
     * missing key, so each empty catch leaves that value as "", while optString yields ""
     * directly.
     */
    private void fetchUserInfo() {
        UserInfo qqUserInfo = new UserInfo(context, tencent.getQQToken());

        qqUserInfo.getUserInfo(new DefaultUiListener() {
            @Override
            public void onComplete(Object o) {
                if (o instanceof JSONObject){
                    JSONObject userInfo = (JSONObject) o;

                    String nickname = "";
                    try {
                        nickname = userInfo.getString("nickname");
                    }catch (JSONException ex){

                    }
                    String figureUrl = "";
                    try {
                        figureUrl = userInfo.getString("figureurl_qq_2");
                    }catch (JSONException ex){

                    }
                    // The avatar falls back from figureurl_qq_2 to figureurl_qq_1 when the first
                    // is missing or empty; if both are, it stays "".
                    if (TextUtils.isEmpty(figureUrl)){
                        try {
                            figureUrl = userInfo.getString("figureurl_qq_1");
                        }catch (JSONException ex){

                        }
                    }
                    String gender = userInfo.optString("gender");
                    String vip = userInfo.optString("vip");
                    String level = userInfo.optString("level");
                    String yellowVip = userInfo.optString("is_yellow_vip");
                    String yellowVipLevel = userInfo.optString("yellow_vip_level");
                    // The union id is left null here and filled in by fetchUnionId; a new object
                    // replaces any profile from an earlier login.
                    QQUserInfo qqUserInfo = new QQUserInfo(QQLogin.this.openId,null,gender,nickname,figureUrl,vip,level,yellowVip,yellowVipLevel);
                    QQLogin.this.userInfo = qqUserInfo;

                    DebugLog.debug(TAG, "getUserInfo success qqUserInfo=" + qqUserInfo);
                    // Success is not reported yet; only fetchUnionId calls onLoginSuccess.
                    fetchUnionId();


                }else {
                    DebugLog.debug(TAG, "getUserInfo not json o=" + o);
                    notifyFailed(LoginErrorCodes.ERROR_INVALID_RESPONSE, context.getString(R.string.qq_login_failed));
                }

            }

            @Override
            public void onError(UiError uiError) {
                int errCode = uiError != null ? uiError.errorCode : LoginErrorCodes.ERROR_UNKNOWN;
                notifyFailed( errCode, context.getString(R.string.qq_login_failed));
            }

            @Override
            public void onCancel() {
                notifyFailed(LoginErrorCodes.ERROR_CANCELLED, context.getString(R.string.qq_login_cancel));
            }
        });
    }

    public boolean isQqInstalled(Context context){
        return tencent.isQQInstalled(context);
    }
    /**
     * Starts the SDK login with scope "all" from the stored context cast to Activity; the cast
     * throws ClassCastException if that context is not an Activity.
     */
    public void login(){
        uiListener = new DefaultUiListener() {
            @Override
            public void onComplete(Object o) {
                if (o instanceof JSONObject){
                    JSONObject json = (JSONObject) o;
                    String openId = "";
                    // openid, access_token and expires_in are each read in their own try, so a
                    // missing key leaves that value empty without stopping the others.
                    try {
                        openId= json.getString("openid");
                    }catch (JSONException ex){

                    }
                    // Only a non-empty openid replaces the stored one and is pushed to the SDK.
                    if (!TextUtils.isEmpty(openId)){
                        QQLogin.this.openId = openId;
                        tencent.setOpenId(openId);
                    }
                    String token = "";
                    try {
                        token = json.getString("access_token");
                    }catch (JSONException ex){

                    }
                    String expire = "";
                    try {
                        expire = json.getString("expires_in");
                    }catch (JSONException ex){

                    }
                    // The token is set only when both token and expiry are present; fetchUserInfo
                    // runs in either case.
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expire)){
                        tencent.setAccessToken(token, expire);
                    }
                    fetchUserInfo();
                }else {
                    notifyFailed(LoginErrorCodes.ERROR_INVALID_RESPONSE, context.getString(R.string.qq_login_failed));
                }

            }

            @Override
            public void onError(UiError uiError) {
                int errCode = uiError != null ? uiError.errorCode : LoginErrorCodes.ERROR_UNKNOWN;
                notifyFailed(errCode, context.getString(R.string.qq_login_failed));
            }

            @Override
            public void onCancel() {
                notifyFailed(LoginErrorCodes.ERROR_CANCELLED, context.getString(R.string.qq_login_cancel));
            }
        };
        tencent.login((Activity) context, loginScope,uiListener);
    }
    public void logout(){
        if (tencent != null){
            tencent.logout(context);
        }
    }

    /**
     * Host activities call this from onActivityResult so the SDK can deliver the login result to
     * uiListener.
     */
    public void onLoginActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug(TAG,"onLoginActivityResult start");
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);

    }
    /**
     * Each step reads this field when it finishes, so a listener set mid-login receives the
     * remaining outcome.
     */
    public void setListener(QqLoginCallback listener) {
        this.listener = listener;
    }

}
