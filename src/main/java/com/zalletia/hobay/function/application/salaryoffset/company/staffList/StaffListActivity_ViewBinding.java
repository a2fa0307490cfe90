/*
 * ButterKnife binding for StaffListActivity. The constructor finds each annotated view in the
 * source tree, casts it to the field's type and stores it on the activity. It hooks tv_search,
 * tv_submit, tv_select_all and tv_back to onViewClicked through DebouncingOnClickListener. The
 * four clickable views are kept in fields so unbind can remove their listeners. unbind then nulls
 * every bound field and can run only once.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.staffList;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.general.LetterBar;

public class StaffListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private StaffListActivity target;

  private View viewSearch;

  /**
   * Kept only for listener removal, since tv_back has no field on the activity.
   */
  private View viewBack;

  private View viewSelectAll;

  private View viewSubmit;

  @UiThread
  public StaffListActivity_ViewBinding(StaffListActivity target) {
    // Uses the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffListActivity_ViewBinding(final StaffListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming this field and method when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewSearch = view;
    // All four listeners forward to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a TextView, and the activity reads the search box only through getText.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvStaffList = Utils.findRequiredViewAsType(source, R.id.lv_staff_list, "field 'mLvStaffList'", ListView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'mLetterBar'", LetterBar.class);
    target.mTvSelectLetter = Utils.findRequiredViewAsType(source, R.id.tv_select_letter, "field 'mTvSelectLetter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onViewClicked'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlStaffSuccess = Utils.findRequiredViewAsType(source, R.id.rl_staff_success, "field 'mRlStaffSuccess'", RelativeLayout.class);
    // Taken as a plain View with no cast, since the activity only changes its visibility and looks
    // up its children.
    target.mEmptyView = Utils.findRequiredView(source, R.id.include_empty, "field 'mEmptyView'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RefreshView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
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
    StaffListActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mEtSearch = null;
    target.mTvSubmit = null;
    target.mLvStaffList = null;
    target.mLetterBar = null;
    target.mTvSelectLetter = null;
    target.mTvSelectAll = null;
    target.mRlStaffSuccess = null;
    target.mEmptyView = null;
    target.mRv = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
