package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.Login;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;

/**
 * Login, registration and password contract.
 */
public interface LoginContract {

    /**
     * Login failures and request failures come through separate callbacks, each with its own int
     * code and ext.
     */
    interface LoginView extends BaseContract.View {
        void showLoginLoading();
        void onLoginSuccess(Login any);
        void onLoginError(int errorCode, String ext);
        void onRequestError(int code, String ext);
        void showUserInfo(int code, UserInfoBean info);
    }

    interface LoginPresenter extends BaseContract.Presenter<LoginView> {
        void loginByCode(String phone, String smsCode, String region);
        void loginByPassword(String phone, String password, String region);
        /**
         * inviteCode is an int, so callers parse it before calling, and leading zeros are lost.
         */
        void registerAccount(String phone, String password, String smsCode, String region, int inviteCode);
        void sendSms(String phone);
        /**
         * Takes the same arguments as registerAccount, plus a bind flag.
         */
        void bindThirdAccount(String phone, String password, String smsCode, String region, int inviteCode, boolean bind);
        /**
         * Takes no region, unlike the other account calls.
         */
        void resetPassword(String phone, String password, String smsCode);
        void checkLogin(String phone, String password);
        void logout();
    }
}
