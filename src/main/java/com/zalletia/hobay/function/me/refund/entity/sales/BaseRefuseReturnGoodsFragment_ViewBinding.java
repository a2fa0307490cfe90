/*
 * Connects BaseRefuseReturnGoodsFragment's annotated fields to views found under a root view and
 * routes clicks on the reason field and the submit button to onViewClicked. The constructor finds
 * each required view and casts it to its field type; the reason field and the submit button also
 * get debouncing listeners. unbind, allowed once, clears every field and detaches both listeners
 * so the views stop referencing the fragment.
 */
package com.zalletia.hobay.function.me.refund.entity.sales;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class BaseRefuseReturnGoodsFragment_ViewBinding implements Unbinder {
    private BaseRefuseReturnGoodsFragment target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131296844;
    private View view2131296570;

    @UiThread
    public BaseRefuseReturnGoodsFragment_ViewBinding(final BaseRefuseReturnGoodsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing. The same view becomes
        // both the mEtReason field and the click source.
        view = Utils.findRequiredView(source, R.id.et_reason, "field 'mEtReason' and method 'onViewClicked'");
        target.mEtReason = Utils.castView(view, R.id.et_reason, "field 'mEtReason'", CustomEditText.class);
        view2131296844 = view;
        // Clicks are debounced here and then pass through the fragment's own RapidClickGuard check
        // in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only looked up and cast; mVReason stays a plain View, so it needs no
        // cast.
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mTvRefundIntro = Utils.findRequiredViewAsType(source, R.id.tv_refund_intro, "field 'mTvRefundIntro'", TextView.class);
        target.mEtRefundIntro = Utils.findRequiredViewAsType(source, R.id.et_refund_intro, "field 'mEtRefundIntro'", CustomEditText.class);
        target.mRvProof = Utils.findRequiredViewAsType(source, R.id.rv_proof, "field 'mRvProof'", RecyclerView.class);
        target.mVReason = Utils.findRequiredView(source, R.id.v_reason, "field 'mVReason'");
        // The submit button is bound only for its click handler; no field stores it.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2131296570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseRefuseReturnGoodsFragment target = this.target;
        // target is nulled right after this check, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the fragment's references to the views.
        target.mEtReason = null;
        target.mTvReason = null;
        target.mTvRefundIntro = null;
        target.mEtRefundIntro = null;
        target.mRvProof = null;
        target.mVReason = null;

        // Listeners are removed before the view references are dropped, because each listener
        // captures the fragment.
        view2131296844.setOnClickListener(null);
        view2131296844 = null;
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
    }
}
