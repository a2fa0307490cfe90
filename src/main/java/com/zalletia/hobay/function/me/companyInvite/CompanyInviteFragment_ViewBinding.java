/*
 * ButterKnife binding that finds CompanyInviteFragment's QR image and bottom tips views when it is
 * built and nulls them on unbind.
 */
package com.zalletia.hobay.function.me.companyInvite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CompanyInviteFragment_ViewBinding implements Unbinder {
    private CompanyInviteFragment target;

    @UiThread
    public CompanyInviteFragment_ViewBinding(CompanyInviteFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks either id or holds a different view type, so the fragment
        // layout must declare both views.
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.mIvQrCode, "field 'mIvQrCode'", ImageView.class);
        target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.mTvBottomTips, "field 'mTvBottomTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyInviteFragment target = this.target;
        // A second unbind throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvQrCode = null;
        target.mTvBottomTips = null;
    }
}
