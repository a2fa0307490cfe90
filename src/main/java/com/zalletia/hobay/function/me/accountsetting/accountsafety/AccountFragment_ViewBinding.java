/*
 * Attaches AccountFragment to its layout. The constructor stores the phone TextView in the
 * fragment and gives each of the four menu entries a DebouncingOnClickListener that passes the
 * clicked view to onViewClicked, which tells them apart by id. Each entry view is kept in its own
 * field so unbind can detach its listener. unbind then clears the fragment field and these
 * references, and it may be called only once.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  private View viewBindPhone;

  private View viewLoginPassword;

  private View viewPayPassword;

  private View viewThreeLogin;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // findRequiredView throws if the id is absent from source, so the layout must contain all four
    // entries and the phone TextView.
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "method 'onViewClicked'");
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method, so adding an entry also needs a matching case
        // in the fragment's switch.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_password, "method 'onViewClicked'");
    viewLoginPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_password, "method 'onViewClicked'");
    viewPayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_login, "method 'onViewClicked'");
    viewThreeLogin = view;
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
    AccountFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;

    // Clearing each listener ends the reference from the view to the fragment that each anonymous
    // listener holds.
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewLoginPassword.setOnClickListener(null);
    viewLoginPassword = null;
    viewPayPassword.setOnClickListener(null);
    viewPayPassword = null;
    viewThreeLogin.setOnClickListener(null);
    viewThreeLogin = null;
  }
}
