/*
 * Connects ReviewingFragment's name TextView and retry button to its field and its click handler.
 * The constructor looks up the required views in the source view, and unbind reverses that. Clicks
 * on btn_again pass through a DebouncingOnClickListener before reaching onViewClicked.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ReviewingFragment_ViewBinding implements Unbinder {
  private ReviewingFragment target;

  private View viewBtnAgain;

  @UiThread
  public ReviewingFragment_ViewBinding(final ReviewingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout change surfaces at bind time.
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_again, "method 'onViewClicked'");
    viewBtnAgain = view;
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
    ReviewingFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompanyName = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    viewBtnAgain.setOnClickListener(null);
    viewBtnAgain = null;
  }
}
