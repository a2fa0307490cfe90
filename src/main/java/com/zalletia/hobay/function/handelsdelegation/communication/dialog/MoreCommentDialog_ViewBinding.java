/*
 * Connects MoreCommentDialog to its layout. It looks up the title, the reply list and the comment
 * panel in a root view and sets them into the dialog's fields. It also connects the close button
 * to onViewClicked through a debouncing listener. unbind clears the fields and the click listener
 * again and fails if it is called a second time. Both steps run on the UI thread, and binding has
 * to happen after the content view exists.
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
import com.zalletia.hobay.function.handelsdelegation.communication.CommentPanelView;

public class MoreCommentDialog_ViewBinding implements Unbinder {
    private MoreCommentDialog target;

    private View closeView;

    @UiThread
    public MoreCommentDialog_ViewBinding(MoreCommentDialog target) {
        // The decor view is the search root, so it must be built after setContentView. The
        // dialog's onCreate keeps that order.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreCommentDialog_ViewBinding(final MoreCommentDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws right away if the id is missing or the view has the wrong type. The
        // message names the field, so a layout change that drops a view fails at bind time and not
        // later with a null field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
        target.mCommentPanel = Utils.findRequiredViewAsType(source, R.id.comment_panel, "field 'mCommentPanel'", CommentPanelView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        // The debouncing listener ignores clicks that follow each other too fast. onViewClicked
        // then also checks RapidClickGuard.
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
        MoreCommentDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of quietly running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The dialog's view fields go back to null. The null check in MoreCommentDialog.dismiss
        // then skips the emoji-panel step.
        target.mTvTitle = null;
        target.mRvComment = null;
        target.mCommentPanel = null;

        // Removing the listener drops the anonymous class's reference to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
