/*
 * Binds ShareDialog's label and RecyclerView fields and wires the cancel button to onViewClicked,
 * which dismisses the dialog. The cancel button has no field, so its view is kept only in
 * viewCancel so that unbind can detach it. The one-argument constructor searches the window's
 * decor view and needs the layout to be set already.
 */
package com.zalletia.hobay.dialog.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewCancel;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // If the layout has no btn_cancel, the lookup throws with a message naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    ShareDialog target = this.target;
    // A second unbind throws rather than clearing a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShare = null;
    target.mRecycler = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
