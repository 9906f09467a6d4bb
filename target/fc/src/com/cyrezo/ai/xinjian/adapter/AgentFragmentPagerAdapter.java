package com.cyrezo.ai.xinjian.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Page i shows fragments.get(i). The list is kept by reference, not copied, so its size and order
 * define the pages.
 */
public class AgentFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public AgentFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

}
