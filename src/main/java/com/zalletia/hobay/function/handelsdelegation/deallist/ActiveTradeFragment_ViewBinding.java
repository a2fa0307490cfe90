/*
 * Connects ActiveTradeFragment to its layout. The constructor looks up the RecyclerView and
 * RefreshView by id, assigns them to the fragment's fields, and routes clicks on the refresh view
 * to onViewClicked through a debouncing listener. unbind reverses this by nulling the fields and
 * the listener, and it can succeed only once.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class ActiveTradeFragment_ViewBinding implements Unbinder {
    private ActiveTradeFragment target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View rsfActiveTradeClick;

    @UiThread
    public ActiveTradeFragment_ViewBinding(final ActiveTradeFragment target, View source) {
        this.target = target;

        target.rcyAt = Utils.findRequiredViewAsType(source, R.id.rcy_at, "field 'rcyAt'", RecyclerView.class);
        // One lookup serves both the field and the click handler; findRequiredView throws if the
        // id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.rsf_active_trade, "field 'rsfActiveTrade' and method 'onViewClicked'");
        target.rsfActiveTrade = Utils.castView(view, R.id.rsf_active_trade, "field 'rsfActiveTrade'", RefreshView.class);
        rsfActiveTradeClick = view;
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
        final ActiveTradeFragment target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rcyAt = null;
        target.rsfActiveTrade = null;

        rsfActiveTradeClick.setOnClickListener(null);
        rsfActiveTradeClick = null;
    }
}
