/*
 * Wires TextViewHolder's single text field to its view by id and clears it on unbind. unbind may
 * run only once; a second call throws because target is already null.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class TextViewHolder_ViewBinding implements Unbinder {
  private TextViewHolder target;

  @UiThread
  public TextViewHolder_ViewBinding(TextViewHolder target, View source) {
    this.target = target;

    target.mTvAllCommentary = Utils.findRequiredViewAsType(source, R.id.tv_all_commentary, "field 'mTvAllCommentary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAllCommentary = null;
  }
}
