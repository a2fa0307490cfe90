/*
 * Looks up FilterDialog's views under a given root, assigns them to the dialog's package-visible
 * fields, and routes clicks on the Complete button and the reset text to
 * FilterDialog.onViewClicked; unbind undoes all of it.
 */
package com.zalletia.hobay.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class FilterDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private FilterDialog target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View viewTvReset;

  private View viewBtnComplete;

  @UiThread
  public FilterDialog_ViewBinding(FilterDialog target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterDialog_ViewBinding(final FilterDialog target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mEtLow = Utils.findRequiredViewAsType(source, R.id.et_low, "field 'mEtLow'", CustomEditText.class);
    target.mEtHigh = Utils.findRequiredViewAsType(source, R.id.et_high, "field 'mEtHigh'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    viewBtnComplete = view;
    // DebouncingOnClickListener drops clicks that come too soon after one another, so
    // onViewClicked sees one click per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind reports bindings already cleared.
    this.target = null;

    target.mRadioGroup = null;
    target.mEtLow = null;
    target.mEtHigh = null;
    target.mBtnComplete = null;

    // Removing the listeners drops the references from the views back to the dialog.
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
  }
}
