/*
 * Connects the seven view fields of DishonestyInfoFragment to the views with matching ids in the
 * given root view, and releases them in unbind. The constructor uses findRequiredViewAsType for
 * each field, so every one of those views must exist with the declared type. Unbind may be called
 * only once.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class DishonestyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private DishonestyInfoFragment fragment;

  @UiThread
  public DishonestyInfoFragment_ViewBinding(DishonestyInfoFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    fragment.mTvCompanyRepresentatives = Utils.findRequiredViewAsType(source, R.id.tv_company_representatives, "field 'mTvCompanyRepresentatives'", TextView.class);
    fragment.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    fragment.mTvDishonestyReason = Utils.findRequiredViewAsType(source, R.id.tv_dishonesty_reason, "field 'mTvDishonestyReason'", TextView.class);
    fragment.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    fragment.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    fragment.mIvCompanyLicense = Utils.findRequiredViewAsType(source, R.id.iv_company_license, "field 'mIvCompanyLicense'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishonestyInfoFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call throw above, and
    // nulling each field lets the fragment drop its views once they are gone.
    this.fragment = null;
    fragment.mTvCompanyName = null;
    fragment.mTvCompanyRepresentatives = null;
    fragment.mTvCard = null;
    fragment.mTvDishonestyReason = null;
    fragment.mTvState = null;
    fragment.mTvTime = null;
    fragment.mIvCompanyLicense = null;
  }
}
