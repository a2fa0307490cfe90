/*
 * Supplies a ViewPager with the given fragments and fixed tab titles. The page count comes from
 * the titles array, so the fragment list needs at least three entries or getItem throws on the
 * missing index.
 */
package com.zalletia.hobay.function.client;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ClientPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    List<Fragment> fragments;
    private String[] titles = {"全部", "待激活", "已激活"};

    public ClientPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
