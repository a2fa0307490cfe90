/*
 * Finds the five views of a family-buy list row under the row's root view and stores them on the
 * ViewHolder, which reaches this class through ButterKnife.bind in its constructor. No click
 * listeners are set here; row taps are wired in bindItem. unbind nulls the fields once and throws
 * on a second call.
 */
package com.zalletia.hobay.function.application.familyBuy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamilyBuyHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FamilyBuyHomeAdapter.ViewHolder target;

    @UiThread
    public FamilyBuyHomeAdapter$ViewHolder_ViewBinding(FamilyBuyHomeAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the row layout or the view has another type.
        target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
        target.mIvLeftAvatar = Utils.findRequiredViewAsType(source, R.id.iv_left_avatar, "field 'mIvLeftAvatar'", CircleImageView.class);
        target.mIvRightAvatar = Utils.findRequiredViewAsType(source, R.id.iv_right_avatar, "field 'mIvRightAvatar'", CircleImageView.class);
        target.mTvLeftAvailableQuota = Utils.findRequiredViewAsType(source, R.id.tv_left_available_quota, "field 'mTvLeftAvailableQuota'", TextView.class);
        target.mTvRightAvailableQuota = Utils.findRequiredViewAsType(source, R.id.tv_right_available_quota, "field 'mTvRightAvailableQuota'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyBuyHomeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTopTitle = null;
        target.mIvLeftAvatar = null;
        target.mIvRightAvatar = null;
        target.mTvLeftAvailableQuota = null;
        target.mTvRightAvailableQuota = null;
    }
}
