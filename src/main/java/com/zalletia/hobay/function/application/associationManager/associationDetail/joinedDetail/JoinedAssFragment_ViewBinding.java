/*
 * Connects JoinedAssFragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each id under source and writes it into the matching field, so it must run
 * before initData touches any of them. unbind nulls every field and may run only once.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.joinedDetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class JoinedAssFragment_ViewBinding implements Unbinder {
    private JoinedAssFragment target;

    @UiThread
    public JoinedAssFragment_ViewBinding(JoinedAssFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or is not a TextView, naming the
        // field in the message, so a layout change fails at bind time rather than as a later null.
        target.mTvAssociationName = Utils.findRequiredViewAsType(source, R.id.tv_association_name, "field 'mTvAssociationName'", TextView.class);
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
        target.mTvJoinFee = Utils.findRequiredViewAsType(source, R.id.tv_join_fee, "field 'mTvJoinFee'", TextView.class);
        target.mTvCurrentState = Utils.findRequiredViewAsType(source, R.id.tv_current_state, "field 'mTvCurrentState'", TextView.class);
        target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
        target.mTvPassedTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_passed_time_left, "field 'mTvPassedTimeLeft'", TextView.class);
        target.mTvPassedTime = Utils.findRequiredViewAsType(source, R.id.tv_passed_time, "field 'mTvPassedTime'", TextView.class);
        // The divider only has its visibility toggled, so it is kept as a plain View with no type
        // check.
        target.mVDividerPassed = Utils.findRequiredView(source, R.id.v_divider_passed, "field 'mVDividerPassed'");
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinedAssFragment target = this.target;
        // A second unbind call is rejected; clearing target first marks this binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAssociationName = null;
        target.mTvMemberName = null;
        target.mTvJoinFee = null;
        target.mTvCurrentState = null;
        target.mTvApplyTime = null;
        target.mTvPassedTimeLeft = null;
        target.mTvPassedTime = null;
        target.mVDividerPassed = null;
    }
}
