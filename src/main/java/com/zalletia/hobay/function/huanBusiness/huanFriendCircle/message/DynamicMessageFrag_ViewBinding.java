/*
 * Binds the fragment's RecyclerView and RefreshView fields from the inflated layout in the
 * constructor and clears them in unbind. findRequiredViewAsType fails if either id is missing or
 * has another type. Because target is nulled on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class DynamicMessageFrag_ViewBinding implements Unbinder {
  private DynamicMessageFrag target;

  @UiThread
  public DynamicMessageFrag_ViewBinding(DynamicMessageFrag target, View source) {
    this.target = target;

    target.mRcyMessage = Utils.findRequiredViewAsType(source, R.id.rcy_message, "field 'mRcyMessage'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", RefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMessageFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above.
    this.target = null;

    target.mRcyMessage = null;
    target.mRefresh = null;
  }
}
