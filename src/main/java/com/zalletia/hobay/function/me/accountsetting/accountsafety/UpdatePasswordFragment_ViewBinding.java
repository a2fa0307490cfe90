/*
 * Attaches UpdatePasswordFragment to its layout. The constructor stores the old, new and
 * confirmation EditTexts in the fragment and forwards debounced clicks on the view with the
 * literal id to the fragment's no-argument onViewClicked. unbind may run only once; it nulls those
 * fields, removes the listener and drops the stored view.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  private UpdatePasswordFragment target;

  private View viewSave;

  @UiThread
  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mEtOldPas = Utils.findRequiredViewAsType(source, R.id.et_old_pas, "field 'mEtOldPas'", EditText.class);
    target.mEtNewPas = Utils.findRequiredViewAsType(source, R.id.et_new_pas, "field 'mEtNewPas'", EditText.class);
    target.mEtConfirmPas = Utils.findRequiredViewAsType(source, R.id.et_confirm_pas, "field 'mEtConfirmPas'", EditText.class);
    view = Utils.findRequiredView(source, 2131296570, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, since the fragment handles only this one view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordFragment target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldPas = null;
    target.mEtNewPas = null;
    target.mEtConfirmPas = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
