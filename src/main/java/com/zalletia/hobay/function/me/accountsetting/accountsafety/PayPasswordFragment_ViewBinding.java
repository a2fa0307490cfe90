/*
 * Attaches PayPasswordFragment to its layout. The constructor stores the phone label, the three
 * input fields and the code button in the fragment. It gives the code button and a second view,
 * found by a literal id, DebouncingOnClickListeners that pass the clicked view to onViewClicked.
 * unbind may run only once; it nulls the fragment fields and detaches both listeners.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PayPasswordFragment_ViewBinding implements Unbinder {
  private PayPasswordFragment target;

  private View viewChangePayCount;

  private View viewSave;

  @UiThread
  public PayPasswordFragment_ViewBinding(final PayPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
    target.mEtPayPas = Utils.findRequiredViewAsType(source, R.id.et_pay_pas, "field 'mEtPayPas'", EditText.class);
    target.mEtConfirmPayPas = Utils.findRequiredViewAsType(source, R.id.et_confirm_pay_pas, "field 'mEtConfirmPayPas'", EditText.class);
    // The code button is looked up once and used twice: cast to TextView for the fragment field
    // that startCountdown updates, and kept as a plain View for its click listener.
    view = Utils.findRequiredView(source, R.id.btn_change_pay_count, "field 'mBtnChangePayCount' and method 'onViewClicked'");
    target.mBtnChangePayCount = Utils.castView(view, R.id.btn_change_pay_count, "field 'mBtnChangePayCount'", TextView.class);
    viewChangePayCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both listeners pass the view itself, so the fragment can switch on its id.
    view = Utils.findRequiredView(source, 2131296570, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordFragment target = this.target;
    // A null target means unbind already ran, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneNumber = null;
    target.mEtPhoneCode = null;
    target.mEtPayPas = null;
    target.mEtConfirmPayPas = null;
    // Nulling this field stops the fragment's countdown runnable, which checks it before each
    // tick.
    target.mBtnChangePayCount = null;

    viewChangePayCount.setOnClickListener(null);
    viewChangePayCount = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
