/*
 * Binds the buyer's order-detail screen to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id and stores typed references in the activity's
 * fields. It also attaches debounced click listeners that all forward to the activity's single
 * onViewClicked(View) handler. The five views that carry listeners are kept in this object so
 * unbind() can detach the listeners later. unbind() may be called once; it clears both the
 * activity's view fields and the kept views.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.buy.detail;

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

public class BuyEntityOrderDetailActivity_ViewBinding implements Unbinder {
    private BuyEntityOrderDetailActivity target;

    /**
     * Views that hold click listeners, kept so unbind() can set each listener back to null.
     */
    private View viewBtnDetailFirst;
    private View viewBtnDetailSecond;
    private View viewBtnDetailThird;
    private View viewBtnDetailFourth;
    /**
     * iv_back has no field on the activity, so this is the only reference that lets unbind()
     * remove its listener.
     */
    private View viewIvBack;

    @UiThread
    public BuyEntityOrderDetailActivity_ViewBinding(BuyEntityOrderDetailActivity target) {
        // Uses the activity's window decor view as the root, so each id may sit anywhere in the
        // activity's content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyEntityOrderDetailActivity_ViewBinding(final BuyEntityOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent, so a layout
        // missing any of these ids breaks binding here in the constructor, not later through a
        // null field.
        view = Utils.findRequiredView(source, R.id.btn_detail_first, "field 'mBtnDetailFirst' and method 'onViewClicked'");
        target.mBtnDetailFirst = Utils.castView(view, R.id.btn_detail_first, "field 'mBtnDetailFirst'", Button.class);
        viewBtnDetailFirst = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked once. The view v passed in lets the activity tell the buttons apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_second, "field 'mBtnDetailSecond' and method 'onViewClicked'");
        target.mBtnDetailSecond = Utils.castView(view, R.id.btn_detail_second, "field 'mBtnDetailSecond'", Button.class);
        viewBtnDetailSecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_third, "field 'mBtnDetailThird' and method 'onViewClicked'");
        target.mBtnDetailThird = Utils.castView(view, R.id.btn_detail_third, "field 'mBtnDetailThird'", Button.class);
        viewBtnDetailThird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail_fourth, "field 'mBtnDetailFourth' and method 'onViewClicked'");
        target.mBtnDetailFourth = Utils.castView(view, R.id.btn_detail_fourth, "field 'mBtnDetailFourth'", Button.class);
        viewBtnDetailFourth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are bound without listeners, so unbind() only nulls their fields.
        target.mBtnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'mBtnContainer'", ConstraintLayout.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mRecyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyEntityOrderDetailActivity target = this.target;
        // A second call finds target already null and throws, so unbinding twice is treated as a
        // usage error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBtnDetailFirst = null;
        target.mBtnDetailSecond = null;
        target.mBtnDetailThird = null;
        target.mBtnDetailFourth = null;
        target.mBtnContainer = null;
        target.mTvCenter = null;
        target.mRecyclerView = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable.
        viewBtnDetailFirst.setOnClickListener(null);
        viewBtnDetailFirst = null;
        viewBtnDetailSecond.setOnClickListener(null);
        viewBtnDetailSecond = null;
        viewBtnDetailThird.setOnClickListener(null);
        viewBtnDetailThird = null;
        viewBtnDetailFourth.setOnClickListener(null);
        viewBtnDetailFourth = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
