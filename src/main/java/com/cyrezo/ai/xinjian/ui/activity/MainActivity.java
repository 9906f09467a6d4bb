package com.cyrezo.ai.xinjian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.dialog.NewUserGuidePopup;
import com.cyrezo.ai.xinjian.entity.CloudStrategyInfo;
import com.cyrezo.ai.xinjian.entity.NewUserGoldCheckBean;
import com.cyrezo.ai.xinjian.entity.UserGuideBean;
import com.cyrezo.ai.xinjian.presenter.NewUserPresenter;
import com.cyrezo.ai.xinjian.databinding.ActivityMainBinding;
import com.cyrezo.ai.xinjian.presenter.FriendCirclePresenter;
import com.cyrezo.ai.xinjian.ui.fragment.AgentRecommendFragment;
import com.cyrezo.ai.xinjian.ui.fragment.ChatListFragment;
import com.cyrezo.ai.xinjian.ui.fragment.FriendCircleFragment;
import com.cyrezo.ai.xinjian.ui.fragment.PersonalPageFragment;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.Router;
import com.cyrezo.ai.xinjian.utils.update.UpdateChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.contract.FriendCircleContract;
import app.contract.NewUserGuideContract;
import data.DataManager;
import event.CloudStrategyEvent;
import event.TabRefreshEvent;
import events.MessageEvent;

/**
 * The home screen: a content frame that hosts one fragment per tab of the bottom bar (Home,
 * Chat, Friend circle, Mine). A link handed over as "uri_data" is opened through Router.
 */
public class MainActivity extends BaseActivity implements FriendCircleContract.FriendCircleView, NewUserGuideContract.NewUserGuideView {

    private ActivityMainBinding binding;
    private final Fragment[] fragments = new Fragment[4];
    private View[] tabs;
    private int currentTab = -1;
    /** Feeds the friend-circle tab's badge: unread notifications, else a dot for friends' new posts. */
    private FriendCirclePresenter friendCirclePresenter;
    private int friendUnreadCount;
    private boolean hasNewCircle;
    /** The first-run profile guide and new-user gold; the upgrade prompt of the cloud strategy. */
    private NewUserPresenter newUserPresenter;
    private final UpdateChecker updateChecker = new UpdateChecker();

    @Override
    public void setContentView(int layoutResID) {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        super.setContentView(binding.getRoot());
    }

    @Override
    public void createPresenter() {
        friendCirclePresenter = new FriendCirclePresenter(new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class)));
        friendCirclePresenter.attachView(this);
        newUserPresenter = new NewUserPresenter(new DataManager(ApiManager.getInstance().getRetrofit().create(ApiService.class)));
        newUserPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LoginGuard.isLoggedIn()) {
            // Once a day agents of the friend circle befriend the user.
            newUserPresenter.loadNewUserGold();
            friendCirclePresenter.loadPrivacySetting();
            friendCirclePresenter.loadMoreFriendCircle();
        }
        // A new user's first login (set by the login presenter) brings the profile guide once.
        if (LoginGuard.isLoggedIn() && LoginSession.INSTANCE.isRefreshPending()) {
            LoginSession.INSTANCE.setRefreshPending(false);
            newUserPresenter.receiveNewUserGold();
        }
    }

    /** The guide's texts arrived: the three steps; closing them unfinished leaves the profile prompt. */
    @Override
    public void showUserGuide(UserGuideBean guide) {
        NewUserGuidePopup popup = new NewUserGuidePopup(this, guide);
        popup.setOnGuideDismiss((nickname, bean, finished) -> {
            binding.remindFillInfoLayout.setVisibility(finished ? View.GONE : View.VISIBLE);
            binding.guideTriangleIcon.setVisibility(finished ? View.GONE : View.VISIBLE);
            newUserPresenter.skipGuide();
            return kotlin.Unit.INSTANCE;
        });
        popup.showPopup();
    }

    /** After the guide: new-user gold not fetched yet is fetched. */
    @Override
    public void showGoldCheck(NewUserGoldCheckBean check, boolean isSuccess, String ext) {
        if (isSuccess && check != null && !check.fetched) {
            newUserPresenter.checkNewUserGold(check);
        }
    }

    @Override
    public void showNewUserGold(Boolean isGoldget, boolean isSuccess, String ext, NewUserGoldCheckBean check) {
    }

    /** The cloud strategy names the latest version: a newer one is offered when it is to pop up or forced. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloudStrategyEvent event) {
        checkUpgrade(event.cloudStrategyInfo);
    }

    private void checkUpgrade(CloudStrategyInfo info) {
        if (info != null && (info.getIsForceUpgrade() == 1 || info.getIsPopUpgrade() == 1)) {
            updateChecker.checkVersion(this, info.getLastVersion(), info.getLastVersionDesc(), info.getLastVersionUrl(), info.getIsForceUpgrade() == 1);
        }
    }

    /** Back from the unknown-sources settings: with the right to install, the update is downloaded. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UpdateChecker.REQUEST_CODE_INSTALL && getPackageManager().canRequestPackageInstalls()) {
            updateChecker.startDownload();
        }
    }

    /** The friend circle's unread notification count (also told by its tab). */
    @Override
    public void showUnreadCount(int count) {
        friendUnreadCount = count;
        updateFriendCircleBadge();
    }

    /** Whether friends posted something newer than the last post read (also told by its tab). */
    @Override
    public void onPraiseResult(boolean hasUnread) {
        hasNewCircle = hasUnread;
        updateFriendCircleBadge();
    }

    /** The chat tab's badge: the unread total of the conversation list. */
    public void showChatUnreadCount(int count) {
        binding.mainTabBottom.tvChatUnreadCount.setText(count > 99 ? "99+" : String.valueOf(count));
        binding.mainTabBottom.lytChatUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateFriendCircleBadge() {
        binding.mainTabBottom.tvFriendUnreadCount.setText(String.valueOf(friendUnreadCount));
        binding.mainTabBottom.lytFriendUnreadCount.setVisibility(friendUnreadCount > 0 ? View.VISIBLE : View.GONE);
        binding.mainTabBottom.ivHasUnreadMsg.setVisibility(friendUnreadCount == 0 && hasNewCircle ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    /** Another screen asks for a tab, e.g. the profile's counters for the chat tab (1). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        selectTab(event.type);
    }

    @Override
    public void init() {
        tabs = new View[]{binding.mainTabBottom.tabHome, binding.mainTabBottom.tabChat,
                binding.mainTabBottom.tabFriendCircle, binding.mainTabBottom.tabMine};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        binding.mainTabBottom.lytChatUnreadCount.setVisibility(View.GONE);
        binding.mainTabBottom.lytFriendUnreadCount.setVisibility(View.GONE);
        binding.mainTabBottom.ivHasUnreadMsg.setVisibility(View.GONE);
        binding.remindFillInfoLayout.setVisibility(View.GONE);
        binding.guideTriangleIcon.setVisibility(View.GONE);
        binding.remindFillInfoLayout.setOnClickListener(v -> newUserPresenter.receiveNewUserGold());
        checkUpgrade(App.cloudStrategy);
        selectTab(0);
        // The own page loads when it hears it is shown, so it starts hidden.
        fragments[3] = createFragment(3);
        getSupportFragmentManager().beginTransaction().add(binding.contentFrame.getId(), fragments[3]).hide(fragments[3]).commitNow();
        // The chat tab's fragment starts hidden at once, so its unread total reaches the tab.
        fragments[1] = createFragment(1);
        getSupportFragmentManager().beginTransaction().add(binding.contentFrame.getId(), fragments[1]).hide(fragments[1]).commitNow();
        String uri = getIntent().getStringExtra("uri_data");
        if (!TextUtils.isEmpty(uri)) {
            Router.navigate(this, uri);
        }
    }

    /**
     * Shows tab index's fragment, creating it on first use; a tab without a fragment only
     * highlights. Tapping the current tab again asks it to refresh.
     */
    public void selectTab(int index) {
        if (index == currentTab) {
            EventBus.getDefault().post(new TabRefreshEvent(index));
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            if (fragments[index] != null) {
                transaction.add(binding.contentFrame.getId(), fragments[index]);
            }
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentTab = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return AgentRecommendFragment.newInstance();
            case 1:
                return new ChatListFragment();
            case 2:
                return new FriendCircleFragment();
            case 3:
                PersonalPageFragment mine = new PersonalPageFragment();
                Bundle args = new Bundle();
                args.putString("type", "0");
                args.putString("id", LoginSession.INSTANCE.getUserId());
                mine.setArguments(args);
                return mine;
            default:
                return null;
        }
    }
}
