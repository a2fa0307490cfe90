/*
 * Shows an employee's salary-offset page. It shows either a prompt to join a company or a header
 * with balance, monthly total and ratio, and below that two tabs that list salary-offset records
 * and welfare records. refreshData asks the presenter to check the company status, and the
 * presenter answers through the View2 callbacks here, which switch the visible block and build the
 * pager. Each tab is a WageListFragment given a loader and an adapter initializer; the loaders
 * fetch page 1 only while the matching list field is null, and later pages are appended through
 * the adapters. A RESULT_OK from the invite screen or the company search triggers a fresh check.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.staff.EmployeeRelationsBean;
import com.zalletia.hobay.data.response.staff.RspMyWagePersonal;
import com.zalletia.hobay.data.response.staff.RspPersonWageListItemInfo;
import com.zalletia.hobay.data.response.staff.RspWageListItemInfo;
import com.zalletia.hobay.function.application.salaryoffset.personal.salaryAndWelfList.WageListFragment;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.ApplyFailFragment;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.ReviewingFragment;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.SearchCompanyActivity;
import com.zalletia.hobay.function.me.companyInvite.inviteMe.InviteMeFragment;
import com.zalletia.hobay.function.webview.WebUrls;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SalaryOffsetPersonalFragment extends BaseFragment implements SalaryOffsetPersonalContract.View2 {
    /**
     * Used when opening the invite screen; a RESULT_OK back under this code or under
     * REQUEST_CODE_SEARCH_COMPANY reruns the status check.
     */
    public static final int REQUEST_CODE_INVITE = 101;
    private static final int REQUEST_CODE_SEARCH_COMPANY = 102;
    @BindView(R.id.tv_last_month_quota)
    TextView mTvLastMonthQuota;
    /**
     * cbp余额
     */
    @BindView(R.id.tv_quota_price)
    TextView mTvQuotaPrice;
    /**
     * 每月限额
     */
    @BindView(R.id.tv_this_month_quota)
    TextView mTvThisMonthQuota;
    /**
     * 核算比例
     */
    @BindView(R.id.tv_scale)
    TextView mTvScale;
    /**
     * 背景
     */
    @BindView(R.id.iv_bg_salary_personal_unjoin_company)
    ImageView mIvBgSalaryPersonalUnjoinCompany;
    /**
     * 您还未加入公司
     */
    @BindView(R.id.tv_not_join_to_company)
    TextView mTvNotJoinToCompany;
    /**
     * 加入公司按钮
     */
    @BindView(R.id.btn_join_company)
    Button mBtnJoinCompany;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Set in createPresenter; every call into it below needs that to have run first.
     */
    private SalaryOffsetPersonalPresenter salaryPresenter;
    /**
     * Rebuilt by createFragments on every pager setup; position 0 is salary and 1 is welfare,
     * matching getTabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        salaryPresenter = new SalaryOffsetPersonalPresenter();
        salaryPresenter.attachView(this);
        return salaryPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_personal_salary_offset;
    }

    @Override
    public void initView() {
        setupViews();
    }

    @Override
    public void onRefresh() {
        salaryPresenter.loadInitialData();
    }

    @Override
    public void onDestroyView() {
        // Both lists are dropped with the view so that, when the view is rebuilt, the tab loaders
        // see null and fetch page 1 again.
        if (welfareList != null) {
            welfareList.clear();
        }
        welfareList = null;
        if (salaryList != null) {
            salaryList.clear();
        }
        salaryList = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INVITE && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
        if (requestCode == REQUEST_CODE_SEARCH_COMPANY && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void showCompanyWages() {
        // The join prompts go, the header figures are requested and a fresh pager is built;
        // calling this again replaces the pager and both tab fragments.
        mIvBgSalaryPersonalUnjoinCompany.setVisibility(View.GONE);
        mTvNotJoinToCompany.setVisibility(View.GONE);
        mBtnJoinCompany.setVisibility(View.GONE);
        salaryPresenter.loadPersonalWage();
        mTabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        setupViewPager();
    }

    private void setupViewPager() {
        List<Fragment> fm = createFragments();
        String[] titles = getTabTitles();
        // getItem and getPageTitle index by the same position, so the fragment list and the titles
        // array must keep the same order and length, two.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fm.get(position);
            }

            @Override
            public int getCount() {
                return fm.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private List<Fragment> createFragments() {
        fragments = new ArrayList<>();
        WageListFragment salaryFm = new WageListFragment();
        // Reset to null so the loader below fetches on first use; showSalaryList then stores the
        // result, and later calls of the loader do nothing unless that result was null.
        salaryList = null;
        salaryFm.setDataLoader(() -> {
            if (salaryList == null) {
                salaryPresenter.refreshSalary();
            }
        });
        // The initializer receives the tab's RecyclerView and attaches salaryAdapter to it; the
        // show and append methods below use that adapter, so they expect this to have run.
        salaryFm.setAdapterInitializer(this::setupSalaryList);
        fragments.add(salaryFm);
        WageListFragment welfareFm = new WageListFragment();
        welfareList = null;
        welfareFm.setDataLoader(() -> {
            if (welfareList == null) {
                salaryPresenter.refreshWelfare();
            }
        });
        welfareFm.setAdapterInitializer(this::setupWelfareList);
        fragments.add(welfareFm);
        return fragments;
    }

    private SalaryPersonalAdapter salaryAdapter;

    private void setupSalaryList(RecyclerView rv) {
        salaryAdapter = new SalaryPersonalAdapter(null);
        salaryAdapter.setLoadMoreView(new GoodListLoadMoreView());
        // Reaching the end of the list asks the presenter for the next salary page, which comes
        // back through appendSalaryList or showSalaryLoadError.
        salaryAdapter.setOnLoadMoreListener(() -> salaryPresenter.loadMoreSalary(), rv);
        rv.setAdapter(salaryAdapter);
    }

    private WageAdapter welfareAdapter;

    private void setupWelfareList(RecyclerView rv) {
        welfareAdapter = new WageAdapter(null);
        welfareAdapter.setLoadMoreView(new GoodListLoadMoreView());
        // Same paging hook as the salary list, answered through appendWelfareList or
        // showWelfareLoadError.
        welfareAdapter.setOnLoadMoreListener(() -> salaryPresenter.loadMoreWelfare(), rv);
        rv.setAdapter(welfareAdapter);
    }

    private String[] getTabTitles() {
        return new String[]{getString(R.string.pay_wages), getString(R.string.salary_send_welfare)};
    }

    @Override
    public void showUnjoinedCompany() {
        // Unlike showCompanyWages, this shows the join prompt and does not request the header
        // figures, but it still builds the tabs.
        mIvBgSalaryPersonalUnjoinCompany.setVisibility(View.VISIBLE);
        mTvNotJoinToCompany.setVisibility(View.VISIBLE);
        mBtnJoinCompany.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        setupViewPager();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showPersonalWage(RspMyWagePersonal personal) {
        // With no myWages the header keeps whatever it showed before.
        if (personal.myWages == null) {
            return;
        }
        // A negative available total is replaced by 0 before formatting, e.g. -12.5 is shown as
        // zero; the response object itself is changed.
        if (personal.myWages.totalAvailable < 0) {
            personal.myWages.totalAvailable = 0;
        }
        String ableTake = TextFormatUtils.formatTwoDecimals(personal.myWages.totalAvailable);
        mTvQuotaPrice.setText(ableTake);
        String scale = TextFormatUtils.formatTwoDecimals(personal.myWages.shareLimit);
        mTvThisMonthQuota.setText("本月总额" + scale);
        // The ratio and a factor of 100 go through multiplyFormatted to fill the
        // salary_personal_cbp_to_rmb string.
        mTvScale.setText(getString(R.string.salary_personal_cbp_to_rmb, TextFormatUtils.multiplyFormatted(personal.myWages.ratio, 100)));
    }

    private List<RspPersonWageListItemInfo> salaryList;

    private View salaryEmptyView;

    @Override
    public void showSalaryList(List<RspPersonWageListItemInfo> salaryList) {
        // Stored even when empty, so an empty but non-null result stops the tab loader from
        // fetching again, while a null result lets it fetch again.
        this.salaryList = salaryList;
        if (salaryList == null || salaryList.size() <= 0) {
            // The salary tab has its own empty view; if it already exists it is detached from its
            // current parent first, because an Android View can belong to only one parent.
            if (salaryEmptyView == null) {
                salaryEmptyView = LayoutInflater.from(activity).inflate(R.layout.empty_staff_manage, mViewPager, false);
            } else {
                ViewGroup parent = (ViewGroup) salaryEmptyView.getParent();
                parent.removeView(salaryEmptyView);
            }
            TextView tvEmptyInfo = salaryEmptyView.findViewById(R.id.tv_empty_info);
            tvEmptyInfo.setText("没有抵工资记录");
            salaryAdapter.setNewData(null);
            salaryAdapter.setEmptyView(salaryEmptyView);
        } else {
            salaryAdapter.setNewData(salaryList);
        }
        // Pages hold 10 rows, so fewer than 10 marks the last page: a first page of 7 rows ends
        // load-more at once, while 10 rows leave it on for another request.
        if (salaryList == null || salaryList.size() < 10) {
            salaryAdapter.loadMoreEnd();
        }
    }

    @Override
    public void appendSalaryList(List<RspPersonWageListItemInfo> salaryList) {
        salaryAdapter.addData(salaryList);
        // loadMoreComplete clears the loading state first; a short page of, say, 3 rows then ends
        // paging.
        salaryAdapter.loadMoreComplete();
        if (salaryList == null || salaryList.size() < 10) {
            salaryAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showSalaryLoadError(String salaryLoadMoreError) {
        // Only the adapter's load-more state changes here; the presenter has already stepped its
        // page counter back, so a retry asks for the same page.
        salaryAdapter.loadMoreFail();
    }

    private View emptyView;

    private List<RspWageListItemInfo.WealListItemInfo> welfareList;

    @Override
    public void showWelfareList(List<RspWageListItemInfo.WealListItemInfo> welfareList) {
        this.welfareList = welfareList;
        // Mirrors showSalaryList for the welfare tab, with its own emptyView and its own
        // text.
        if (welfareList == null || welfareList.size() <= 0) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_staff_manage, mViewPager, false);
            } else {
                ViewGroup parent = (ViewGroup) emptyView.getParent();
                parent.removeView(emptyView);
            }
            TextView tvEmptyInfo = emptyView.findViewById(R.id.tv_empty_info);
            tvEmptyInfo.setText("没有发福利记录");
            welfareAdapter.setNewData(null);
            welfareAdapter.setEmptyView(emptyView);
        } else {
            welfareAdapter.setNewData(welfareList);
        }
        if (welfareList == null || welfareList.size() < 10) {
            welfareAdapter.loadMoreEnd();
        }
    }

    @Override
    public void appendWelfareList(List<RspWageListItemInfo.WealListItemInfo> welfareList) {
        welfareAdapter.addData(welfareList);
        welfareAdapter.loadMoreComplete();
        // Same 10-row end rule as the salary list.
        if (welfareList == null || welfareList.size() < 10) {
            welfareAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showWelfareLoadError(String welfareLoadMoreError) {
        welfareAdapter.loadMoreFail();
    }

    @Override
    public void showVerifying(String name) {
        Bundle args = new Bundle();
        // The company name goes under args_company_name to the ReviewingFragment opened next.
        args.putString("args_company_name", name);
        openFragment(getString(R.string.is_verify_ing), ReviewingFragment.class, args);
    }

    @Override
    public void showVerifyFailed() {
        openFragment(getString(R.string.verify_result), ApplyFailFragment.class);
    }

    @Override
    public void navigateSearchCompany() {
        SearchCompanyActivity.startForResult(this, REQUEST_CODE_SEARCH_COMPANY);
    }

    @Override
    public void showInvite(EmployeeRelationsBean beans) {
        Bundle args = new Bundle();
        args.putParcelable("args_employeer_info", beans);
        // Opened with REQUEST_CODE_INVITE so that a RESULT_OK from it reaches onActivityResult and
        // reloads the page.
        openFragment(getString(R.string.company_invite), InviteMeFragment.class, args, REQUEST_CODE_INVITE);
    }

    @OnClick({R.id.btn_join_company, R.id.iv_salary_personal_helper})
    public void onViewClicked(View view) {
        // A tap that comes too soon after another is dropped before either action runs.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_salary_personal_helper:
                WebViewActKT.start(getActivity2(), WebUrls.HELP_LIST_DEFAULT_URL, "");
                break;
            case R.id.btn_join_company:
                // The join button asks the presenter for the current relation status, which then
                // opens the reviewing, joined, failed, invite or company search screen.
                salaryPresenter.checkJoinStatus();
                break;
        }
    }

    private void setupViews() {
    }
}
