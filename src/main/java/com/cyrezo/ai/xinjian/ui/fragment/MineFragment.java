/*
 * Drives the profile screen: it binds the header, coin count, agent list and menu views, asks
 * MinePresenter2 for data and renders what comes back through the presenter's view callbacks. The
 * agent list reloads in init, on an AgentReloadEvent and, for a logged-in user, whenever the
 * fragment becomes visible through onHiddenChanged or onResume; the profile header refreshes only
 * on those visibility changes. The coin count changes through showChatChance and CoinCountEvent.
 * The nickname edit runs through ConfirmPopupListener, which fills pendingNickname and calls
 * presenter.loadAgentDetail, and showAgentTips later writes that name to the view, the stored user
 * and the session. The presenter must exist before init, since every load goes through it.
 */
package com.cyrezo.ai.xinjian.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.AgentRecommendContract;
import app.contract.ChatChanceContract;

import com.lxj.xpopup.XPopup;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.MyAgentAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseFragment;
import com.cyrezo.ai.xinjian.dialog.modifyPopup;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChangeChatChanceResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatChanceResponse;
import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.ui.activity.CreatorCenterActivity;
import com.cyrezo.ai.xinjian.ui.activity.PayCentActicity;
import com.cyrezo.ai.xinjian.ui.activity.SettingActivity;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import event.AgentInfoEvent;
import event.AgentReloadEvent;
import event.CoinCountEvent;
import events.UserAvatarEvent;

import entities.User;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import data.DataManager;

public class MineFragment
        extends BaseFragment
        implements AgentRecommendContract.AgentRecommendView, ChatChanceContract.ChatChanceView {

    public static final String TAG = "MineFragment";
    private DataManager apiHelper;
    /**
     * Package-private so ConfirmPopupListener can call it; it stays null until createPresenter
     * runs.
     */
    com.cyrezo.ai.xinjian.presenter.MinePresenter2 presenter;
    private MyAgentAdapter agentAdapter;
    private RecyclerView agentListView;
    private TextView coinCountView;
    private View creatorView;
    private View agreementView;
    private View memberView;
    private ImageView avatarView;
    private TextView nameView;
    private View panelView;
    private View privacyView;
    private ImageView settingsView;
    /**
     * Holds the last value passed to onHiddenChanged, so onResume skips its refresh while the
     * fragment is hidden.
     */
    private boolean hidden;
    /**
     * Holds the nickname between the popup and the presenter's reply. Only ConfirmPopupListener
     * sets it, and showAgentTips reads it on success.
     */
    String pendingNickname;
    private View toggleView;
    /**
     * Runs the delayed account reload; onDestroy clears its queue.
     */
    private Handler handler = new Handler();

    /**
     * For a logged-in user, loads categories and more agents and refreshes the agent list. Both
     * init and the AgentReloadEvent handler use it.
     */
    private void refreshIfLoggedIn() {
        if (LoginGuard.isLoggedIn()) {
            this.presenter.loadCategories();
            this.presenter.loadMoreAgents();
            this.presenter.refreshAgents();
        }
    }

    /**
     * Requires bindViews to have run first, since every listener is set on a field that bindViews
     * fills.
     */
    private void bindClickListeners() {
        this.nameView.setOnClickListener(v -> onNicknameClick(v));

        creatorView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(context, CreatorCenterActivity.class));
            }
        });

        this.settingsView.setOnClickListener(v -> onSettingsClick(v));
        this.avatarView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Opens the avatar page with the user id appended as a query parameter, so for
                // user id 42 the URL ends in ?user_id=42.
                WebViewActivity.start(MineFragment.this.context, PaperPlaneUrls.INSTANCE.getUserAvatarUrl() + "?user_id=" + LoginSession.INSTANCE.getUserId(), ResourceUtils.getString(R.string.b8));
            }
        });

        this.toggleView.setOnClickListener(v -> onPanelToggleClick(v));
        this.agreementView.setOnClickListener(v -> onAgreementClick(v));
        this.privacyView.setOnClickListener(v -> onPrivacyClick(v));

        this.view.findViewById(R.id.ry).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(MineFragment.this.getContext(), PayCentActicity.class);
                // The pay screen opens through the login check, but the tracking event is sent
                // either way. JSON or tracking failures are only printed.
                LoginGuard.startActivityWithLoginCheck(MineFragment.this.getContext(), intent, null, true);
                try {
                    org.json.JSONObject p = new org.json.JSONObject();
                    com.cyrezo.ai.xinjian.statistics.EventTracker.fillProperties(p, "1", "Profile_MyAccount_Click", "Click", "", "", "", "", "User", com.cyrezo.ai.xinjian.statistics.EventTracker.getUserId(), "", "", "", "");
                    com.cyrezo.ai.xinjian.statistics.EventTracker.trackEventJson("Profile_MyAccount_Click", p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up each header and menu view once in the inflated layout; these fields stay null until
     * this runs.
     */
    private void bindViews() {
        this.settingsView = (ImageView) this.view.findViewById(R.id.Ae);
        this.avatarView = (ImageView) this.view.findViewById(R.id.Sc);
        this.nameView = (TextView) this.view.findViewById(R.id.jz);
        this.agentListView = (RecyclerView) this.view.findViewById(R.id.Ho);
        this.toggleView = this.view.findViewById(R.id.v6);
        this.memberView = this.view.findViewById(R.id.be);
        this.panelView = this.view.findViewById(R.id.y6);
        this.agreementView = this.view.findViewById(R.id.Eg);
        this.privacyView = this.view.findViewById(R.id.Gg);
        this.coinCountView = (TextView) this.view.findViewById(R.id.bz);
        this.creatorView = this.view.findViewById(R.id.D4);
    }

    @SensorsDataInstrumented
    private void onSettingsClick(View v) {
        startActivity(new Intent(this.context, SettingActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPanelToggleClick(View v) {
        // Flips the panel: 0 is View.VISIBLE and 8 is View.GONE, so a shown panel is hidden and a
        // hidden panel is shown.
        boolean wasVisible = this.panelView.getVisibility() == 0;
        this.panelView.setVisibility(wasVisible ? 8 : 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAgreementClick(View v) {
        WebViewActivity.start(this.context, PaperPlaneUrls.INSTANCE.getCreateCpUrl(), "");
        // Both menu links close the panel as they open their page.
        this.panelView.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrivacyClick(View v) {
        this.panelView.setVisibility(View.GONE);
        WebViewActivity.start(this.context, PaperPlaneUrls.INSTANCE.getCreateAgentUrl(), "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNicknameClick(View v) {
        // The popup starts with the displayed name and accepts at most 12 characters. The keyboard
        // opens automatically, and the popup is destroyed on dismiss, which is when
        // ConfirmPopupListener reads its result.
        modifyPopup popup = new modifyPopup(this.context, 1, (String) this.nameView.getText());
        popup.setEtTextHint(ResourceUtils.getString(R.string.ka));
        popup.setEtMaxLength(12);
        new XPopup.Builder(this.context)
                .autoOpenSoftInput(true)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new ConfirmPopupListener(this, popup))
                .asCustom(popup)
                .show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The delayed UserAvatarEvent handler calls this to refresh the agent list.
     */
    private void refreshAccountData() {
        this.presenter.refreshAgents();
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * The adapter, layout manager and spacing decoration are created only on the first call, so
     * decorations are not stacked; later calls only submit the new list. The child fragment
     * manager is passed only when the fragment is added, and otherwise the adapter gets null.
     */
    private void updateAgentList(ArrayList<AgentRecommendItem> agents) {
        androidx.fragment.app.FragmentManager fm = null;
        try {
            if (isAdded()) {
                fm = getChildFragmentManager();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (agentAdapter == null) {
            agentAdapter = new MyAgentAdapter(fm);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            agentListView.setLayoutManager(layoutManager);
            SpaceItemDecoration itemDecoration =
                    new SpaceItemDecoration(context, 0.0f, 8.0f, 0.0f, 8.0f, 0);
            agentListView.addItemDecoration(itemDecoration);
            agentListView.setAdapter(agentAdapter);
            agentAdapter.setDeleteListener(new MyAgentAdapter.OnDeleteListener() {
                @Override
                public void onDelete(String authorId, String agentName) {
                    // A successful unfollow comes back through onFollowChanged, which reloads
                    // the list.
                    presenter.unfollowAgent(authorId, agentName);
                }
            });
        }
        agentAdapter.submitList(agents);
    }

    /**
     * Shows the head icon and nickname cached in LoginSession rather than fetching them from the
     * server.
     */
    private void refreshUserProfile() {
        GlideUtils.INSTANCE.loadImage(this.context, LoginSession.INSTANCE.getHeadIcon(), avatarView, R.drawable.I0, 180);
        this.nameView.setText(LoginSession.INSTANCE.getNickname());
    }

    @Override
    public void onFollowChanged(String userId, String targetId, boolean isSuccess) {
        if (isSuccess) {
            this.presenter.loadCategories();
        }
    }

    @Override
    public void showAgentList(List<AgentRecommendItem> items) {
        // The cast requires the presenter to deliver an ArrayList.
        updateAgentList((ArrayList<AgentRecommendItem>) items);
    }

    @Override
    public void createPresenter() {
        // Builds the Retrofit ApiService, wraps it in a DataManager and attaches this fragment as
        // the presenter's view.
        DataManager dataManager = new DataManager(
                ApiManager.getInstance()
                        .getRetrofit()
                        .create(com.cyrezo.ai.xinjian.api.ApiService.class));
        this.apiHelper = dataManager;
        com.cyrezo.ai.xinjian.presenter.MinePresenter2 p = new com.cyrezo.ai.xinjian.presenter.MinePresenter2(dataManager);
        this.presenter = p;
        p.attachView(this);
    }

    @Override
    public void showChangeChance(Integer action, ChangeChatChanceResponse data, boolean success, String msg) {
    }

    @Override
    public void showChatChance(ChatChanceResponse data, boolean success, String msg) {
        // Failed replies and calls made before the views are bound are ignored, and a null payload
        // shows 0. DecimalFormat("#,###") groups thousands with the default locale's separator, so
        // 1234567 becomes 1,234,567 in an English locale.
        if (success && this.coinCountView != null) {
            int totalCount = 0;
            if (data != null) {
                totalCount = data.totalCount;
            }
            String formatted = new java.text.DecimalFormat("#,###").format(totalCount);
            this.coinCountView.setText(formatted);
        }
    }

    public void trackProfilePageShow() {
        try {
            // Sends the Profile_Show page-view event with one extra property; on a JSON error the
            // event is dropped and the error printed.
            org.json.JSONObject p = new org.json.JSONObject();
            p.put("个人页曝光", "1");
            com.cyrezo.ai.xinjian.statistics.EventTracker.fillProperties(p, "2", "Profile_Show", "PageShow", "", "", "", "", "User", com.cyrezo.ai.xinjian.statistics.EventTracker.getUserId(), "", "", "", "");
            com.cyrezo.ai.xinjian.statistics.EventTracker.trackEventJson("Profile_Show", p);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.H3;
    }

    @Override
    public void init() {
        // Order matters: views are bound first, then data is requested, then listeners are
        // attached to the bound views.
        bindViews();
        refreshIfLoggedIn();
        bindClickListeners();
    }

    @Override
    public void showAgentTips(Objects tips, boolean success, String msg) {
        // Only a successful reply with null tips commits pendingNickname: the name is shown, set
        // on the logged-in User, saved through the Room user DAO, and the session is reset. A
        // non-null tips value changes nothing, and a failure toasts the server message.
        if (success) {
            if (tips == null) {
                this.nameView.setText(this.pendingNickname);
                User user = LoginSession.INSTANCE.getLoginUser();
                user.nickname = this.pendingNickname;
                AgentDatabase.getInstance(App.getInstance()).userDao().update(user);
                LoginSession.INSTANCE.resetSession();
            }
        } else {
            ToastUtils.showCustomLongToast(msg);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed reload so it cannot run after the fragment is destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored for onResume. Becoming visible refreshes the profile and logs a page view, and
        // for a logged-in user reloads agents and categories, the same steps onResume takes.
        this.hidden = hidden;
        if (!hidden) {
            refreshUserProfile();
            trackProfilePageShow();
            if (LoginGuard.isLoggedIn()) {
                this.presenter.loadMoreAgents();
                this.presenter.loadRecommendAgents();
                this.presenter.loadCategories();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AgentReloadEvent event) {
        // Only events with reload set trigger the logged-in refresh.
        if (event.reload) {
            refreshIfLoggedIn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the fragment is hidden, so a background tab neither reloads nor logs a
        // page view.
        if (!hidden) {
            refreshUserProfile();
            trackProfilePageShow();
            if (LoginGuard.isLoggedIn()) {
                this.presenter.loadMoreAgents();
                this.presenter.loadRecommendAgents();
                this.presenter.loadCategories();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AgentInfoEvent event) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserJinBiChangeMessageEvent(CoinCountEvent event) {
        // Null events and empty counts are ignored. The count is shown exactly as sent, without
        // the grouping that showChatChance applies.
        if (event == null || TextUtils.isEmpty(event.count)) {
            return;
        }
        if (this.coinCountView != null) {
            this.coinCountView.setText(event.count);
        }
    }

    @Override
    public void showAgentUser(int statusCode, UserInfoBean userInfoBean) {
        // Status 0 with a body updates the avatar and username directly from the server response,
        // then resets the session.
        if (statusCode == 0 && userInfoBean != null) {
            GlideUtils.INSTANCE.loadImage(this.context, userInfoBean.getHeadIcon(), avatarView, R.drawable.I0, 180);
            this.nameView.setText(userInfoBean.getUsername());
            LoginSession.INSTANCE.resetSession();
        }
    }

    @Override
    public void showLoadingState(boolean showLoading) {
        // Shows the creator entry while loading is reported and hides it otherwise.
        if (showLoading) {
            creatorView.setVisibility(View.VISIBLE);
        } else {
            creatorView.setVisibility(View.GONE);
        }
    }

    // Reloads the account data shortly after a successful result for the logged-in user.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserAvatarEvent event) {
        try {
            // A missing userId reads as an empty string, and a missing isSuccess reads as false,
            // so that event is ignored. Parse errors are only printed.
            org.json.JSONObject json = new org.json.JSONObject(event.json);
            String userId = json.optString("userId");
            boolean isSuccess = json.optBoolean("isSuccess");
            if (isSuccess) {
                if (LoginSession.INSTANCE.getUserId().equals(userId)) {
                    // The reload runs 500 ms later on the handler, so onDestroy can still cancel
                    // it.
                    handler.postDelayed(() -> refreshAccountData(), 500L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

}
