/*
 * Runs one-key phone login through OneKeyLoginHelper and falls back to CaptchaLoginActivity when
 * that route fails, is declined, is not chosen, or stays silent for five seconds. A token from the
 * helper goes to the user-center LoginPresenter, and a result in showUserInfo resets the session
 * on success, broadcasts AgentReloadEvent and opens the intent passed in under target_intent. That
 * target intent is handed to each alternative login screen so the caller's destination survives
 * the detour. One pending timeout message is the shared state: the agreement, non-empty token and
 * error callbacks remove it, and onDestroy clears it.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contract.AgentFollowViewHelper;
import app.contract.AgentRecommendContract;
import app.contract.LoginContract;
import app.contract.LoginViewHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.entity.Login;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem;
import com.cyrezo.ai.xinjian.presenter.LoginPresenter;
import com.cyrezo.ai.xinjian.presenter.MinePresenter2;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.OneKeyLoginHelper;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;

import java.util.List;
import java.util.Objects;

import event.AgentReloadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import data.DataManager;

public class OneKeyLoginActivity extends BaseActivity implements AgentRecommendContract.AgentRecommendView, LoginContract.LoginView {

    /**
     * Extra under which callers pass the Intent to launch after a successful login; it is read
     * back here and copied onto follow-up login screens.
     */
    private static final String KEY_TARGET_INTENT = "target_intent";

    @Override
    public int getLayoutId() {
        return R.layout.N0;
    }

    private OneKeyLoginHelper oneKeyLoginHelper;

    /**
     * Forwards the target intent only when one was supplied, then finishes so that going back from
     * the captcha screen skips this one.
     */
    private void navigateToCaptchaLogin() {
        Intent intent = new Intent(context, CaptchaLoginActivity.class);
        Intent targetIntent = getIntent().getParcelableExtra(KEY_TARGET_INTENT);
        if (targetIntent != null) {
            intent.putExtra(KEY_TARGET_INTENT, targetIntent);
        }
        startActivity(intent);
        finish();
    }

    private DataManager apiHelper;
    private DataManager recommendApiHelper;

    private MinePresenter2 loginPresenter;

    private LoginPresenter thirdPartyPresenter;

    /**
     * Two DataManagers wrap separate Retrofit services: the default base URL feeds MinePresenter2,
     * while userCenterUrl feeds LoginPresenter, which receives the one-key token. Both presenters
     * report back to this activity.
     */
    @Override
    public void createPresenter() {
        apiHelper = new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class));
        loginPresenter = new MinePresenter2(apiHelper);
        loginPresenter.attachView(this);

        recommendApiHelper = new DataManager(ApiManager.getInstance().createRetrofit(ApiManager.userCenterUrl).create(ApiService.class));
        thirdPartyPresenter = new LoginPresenter(recommendApiHelper);
        thirdPartyPresenter.attachView(this);
    }

    /**
     * Every close, including the captcha fallback and the reload event, plays the same o/p
     * transition that init uses on entry.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.o, R.anim.p);
    }

    private final int LOGIN_TIMEOUT_WHAT = 0x2000;
    // Falls back to captcha login when one-key login does not answer in time
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOGIN_TIMEOUT_WHAT) {
                navigateToCaptchaLogin();
            }
        }
    };

    @Override
    public void init() {
        overridePendingTransition(R.anim.o, R.anim.p);
        ImmersionBar.with(this)
                .fullScreen(true)
                .init();
        oneKeyLoginHelper = new OneKeyLoginHelper();
        oneKeyLoginHelper.startLogin(context, new OneKeyLoginHelper.LoginListener() {

            @Override
            public void onAgreementPrompt(boolean isSuccess) {
                // Either way the timeout is cancelled: failure moves to captcha at once, success
                // leaves the user on the helper's screen with no five-second cutoff.
                if (!isSuccess) {
                    navigateToCaptchaLogin();
                }
                timeoutHandler.removeMessages(LOGIN_TIMEOUT_WHAT);
            }

            @Override
            public void onTokenReceived(@NonNull String token) {
                // An empty token returns before the timeout is removed, so the five-second
                // fallback to captcha login still fires.
                if (TextUtils.isEmpty(token)) {
                    return;
                }
                // The presenter answers through this activity's view callbacks.
                thirdPartyPresenter.sendSms(token);
                timeoutHandler.removeMessages(LOGIN_TIMEOUT_WHAT);
            }

            @Override
            public void onLoginError(@Nullable String jsonStr) {
                navigateToCaptchaLogin();
                timeoutHandler.removeMessages(LOGIN_TIMEOUT_WHAT);
            }

            @Override
            public void onPrimaryLogin() {
                // QQ login gets the target intent directly, which is null when none was passed.
                QQLoginActivity.start(context, getIntent().getParcelableExtra(KEY_TARGET_INTENT));
            }

            @Override
            public void onSecondaryLogin() {
                // Unlike the captcha path, this activity is not finished, so leaving WeChat login
                // lands back here.
                Intent intent = new Intent(context, WechatLoginActivity.class);
                intent.putExtra("mode", "startWechat");
                Intent targetIntent = getIntent().getParcelableExtra(KEY_TARGET_INTENT);
                if (targetIntent != null) {
                    intent.putExtra(KEY_TARGET_INTENT, targetIntent);
                }
                context.startActivity(intent);
            }

            @Override
            public void onOtherLoginClick() {
                navigateToCaptchaLogin();
            }
        });
        // Armed after startLogin so a helper that never calls back still leads to captcha login
        // after 5 * 1000 = 5000 ms.
        timeoutHandler.sendEmptyMessageDelayed(LOGIN_TIMEOUT_WHAT, 5 * 1000);
    }

    @Override
    public void showAgentTips(Objects message, boolean isSuccess, String ext) {

    }

    @Override
    public void showAgentUser(int state, UserInfoBean userInfoBean) {
        LoginViewHelper.onUserInfo(this, state, userInfoBean);
    }


    @Override
    public void showAgentList(List<AgentRecommendItem> recommendItems) {

    }

    @Override
    public void onRequestError(int type, String errorMsg) {
        // Type 0 errors trigger refreshAgents on MinePresenter2 instead of a toast; every other
        // type shows the server message.
        if (type == 0) {
            loginPresenter.refreshAgents();
        } else {
            ToastUtils.showLongToast(errorMsg);
        }
    }

    @Override
    public void showLoginLoading() {

    }

    @Override
    public void onLoginError(int state, String msg) {

    }

    @Override
    public void onLoginSuccess(Login login) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.o, R.anim.p);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout so the handler cannot launch captcha login after this activity
        // is gone.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean registerEventBus() {
        // onMessageEvent only receives AgentReloadEvent if this activity is registered with
        // EventBus, which this flag requests.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AgentReloadEvent event) {
        // A reload releases the one-key helper before closing; events with reload false are
        // ignored.
        if (event.reload) {
            oneKeyLoginHelper.release();
            finish();
        }
    }

    @Override
    public void onFollowChanged(String userId, String targetId, boolean isSuccess) {
        AgentFollowViewHelper.onFollowChanged(this, userId, targetId, isSuccess);
    }

    @Override
    public void showLoadingState(boolean isLoading) {
        AgentFollowViewHelper.onHaveAgentChecked(this, isLoading);
    }

    @Override
    public void showUserInfo(int state, UserInfoBean userInfoBean) {
        // State 0 is success: the session is reset, listeners are told to reload, and the caller's
        // target screen opens before this one closes; any other state shows a failure toast and
        // just closes.
        if (state == 0) {
            LoginSession.instance.resetSession();
            ToastUtils.showLongToast(ResourceUtils.getString(R.string.P6));
            EventBus.getDefault().post(new AgentReloadEvent(true));
            // startActivity can throw, for example ActivityNotFoundException for a target no app
            // resolves; the exception is logged so finish below still runs.
            try {
                Intent targetIntent = getIntent().getParcelableExtra(KEY_TARGET_INTENT);
                if (targetIntent != null) {
                    startActivity(targetIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else {
            ToastUtils.showLongToast(ResourceUtils.getString(R.string.O6));
            finish();
        }
    }
}
