/*
 * Connects the contacts-import layout to ContactsLeadFrag: it assigns the index list, select-all
 * box and lead button, and routes lead clicks to onViewClicked. unbind reverses all of this once,
 * clearing the fields and the click listener.
 */
package com.zalletia.hobay.function.client.contacts;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.ruffian.library.widget.RTextView;

import me.yokeyword.indexablerv.IndexableLayout;

public class ContactsLeadFrag_ViewBinding implements Unbinder {
    private ContactsLeadFrag target;

    private View leadView;

    @UiThread
    public ContactsLeadFrag_ViewBinding(final ContactsLeadFrag target, View source) {
        this.target = target;

        View view;
        target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
        target.mCkSelectAll = Utils.findRequiredViewAsType(source, R.id.ck_select_all, "field 'mCkSelectAll'", CheckBox.class);
        // The lead view is fetched once and serves both the mLead field and the click handler; the
        // description string appears in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.lead, "field 'mLead' and method 'onViewClicked'");
        target.mLead = Utils.castView(view, R.id.lead, "field 'mLead'", RTextView.class);
        // Kept so unbind can remove the listener after the target's field has been nulled.
        leadView = view;
        // The debouncing listener ignores a click that arrives right after another, so a quick
        // double tap reaches onViewClicked once.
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
        ContactsLeadFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndexableLayout = null;
        target.mCkSelectAll = null;
        target.mLead = null;

        leadView.setOnClickListener(null);
        leadView = null;
    }
}
