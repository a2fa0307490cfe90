/*
 * Finds HomeActivity's views by resource id inside a root view and stores them in the activity's
 * fields. unbind clears those fields again. Binding happens once, in the constructor, so every
 * listed id must exist in the root at that moment, and unbind may run at most once.
 */
package com.zalletia.hobay.function.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so a layout change surfaces here rather than as a null field later.
        target.mRgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'mRgHome'", RadioGroup.class);
        target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
        target.mRbCredit = Utils.findRequiredViewAsType(source, R.id.rb_credit_good, "field 'mRbCredit'", RadioButton.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.mTvMessageTph = Utils.findRequiredViewAsType(source, R.id.tv_message_tph, "field 'mTvMessageTph'", TextView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", ConstraintLayout.class);
        target.mRbBusiness = Utils.findRequiredViewAsType(source, R.id.rb_business, "field 'mRbBusiness'", RadioButton.class);
        target.mRbHelppingMe = Utils.findRequiredViewAsType(source, R.id.rb_helpping_me, "field 'mRbHelppingMe'", RadioButton.class);
        target.mRbMe = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'mRbMe'", RadioButton.class);
        target.mIvBusiness = Utils.findRequiredView(source, R.id.iv_business, "field 'mIvBusiness'");
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a second unbind call fail the check
        // above instead of nulling fields twice.
        this.target = null;

        target.mRgHome = null;
        target.mRbHome = null;
        target.mRbCredit = null;
        target.mTvMessage = null;
        target.mTvMessageTph = null;
        target.rlContainer = null;
        target.mRbBusiness = null;
        target.mRbHelppingMe = null;
        target.mRbMe = null;
        target.mIvBusiness = null;
        target.mVp = null;
    }
}
