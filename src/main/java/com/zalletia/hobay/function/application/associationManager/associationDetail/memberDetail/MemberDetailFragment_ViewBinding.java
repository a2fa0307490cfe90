/*
 * Binds MemberDetailFragment's view fields to the inflated layout and wires its approve and reject
 * buttons to onViewClicked. The constructor must run before initData or showDetail use any field.
 * unbind reverses every step once, nulling the fields and detaching the two click listeners it
 * installed. The two button views are kept in their own fields because unbind still needs them
 * after the target's fields are cleared.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class MemberDetailFragment_ViewBinding implements Unbinder {
    private MemberDetailFragment target;

    /**
     * Kept so unbind can remove the click listener; the target's own field is nulled separately.
     */
    private View viewAggress;
    private View viewRefuse;

    @UiThread
    public MemberDetailFragment_ViewBinding(final MemberDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or of another type, with the field name
        // in the message, so a mismatched layout fails at bind time rather than later.
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
        target.mTvJoinFee = Utils.findRequiredViewAsType(source, R.id.tv_join_fee, "field 'mTvJoinFee'", TextView.class);
        target.mTvCurrentState = Utils.findRequiredViewAsType(source, R.id.tv_current_state, "field 'mTvCurrentState'", TextView.class);
        target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
        target.mTvChargerName = Utils.findRequiredViewAsType(source, R.id.tv_charger_name, "field 'mTvChargerName'", TextView.class);
        target.mTvChargerPhone = Utils.findRequiredViewAsType(source, R.id.tv_charger_phone, "field 'mTvChargerPhone'", TextView.class);
        target.mTvMainBusiness = Utils.findRequiredViewAsType(source, R.id.tv_main_business, "field 'mTvMainBusiness'", TextView.class);
        target.mTvCompanyIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_company_introduction, "field 'mTvCompanyIntroduction'", TextView.class);
        // The button is fetched once as a plain view, then cast for the field and reused for the
        // listener, so the field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_aggress, "field 'mTvAggress' and method 'onViewClicked'");
        target.mTvAggress = Utils.castView(view, R.id.tv_aggress, "field 'mTvAggress'", TextView.class);
        viewAggress = view;
        // The debouncing listener drops clicks that arrive before clicking is re-enabled after the
        // previous one, on top of the fragment's own rapid-click guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both buttons route to the same onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse' and method 'onViewClicked'");
        target.mTvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
        viewRefuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVDividerRefuse = Utils.findRequiredView(source, R.id.v_divider_refuse, "field 'mVDividerRefuse'");
        target.mTvTimeOrAgree = Utils.findRequiredViewAsType(source, R.id.tv_time_or_agree, "field 'mTvTimeOrAgree'", TextView.class);
        // Typed as RelativeLayout to match the field; the fragment only changes its visibility.
        target.mRlCompanyInfo = Utils.findRequiredViewAsType(source, R.id.rl_company_info, "field 'mRlCompanyInfo'", RelativeLayout.class);
        target.mTvResultTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_result_time_left, "field 'mTvResultTimeLeft'", TextView.class);
        target.mTvResultTime = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'mTvResultTime'", TextView.class);
        target.mVDividerResult = Utils.findRequiredView(source, R.id.v_divider_result, "field 'mVDividerResult'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberDetailFragment target = this.target;
        // Unbinding twice throws; the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMemberName = null;
        target.mTvJoinFee = null;
        target.mTvCurrentState = null;
        target.mTvApplyTime = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvCompanyName = null;
        target.mTvCompanyAddress = null;
        target.mTvChargerName = null;
        target.mTvChargerPhone = null;
        target.mTvMainBusiness = null;
        target.mTvCompanyIntroduction = null;
        target.mTvAggress = null;
        target.mTvRefuse = null;
        target.mVDividerRefuse = null;
        target.mTvTimeOrAgree = null;
        target.mRlCompanyInfo = null;
        target.mTvResultTimeLeft = null;
        target.mTvResultTime = null;
        target.mVDividerResult = null;

        // Detaching the anonymous listeners stops the buttons from holding the fragment through
        // the captured target.
        viewAggress.setOnClickListener(null);
        viewAggress = null;
        viewRefuse.setOnClickListener(null);
        viewRefuse = null;
    }
}
