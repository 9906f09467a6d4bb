/*
 * Drives WeChat sign-in and hands off to the phone captcha login when sign-in fails or a mobile
 * number must be bound. With mode startWechat it sends an OAuth request through the WeChat SDK and
 * finishes at once. With mode getDataByWechatCode, from init or onNewIntent, it exchanges the code
 * for a token, and the chain runs through presenter callbacks: showWechatToken, showWechatUser,
 * showUserInfo, then showAgentUser. A target_intent extra is passed on to the captcha screen or
 * started after success, and AgentReloadEvent or WechatLoginCloseEvent close the screen.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import app.contract.AgentFollowViewHelper;
import app.contract.AgentRecommendContract;
import app.contract.LoginContract;
import app.contract.LoginViewHelper;
import app.contract.WechatLoginContract;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.entity.FunctionSwitchBean;
import com.cyrezo.ai.xinjian.entity.Login;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;
import com.cyrezo.ai.xinjian.entity.WechatTokenBean;
import com.cyrezo.ai.xinjian.entity.WechatUserInfoBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem;
import com.cyrezo.ai.xinjian.presenter.LoginPresenter;
import com.cyrezo.ai.xinjian.presenter.MinePresenter2;
import com.cyrezo.ai.xinjian.presenter.WechatPresenter;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;
import java.util.Objects;

import event.AgentReloadEvent;
import event.WechatLoginCloseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import wechat.WxApiHolder;

import data.DataManager;

public class WechatLoginActivity extends BaseActivity implements WechatLoginContract.WechatLoginView, AgentRecommendContract.AgentRecommendView, LoginContract.LoginView {

    private WechatPresenter wechatTokenPresenter;
    private LoginPresenter userInfoPresenter;
    private MinePresenter2 loginPresenter;
    private DataManager wechatApiHelper;
    private DataManager wechatUserApiHelper;
    private DataManager userApiHelper;
    /**
     * Set from the WeChat user info and read back only when showUserInfo sends the user to bind a
     * mobile number.
     */
    private String openId;

    /**
     * Each presenter gets its own DataManager over a Retrofit ApiService: wechatTokenPresenter
     * uses the WeChat API host, loginPresenter the default Retrofit and userInfoPresenter the
     * user-center URL. The field names differ from the presenter classes, so go by these
     * assignments.
     */
    @Override
    public void createPresenter() {
        wechatApiHelper = new DataManager(
                ApiManager.getInstance().createRetrofit("https://api.weixin.qq.com").create(ApiService.class)
        );
        wechatTokenPresenter = new WechatPresenter(wechatApiHelper);
        wechatTokenPresenter.attachView(this);

        userApiHelper = new DataManager(
                ApiManager.getInstance().getRetrofit().create(ApiService.class)
        );
        loginPresenter = new MinePresenter2(userApiHelper);
        loginPresenter.attachView(this);

        wechatUserApiHelper = new DataManager(
                ApiManager.getInstance().createRetrofit(ApiManager.userCenterUrl).create(ApiService.class)
        );
        userInfoPresenter = new LoginPresenter(wechatUserApiHelper);
        userInfoPresenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.i1;
    }

    @Override
    public void init() {
        ImmersionBar.with(this)
                .fullScreen(true)
                .init();
        // The mode extra chooses between starting authorization and finishing it; any other value,
        // or none, starts nothing and leaves the screen open.
        String mode = getIntent().getStringExtra("mode");
        if ("startWechat".equals(mode)) {
            // 启动微信登录
            IWXAPI api = WxApiHolder.getApi();
            SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope. This instance finishes right after sending, so it does
            // not wait for the authorization result.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login_state";
            api.sendReq(req);
            finish();
        } else if ("getDataByWechatCode".equals(mode)) {
            // 获取用户信息
            String code = getIntent().getStringExtra("code");
            // Exchanges the authorization code for an access token and openid using the
            // authorization_code grant type; the answer arrives in showWechatToken.
            wechatTokenPresenter.fetchWechatToken(
                    WxApiHolder.appId, WxApiHolder.appSecret, code, "authorization_code"
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(
            WechatLoginCloseEvent event
    ) {
        if (event.closeRequested) {
            this.finish();
        }
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void showWechatToken(WechatTokenBean bean) {
        // A missing bean or an empty openid is treated as a failed authorization and switches to
        // captcha login.
        if (bean == null || TextUtils.isEmpty(bean.getOpenid())) {
            // 授权失败,返回登录界面
            startCaptchaLogin();
            return;
        }
        // Passes the access token and openid on to the presenter's next request.
        wechatTokenPresenter.loginByWechat(bean.getAccess_token(), bean.getOpenid());
    }

    @Override
    public void showWechatUser(WechatUserInfoBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getOpenid())) {
            // 用户信息获取失败,返回登录界面
            startCaptchaLogin();
        } else {
            // autoBind is true only when the switch config exists and its skip_mobile equals 1;
            // with no config it stays false.
            boolean autoBind = false;
            FunctionSwitchBean.Config config = App.switchConfig;
            if (config != null) {
                autoBind = 1 == config.skip_mobile;
            }
            openId = bean.getOpenid();
            userInfoPresenter.bindThirdAccount(
                    bean.getHeadimgurl(), bean.getNickname(), bean.getOpenid(), bean.getUnionid(), 2, autoBind
            );
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a code sent to an already running instance the same way init does; other modes
        // are ignored here.
        super.onNewIntent(intent);
        String mode = intent.getStringExtra("mode");
        if ("getDataByWechatCode".equals(mode)) {
            // 获取用户信息
            String code = intent.getStringExtra("code");
            wechatTokenPresenter.fetchWechatToken(
                    WxApiHolder.appId, WxApiHolder.appSecret, code, "authorization_code"
            );
        }
    }

    private void startCaptchaLogin() {
        // 切换到手机号登录
        Intent intent = new Intent(context, CaptchaLoginActivity.class);
        // The caller's target_intent, if any, is carried over to the captcha screen.
        Intent targetIntent = getIntent().getParcelableExtra("target_intent");
        if (targetIntent != null) {
            intent.putExtra("target_intent", targetIntent);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void showUserInfo(int code, UserInfoBean bean) {
        // No user info, or no token, means login could not finish. Only when code is 0 and a bean
        // with an empty token exists does the captcha screen open in bind-mobile mode with the
        // saved openId. A null bean or a non-zero code opens plain captcha login. E.g. code 0 with
        // an empty-token bean adds isBindMobile=true.
        if (bean == null || TextUtils.isEmpty(bean.getToken())) {
            // 跳转到手机号绑定界面
            Intent intent = new Intent(context, CaptchaLoginActivity.class);
            if (code == 0) { // 进入绑定手机号逻辑
                if (bean != null && TextUtils.isEmpty(bean.getToken())) {
                    intent.putExtra("isBindMobile", true);
                    intent.putExtra("openId", openId);
                }
            }
            Intent targetIntent = getIntent().getParcelableExtra("target_intent");
            if (targetIntent != null) {
                intent.putExtra("target_intent", targetIntent);
            }
            startActivity(intent);
            finish();
        } else {
            // 获取当前用户身份
            loginPresenter.refreshAgents();
        }

    }

    @Override
    public void showAgentList(List<AgentRecommendItem> list) {

    }

    @Override
    public void showAgentUser(
            int code, UserInfoBean body
    ) {
        // Code 0 counts as success: the session is reset, a toast is shown, an
        // AgentReloadEvent(true) is posted and the caller's target_intent is started if given.
        // That event also makes a live WebViewActivity call notifyLoginState(true), and this
        // activity's own handler finish it. The activity finishes on either branch.
        if (code == 0) {
            LoginSession.instance.resetSession();
            ToastUtils.showLongToast(ResourceUtils.getString(R.string.P6));
            EventBus.getDefault().post(new AgentReloadEvent(true));
            try {
                Intent intent = getIntent().getParcelableExtra("target_intent");
                if (intent != null) {
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showLongToast(ResourceUtils.getString(R.string.O6));
        }

        finish();
    }

    @Override
    public void showLoginLoading() {
        // Showing loading, results and errors is handed to the shared helpers, with this activity
        // as the view.
        LoginViewHelper.onLoginLoading(this);
    }

    @Override
    public void onLoginSuccess(
            Login login
    ) {
        LoginViewHelper.onLoginResult(this, login);
    }

    @Override
    public void showLoadingState(boolean isLoading) {
        AgentFollowViewHelper.onHaveAgentChecked(this, isLoading);
    }

    @Override
    public void showAgentTips(Objects tips, boolean success, String content) {

    }

    @Override
    public void onFollowChanged(String userId, String targetId, boolean isSuccess) {
        AgentFollowViewHelper.onFollowChanged(this, userId, targetId, isSuccess);
    }

    @Override
    public void onLoginError(int status, String msg) {
        LoginViewHelper.onLoginError(this, status, msg);
    }

    @Override
    public void onRequestError(int code, String msg) {
        LoginViewHelper.onRequestError(this, code, msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(
            AgentReloadEvent event
    ) {
        // Closes this screen whenever an event with reload true is posted, including the one
        // posted by showAgentUser.
        if (event.reload) {
            finish();
        }
    }

}
