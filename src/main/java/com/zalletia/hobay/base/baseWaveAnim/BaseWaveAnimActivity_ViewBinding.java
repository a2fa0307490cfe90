/*
 * Connects BaseWaveAnimActivity to its layout through ButterKnife. The constructor looks up every
 * annotated view by id, stores it in the activity's fields, and attaches debounced click listeners
 * that forward the centre circle and close icon to onViewClicked. unbind reverses this by clearing
 * the fields and listeners, and may be called only once per binding.
 */
package com.zalletia.hobay.base.baseWaveAnim;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BaseWaveAnimActivity_ViewBinding implements Unbinder {
    private BaseWaveAnimActivity target;

    /**
     * Kept so unbind can detach the listeners, which hold the activity through their captured
     * target.
     */
    private View viewSalaryCenterCircle;
    private View viewFinish;

    @UiThread
    public BaseWaveAnimActivity_ViewBinding(BaseWaveAnimActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up in the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseWaveAnimActivity_ViewBinding(final BaseWaveAnimActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent or the view has another type; the quoted field
        // name goes into that error message.
        target.mCwivAnim = Utils.findRequiredViewAsType(source, R.id.cwiv_anim, "field 'mCwivAnim'", CircleWaveImageView.class);
        target.mTvShareAmount = Utils.findRequiredViewAsType(source, R.id.tv_share_amount, "field 'mTvShareAmount'", TextView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'mTvBottomTips'", TextView.class);
        target.mTvIconFirst = Utils.findRequiredViewAsType(source, R.id.tv_icon_first, "field 'mTvIconFirst'", TextView.class);
        target.mTvIconSecond = Utils.findRequiredViewAsType(source, R.id.tv_icon_second, "field 'mTvIconSecond'", TextView.class);
        target.mTvIconThird = Utils.findRequiredViewAsType(source, R.id.tv_icon_third, "field 'mTvIconThird'", TextView.class);
        target.mTvIconFourth = Utils.findRequiredViewAsType(source, R.id.tv_icon_fourth, "field 'mTvIconFourth'", TextView.class);
        target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", Button.class);
        target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
        target.mTvWaveLeft = Utils.findRequiredViewAsType(source, R.id.tv_wave_left, "field 'mTvWaveLeft'", TextView.class);
        target.mTvWaveRight = Utils.findRequiredViewAsType(source, R.id.tv_wave_right, "field 'mTvWaveRight'", TextView.class);
        target.mTvStaffShare = Utils.findRequiredViewAsType(source, R.id.tv_staff_share, "field 'mTvStaffShare'", TextView.class);
        target.mTvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'mTvTopTips'", TextView.class);
        // Both click ids share one handler; onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_salary_center_circle, "method 'onViewClicked'");
        viewSalaryCenterCircle = view;
        // ButterKnife's debouncing listener drops clicks that come in before the main thread has
        // run its posted re-enable, on top of the activity's own rapid-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
        viewFinish = view;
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
        // Copies the target locally and nulls the field first, so a second unbind call hits the
        // check and throws instead of clearing twice.
        BaseWaveAnimActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every view field keeps the activity from holding the inflated views after
        // unbinding.
        target.mCwivAnim = null;
        target.mTvShareAmount = null;
        target.mTvCenter = null;
        target.mTvRight = null;
        target.mTvBottomTips = null;
        target.mTvIconFirst = null;
        target.mTvIconSecond = null;
        target.mTvIconThird = null;
        target.mTvIconFourth = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mTvWaveLeft = null;
        target.mTvWaveRight = null;
        target.mTvStaffShare = null;
        target.mTvTopTips = null;

        // Removing the listeners breaks the view-to-activity link through the captured target;
        // then the view references themselves are dropped.
        viewSalaryCenterCircle.setOnClickListener(null);
        viewSalaryCenterCircle = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}
