/*
 * Assigns the fragment's list view through a required lookup in the constructor and sets it back
 * to null in unbind.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PublishCommentaryFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes a second unbind throw.
   */
  private PublishCommentaryFragment target;

  @UiThread
  public PublishCommentaryFragment_ViewBinding(PublishCommentaryFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared before the field, so a repeat call is caught by the null check.
    PublishCommentaryFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecycler = null;
  }
}
