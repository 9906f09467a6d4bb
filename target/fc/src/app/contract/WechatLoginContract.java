package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.WechatTokenBean;
import com.cyrezo.ai.xinjian.entity.WechatUserInfoBean;

/**
 * Contract for logging in through WeChat.
 */
public interface WechatLoginContract {

    /**
     * Token and user info arrive through separate callbacks, and the view has no failure callback.
     */
    interface WechatLoginView extends BaseContract.View {
        void showWechatToken(WechatTokenBean bean);

        void showWechatUser(WechatUserInfoBean bean);
    }

    interface WechatLoginPresenter extends BaseContract.Presenter<WechatLoginView> {
        /**
         * All four values are passed by the caller as Strings.
         */
        void fetchWechatToken(String appId, String appSecret, String code, String grantType);

        void loginByWechat(String openId, String account);
    }
}
