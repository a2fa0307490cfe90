/*
 * Connects the fragment's list and note field to their views and routes clicks on the send button
 * to onViewClicked; unbind undoes both. The button is kept in a field only so unbind can detach
 * its listener.
 */
package com.zalletia.hobay.function.me.accountsetting.address.selectReturnAddress;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SelectReturnAddressFragment_ViewBinding implements Unbinder {
  private SelectReturnAddressFragment target;

  private View sendAddressView;

  @UiThread
  public SelectReturnAddressFragment_ViewBinding(final SelectReturnAddressFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRvSelectAddress = Utils.findRequiredViewAsType(source, R.id.rv_select_address, "field 'mRvSelectAddress'", RecyclerView.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_address, "method 'onViewClicked'");
    sendAddressView = view;
    // The debouncing listener drops a click that arrives right after a previous one, before the
    // fragment's own rapid-click guard runs.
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
    SelectReturnAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelectAddress = null;
    target.mEtNote = null;

    // Removing the listener stops the button from calling into the fragment after unbind.
    sendAddressView.setOnClickListener(null);
    sendAddressView = null;
  }
}
