package app.contract;

import com.cyrezo.ai.xinjian.entity.Login;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;

/**
 * Static helpers that take the login view as _this.
 */
public final class LoginViewHelper {
    /**
     * Named onLoginResult, while it takes the same Login argument as onLoginSuccess.
     */
    public static void onLoginResult(LoginContract.LoginView _this, Login any) {
    }

    public static void onLoginError(LoginContract.LoginView _this, int errorCode, String ext) {
    }

    public static void onRequestError(LoginContract.LoginView _this, int code, String ext) {
    }

    public static void onUserInfo(LoginContract.LoginView _this, int code, UserInfoBean info) {
    }

    /**
     * Takes no arguments beyond the view, like showLoginLoading.
     */
    public static void onLoginLoading(LoginContract.LoginView _this) {
    }
}
