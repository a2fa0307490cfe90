/*
 * Binds MoreFrag's toggle and delete button from its layout and sends delete clicks, through
 * ButterKnife's debouncing listener, to the fragment's onViewClicked. unbind clears both fields
 * and the listener, and throws if called a second time.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;
import com.ruffian.library.widget.RTextView;

public class MoreFrag_ViewBinding implements Unbinder {
    private MoreFrag target;

    /**
     * Kept only so unbind can remove the listener.
     */
    private View viewDelete;

    @UiThread
    public MoreFrag_ViewBinding(final MoreFrag target, View source) {
        this.target = target;

        View view;
        target.mTbButten = Utils.findRequiredViewAsType(source, R.id.tb_butten, "field 'mTbButten'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
        target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", RTextView.class);
        viewDelete = view;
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
        MoreFrag target = this.target;
        // target is nulled on the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbButten = null;
        target.mDelete = null;

        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
