/*
 * Binds the refund detail fragment's views from its inflated layout and routes clicks on the left
 * button, right button and shop label to the fragment's onViewClicked(View). The constructor must
 * run before the fragment touches any of these fields. unbind() must run at most once, after which
 * the fields are null again. The three clickable views are kept here as well, so their listeners
 * can be removed when the binding is torn down.
 */
package com.zalletia.hobay.function.me.refund.entity.buy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BaseRefundDetailFragment_ViewBinding implements Unbinder {
    private BaseRefundDetailFragment target;
    /**
     * The clickable views are held separately from the fragment's fields, because unbind() nulls
     * those fields before it clears the listeners.
     */
    private View viewBtnLeft;
    private View viewBtnRight;
    private View viewTvShop;

    @UiThread
    public BaseRefundDetailFragment_ViewBinding(final BaseRefundDetailFragment target, View source) {
        this.target = target;

        target.mTvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'mTvTopTips'", TextView.class);
        target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'mTvTip1'", TextView.class);
        target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'mTvTip2'", TextView.class);
        target.mTvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip_3, "field 'mTvTip3'", TextView.class);
        View view;
        // Clickable views are found first as plain Views and only then cast, so the same reference
        // can take a click listener. The description names both the field and the method it feeds.
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
        target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", Button.class);
        viewBtnLeft = view;
        // The debouncing listener drops a click that comes too soon after the one before it. All
        // three listeners call the same onViewClicked, so the fragment must tell them apart by the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
        target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
        viewBtnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop, "field 'mTvShop' and method 'onViewClicked'");
        target.mTvShop = Utils.castView(view, R.id.tv_shop, "field 'mTvShop'", TextView.class);
        viewTvShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'mTvRefundType'", TextView.class);
        target.mTvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mTvRefundReason'", TextView.class);
        target.mTvRefundIntroLeft = Utils.findRequiredViewAsType(source, R.id.tv_refund_intro_left, "field 'mTvRefundIntroLeft'", TextView.class);
        target.mTvRefundIntro = Utils.findRequiredViewAsType(source, R.id.tv_refund_intro, "field 'mTvRefundIntro'", TextView.class);
        target.mLlProof = Utils.findRequiredViewAsType(source, R.id.ll_proof, "field 'mLlProof'", LinearLayout.class);
        target.mTvRefundNumber = Utils.findRequiredViewAsType(source, R.id.tv_refund_number, "field 'mTvRefundNumber'", TextView.class);
        target.mTvRefundApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_apply_time, "field 'mTvRefundApplyTime'", TextView.class);
        target.mTvRefundResultTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_result_time, "field 'mTvRefundResultTime'", TextView.class);
        target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'mClContainer'", ConstraintLayout.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        target.mLlShopAbout = Utils.findRequiredViewAsType(source, R.id.ll_shop_about, "field 'mLlShopAbout'", LinearLayout.class);
        // These two are bound as plain Views with no cast, so any widget type in the layout is
        // accepted.
        target.mVReason = Utils.findRequiredView(source, R.id.v_reason, "field 'mVReason'");
        target.mVBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'mVBottom'");
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseRefundDetailFragment target = this.target;
        // A second unbind() throws here rather than dereferencing the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTopTips = null;
        target.mTvTip1 = null;
        target.mTvTip2 = null;
        target.mTvTip3 = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mTvShop = null;
        target.mTvRefundType = null;
        target.mTvRefundReason = null;
        target.mTvRefundIntroLeft = null;
        target.mTvRefundIntro = null;
        target.mLlProof = null;
        target.mTvRefundNumber = null;
        target.mTvRefundApplyTime = null;
        target.mTvRefundResultTime = null;
        target.mClContainer = null;
        target.mTvCountDown = null;
        target.mLlShopAbout = null;
        target.mVReason = null;
        target.mVBottom = null;
        target.mTvMoney = null;

        // Removing the listeners breaks the link from the views back to the fragment through the
        // anonymous click listeners.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewBtnRight.setOnClickListener(null);
        viewBtnRight = null;
        viewTvShop.setOnClickListener(null);
        viewTvShop = null;

        this.target = null;
    }
}
