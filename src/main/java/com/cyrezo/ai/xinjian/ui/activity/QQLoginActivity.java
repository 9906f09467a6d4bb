/*
 * Runs a QQ sign-in and turns its result into an app login. init starts the QQ flow, and
 * onLoginSuccess sends the QQ profile to LoginPresenter.bindThirdAccount. showUserInfo then either
 * asks MinePresenter2 to refreshAgents when a token came back, or hands over to
 * CaptchaLoginActivity. showAgentUser ends the flow by resetting the session, posting
 * AgentReloadEvent and launching any forwarded target_intent. The openId captured from QQ is the
 * state the captcha fallback depends on. onFailed, the captcha handoff and showAgentUser all
 * finish the activity.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contract.AgentFollowViewHelper;
import app.contract.AgentRecommendContract;
import app.contract.LoginContract;
import app.contract.LoginViewHelper;
import event.AgentReloadEvent;
import event.WechatAuthEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.entity.FunctionSwitchBean;
import com.cyrezo.ai.xinjian.entity.Login;
import com.cyrezo.ai.xinjian.entity.QQUserInfo;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem;
import com.cyrezo.ai.xinjian.presenter.LoginPresenter;
import com.cyrezo.ai.xinjian.presenter.MinePresenter2;
import com.cyrezo.ai.xinjian.thirdPartyPlate.login.QQLogin;
import com.cyrezo.ai.xinjian.thirdPartyPlate.login.QqLoginCallback;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import data.DataManager;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QQLoginActivity extends BaseActivity implements AgentRecommendContract.AgentRecommendView, LoginContract.LoginView, QqLoginCallback {
    private MinePresenter2 loginPresenter;
    private QQLogin qqLogin;
    private LoginPresenter thirdPartyLoginPresenter;
    private DataManager accountApi;
    private DataManager loginApi;
    //三方登录编号 3
    private int idType = 3;
    /**
     * Set in onLoginSuccess and read only by the bind-mobile branch of showUserInfo; it stays null
     * until QQ reports success.
     */
    private String openId;

    /**
     * target_intent is optional; it is either passed on to CaptchaLoginActivity or launched
     * directly after a successful agent refresh.
     */
    public static void start(@NonNull Context context, @Nullable Intent targetIntent) {
        Intent intent = new Intent(context, QQLoginActivity.class);
        intent.putExtra("mode", "startQQ");
        if (targetIntent != null) {
            intent.putExtra("target_intent", targetIntent);
        }
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.S0;
    }

    @Override
    public void createPresenter() {
        // The two clients use different base URLs: this default one serves MinePresenter2's
        // refreshAgents, while the user-center one below serves LoginPresenter's account binding.
        loginApi = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        loginPresenter = new MinePresenter2(loginApi);
        loginPresenter.attachView(this);

        accountApi = new DataManager(ApiManager.getInstance().createRetrofit(ApiManager.userCenterUrl).create(ApiService.class));
        thirdPartyLoginPresenter = new LoginPresenter(accountApi);
        thirdPartyLoginPresenter.attachView(this);
    }

    @Override
    public void init() {
        ImmersionBar.with(this).fullScreen(true).init();
        qqLogin = new QQLogin(this);
        qqLogin.setListener(this);
        // The QQ flow starts only when the mode extra equals startQQ, which start() always sets;
        // if the activity is launched any other way, it waits without logging in.
        if ("startQQ".equals(getIntent().getStringExtra("mode"))) {
            qqLogin.login();
        }
    }

    @Override
    public void onLoginSuccess(@NonNull QQUserInfo qqUserInfo) {
        // 三方的我们来验证登录
        openId = qqUserInfo.getOpenId();
        // The loading indicator stays up until onFailed, the captcha fallback in showUserInfo, or
        // showAgentUser hides it.
        showLoading();
        FunctionSwitchBean.Config config = App.switchConfig;
        // skipStep is true only when a switch config is loaded and its skip_mobile equals 1; a
        // null config or any other value, e.g. 0, gives false.
        boolean skipStep = config != null && 1 == config.skip_mobile ? true : false;
        thirdPartyLoginPresenter.bindThirdAccount(qqUserInfo.getHeadIcon(), qqUserInfo.getNickname(), qqUserInfo.getOpenId(), qqUserInfo.getUnionId(), idType, skipStep);
    }

    @Override
    public void onFailed(int i, @Nullable String s) {
        // A QQ failure shows the SDK's message and closes the screen without retrying.
        hideLoading();
        ToastUtils.showShortToast(s);
        finish();
    }

    /**
     * When another login flow reports success, this QQ screen closes; a failed event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WechatAuthEvent event) {
        if (event.success) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AgentReloadEvent event) {
        if (event.reload) {
            finish();
        }
    }

    @Override
    public boolean registerEventBus() {
        // Opting in lets the two @Subscribe handlers above receive events.
        return true;
    }

    /**
     * There are three outcomes. Code 0 with a non-empty token refreshes agents and keeps loading
     * visible. Code 0 with a userInfo lacking a token goes to captcha with isBindMobile, openId
     * and idType, so that account can be bound to a phone. A nonzero code or a null userInfo goes
     * to captcha with no bind extras.
     */
    @Override
    public void showUserInfo(int code, UserInfoBean userInfo) {
        //绑定成功
        if (code == 0 && userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
            //刷新用户经纪人
            loginPresenter.refreshAgents();
        }
        //绑定失败，转到验证码登录
        else {
            hideLoading();
            Intent intent = new Intent(context, CaptchaLoginActivity.class);
            if (code == 0 && userInfo != null && TextUtils.isEmpty(userInfo.getToken())) {
                intent.putExtra("isBindMobile", true);
                intent.putExtra("openId", openId);
                intent.putExtra("idType", idType);
            }
            // The caller's target_intent is handed on unchanged to the captcha screen.
            Intent extra = getIntent().getParcelableExtra("target_intent");
            if (extra != null) {
                intent.putExtra("target_intent", extra);
            }
            // With CLEAR_TOP, an existing CaptchaLoginActivity in the task is reused and the
            // activities above it are removed, instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showAgentUser(int code, UserInfoBean userInfo) {
        // Loading is hidden whether the agent refresh succeeded or not.
        hideLoading();
        if (code == 0) {
            LoginSession.instance.resetSession();
            ToastUtils.showLongToast(ResourceUtils.getString(R.string.P6));
            // This activity also subscribes to AgentReloadEvent, so the reload=true event posted
            // here reaches its own handler as well as any other subscriber.
            EventBus.getDefault().post(new AgentReloadEvent(true));
            // Launching the forwarded intent is wrapped, so a failure to start it, such as no
            // matching activity, is only printed, and the screen still finishes.
            try {
                Intent extra = getIntent().getParcelableExtra("target_intent");
                if (extra != null) {
                    startActivity(extra);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showLongToast(ResourceUtils.getString(R.string.O6));
        }
        finish();
    }

    /**
     * The agent list and tip callbacks of the recommend view have no use on this screen and are
     * left empty.
     */
    @Override
    public void showAgentList(List<AgentRecommendItem> list) {

    }

    @Override
    public void showAgentTips(Objects message, boolean isSuccess, String ext) {

    }

    @Override
    public void showLoadingState(boolean isLoading) {
        AgentFollowViewHelper.onHaveAgentChecked(this, isLoading);
    }

    @Override
    public void onFollowChanged(String userId, String targetId, boolean isSuccess) {
        AgentFollowViewHelper.onFollowChanged(this, userId, targetId, isSuccess);
    }

    /**
     * The login view callbacks are forwarded to LoginViewHelper, with this activity passed as the
     * context.
     */
    @Override
    public void showLoginLoading() {
        LoginViewHelper.onLoginLoading(this);
    }

    @Override
    public void onRequestError(int i, String s) {
        LoginViewHelper.onRequestError(this, i, s);
    }

    @Override
    public void onLoginError(int i, String s) {
        LoginViewHelper.onLoginError(this, i, s);
    }

    @Override
    public void onLoginSuccess(Login login) {
        LoginViewHelper.onLoginResult(this, login);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every activity result is passed to qqLogin first, before the base class handles it.
        qqLogin.onLoginActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // qqLogin is null if init never ran, hence the check; its logout runs after the base
        // teardown.
        if (qqLogin != null) {
            qqLogin.logout();
        }
    }
}
