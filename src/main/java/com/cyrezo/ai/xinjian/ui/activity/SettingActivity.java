/*
 * Settings screen that stores two switches with SpUtils and broadcasts both through one shared
 * RoomVisibilityEvent. The personal recommendation switch takes effect locally at once. The
 * chatroom switch waits for the server: its listener calls receiveReward with 0 or 1, and
 * showRewardResult applies or reverts the change. The logout and delete-account dialogs hand off
 * to ClearCacheClickListener and LogoutClickListener, which call loadRewardList and claimReward on
 * settingPresenter; showRewardEmpty and showRewardError then mark the user logged out and close
 * the screen. The remaining rows open web pages or other screens.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.contract.RewardContract;
import app.model.LoginEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.presenter.MinePresenter;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.PickerHelper;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SpUtils;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import event.AgentReloadEvent;
import event.RoomVisibilityEvent;

import data.DataManager;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements RewardContract.RewardView{
    private ImageView backButton;
    private View profileView;
    private LinearLayout deleteAccountLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout userAgreementLayout;
    private LinearLayout privacyPolicyLayout;
    private LinearLayout aboutUsLayout;
    private TextView versionText;
    private Switch personalRecommendSwitch;
    private Switch chatroomSwitch;
    private LinearLayout accountLayout;
    private LinearLayout childModeLayout;
    private TextView logoutText;
    private PickerHelper pickerHelper = new PickerHelper();
    private DataManager userApi;
    /**
     * One instance is reused for every post, so each event carries the current value of both
     * switches, not only the one that changed. Its showChatroom field also serves as the last
     * confirmed chatroom state when a change is reverted.
     */
    private RoomVisibilityEvent settingsEvent = new RoomVisibilityEvent();
    /**
     * True only while showRewardResult reverts the chatroom switch, so the switch listener ignores
     * that programmatic change instead of sending another request.
     */
    private boolean restoringChatroom;

    @Override
    public void createPresenter() {
        userApi = new DataManager(ApiManager.getInstance().createRetrofit(ApiManager.userCenterUrl).create(ApiService.class));
        settingPresenter = new MinePresenter(userApi);
        settingPresenter.attachView(this);
    }

    /**
     * Shows a toast, then performs the same local logout as showRewardError.
     */
    @Override
    public void showRewardEmpty() {
        ToastUtils.showLongToastRes(R.string.R6);
        EventBus.getDefault().post(new AgentReloadEvent(false));
        LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT);
        finish();
    }

    /**
     * Even on an error, the user is set to LOGIN_OUT and AgentReloadEvent(false) is posted, so the
     * local session ends whatever the server reported.
     */
    @Override
    public void showRewardError(int code, String msg) {
        EventBus.getDefault().post(new AgentReloadEvent(false));
        LoginSession.instance.setLoginState(LoginEvent.LOGIN_OUT);
        finish();
    }

    /**
     * Package-private so LogoutClickListener can call claimReward on it; it is assigned in
     * createPresenter.
     */
    MinePresenter settingPresenter;

    @Override
    public void showRewardResult(Boolean isSuccess, String desc, String hide) {
        // hide uses 0 for show and 1 for hide, the same values the chatroom listener sends; any
        // other value on success changes nothing.
        if(isSuccess) {
            if (hide.equals("0")) {
                ToastUtils.showCustomShortToast("已为您展现聊天室");
                chatroomSwitch.setChecked(true);
                SpUtils.put(getApplicationContext(), "switch_show_chatroom", true);
                settingsEvent.showChatroom = true;
                EventBus.getDefault().post(settingsEvent);
            } else if (hide.equals("1")) {
                ToastUtils.showCustomShortToast("已为您隐藏聊天室");
                chatroomSwitch.setChecked(false);
                SpUtils.put(getApplicationContext(), "switch_show_chatroom", false);
                settingsEvent.showChatroom = false;
                EventBus.getDefault().post(settingsEvent);
            }
        } else {
            // On failure, the switch returns to settingsEvent.showChatroom, which only a success
            // or initListeners updates. For example, with the switch on, the user turns it off,
            // receiveReward("1") fails, and the switch is set back on while the guard is raised.
            restoringChatroom = true;
            chatroomSwitch.setChecked(settingsEvent.showChatroom);
            restoringChatroom = false;
        }
    }

    @Override
    public void init() {
        bindViews();
        // 初始化设置
        initListeners();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(getResources().getColor(R.color.h3))
                .init();
    }

    /**
     * Package-private and final so ClearCacheClickListener, the logout dialog's confirm handler,
     * can reach it.
     */
    final void logout() {
        settingPresenter.loadRewardList();
    }

    private void initListeners() {
        //个性化推荐
        if ((boolean)SpUtils.get(getApplicationContext(),"switch_personal_recommend",true)) {
            personalRecommendSwitch.setChecked(true);
            settingsEvent.personalRecommend = true;
        } else {
            personalRecommendSwitch.setChecked(false);
            settingsEvent.personalRecommend = false;
        }

        //隐藏聊天室
        if ((boolean) SpUtils.get(getApplicationContext(), "switch_show_chatroom", true)) {
            chatroomSwitch.setChecked(true);
            settingsEvent.showChatroom = true;
        } else {
            chatroomSwitch.setChecked(false);
            settingsEvent.showChatroom = false;
        }

        /**
         * 个性化推荐埋点
         */
        personalRecommendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Personal recommendation is local only: the preference is written and the shared
                // event is posted at once, with no server call.
                if (isChecked) {
                    ToastUtils.showCustomShortToast("已为您开启个性化推荐");
                    SpUtils.put(getApplicationContext(), "switch_personal_recommend", true);
                    settingsEvent.personalRecommend= true;
                    EventBus.getDefault().post(settingsEvent);

                } else {
                    ToastUtils.showCustomShortToast("已为您关闭个性化推荐");
                    SpUtils.put(getApplicationContext(), "switch_personal_recommend", false);
                    settingsEvent.personalRecommend= false;
                    EventBus.getDefault().post(settingsEvent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        /**
         * 隐藏/展示最近聊天室埋点
         */
        chatroomSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips the revert done in showRewardResult; without this check, the revert would
                // send another receiveReward.
                if (restoringChatroom) {
                    return;
                }
                // The switch shows the new state right away, but the stored preference and the
                // event change only after showRewardResult reports success.
                if (isChecked) {
                    settingPresenter.receiveReward("0");
                } else {
                    settingPresenter.receiveReward("1");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        /**
         * 账号设置埋点
         */
        accountLayout.setOnClickListener(v -> onAccountClick(v));
        profileView.setOnLongClickListener(v -> onProfileLongClick(v));
        backButton.setOnClickListener(v -> onBackClick(v));
        feedbackLayout.setOnClickListener(v -> onFeedbackClick(v));
        userAgreementLayout.setOnClickListener(v -> onUserAgreementClick(v));
        privacyPolicyLayout.setOnClickListener(v -> onPrivacyPolicyClick(v));
        childModeLayout.setOnClickListener(v -> onChildModeClick(v));
        deleteAccountLayout.setOnClickListener(v -> onDeleteAccountClick(v));
        aboutUsLayout.setOnClickListener(v -> onAboutClick(v));
        logoutText.setOnClickListener(v -> onLogoutClick(v));
    }

    private void bindViews() {
        backButton = findViewById(R.id.ib);
        profileView = findViewById(R.id.sB);
        deleteAccountLayout = findViewById(R.id.Uf);
        feedbackLayout = findViewById(R.id.Ch);
        userAgreementLayout = findViewById(R.id.li);
        privacyPolicyLayout = findViewById(R.id.Bh);
        aboutUsLayout = findViewById(R.id.Sf);
        versionText = findViewById(R.id.vt);
        logoutText = findViewById(R.id.By);
        // The version label is built by formatting the R.string.C pattern with R.string.G0 as its
        // argument.
        versionText.setText(String.format(ResourceUtils.getString(R.string.C), ResourceUtils.getString(R.string.G0)));
        personalRecommendSwitch = findViewById(R.id.Hr);
        chatroomSwitch = findViewById(R.id.Ir);
        accountLayout = findViewById(R.id.Eh);
        childModeLayout = findViewById(R.id.sg);
    }

    @SensorsDataInstrumented
    private void onAccountClick(View view) {
        pickerHelper.show(SettingActivity.this);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    private boolean onProfileLongClick(View view) {
        return false;
    }

    @SensorsDataInstrumented
    private void onFeedbackClick(View view) {
        // The feedback, agreement and privacy rows each fetch a URL from PaperPlaneUrls and open
        // it in WebViewActivity under a resource title.
        String url = PaperPlaneUrls.INSTANCE.getFeedbackUrl();
        WebViewActivity.start(context, url, ResourceUtils.getString(R.string.wa));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onUserAgreementClick(View view) {
        String url = PaperPlaneUrls.INSTANCE.getUserAgreementUrl();
        WebViewActivity.start(context, url, ResourceUtils.getString(R.string.Zg));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrivacyPolicyClick(View view) {
        String url = PaperPlaneUrls.INSTANCE.getPrivacyPolicyUrl();
        WebViewActivity.start(context, url, ResourceUtils.getString(R.string.ta));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onChildModeClick(View view) {
        startActivity(new Intent(context, ChildSetActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDeleteAccountClick(View view) {
        // Cancel only closes the dialog. Confirm hands off to LogoutClickListener, which starts
        // the account deletion request.
        new AgentCommonDialog.Builder()
                .withMessage(ResourceUtils.getString(R.string.J6))
                .withTitle(ResourceUtils.getString(R.string.ih))
                .withCancel(ResourceUtils.getString(R.string.e3), null)
                .withConfirm(ResourceUtils.getString(R.string.b2), new LogoutClickListener(this))
                .build()
                .show(getSupportFragmentManager(), "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAboutClick(View view) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLogoutClick(View view) {
        // The cancel button has no handler, so it only dismisses the dialog; confirm goes to
        // ClearCacheClickListener, which calls logout().
        new AgentCommonDialog.Builder()
                .withMessage(ResourceUtils.getString(R.string.v3))
                .withCancel(ResourceUtils.getString(R.string.i1), null)
                .withConfirm(ResourceUtils.getString(R.string.Z1), new ClearCacheClickListener(this))
                .build()
                .show(getSupportFragmentManager(), "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.X0;
    }

}
