/*
 * Wires SearchCompanyActivity's search box, result list, and back and search buttons to its fields
 * and to its single onViewClicked(View) handler. unbind reverses the wiring and may run only once.
 * The one-argument constructor binds against the window's decor view, so the content view must
 * already be set.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SearchCompanyActivity_ViewBinding implements Unbinder {
  private SearchCompanyActivity target;

  private View viewBtnBack;

  private View viewTvSearch;

  @UiThread
  public SearchCompanyActivity_ViewBinding(SearchCompanyActivity target) {
    // The decor view is the root of the whole window, so any id inside the activity's content is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCompanyActivity_ViewBinding(final SearchCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    // Both buttons share onViewClicked, which tells them apart by view id. The debouncing listener
    // drops clicks that come too close together, in addition to the RapidClickGuard check inside
    // the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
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
    SearchCompanyActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvSearchResult = null;

    // Clearing the listeners keeps the buttons from holding the activity after unbind.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
