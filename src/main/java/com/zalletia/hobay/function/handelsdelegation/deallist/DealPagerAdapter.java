/*
 * The two tabs of the barter hall: the active groups and the past ones, in the order given.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Supplies the barter hall's two tabs. The page count is the smaller of the title count and the
 * fragment count: three fragments give two pages, one fragment gives one page. This keeps every
 * position below titles.length, so getPageTitle never goes out of range.
 */
public class DealPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles = {"进行中", "往期交易"};

    public DealPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches the
        // resumed state, and the other stays started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return Math.min(titles.length, fragments.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
