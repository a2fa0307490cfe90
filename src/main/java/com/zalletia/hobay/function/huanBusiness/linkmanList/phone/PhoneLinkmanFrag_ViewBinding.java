/*
 * Connects PhoneLinkmanFrag to its layout. The constructor finds the IndexableLayout by id and
 * stores it in the fragment, and unbind clears it again.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.phone;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class PhoneLinkmanFrag_ViewBinding implements Unbinder {
  private PhoneLinkmanFrag target;

  @UiThread
  public PhoneLinkmanFrag_ViewBinding(PhoneLinkmanFrag target, View source) {
    this.target = target;

    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLinkmanFrag target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexableLayout = null;
  }
}
