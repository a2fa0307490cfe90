/*
 * Hosts two tabs of deals, ActiveTradeFragment then PastDealFragment, in a ViewPager driven by
 * DealPagerAdapter and labelled by a TabLayout linked to it. It has no presenter of its own; each
 * fragment loads its own data. Header clicks go through one handler. It first drops rapid repeats,
 * then goes back, opens the publish screen or opens DealSearchActivity, depending on the view's
 * id.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.handelsdelegation.publish.PublishBarterFragment;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易大厅
 */

public class DealMainActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.issue)
    TextView issue;
    @BindView(R.id.tab_deal)
    TabLayout tabDeal;
    @BindView(R.id.viewpager_deal)
    ViewPager viewpagerDeal;
    /**
     * The order here fixes the tab order: index 0 holds active trades and index 1 holds past
     * deals.
     */
    List<Fragment> fragments = new ArrayList<>();
    DealPagerAdapter pagerAdapter;

    /**
     * Needs only a Context; no extras are sent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DealMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns null because this screen sends no requests itself.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dealmain;
    }

    @Override
    public void initView() {
        fragments.add(new ActiveTradeFragment());
        fragments.add(new PastDealFragment());
        pagerAdapter = new DealPagerAdapter(getSupportFragmentManager(), this, fragments);
        viewpagerDeal.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set first.
        tabDeal.setupWithViewPager(viewpagerDeal);
        tabDeal.setTabMode(TabLayout.MODE_FIXED);

    }

    /**
     * Reaches TabLayout's private field "mTabStrip" by reflection and reshapes each tab view. Each
     * tab gets weight 1 with zero width, so tabs share the row equally, plus no padding and start
     * and end margins of 52dp and 46dp converted to pixels. If the field is absent, the exception
     * is printed and linearLayout stays null.
     */
    private void adjustTabIndicator() {
        Field mTabStrip = null;
        try {
            mTabStrip = tabDeal.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout linearLayout = null;
        try {
            if (mTabStrip != null) {
                linearLayout = (LinearLayout) mTabStrip.get(tabDeal);
            }
            assert linearLayout != null;
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View child = linearLayout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // setMarginStart and setMarginEnd exist from API 17, so older devices get the
                // weight and padding changes without margins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart((int) DisplayUtils.dpToPx(52));
                    params.setMarginEnd((int) DisplayUtils.dpToPx(46));
                }
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.issue, R.id.et_search})
    public void onViewClicked(View view) {
        // Any click that RapidClickGuard flags as coming too soon after the last one is ignored
        // before the id is checked.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // Calls the superclass back handling directly.
                super.onBackPressed();
                break;
            case R.id.issue:
                // Publishing opens only while isAvailable() holds; otherwise the click does
                // nothing.
                if (isAvailable()) {
                    PublishBarterFragment.start(this);
                }
                break;
            case R.id.et_search:
                startActivity(new Intent(this, DealSearchActivity.class));
                break;
        }
    }

    public void onDataEmpty() {

    }
}
