/*
 * Defines the login flow. The presenter logs in by code or password, registers, sends SMS, binds a
 * third-party account, resets the password, checks login and logs out. The view receives loading,
 * success, errors and user info.
 */
package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.Login;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;

public interface LoginContract {

    interface LoginView extends BaseContract.View {
        void showLoginLoading();
        void onLoginSuccess(Login login);
        /**
         * Login failures and general request failures come through separate callbacks that share
         * the same code-then-text shape.
         */
        void onLoginError(int errorCode, String ext);
        void onRequestError(int code, String ext);
        void showUserInfo(int code, UserInfoBean info);
    }

    interface LoginPresenter extends BaseContract.Presenter<LoginView> {
        void loginByCode(String phone, String smsCode, String region);
        void loginByPassword(String phone, String password, String region);
        void registerAccount(String phone, String areaCode, String smsCode, String openId, int idType);
        void sendSms(String phone);
        void bindThirdAccount(String avatarUrl, String nickName, String openId, String unionid, int idType, boolean skipMobile);
        void resetPassword(String phone, String password, String smsCode);
        void checkLogin(String phone, String password);
        void logout();
    }
}
