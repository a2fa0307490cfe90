/*
 * Binds SearchPartnerActivity's search field, recycler and back button, and sends debounced back
 * clicks to onViewClicked. unbind clears the field references and the listener.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SearchPartnerActivity_ViewBinding implements Unbinder {
  private SearchPartnerActivity target;

  private View backView;

  @UiThread
  public SearchPartnerActivity_ViewBinding(SearchPartnerActivity target) {
    // The one-argument form searches the activity's whole window decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPartnerActivity_ViewBinding(SearchPartnerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // tv_back is only needed for its click handler, so it is kept in backView rather than in a
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPartnerActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecycler = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
