/*
 * Mirrors the five LoginView callbacks with matching parameter lists. onLoginResult pairs with
 * onLoginSuccess, onUserInfo with showUserInfo and onLoginLoading with showLoginLoading, while the
 * two error helpers keep the view's names.
 */
package app.contract;

import com.cyrezo.ai.xinjian.entity.Login;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;

/**
 * Static helpers that take the login view as their first parameter.
 */
public final class LoginViewHelper {
    public static void onLoginResult(LoginContract.LoginView view, Login login) {
    }

    public static void onLoginError(LoginContract.LoginView view, int errorCode, String ext) {
    }

    public static void onRequestError(LoginContract.LoginView view, int code, String ext) {
    }

    public static void onUserInfo(LoginContract.LoginView view, int code, UserInfoBean info) {
    }

    public static void onLoginLoading(LoginContract.LoginView view) {
    }
}
