/*
 * Connects MoreProductDialog to the layout it shares with the category dialog. It looks up the
 * title and the list in a root view and sets them into the dialog's fields. It also connects the
 * close button to onViewClicked through a debouncing listener. unbind undoes this once and throws
 * on a repeated call.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class MoreProductDialog_ViewBinding implements Unbinder {
    private MoreProductDialog target;

    private View closeView;

    @UiThread
    public MoreProductDialog_ViewBinding(MoreProductDialog target) {
        // The decor view is the search root, so this constructor must run after the content view
        // is set, as the dialog's onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreProductDialog_ViewBinding(final MoreProductDialog target, View source) {
        this.target = target;

        View view;
        // The dialog sets its own title text into this view because the layout is shared.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Throws with the field name if the shared layout has no RecyclerView with this id.
        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        // Repeated fast clicks are dropped here before they reach onViewClicked, which checks
        // RapidClickGuard as well.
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
        MoreProductDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvComment = null;

        // Detaching the listener drops the anonymous class's reference to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
