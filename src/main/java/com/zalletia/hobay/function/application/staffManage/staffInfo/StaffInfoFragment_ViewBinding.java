/*
 * Connects the layout to the fragment's fields. The constructor looks up each view by id and
 * assigns it to the matching field. It gives the four clickable views debouncing listeners that
 * all lead to onViewClicked. Those four views are also kept here so that unbind can detach their
 * listeners before it nulls every field, and unbind works only once.
 */
package com.zalletia.hobay.function.application.staffManage.staffInfo;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StaffInfoFragment_ViewBinding implements Unbinder {
    private StaffInfoFragment target;
    /**
     * Held only so unbind can clear the click listeners. The fragment's own fields are nulled
     * separately.
     */
    private View quotaView;
    private View proportionView;
    private View deleteView;
    private View preLastView;

    @UiThread
    public StaffInfoFragment_ViewBinding(StaffInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted text names the field in the error.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // Clickable views are looked up and cast in two steps, so the same view object is stored,
        // kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_quota, "field 'mTvQuota' and method 'onViewClicked'");
        target.mTvQuota = Utils.castView(view, R.id.tv_quota, "field 'mTvQuota'", TextView.class);
        quotaView = view;
        // DebouncingOnClickListener forwards to doClick. All four clickable views route to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvQuotaTitle = Utils.findRequiredViewAsType(source, R.id.tv_quota_title, "field 'mTvQuotaTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_proportion, "field 'mTvProportion' and method 'onViewClicked'");
        target.mTvProportion = Utils.castView(view, R.id.tv_proportion, "field 'mTvProportion'", TextView.class);
        proportionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvProportionTitle = Utils.findRequiredViewAsType(source, R.id.tv_proportion_title, "field 'mTvProportionTitle'", TextView.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", CircleImageView.class);
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pre_last, "field 'mBtnPreLast' and method 'onViewClicked'");
        target.mBtnPreLast = Utils.castView(view, R.id.btn_pre_last, "field 'mBtnPreLast'", Button.class);
        preLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLine6 = Utils.findRequiredView(source, R.id.line6, "field 'mLine6'");
        target.mLine7 = Utils.findRequiredView(source, R.id.line7, "field 'mLine7'");
        target.mTvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_time, "field 'mTvLeaveTime'", TextView.class);
        target.mTvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'mTvLeave'", TextView.class);
        target.mViewLeave = Utils.findRequiredView(source, R.id.view_leave, "field 'mViewLeave'");
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final StaffInfoFragment target = this.target;
        // A second unbind throws. target is cleared before the fields, so the check fires on any
        // repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvGender = null;
        target.mTvTime = null;
        target.mTvQuota = null;
        target.mTvQuotaTitle = null;
        target.mTvProportion = null;
        target.mTvProportionTitle = null;
        target.mIvPic = null;
        target.mLine = null;
        target.mBtnDelete = null;
        target.mBtnPreLast = null;
        target.mLine6 = null;
        target.mLine7 = null;
        target.mTvLeaveTime = null;
        target.mTvLeave = null;
        target.mViewLeave = null;
        target.mRoot = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous classes.
        quotaView.setOnClickListener(null);
        quotaView = null;
        proportionView.setOnClickListener(null);
        proportionView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        preLastView.setOnClickListener(null);
        preLastView = null;
    }
}
