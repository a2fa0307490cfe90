/*
 * Finds the fragment's tab layout and view pager by id in its inflated view, and sets both fields
 * back to null on unbind.
 */
package com.zalletia.hobay.function.me.commentary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.google.android.material.tabs.TabLayout;

public class CommentaryListFragment_ViewBinding implements Unbinder {
  private CommentaryListFragment target;

  @UiThread
  public CommentaryListFragment_ViewBinding(CommentaryListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.mTabCommentary = Utils.findRequiredViewAsType(source, R.id.tab_commentary, "field 'mTabCommentary'", TabLayout.class);
    target.mVpCommentary = Utils.findRequiredViewAsType(source, R.id.vp_commentary, "field 'mVpCommentary'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentaryListFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabCommentary = null;
    target.mVpCommentary = null;
  }
}
