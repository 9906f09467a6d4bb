/*
 * Handles phone, token, account and third-party sign-in for a LoginView. Each request method
 * starts one DataManager call on the io scheduler and handles the result on the Android main
 * thread. Flows that return a UserInfoBean write the user into the Room user table through
 * saveUserInfo, move LoginSession to LOGIN, and send a Login_Success or Login_Fail event through
 * EventTracker. handleLoginResponse and reportLoginFailure hold that shared logic for
 * registerAccount and sendSms, while loginByPassword repeats it inline. Every subscription stores
 * its Disposable in one field, and detachView disposes it.
 */
package com.cyrezo.ai.xinjian.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.Login;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SpUtils;

import app.contract.LoginContract;
import data.DataManager;
import entities.User;
import app.model.LoginEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    private String tag = "LoginPresenter";
    private DataManager dataManager;
    /**
     * Overwritten in every onSubscribe, so it only references the most recently started request;
     * that one is what detachView disposes.
     */
    private Disposable disposable;

    public LoginPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loginByCode(String mobile, String areaCode, String scene) {
        // Calls sendVerifyCode with the mobile, area code and scene; no session, database or
        // tracking state changes here, only the view is told the outcome.
        dataManager.sendVerifyCode(mobile, areaCode, scene)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse response) {
                // The view gets the server code and message through onLoginError whatever the code
                // is, including the success code, so the view must branch on the code itself.
                getView().onLoginError(response.getCode(), response.getMessage());
                Log.i(tag, "code:" + response.getCode() + "msg:"  + response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // A failed stream is reported as code -1 with the shared R.string.jb text; the
                // exception message reaches only the log.
                getView().onLoginError(-1, ResourceUtils.getString(R.string.jb));
                Log.i(tag, "onError:msg:"  + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loginByPassword(String mobile, String areaCode, String smsCode) {
        // Sends mobile, area code and SMS code to dataManager.loginByCode. The success path
        // mirrors handleLoginResponse, but it first marks the previous session LOGIN_OUT and sends
        // no event when a code-0 response has no body.
        dataManager.loginByCode(mobile, areaCode, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoBean> response) {
                        int statusCode = response.getCode();
                        String msg = response.getMessage();
                        // State changes only for code 0 with a non-null body; code 0 with null
                        // data sends neither a success nor a failure event but still reaches the
                        // view below.
                        if (statusCode == 0) {
                            UserInfoBean userInfoBean = response.getData();
                            if (userInfoBean != null) {
                                // The account signed in before (the one switched from) is signed out first.
                                LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT);
                                // Passes null mobile, null openId and -1 idType. An existing row
                                // therefore gets its openId cleared and idType set to -1, and its
                                // mobile becomes null when the response carries none.
                                saveUserInfo(userInfoBean, null, null, -1);
                                try {
                                    // Refresh is pending only when the account is both on a new
                                    // device and a new user. If either getter yields a boxed null,
                                    // unboxing throws and the catch skips the call, so the flag
                                    // keeps whatever value it had.
                                    LoginSession.instance.setRefreshPending(userInfoBean.getNewDevice() && userInfoBean.getNewUser());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // LOGIN is set after the database write, so the stored row already
                                // holds the new token when the state changes.
                                LoginSession.instance.setLoginState(LoginEvent.LOGIN);
                                // Boolean.TRUE.equals turns a null newUser into false instead of
                                // throwing.
                                boolean isNew = Boolean.TRUE.equals(userInfoBean.getNewUser());
                                try {
                                    JSONObject param  = new JSONObject();
                                    param.put("is_new", isNew);
                                    // The positional arguments follow the tracker's fixed layout.
                                    // Login_Success leaves the last slot empty, whereas the
                                    // Login_Fail calls put the failure reason there.
                                    EventTracker.fillProperties(param,
                                            "1", "Login_Success",
                                            "Status", "", "", "", "",
                                            "User", EventTracker.getUserId(), "", "",
                                            "", "");
                                    EventTracker.trackEventJson("Login_Success", param);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }else {
                            try {
                                JSONObject param  = new JSONObject();
                                // Here fail_reason is the numeric server code; in onError it is
                                // the exception message string.
                                param.put("fail_reason", response.getCode());
                                EventTracker.fillProperties(param,
                                        "1", "Login_Fail",
                                        "Status", "", "", "", "",
                                        "User", EventTracker.getUserId(), "", "",
                                        "", String.valueOf(response.getCode()));
                                EventTracker.trackEventJson("Login_Fail", param);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Both branches end here, so the view hears through onRequestError even on
                        // success, with code 0, and must decide by the code.
                        getView().onRequestError(statusCode, msg);
                        Log.i(tag, "code:" + statusCode + "msg:"  + msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures reach the view as -1 with R.string.jb,
                        // before the Login_Fail event is built.
                        getView().onRequestError(-1, ResourceUtils.getString(R.string.jb));
                        Log.i(tag, "onError:msg:"  + e.getMessage());
                        try {
                            JSONObject param  = new JSONObject();
                            param.put("fail_reason", e.getMessage());
                            EventTracker.fillProperties(param,
                                    "1", "Login_Fail",
                                    "Status", "", "", "", "",
                                    "User", EventTracker.getUserId(), "", "",
                                    "", e.getMessage());
                            EventTracker.trackEventJson("Login_Fail", param);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void registerAccount(String phone, String areaCode, String smsCode, String openId, int idType) {
        // Calls loginByMobile with phone, area code, SMS code, openId and idType; the same phone,
        // openId and idType are handed on so saveUserInfo stores them on the user row.
        dataManager.loginByMobile(phone, areaCode, smsCode, openId, idType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<UserInfoBean> response) {
                // The old session is marked LOGIN_OUT only when handleLoginResponse will go on to
                // save the user and set LOGIN; a failed response leaves the current state as it
                // was.
                if (response.getCode() == 0
                && response.getData() != null) {
                    LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT);
                }
                handleLoginResponse(response, phone, openId, idType);
                // resetSession runs after every response, successful or not, and on success only
                // after handleLoginResponse has already set LOGIN.
                LoginSession.instance.resetSession();

                Log.i(tag, "code:" + response.getCode() + "msg:"  + response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                reportLoginFailure(e);
                Log.i(tag, "onError:msg:"  + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void sendSms(String token) {
                // Fetches user info for the given token through getUserInfoByToken and treats the
                // result like a login with no mobile, openId or idType. Unlike registerAccount, it
                // neither sets LOGIN_OUT first nor resets the session.
                dataManager.getUserInfoByToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoBean> response) {
                        handleLoginResponse(response, null, null, -1);
                    }

                    @Override
                    public void onError(Throwable e) {

                        reportLoginFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Result handling shared by registerAccount and sendSms. On code 0 with data it saves the
     * user, sets the refresh flag and marks LOGIN. Any code-0 response sends Login_Success, and
     * any other code sends Login_Fail with the code. The view is always told through
     * onRequestError with the server code and message.
     */
    private void handleLoginResponse(BaseResponse<UserInfoBean> response, String mobile, String openId, int idType) {
        int statusCode = response.getCode();
        String msg = response.getMessage();
        if (statusCode == 0) {
            UserInfoBean userInfoBean = response.getData();
            if (userInfoBean != null) {
                saveUserInfo(userInfoBean, mobile, openId, idType);
                try {
                    LoginSession.instance.setRefreshPending(userInfoBean.getNewDevice() && userInfoBean.getNewUser());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoginSession.instance.setLoginState(LoginEvent.LOGIN);
            }
            // Computed outside the null check, so a code-0 response without data still sends
            // Login_Success with is_new false.
            boolean isNew = userInfoBean != null && Boolean.TRUE.equals(userInfoBean.getNewUser());
            try {
                JSONObject param  = new JSONObject();
                param.put("is_new", isNew);
                EventTracker.fillProperties(param,
                        "1", "Login_Success",
                        "Status", "", "", "", "",
                        "User", EventTracker.getUserId(), "", "",
                        "", "");
                EventTracker.trackEventJson("Login_Success", param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            try {
                JSONObject param  = new JSONObject();
                param.put("fail_reason", response.getCode());
                EventTracker.fillProperties(param,
                        "1", "Login_Fail",
                        "Status", "", "", "", "",
                        "User", EventTracker.getUserId(), "", "",
                        "", String.valueOf(response.getCode()));
                EventTracker.trackEventJson("Login_Fail", param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getView().onRequestError(statusCode, msg);
        Log.i(tag, "code:" + statusCode + "msg:"  + msg);
    }

    /**
     * Error path shared by registerAccount and sendSms: the view gets -1 with R.string.jb, and the
     * exception message becomes both fail_reason and the event's last positional field.
     */
    private void reportLoginFailure(Throwable e) {
        getView().onRequestError(-1, ResourceUtils.getString(R.string.jb));
        Log.i(tag, "onError:msg:"  + e.getMessage());
        try {
            JSONObject param  = new JSONObject();
            param.put("fail_reason", e.getMessage());
            EventTracker.fillProperties(param,
                    "1", "Login_Fail",
                    "Status", "", "", "", "",
                    "User", EventTracker.getUserId(), "", "",
                    "", e.getMessage());
            EventTracker.trackEventJson("Login_Fail", param);
        } catch (JSONException e1) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts or updates the signed-in user in Room, keyed by user id: getUserID is used unless
     * empty, otherwise getUserId. The lookup and write run on the calling thread, which for every
     * caller here is the main thread because of observeOn.
     */
    private void saveUserInfo(UserInfoBean userInfoBean, String mobile, String openId, int idType) {
        String userId = TextUtils.isEmpty(userInfoBean.getUserID()) ? userInfoBean.getUserId() : userInfoBean.getUserID();
        User user =  AgentDatabase.getInstance(App.getInstance()).userDao().findByUserId(userId);
        // A found row whose id is 0 is treated as absent, so a new row is inserted rather than
        // updated.
        if (null != user
                && user.id != 0
        ){
            user.token = userInfoBean.getToken();
            user.loginState = LoginEvent.LOGIN.name();
            // The server's mobile wins; the caller's mobile is used only when the response has
            // none. registerAccount passes the typed phone, and the other callers pass null.
            user.mobile = !TextUtils.isEmpty(userInfoBean.getMobile()) ? userInfoBean.getMobile() : mobile;
            user.newUser = userInfoBean.getNewUser();
            user.loginTime = System.currentTimeMillis();
            // openId and idType are always replaced with the caller's values, including null and
            // -1, so a plain code login overwrites a stored third-party link.
            user.openId = openId;
            user.idType = idType;
            AgentDatabase.getInstance(App.getInstance()).userDao().update(user);
        }else {
            User user1 = new User();
            user1.mobile = !TextUtils.isEmpty(userInfoBean.getMobile()) ? userInfoBean.getMobile() : mobile;
            user1.userId = userId;
            user1.token = userInfoBean.getToken();
            user1.loginState = LoginEvent.LOGIN.name();
            user1.newUser = userInfoBean.getNewUser();
            user1.loginTime = System.currentTimeMillis();
            user1.openId = openId;
            user1.idType = idType;
            // New rows get the same fields as an update plus userId; id is left for the database
            // to assign.
            AgentDatabase.getInstance(App.getInstance()).userDao().insert(user1);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // super detaches the view first; then only the single stored subscription is disposed, if
        // still active.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void logout() {
        // Calls dataManager.logout; session state and the user table are not touched here.
        dataManager.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse o) {
                        // On code 0 the view enters its login-loading state and the saved
                        // "username" and "password" entries are removed from SpUtils; any other
                        // code shows the server message.
                        if (o.getCode() == 0){
                            getView().showLoginLoading();
                            SpUtils.remove(App.getInstance(), "username");
                            SpUtils.remove(App.getInstance(), "password");
                        }else {
                            getView().showError(o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void resetPassword(String name, final String password, String repassword) {
        // Sends name, password and repeated password to dataManager.registerAccount. On code 0 the
        // view gets the Login body and the name is saved under "username"; the password is not
        // stored.
        dataManager.registerAccount(name, password, repassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Login>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<Login> o) {
                        if (o.getCode() == 0){
                            getView().onLoginSuccess(o.getData());
                            SpUtils.put(App.getInstance(), "username", name);
                        }else {
                            getView().showError(o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkLogin(final String inputName,final String inputPWD) {
        // Account and password sign-in through loginByAccount; it uses the Login entity and does
        // not touch LoginSession, the user table or EventTracker.
        dataManager.loginByAccount(inputName, inputPWD)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Login>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<Login> o) {
                        if (o.getCode() == 0){
                            getView().onLoginSuccess(o.getData());
                            // Only the username is remembered for later; onError and failure codes
                            // show the message without saving anything.
                            SpUtils.put(App.getInstance(), "username", inputName);
                        }else {
                            getView().showError(o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void bindThirdAccount(String avatarUrl, String nickName, String openId, String unionid, int idType, boolean skipMobile) {
        // Sends the third-party profile to loginByWechat; skipMobile is forwarded unchanged to the
        // request.
        dataManager.loginByWechat(avatarUrl, nickName, openId, unionid, idType, skipMobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoBean> data) {
                        UserInfoBean userInfo = data.getData();
                        if (data.getCode() == 0) {
                            // Saved only when user id and token are both present; because
                            // getUserID must be non-empty here, saveUserInfo never falls back to
                            // getUserId on this path.
                            if (null != userInfo && !TextUtils.isEmpty(userInfo.getUserID()) && !TextUtils.isEmpty(userInfo.getToken())) {
                                saveUserInfo(userInfo, null, openId, idType);
                                LoginSession.instance.setLoginState(LoginEvent.LOGIN);
                            }
                        }

                        // The view gets the raw code and data even when nothing was saved, for
                        // example code 0 with a missing token.
                        getView().showUserInfo(data.getCode(), data.getData());
                        Log.e(tag, "code: " + data.getCode() + " data: " + data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {

                        // -1 with null data marks a stream error, as opposed to a server response.
                        getView().showUserInfo(-1, null);
                        Log.e(tag, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
