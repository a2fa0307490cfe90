/*
 * Links a ViewPager of three category pages to a TabLayout, building each page through
 * CategoryFragmentFactory from its title string id. While "barter_first_enter" is true, each tab
 * gets a custom view with a red dot. The first tab's dot is hidden at once, and every other dot
 * hides the first time its page is selected. Custom views are attached only after
 * setupWithViewPager has created the tabs.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.CategoryFragmentFactory;
import com.zalletia.hobay.utils.SpHelper2;
import com.google.android.material.tabs.TabLayout;

public class TabHelper {
    /**
     * Array order sets page positions, and each string id also serves as the key
     * CategoryFragmentFactory uses to choose the page.
     */
    private static final int[] TAB_TITLES = new int[]{
            R.string.home_barter_product, R.string.home_barter_product_group, R.string.home_barter_product_service
    };


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private final Context context;

    public TabHelper(TabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;

        // Taken from the TabLayout and used both for title strings and for inflating tab views.
        context = this.tabLayout.getContext();
    }

    public void setupWithFragmentManager(FragmentManager fm) {
        viewPager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return CategoryFragmentFactory.create(TAB_TITLES[position]);
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return context.getString(TAB_TITLES[position]);
            }
        });

        // Creates one tab per page from getPageTitle; initTabViews relies on these tabs already
        // existing.
        tabLayout.setupWithViewPager(viewPager);


        // With three pages, this keeps every page alive, so their loaded lists and open rows
        // survive tab switches.
        viewPager.setOffscreenPageLimit(3);

        // The flag is read once here, so closing the guide later does not remove dots already
        // shown.
        if (SpHelper2.getInstance().getBoolean("barter_first_enter", true)) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    TabLayout.Tab tab = tabLayout.getTabAt(position);
                    View customView = tab.getCustomView();
                    // Tabs without a custom view have no dot to hide.
                    if (customView == null) {
                        return;
                    }
                    View view = customView.findViewById(R.id.v_red_dot);
                    if (view.getVisibility() == View.GONE) {
                        return;
                    }
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            initTabViews();
        }

    }

    private void initTabViews() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(TAB_TITLES[i]));
            }
        }
        // The first page is already showing, so it never triggers onPageSelected, and its dot is
        // cleared here instead.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            if (tab.getCustomView() != null) {
                tab.getCustomView().findViewById(R.id.v_red_dot).setVisibility(View.GONE);
            }
        }
    }

    private View createTabView(@StringRes int titleId) {
        // Not attached to the root; setCustomView places it inside the tab.
        View customView = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab, tabLayout, false);
        TextView tvTab = customView.findViewById(R.id.tv_tab);
        tvTab.setText(titleId);
        return customView;
    }
}
