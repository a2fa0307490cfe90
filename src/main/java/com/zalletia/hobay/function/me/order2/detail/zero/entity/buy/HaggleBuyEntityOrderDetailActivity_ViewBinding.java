/*
 * Connects the activity's views. The constructor finds each required view by id, stores it in the
 * activity's field and, for the four action buttons and the back arrow, installs a
 * DebouncingOnClickListener that forwards to onViewClicked. The one-argument constructor searches
 * from the window's decor view. unbind clears those fields and listeners, and a second call
 * throws.
 */
package com.zalletia.hobay.function.me.order2.detail.zero.entity.buy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class HaggleBuyEntityOrderDetailActivity_ViewBinding implements Unbinder {
  private HaggleBuyEntityOrderDetailActivity target;

  /**
   * These references exist only so unbind can remove the click listeners it installed.
   */
  private View viewDetailFirst;

  private View viewDetailSecond;

  private View viewDetailThird;

  private View viewDetailFourth;

  private View viewBack;

  @UiThread
  public HaggleBuyEntityOrderDetailActivity_ViewBinding(HaggleBuyEntityOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaggleBuyEntityOrderDetailActivity_ViewBinding(
      final HaggleBuyEntityOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names both the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_detail_first, "field 'mBtnDetailFirst' and method 'onViewClicked'");
    target.mBtnDetailFirst = Utils.castView(view, R.id.btn_detail_first, "field 'mBtnDetailFirst'", Button.class);
    viewDetailFirst = view;
    // The debouncing listener ignores further clicks until the current one has been handled, in
    // addition to RapidClickGuard in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail_second, "field 'mBtnDetailSecond' and method 'onViewClicked'");
    target.mBtnDetailSecond = Utils.castView(view, R.id.btn_detail_second, "field 'mBtnDetailSecond'", Button.class);
    viewDetailSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail_third, "field 'mBtnDetailThird' and method 'onViewClicked'");
    target.mBtnDetailThird = Utils.castView(view, R.id.btn_detail_third, "field 'mBtnDetailThird'", Button.class);
    viewDetailThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail_fourth, "field 'mBtnDetailFourth' and method 'onViewClicked'");
    target.mBtnDetailFourth = Utils.castView(view, R.id.btn_detail_fourth, "field 'mBtnDetailFourth'", Button.class);
    viewDetailFourth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views take no clicks, so a single lookup finds and casts each one.
    target.mBtnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'mBtnContainer'", ConstraintLayout.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mRecyclerView'", RecyclerView.class);
    // The back arrow has no field and is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    HaggleBuyEntityOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails on the check above instead of clearing
    // twice.
    this.target = null;

    target.mBtnDetailFirst = null;
    target.mBtnDetailSecond = null;
    target.mBtnDetailThird = null;
    target.mBtnDetailFourth = null;
    target.mBtnContainer = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    viewDetailFirst.setOnClickListener(null);
    viewDetailFirst = null;
    viewDetailSecond.setOnClickListener(null);
    viewDetailSecond = null;
    viewDetailThird.setOnClickListener(null);
    viewDetailThird = null;
    viewDetailFourth.setOnClickListener(null);
    viewDetailFourth = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
