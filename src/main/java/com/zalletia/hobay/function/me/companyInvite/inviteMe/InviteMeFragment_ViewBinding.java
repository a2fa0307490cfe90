/*
 * Wires InviteMeFragment to its layout. The constructor looks up the three info views and the two
 * buttons inside source, stores the views on the fragment, and routes both button clicks through
 * debouncing listeners to onViewClicked. The button views are kept in fields so unbind can detach
 * their listeners later. unbind must be called exactly once, and after it the fragment's view
 * fields are null.
 */
package com.zalletia.hobay.function.me.companyInvite.inviteMe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class InviteMeFragment_ViewBinding implements Unbinder {
  private InviteMeFragment target;

  private View view2131296489;

  private View view2131296555;

  @UiThread
  public InviteMeFragment_ViewBinding(final InviteMeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is missing or has another type, and the
    // quoted field name appears in the message.
    target.mIvCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mIvCompanyLogo'", ImageView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteMeFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCompanyLogo = null;
    target.mTvCompanyName = null;
    target.mTvCompanyAddress = null;

    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
