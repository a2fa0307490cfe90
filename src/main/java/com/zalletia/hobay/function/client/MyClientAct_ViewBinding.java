/*
 * Connects MyClientAct's annotated fields to views in its window and routes clicks on the back
 * button, the add button and the tip icon to onViewClicked. Each listener is a ButterKnife
 * DebouncingOnClickListener, which ignores rapid repeated clicks. The binding keeps the three
 * clickable views so unbind can detach their listeners along with clearing the fields.
 */
package com.zalletia.hobay.function.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.google.android.material.tabs.TabLayout;

public class MyClientAct_ViewBinding implements Unbinder {
  private MyClientAct target;

  private View viewIvBack;

  private View viewAdd;

  private View viewIvTip;

  @UiThread
  public MyClientAct_ViewBinding(MyClientAct target) {
    // Without an explicit root, views are looked up from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClientAct_ViewBinding(final MyClientAct target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the method because this view backs both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The listener forwards the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onViewClicked'");
    target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no listener, only a typed field assignment.
    target.mTabDeal = Utils.findRequiredViewAsType(source, R.id.tab_deal, "field 'mTabDeal'", TabLayout.class);
    target.mViewpagerDeal = Utils.findRequiredViewAsType(source, R.id.viewpager_deal, "field 'mViewpagerDeal'", ViewPager.class);
    // iv_tip has a click handler but no field, so it is found with findRequiredView and never
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onViewClicked'");
    viewIvTip = view;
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
    MyClientAct target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mAdd = null;
    target.mTabDeal = null;
    target.mViewpagerDeal = null;

    // The listeners capture the activity, so clearing them drops that reference along with the
    // view fields.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewIvTip.setOnClickListener(null);
    viewIvTip = null;
  }
}
