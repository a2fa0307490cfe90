/*
 * Connects PlanActivity's annotated fields and click handler to views found in its layout, and
 * undoes that in unbind. Each lookup throws an exception naming the field if the id is missing or
 * the view has another type. All three clickable views route to the single onViewClicked, which
 * switches on the view id. Each is wrapped in a DebouncingOnClickListener, which adds its own
 * debounce on top of the activity's RapidClickGuard check. The view references are kept only so
 * unbind can remove their listeners.
 */
package com.zalletia.hobay.function.me.partner.high.plan;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PlanActivity_ViewBinding implements Unbinder {
  private PlanActivity target;

  private View viewBtnProduct;
  private View viewBtnGoBack2;
  private View viewTvRight;

  @UiThread
  public PlanActivity_ViewBinding(PlanActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanActivity_ViewBinding(final PlanActivity target, View source) {
    this.target = target;

    View view;
    target.mRvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mRvProductList'", RecyclerView.class);
    target.mVs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'mVs'", ViewStub.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    // tv_right is both a bound field and a click target, so it is looked up once, cast, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_back2, "method 'onViewClicked'");
    viewBtnGoBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_product, "method 'onViewClicked'");
    viewBtnProduct = view;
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
    PlanActivity target = this.target;
    // unbind may run only once; a second call throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProductList = null;
    target.mVs = null;
    target.mTvCenter = null;
    target.mTvRight = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewBtnGoBack2.setOnClickListener(null);
    viewBtnGoBack2 = null;
    viewBtnProduct.setOnClickListener(null);
    viewBtnProduct = null;
  }
}
