/*
 * ButterKnife binding for LookPhotoActivity. The constructor looks up the pager and the indicator
 * by id and writes them into the activity's fields. unbind clears them and drops the activity
 * reference, and a second unbind throws IllegalStateException.
 */
package com.zalletia.hobay.function.lookphoto;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class LookPhotoActivity_ViewBinding implements Unbinder {
    private LookPhotoActivity target;

    @UiThread
    public LookPhotoActivity_ViewBinding(LookPhotoActivity target) {
        // With no explicit source view, the window's decor view is searched, so the ids must be
        // inside the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookPhotoActivity_ViewBinding(LookPhotoActivity target, View source) {
        this.target = target;

        target.mVpLookPhoto = Utils.findRequiredViewAsType(source, R.id.vp_look_photo, "field 'mVpLookPhoto'", ViewPager.class);
        target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LookPhotoActivity target = this.target;
        // The target is nulled before the fields are cleared, so any later unbind call fails here
        // instead of touching a stale activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpLookPhoto = null;
        target.mTvIndicator = null;
    }
}
