/*
 * Binds InviteFragment's label, edit text, contact icon and next button. Taps on the last two go
 * to the single onViewClicked, which receives the tapped view so its switch on id can tell them
 * apart. unbind releases every field and listener and may run only once.
 */
package com.zalletia.hobay.function.application.staffManage.inviteToWho;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class InviteFragment_ViewBinding implements Unbinder {
    private InviteFragment target;

    private View viewContact;
    private View viewNext;

    @UiThread
    public InviteFragment_ViewBinding(final InviteFragment target, View source) {
        this.target = target;

        View view;
        target.mTvCreditor = Utils.findRequiredViewAsType(source, R.id.tv_creditor, "field 'mTvCreditor'", TextView.class);
        target.mEtCreditor = Utils.findRequiredViewAsType(source, R.id.et_creditor, "field 'mEtCreditor'", CustomEditText.class);
        // The view is fetched once and reused for both the field cast and the listener, so field
        // and listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.iv_contact, "field 'mIvContact' and method 'onViewClicked'");
        // castView throws if the view is not an ImageView, so a wrong layout fails at bind time.
        target.mIvContact = Utils.castView(view, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
        viewContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewNext = view;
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
        InviteFragment target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCreditor = null;
        target.mEtCreditor = null;
        target.mIvContact = null;
        target.mBtnNext = null;

        // The listeners are removed so the views no longer hold the fragment captured in the click
        // closures.
        viewContact.setOnClickListener(null);
        viewContact = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
