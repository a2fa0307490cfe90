/*
 * Binds RecruiMemberFragment to its view. The constructor assigns the recycler view found by id
 * and sends debounced submit clicks to onViewClicked. unbind clears both and throws if it is
 * called a second time.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.addRecruit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class RecruiMemberFragment_ViewBinding implements Unbinder {
  private RecruiMemberFragment target;

  private View submitButton;

  @UiThread
  public RecruiMemberFragment_ViewBinding(final RecruiMemberFragment target, View source) {
    this.target = target;

    View view;
    target.mRvRercuit = Utils.findRequiredViewAsType(source, R.id.rv_recuit, "field 'mRvRercuit'", RecyclerView.class);
    // The description names the handler method, so a missing btn_submit id is reported against
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruiMemberFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of releasing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRercuit = null;

    // Clearing the listener releases the fragment reference held by the anonymous click listener.
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
