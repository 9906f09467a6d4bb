/*
 * Runs the IM SDK login for the current user through a lazily created singleton. loginIfNeeded
 * checks whether the SDK already has a logged-in user; if not, it fetches a userSig string from
 * the server and logs in with the user id from LoginSession. On success it joins groups, but only
 * if LoginGuard reports a login. Two SDK error codes start a fresh userSig fetch and login, and
 * other errors show a toast. It also turns the public connectionState field, which this class
 * never assigns, into display text, and wraps SDK logout and the offline-push foreground call.
 */
package com.cyrezo.ai.xinjian.manager.im;

import android.text.TextUtils;
import android.util.Log;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IMLoginManager {

    /**
     * Replaced with a new DataManager on every userSig request, so it holds the most recent one.
     */
    private DataManager imApi;

    /**
     * Event-name strings that getConnectionStateText compares against connectionState. They are
     * mutable public statics, so reassigning one changes what that method matches.
     */
    public static class IMEventName {
        public static String connecting = "onConnecting";
        public static String connectSuccess = "onConnectSuccess";
        public static String connectFailed = "onConnectFailed";
        public static String kickedOffline = "onKickedOffline";
        public static String userSigExpired = "onUserSigExpired";
        public static String selfInfoUpdated = "onSelfInfoUpdated";
    }

    /**
     * Expected to hold one of the IMEventName values or null. It is assigned outside this class
     * and read only by getConnectionStateText.
     */
    public String connectionState;

    private static IMLoginManager instance;

    private IMLoginManager() {}

    /**
     * Double-checked lazy creation: the first call builds the instance and later calls return the
     * same one.
     */
    public static IMLoginManager getInstance() {
        if (instance == null) {
            synchronized (IMLoginManager.class) {
                if (instance == null) {
                    instance = new IMLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * The userSig request runs only when the SDK reports a null or empty login user. If a user is
     * already logged in, nothing happens.
     */
    public void loginIfNeeded() {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(loginUser)) {
            requestUserSig();
        }
    }

    private void requestUserSig() {
        imApi = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        // Both subscribeOn and observeOn use the IO scheduler, so onNext runs on a background
        // thread. The toasts and the SDK login call are therefore made from that thread.
        imApi.getConfigString()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> resp) {
                        // A userSig is accepted only when the code is 0 and the data is non-empty.
                        // Any other code, or empty data, logs and shows the same failure toast as
                        // a network error.
                        if (resp.getCode() == 0 && !TextUtils.isEmpty(resp.getData())) {
                            String userSig = resp.getData();
                            loginIm(userSig);
                        } else {
                            Log.d("imsdk", "im 获取userSig失败");
                            ToastUtils.showCustomLongToast("获取用户IM服务userSig失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("imsdk", "im 获取userSig失败");
                        ToastUtils.showCustomLongToast("获取用户IM服务userSig失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void loginIm(String userSig) {
        // Pairs the server-issued userSig with the user id that LoginSession holds at the moment
        // of login.
        String userId = LoginSession.instance.getUserId();
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.v("imsdk", "imsdk login success");
                // Groups are joined only while LoginGuard reports a logged-in user at the moment
                // the SDK login succeeds.
                boolean loggedIn = LoginGuard.isLoggedIn();
                if (loggedIn) {
                    App.getInstance().joinGroups();
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("imsdk", "imsdk login failure, code:" + code + ", desc:" + desc);
                // on these codes fetch a new userSig and log in again
                if (code == 6206 || code == 70001) {
                    // The retry goes back through the whole fetch-then-login path, not just the
                    // login call.
                    requestUserSig();
                } else {
                    // For any other code, the SDK's description text is shown to the user and no
                    // retry follows.
                    ToastUtils.showCustomShortToast(desc);
                }
            }
        });
    }

    /**
     * Returns text only for four states. For example, "onConnecting" gives R.string.y5, while
     * null, onConnectSuccess, onSelfInfoUpdated or any other value give an empty string.
     */
    public String getConnectionStateText() {
        if (IMEventName.connecting.equals(connectionState)) {
            return App.getInstance()
                    .getString(R.string.y5);
        } else if (IMEventName.connectFailed.equals(connectionState)) {
            return App.getInstance()
                    .getString(R.string.x5);
        } else if (IMEventName.kickedOffline.equals(connectionState)) {
            return App.getInstance()
                    .getString(R.string.z5);
        } else if (IMEventName.userSigExpired.equals(connectionState)) {
            return App.getInstance()
                    .getString(R.string.A5);
        } else {
            return "";
        }
    }

    /**
     * Forces a new userSig fetch and login whether or not the SDK already has a user, unlike
     * loginIfNeeded.
     */
    public void refreshUserSig() {
        requestUserSig();
    }

    /**
     * The outcome is only logged. connectionState and other local fields are left unchanged.
     */
    public void logoutIm() {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i("imsdk", "success");
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("imsdk", "failure, code:" + code + ", desc:" + desc);
            }
        });
    }

    /**
     * Calls the offline push manager's doForeground and only logs the result.
     */
    public void switchToForeground() {
        V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.d("tencentim", "doForeground err = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.d("tencentim", "doForeground success");
            }
        });
    }

}
