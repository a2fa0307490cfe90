/*
 * Connects WriteCreditorFragment to its layout. The constructor stores the label, phone field and
 * contact icon in the fragment's fields. It also sends taps on the icon and the next button
 * through debouncing listeners to onViewClicked(View). unbind clears those fields and removes both
 * listeners, and it throws IllegalStateException if called a second time.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class WriteCreditorFragment_ViewBinding implements Unbinder {
  private WriteCreditorFragment target;

  private View contactView;

  private View nextView;

  @UiThread
  public WriteCreditorFragment_ViewBinding(final WriteCreditorFragment target, View source) {
    this.target = target;

    View view;
    target.mTvCreditor = Utils.findRequiredViewAsType(source, R.id.tv_creditor, "field 'mTvCreditor'", TextView.class);
    target.mEtCreditor = Utils.findRequiredViewAsType(source, R.id.et_creditor, "field 'mEtCreditor'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_contact, "field 'mIvContact' and method 'onViewClicked'");
    // The icon is looked up once and then cast, so the same view fills the typed field and carries
    // the click listener.
    target.mIvContact = Utils.castView(view, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCreditorFragment target = this.target;
    // target is cleared first, so any later unbind fails at once instead of reaching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCreditor = null;
    target.mEtCreditor = null;
    target.mIvContact = null;

    contactView.setOnClickListener(null);
    contactView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
