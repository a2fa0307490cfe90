/*
 * Binds the two views of a NewFriendsFrag, which are the list and its refresh wrapper, by looking
 * them up by id in the fragment's root view. Unbinding clears them later, so the fragment keeps no
 * view references after teardown.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class NewFriendsFrag_ViewBinding implements Unbinder {
  private NewFriendsFrag target;

  @UiThread
  public NewFriendsFrag_ViewBinding(NewFriendsFrag target, View source) {
    this.target = target;

    target.mRcyNewFriends = Utils.findRequiredViewAsType(source, R.id.rcy_new_friends, "field 'mRcyNewFriends'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", RefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendsFrag target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyNewFriends = null;
    target.mRefresh = null;
  }
}
