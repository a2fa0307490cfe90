/*
 * Wires the fragment's layout to its fields and its click handling. The constructor looks up each
 * view in source by ID, stores it on the fragment, and gives each clickable view a debouncing
 * listener that forwards to onViewClicked. It also keeps its own reference to every clickable
 * view, so unbind can detach the listeners after clearing the fragment's fields. The fragment's
 * bound fields stay null until this constructor has run, and unbind may run only once.
 */
package com.zalletia.hobay.function.application.familyBuy.familyManager;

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

/**
 * Implements Unbinder so that its owner can call unbind to release every view reference and
 * listener in one step.
 */
public class FamilyBuyManagerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private FamilyBuyManagerFragment target;

  /**
   * Clickable views are held here so unbind can still remove their listeners after the fragment's
   * own fields have been nulled.
   */
  private View viewBigBrother;

  private View viewBigSister;

  private View viewLetterBrother;

  private View viewLetterSister;

  private View viewFather;

  private View viewMother;

  private View viewGrandfather;

  private View viewGrandmother;

  private View viewUncle;

  private View viewAunt;

  private View viewOther;

  private View viewFreeRelationship;

  private View viewNext;

  /**
   * A required view missing from source makes the lookup throw with a message naming the field or
   * method. A layout that drops one of these IDs therefore fails here, not later inside the
   * fragment.
   */
  @UiThread
  public FamilyBuyManagerFragment_ViewBinding(final FamilyBuyManagerFragment target, View source) {
    this.target = target;

    View view;
    // The creditor label and the quota input are bound without a listener, since they are only
    // shown or typed into.
    target.mTvCreditor = Utils.findRequiredViewAsType(source, R.id.tv_creditor, "field 'mTvCreditor'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // has the expected type.
    view = Utils.findRequiredView(source, R.id.tv_big_brother, "field 'mTvBigBrother' and method 'onViewClicked'");
    target.mTvBigBrother = Utils.castView(view, R.id.tv_big_brother, "field 'mTvBigBrother'", TextView.class);
    viewBigBrother = view;
    // The debouncing listener drops a click that follows another before the main thread re-enables
    // clicks, on top of the fragment's own rapid-click guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_big_sister, "field 'mTvBigSister' and method 'onViewClicked'");
    target.mTvBigSister = Utils.castView(view, R.id.tv_big_sister, "field 'mTvBigSister'", TextView.class);
    viewBigSister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_letter_brother, "field 'mTvLetterBrother' and method 'onViewClicked'");
    target.mTvLetterBrother = Utils.castView(view, R.id.tv_letter_brother, "field 'mTvLetterBrother'", TextView.class);
    viewLetterBrother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_letter_sister, "field 'mTvLetterSister' and method 'onViewClicked'");
    target.mTvLetterSister = Utils.castView(view, R.id.tv_letter_sister, "field 'mTvLetterSister'", TextView.class);
    viewLetterSister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_father, "field 'mTvFather' and method 'onViewClicked'");
    target.mTvFather = Utils.castView(view, R.id.tv_father, "field 'mTvFather'", TextView.class);
    viewFather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mother, "field 'mTvMother' and method 'onViewClicked'");
    target.mTvMother = Utils.castView(view, R.id.tv_mother, "field 'mTvMother'", TextView.class);
    viewMother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grandfather, "field 'mTvGrandfather' and method 'onViewClicked'");
    target.mTvGrandfather = Utils.castView(view, R.id.tv_grandfather, "field 'mTvGrandfather'", TextView.class);
    viewGrandfather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grandmother, "field 'mTvGrandmother' and method 'onViewClicked'");
    target.mTvGrandmother = Utils.castView(view, R.id.tv_grandmother, "field 'mTvGrandmother'", TextView.class);
    viewGrandmother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uncle, "field 'mTvUncle' and method 'onViewClicked'");
    target.mTvUncle = Utils.castView(view, R.id.tv_uncle, "field 'mTvUncle'", TextView.class);
    viewUncle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aunt, "field 'mTvAunt' and method 'onViewClicked'");
    target.mTvAunt = Utils.castView(view, R.id.tv_aunt, "field 'mTvAunt'", TextView.class);
    viewAunt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The free-text field is cast to EditText and still gets a click listener, so a tap both
    // focuses it and reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_other, "field 'mTvOther' and method 'onViewClicked'");
    target.mTvOther = Utils.castView(view, R.id.et_other, "field 'mTvOther'", EditText.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", CustomEditText.class);
    // The unlink and next buttons have no fragment field; only the view is kept here, for removing
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_free_relationshap, "method 'onViewClicked'");
    viewFreeRelationship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button's clicks lead to validation and submission in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's fields first, then detaches each listener, so no stray click can reach
   * the fragment after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    FamilyBuyManagerFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's hold on the view hierarchy.
    target.mTvCreditor = null;
    target.mTvBigBrother = null;
    target.mTvBigSister = null;
    target.mTvLetterBrother = null;
    target.mTvLetterSister = null;
    target.mTvFather = null;
    target.mTvMother = null;
    target.mTvGrandfather = null;
    target.mTvGrandmother = null;
    target.mTvUncle = null;
    target.mTvAunt = null;
    target.mTvOther = null;
    target.mEtInput = null;

    // Each view's listener is removed before the reference to that view is dropped.
    viewBigBrother.setOnClickListener(null);
    viewBigBrother = null;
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
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewFreeRelationship.setOnClickListener(null);
    viewFreeRelationship = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
