/*
 * Shows the top-level product categories as tabs over a view pager, with one ProductTypeFragment
 * page per category. createPresenter builds and attaches the presenter, initEvents asks it to
 * load, and the presenter calls showCategories back with the list. Each page gets its category's
 * categorys list before the adapter is installed, and tab titles are read from the same list by
 * position.
 */
package com.zalletia.hobay.function.home.producttype;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryFragment extends BaseFragment implements ProductCategoryContract.ProductCategoryView {

    @BindView(R.id.tab_category)
    TabLayout mTabCategory;
    @BindView(R.id.vp_category)
    ViewPager mVpCategory;


    /**
     * Kept as the concrete type so initEvents can call loadCategories; BaseFragment only receives
     * it as a BasePresenter.
     */
    private ProductCategoryPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_product_category;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ProductCategoryPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // Linking tabs to the pager here lets the tabs follow whatever adapter showCategories sets
        // later.
        mTabCategory.setupWithViewPager(mVpCategory);
    }

    @Override
    public void initEvents() {
        presenter.loadCategories();
    }

    @Override
    public void showCategories(final List<ProductTypeResponse> types) {
        // A null list leaves the pager with no adapter, so no tabs appear.
        if (types == null) {
            return;
        }

        // All pages are built up front, and the adapter hands back these same instances.
        final List<Fragment> fragments = new ArrayList<>(types.size());
        for (ProductTypeResponse type : types) {
            final ProductTypeFragment fragment = new ProductTypeFragment();
            fragment.setTypes(type.categorys);
            fragments.add(fragment);
        }

        mVpCategory.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles index types, which lines up with fragments because both lists share
                // the same order and length.
                return types.get(position).name;
            }
        });
    }
}
