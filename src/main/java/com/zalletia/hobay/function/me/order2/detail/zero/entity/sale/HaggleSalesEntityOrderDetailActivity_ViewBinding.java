/*
 * Binds the order detail activity's layout views to the activity's fields and sends clicks on four
 * action buttons and the back view to the activity's single onViewClicked handler. The constructor
 * finds each id under a source view and casts it to the field's type. It also keeps the clickable
 * views in its own fields, so unbind can detach their listeners later. unbind must run once, after
 * construction: it clears the activity fields, removes the listeners and drops the references, and
 * a second call throws.
 */
package com.zalletia.hobay.function.me.order2.detail.zero.entity.sale;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class HaggleSalesEntityOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private HaggleSalesEntityOrderDetailActivity target;

    /**
     * Holds the iv_back view, kept only so unbind can clear its click listener.
     */
    private View footerView;
    /**
     * The four button views are kept here as well as in the activity fields, so unbind can still
     * reach them to remove listeners after it has nulled those fields.
     */
    private View firstButtonView;
    private View secondButtonView;
    private View thirdButtonView;
    private View fourthButtonView;

    /**
     * Binds against the window's decor view, so every id is searched across the whole window; the
     * content view must already be set or the required lookups fail.
     */
    @UiThread
    public HaggleSalesEntityOrderDetailActivity_ViewBinding(HaggleSalesEntityOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HaggleSalesEntityOrderDetailActivity_ViewBinding(final HaggleSalesEntityOrderDetailActivity target,
                                                            View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.btn_detail_first, "field 'mBtnDetailFirst' and method 'onViewClicked'");
        target.mBtnDetailFirst = Utils.castView(view, R.id.btn_detail_first, "field 'mBtnDetailFirst'", Button.class);
        firstButtonView = view;
        // All bound views share target.onViewClicked, so that handler must tell them apart by the
        // clicked view's id; the debouncing listener collapses rapid repeat clicks into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_detail_second, "field 'mBtnDetailSecond' and method 'onViewClicked'");
        target.mBtnDetailSecond = Utils.castView(view, R.id.btn_detail_second, "field 'mBtnDetailSecond'", Button.class);
        secondButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_detail_third, "field 'mBtnDetailThird' and method 'onViewClicked'");
        target.mBtnDetailThird = Utils.castView(view, R.id.btn_detail_third, "field 'mBtnDetailThird'", Button.class);
        thirdButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_detail_fourth, "field 'mBtnDetailFourth' and method 'onViewClicked'");
        target.mBtnDetailFourth = Utils.castView(view, R.id.btn_detail_fourth, "field 'mBtnDetailFourth'", Button.class);
        fourthButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These views get no listener, so findRequiredViewAsType finds and casts them in one step
        // and no extra reference is kept.
        target.mBtnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'mBtnContainer'",
                ConstraintLayout.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mRecyclerView'", RecyclerView.class);
        // Only a method is bound for this id, not a field, so the view is reachable only through
        // footerView.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        footerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        HaggleSalesEntityOrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before anything else, so any later call hits the null check above
        // and throws IllegalStateException.
        this.target = null;

        target.mBtnDetailFirst = null;
        target.mBtnDetailSecond = null;
        target.mBtnDetailThird = null;
        target.mBtnDetailFourth = null;
        target.mBtnContainer = null;
        target.mTvCenter = null;
        target.mRecyclerView = null;

        // Each listener is removed before the reference is dropped, so the views stop holding
        // anonymous listeners that capture the activity.
        firstButtonView.setOnClickListener(null);
        firstButtonView = null;
        secondButtonView.setOnClickListener(null);
        secondButtonView = null;
        thirdButtonView.setOnClickListener(null);
        thirdButtonView = null;
        fourthButtonView.setOnClickListener(null);
        fourthButtonView = null;
        footerView.setOnClickListener(null);
        footerView = null;
    }
}
