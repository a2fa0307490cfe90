/*
 * Connects a BusinessAssociationDetailActivity to its title text and recruit-level list, and
 * routes back-arrow clicks to its onViewClicked(View). unbind() clears these and may run only
 * once.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BusinessAssociationDetailActivity_ViewBinding implements Unbinder {
    private BusinessAssociationDetailActivity target;

    private View viewBack;

    @UiThread
    public BusinessAssociationDetailActivity_ViewBinding(BusinessAssociationDetailActivity target) {
        // Looks views up from the window's decor view, so the activity's layout must be set before
        // this constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessAssociationDetailActivity_ViewBinding(final BusinessAssociationDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws at lookup, naming the field in the message.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.rv_association_detail = Utils.findRequiredViewAsType(source, R.id.rv_association_detail, "field 'rv_association_detail'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.nav_title_img_back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener ignores a second click that comes in quick succession.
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
        BusinessAssociationDetailActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind() throw.
        this.target = null;
        target.tvCenter = null;
        target.rv_association_detail = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
