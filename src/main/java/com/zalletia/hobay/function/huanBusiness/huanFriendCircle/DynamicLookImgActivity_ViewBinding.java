/*
 * Fills DynamicLookImgActivity's indicator and pager fields from a view tree and forwards pager
 * clicks to onViewClicked; unbind clears these links again and may run only once.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.lookphoto.ViewPagerFixed;

public class DynamicLookImgActivity_ViewBinding implements Unbinder {
    private DynamicLookImgActivity target;

    private View vpLookPhotoView;

    @UiThread
    public DynamicLookImgActivity_ViewBinding(DynamicLookImgActivity target) {
        // With no explicit source, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicLookImgActivity_ViewBinding(final DynamicLookImgActivity target, View source) {
        this.target = target;

        View view;
        target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vp_look_photo, "field 'mVpLookPhoto' and method 'onViewClicked'");
        target.mVpLookPhoto = Utils.castView(view, R.id.vp_look_photo, "field 'mVpLookPhoto'", ViewPagerFixed.class);
        vpLookPhotoView = view;
        // The debouncing listener drops repeated clicks that arrive too close together before it
        // calls onViewClicked.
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
        DynamicLookImgActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvIndicator = null;
        target.mVpLookPhoto = null;

        // Removing the listener means the pager view no longer holds a reference to the activity.
        vpLookPhotoView.setOnClickListener(null);
        vpLookPhotoView = null;
    }
}
