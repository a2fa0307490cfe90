/*
 * Binds the three header views of InviteStaffFragment and routes taps on the invite button to
 * onViewClicked. unbind undoes all of it and may be called only once.
 */
package com.zalletia.hobay.function.application.staffManage.invite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteStaffFragment_ViewBinding implements Unbinder {
    private InviteStaffFragment target;

    private View viewInvite;

    @UiThread
    public InviteStaffFragment_ViewBinding(final InviteStaffFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout missing any of these fails at bind time instead of later.
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClicked'");
        viewInvite = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's post back
        // to the main thread. This adds to the fragment's own rapid-click guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteStaffFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvNumber = null;

        viewInvite.setOnClickListener(null);
        viewInvite = null;
    }
}
