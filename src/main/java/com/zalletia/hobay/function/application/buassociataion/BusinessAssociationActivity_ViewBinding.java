/*
 * Connects a BusinessAssociationActivity to its views. It fills the activity's search field,
 * result list and recruit button fields, and routes clicks on the recruit button, back arrow and
 * search icon to the activity's onViewClicked(View). unbind() clears those fields and listeners
 * and throws if it is called a second time.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BusinessAssociationActivity_ViewBinding implements Unbinder {
    private BusinessAssociationActivity target;

    private View viewSearch;

    private View viewBack;

    private View viewVisitVip;

    @UiThread
    public BusinessAssociationActivity_ViewBinding(BusinessAssociationActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessAssociationActivity_ViewBinding(final BusinessAssociationActivity target, View source) {
        this.target = target;

        View view;
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_goods, "field 'mEtSearch'", EditText.class);
        target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", RecyclerView.class);
        // This one view serves both as the mBtVisitVip field and as a click source, so it is
        // fetched once and then cast for the field.
        view = Utils.findRequiredView(source, R.id.bt_visit_vip, "field 'mBtVisitVip' and method 'onViewClicked'");
        target.mBtVisitVip = Utils.castView(view, R.id.bt_visit_vip, "field 'mBtVisitVip'", Button.class);
        viewVisitVip = view;
        // Every listener forwards to the same handler, which tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_title_img_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        viewSearch = view;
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
        BusinessAssociationActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else so that a repeat call hits the exception above.
        this.target = null;
        target.mEtSearch = null;
        target.rvBusiness = null;
        target.mBtVisitVip = null;

        viewVisitVip.setOnClickListener(null);
        viewVisitVip = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
