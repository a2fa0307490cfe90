/*
 * Connects SalaryOffsetPersonalFragment to its layout. The constructor finds each required view by
 * id in the source view, stores it in the fragment's field, and routes clicks on the join button
 * and the helper icon to onViewClicked through DebouncingOnClickListener. It keeps the two
 * clickable views so that unbind can detach their listeners, and unbind then clears every field it
 * set. unbind may run only once per binding.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.google.android.material.tabs.TabLayout;

public class SalaryOffsetPersonalFragment_ViewBinding implements Unbinder {
    private SalaryOffsetPersonalFragment target;

    /**
     * Held only so unbind can remove the click listeners set here.
     */
    private View joinCompanyView;
    private View helperView;

    @UiThread
    public SalaryOffsetPersonalFragment_ViewBinding(final SalaryOffsetPersonalFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes the lookup throw, and the quoted text names the
        // field in that error.
        target.mTvLastMonthQuota = Utils.findRequiredViewAsType(source, R.id.tv_last_month_quota, "field 'mTvLastMonthQuota'", TextView.class);
        target.mTvQuotaPrice = Utils.findRequiredViewAsType(source, R.id.tv_quota_price, "field 'mTvQuotaPrice'", TextView.class);
        target.mTvThisMonthQuota = Utils.findRequiredViewAsType(source, R.id.tv_this_month_quota, "field 'mTvThisMonthQuota'", TextView.class);
        target.mTvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'mTvScale'", TextView.class);
        target.mIvBgSalaryPersonalUnjoinCompany = Utils.findRequiredViewAsType(source, R.id.iv_bg_salary_personal_unjoin_company, "field 'mIvBgSalaryPersonalUnjoinCompany'", ImageView.class);
        target.mTvNotJoinToCompany = Utils.findRequiredViewAsType(source, R.id.tv_not_join_to_company, "field 'mTvNotJoinToCompany'", TextView.class);
        // The join button is both a field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.btn_join_company, "field 'mBtnJoinCompany' and method 'onViewClicked'");
        target.mBtnJoinCompany = Utils.castView(view, R.id.btn_join_company, "field 'mBtnJoinCompany'", Button.class);
        joinCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // The helper icon has no field; it is only wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_salary_personal_helper, "method 'onViewClicked'");
        helperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SalaryOffsetPersonalFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLastMonthQuota = null;
        target.mTvQuotaPrice = null;
        target.mTvThisMonthQuota = null;
        target.mTvScale = null;
        target.mIvBgSalaryPersonalUnjoinCompany = null;
        target.mTvNotJoinToCompany = null;
        target.mBtnJoinCompany = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // The listeners are removed so these views no longer hold the fragment through the
        // anonymous click classes.
        joinCompanyView.setOnClickListener(null);
        joinCompanyView = null;
        helperView.setOnClickListener(null);
        helperView = null;
    }
}
