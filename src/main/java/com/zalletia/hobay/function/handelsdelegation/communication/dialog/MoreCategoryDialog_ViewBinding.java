/*
 * Connects MoreCategoryDialog to its layout. It finds the grid RecyclerView and the close button
 * in a root view and sets the RecyclerView into the dialog's field. It forwards close clicks to
 * onViewClicked through a debouncing listener. unbind reverses all of this, and it can run only
 * once.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class MoreCategoryDialog_ViewBinding implements Unbinder {
    private MoreCategoryDialog target;

    private View closeView;

    @UiThread
    public MoreCategoryDialog_ViewBinding(MoreCategoryDialog target) {
        // Uses the decor view as the search root, so it only works after the dialog's content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreCategoryDialog_ViewBinding(final MoreCategoryDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or has the wrong type. The message
        // names the field it was meant for.
        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        // DebouncingOnClickListener drops clicks that arrive too quickly in a row. The dialog's
        // own RapidClickGuard check is a second filter on top of that.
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
        MoreCategoryDialog target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvComment = null;

        // Removing the listener drops the anonymous class's reference to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
