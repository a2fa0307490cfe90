/*
 * Binds the views and click handlers of AddFamilyFragment and later releases them. The constructor
 * finds each view in the inflated source and stores the three views the fragment keeps as fields.
 * It attaches a debouncing click listener to all thirteen clickable views, each forwarding to
 * target.onViewClicked, and keeps each of those views here so unbind can detach its listener.
 * unbind may be called only once, because it nulls target and every saved view.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class AddFamilyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private AddFamilyFragment target;

    /**
     * Each saved view below is held only so unbind can remove its click listener.
     */
    private View viewBigBrother;
    private View viewOther;
    private View viewFather;
    private View viewLetterBrother;
    private View viewLetterSister;
    private View viewMother;
    private View viewGrandfather;
    private View viewGrandmother;
    private View viewUncle;
    private View viewNext;
    private View viewBigSister;
    private View viewAunt;
    private View viewContact;

    @UiThread
    public AddFamilyFragment_ViewBinding(final AddFamilyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source; the description string names
        // the field and method in that failure.
        view = Utils.findRequiredView(source, R.id.tv_big_brother, "field 'mTvBigBrother' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is stored in the fragment's
        // field.
        target.mTvBigBrother = Utils.castView(view, R.id.tv_big_brother, "field 'mTvBigBrother'", TextView.class);
        viewBigBrother = view;
        // DebouncingOnClickListener ignores a click that follows too closely on one it has just
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The input field has no click handler, so only its reference is stored and nothing is
        // kept for unbind.
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.ev_input, "field 'mEtInput'", CustomEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_other, "field 'mTvOther' and method 'onViewClicked'");
        // Bound as EditText to match the type of mTvOther in the fragment; a layout view of
        // another type fails here.
        target.mTvOther = Utils.castView(view, R.id.tv_other, "field 'mTvOther'", EditText.class);
        viewOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        // From here on the views are bound for clicks only. The fragment has no field for them, so
        // the description names just the method.
        view = Utils.findRequiredView(source, R.id.tv_big_sister, "method 'onViewClicked'");
        viewBigSister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_letter_brother, "method 'onViewClicked'");
        viewLetterBrother = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_letter_sister, "method 'onViewClicked'");
        viewLetterSister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_father, "method 'onViewClicked'");
        viewFather = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mother, "method 'onViewClicked'");
        viewMother = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_grandfather, "method 'onViewClicked'");
        viewGrandfather = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_grandmother, "method 'onViewClicked'");
        viewGrandmother = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_uncle, "method 'onViewClicked'");
        viewUncle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_aunt, "method 'onViewClicked'");
        viewAunt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The next button and the contact icon go through the same onViewClicked switch as the
        // relation labels.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_contact, "method 'onViewClicked'");
        viewContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is copied to a local before the field is nulled, so the fragment's fields can
        // still be cleared below.
        AddFamilyFragment target = this.target;
        // Stops a second unbind, which would otherwise call setOnClickListener on views already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields drops its references to the old view hierarchy.
        target.mTvBigBrother = null;
        target.mEtInput = null;
        target.mTvOther = null;

        // Each listener is removed before its view reference is dropped, because the listener
        // holds the fragment.
        viewBigBrother.setOnClickListener(null);
        viewBigBrother = null;
        viewOther.setOnClickListener(null);
        viewOther = null;
        viewBigSister.setOnClickListener(null);
        viewBigSister = null;
        viewLetterBrother.setOnClickListener(null);
        viewLetterBrother = null;
        viewLetterSister.setOnClickListener(null);
        viewLetterSister = null;
        viewFather.setOnClickListener(null);
        viewFather = null;
        viewMother.setOnClickListener(null);
        viewMother = null;
        viewGrandfather.setOnClickListener(null);
        viewGrandfather = null;
        viewGrandmother.setOnClickListener(null);
        viewGrandmother = null;
        viewUncle.setOnClickListener(null);
        viewUncle = null;
        viewAunt.setOnClickListener(null);
        viewAunt = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewContact.setOnClickListener(null);
        viewContact = null;
    }
}
