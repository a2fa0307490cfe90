/*
 * Shows the user's barter groups in two swipeable tabs, with a publish button above them. initView
 * uses the stored user type to decide whether the button shows, then builds a pager adapter whose
 * page count and titles both come from tabTitles. It then links the tab strip to that pager so the
 * tabs are created from those titles. Position 0 gives the joined list and position 1 the created
 * list. Tapping publish logs an event, drops rapid repeat taps, then opens the publish screen.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.handelsdelegation.myBarter.create.ImCreateFragment;
import com.zalletia.hobay.function.handelsdelegation.myBarter.participate.ImBarterJoinedFragment;
import com.zalletia.hobay.function.handelsdelegation.publish.PublishBarterFragment;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.UserPrefs;
import com.google.android.material.tabs.TabLayout;

public class MyBarterFragment extends BaseFragment {


    @BindView(R.id.vp_my_barter)
    ViewPager mVpMyBarter;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.btn_publish)
    Button mBtnPublish;
    /**
     * The order here sets the tab order and must match the cases in createFragment; the array
     * length is the page count.
     */
    private static final int[] tabTitles = {R.string.i_participate, R.string.i_create};

    @Override
    public void lazyLoad() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_barter;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Any user type other than 0 shows the publish button; type 0 hides it with GONE, so it
        // takes no space in the layout.
        boolean isBuyer = UserPrefs.getInstance().getUserType() != 0;
        mBtnPublish.setVisibility(isBuyer ? View.VISIBLE : View.GONE);
        setupViewPager();
    }

    private void setupViewPager() {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        mVpMyBarter.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return createFragment(position);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(tabTitles[position]);
            }
        });
        mTabLayout.setupWithViewPager(mVpMyBarter);//自动添加tab
    }

    /**
     * Maps a pager position to a new page fragment; position 0 is the joined list and position 1
     * the created list.
     */
    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new ImBarterJoinedFragment();

            case 1:
                return new ImCreateFragment();
            default:
                return null;
        }
    }

    @OnClick(R.id.btn_publish)
    public void onViewClicked() {
        // The event is logged before the guard, so every tap is counted, including taps then
        // dropped as rapid repeats.
        App.logUmengEvent("Mine-Barter_Group-Release");
        if (RapidClickGuard.getInstance().isRapidClick()){
            return;
        }
        PublishBarterFragment.start(mActivity);
    }
}
