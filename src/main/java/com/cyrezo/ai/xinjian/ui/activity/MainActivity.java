package com.cyrezo.ai.xinjian.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.databinding.ActivityMainBinding;
import com.cyrezo.ai.xinjian.ui.fragment.AgentRecommendFragment;
import com.cyrezo.ai.xinjian.ui.fragment.PersonalPageFragment;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.TabRefreshEvent;
import events.MessageEvent;

/**
 * The home screen: a content frame that hosts one fragment per tab of the bottom bar (Home,
 * Chat, Friend circle, Mine). A link handed over as "uri_data" is opened through Router.
 */
public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;
    private final Fragment[] fragments = new Fragment[4];
    private View[] tabs;
    private int currentTab = -1;

    @Override
    public void setContentView(int layoutResID) {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        super.setContentView(binding.getRoot());
    }

    @Override
    public void createPresenter() {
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
        selectTab(0);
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
