/*
 * Wires StaffManageActivity's fields and click handlers from the inflated layout, and undoes that
 * in unbind. Four views send their clicks to onViewClicked through DebouncingOnClickListener. Each
 * of those views is kept in a field so that unbind can detach its listener. unbind nulls target
 * before anything else, so a second call throws IllegalStateException instead of clearing twice.
 */
package com.zalletia.hobay.function.application.staffManage;

import android.view.View;
import android.widget.EditText;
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

public class StaffManageActivity_ViewBinding implements Unbinder {
  private StaffManageActivity target;

  private View searchClickView;

  private View submitClickView;

  private View selectAllClickView;

  private View backClickView;

  @UiThread
  public StaffManageActivity_ViewBinding(StaffManageActivity target) {
    // Binds against the window's decor view, so the content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageActivity_ViewBinding(final StaffManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, using the description string to
    // name the field and method in the error. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchClickView = view;
    // This listener is debounced, and onViewClicked also applies RapidClickGuard, so taps on these
    // views are filtered twice before an action runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitClickView = view;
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
    selectAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVsStaffEmpty is bound as a plain View with no type check; the activity only toggles its
    // visibility.
    target.mVsStaffEmpty = Utils.findRequiredView(source, R.id.vs_staff_manage_empty, "field 'mVsStaffEmpty'");
    target.mRlStaffSuccess = Utils.findRequiredViewAsType(source, R.id.rl_staff_success, "field 'mRlStaffSuccess'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RefreshView.class);
    // iv_back has no field. Only its click is bound, and backClickView holds the view so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backClickView = view;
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
    StaffManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.mTvSearch = null;
    target.mEtSearch = null;
    target.mTvSubmit = null;
    target.mLvStaffList = null;
    target.mLetterBar = null;
    target.mTvSelectLetter = null;
    target.mTvSelectAll = null;
    target.mVsStaffEmpty = null;
    target.mRlStaffSuccess = null;
    target.mRv = null;

    // Removing the listeners stops these views from calling back into an activity that has already
    // been unbound.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    selectAllClickView.setOnClickListener(null);
    selectAllClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
