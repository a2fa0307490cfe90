/*
 * Finds the three header views by id, casts them to the field types, and assigns them to the
 * Header holder. Taps on all three are routed to Header.onViewClicked through
 * DebouncingOnClickListener. A missing id or a wrong view type throws an exception naming the
 * field. The view references are kept only so unbind can later clear their listeners. unbind is
 * one-shot: it nulls the target first, so a second call throws rather than clearing twice.
 */
package com.zalletia.hobay.function.me.partner.high.plan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlanAdapter$Header_ViewBinding implements Unbinder {
  private PlanAdapter.Header target;

  private View viewIvHeader;

  private View viewTvName;

  private View viewTvCompany;

  @UiThread
  public PlanAdapter$Header_ViewBinding(final PlanAdapter.Header target, View source) {
    this.target = target;

    View view;
    // The avatar, name and company views are each both a field and a click target, so each is
    // found once, cast, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onViewClicked'");
    target.mIvHeader = Utils.castView(view, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
    viewIvHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'mTvCompany' and method 'onViewClicked'");
    target.mTvCompany = Utils.castView(view, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    viewTvCompany = view;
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
    PlanAdapter.Header target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvCompany = null;

    // Removing the listeners drops the views' references back to the holder.
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvCompany.setOnClickListener(null);
    viewTvCompany = null;
  }
}
