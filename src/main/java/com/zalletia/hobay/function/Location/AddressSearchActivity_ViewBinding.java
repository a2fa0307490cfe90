/*
 * Generated ButterKnife binding for the search screen: it finds four views by id, assigns them to
 * the activity's fields and wires the back row to onViewClicked. The one-argument constructor
 * binds against the window's decor view, and unbind clears the fields and the click listener and
 * may run only once.
 */
package com.zalletia.hobay.function.Location;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AddressSearchActivity_ViewBinding implements Unbinder {
  private AddressSearchActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSearchActivity_ViewBinding(final AddressSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    // Bound as a plain View because no type is requested for the empty-state view.
    target.mVsSearchEmpty = Utils.findRequiredView(source, R.id.vs_search_empty, "field 'mVsSearchEmpty'");
    target.mTvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'mTvEmptyDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has already
    // handled.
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
    AddressSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvAddress = null;
    target.mVsSearchEmpty = null;
    target.mTvEmptyDes = null;

    // Removing the listener drops the reference to the activity that the back view held through
    // the anonymous class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
