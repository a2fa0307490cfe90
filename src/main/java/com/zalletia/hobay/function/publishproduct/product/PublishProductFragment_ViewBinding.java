/*
 * Connects PublishProductFragment's views to its fields and click handling. The constructor looks
 * up each required view in the given root and stores typed references on the fragment. It sends
 * every clickable view to the single onViewClicked method through a debouncing listener. The
 * clickable views are also kept in private fields so that unbind can detach them later. Construct
 * this on the UI thread once the layout exists, and call unbind exactly once afterwards, because a
 * second call throws.
 */
package com.zalletia.hobay.function.publishproduct.product;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PublishProductFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value is how unbind detects that the bindings were already cleared.
   */
  private PublishProductFragment target;

  /**
   * Each view* field keeps a clickable view so unbind can remove its listener after the fragment's
   * own field is nulled; the two buttons have no fragment field and are reachable only through
   * these.
   */
  private View viewIvAddPic;

  private View viewTvProductDetail;

  private View viewTvProductPhase;

  private View viewTvSelectType;

  private View viewTvSpecification;

  private View viewTvFreight;

  private View viewTvProductType;

  private View viewEtBuyNum;

  private View viewBtnIntoWarehouse;

  private View viewBtnImmediatelyPublish;

  @UiThread
  public PublishProductFragment_ViewBinding(final PublishProductFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a stored reference and a listener.
    View view;
    // mRl and mTips are bound as plain views and get no click listener.
    target.mRl = Utils.findRequiredView(source, R.id.rl, "field 'mRl'");
    target.mTips = Utils.findRequiredView(source, R.id.tv_tips, "field 'mTips'");
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'mIvAddPic' and method 'onViewClicked'");
    target.mIvAddPic = view;
    viewIvAddPic = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // current one, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked, so the fragment must branch on p0's
        // id to tell them apart.
        target.onViewClicked(p0);
      }
    });
    // The AsType lookup also checks the view's class and throws on a mismatch.
    target.mRvSelectImage = Utils.findRequiredViewAsType(source, R.id.rv_select_image, "field 'mRvSelectImage'", RecyclerView.class);
    target.mEtProductTitle = Utils.findRequiredViewAsType(source, R.id.et_product_title, "field 'mEtProductTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_product_detail, "field 'mTvProductDesc' and method 'onViewClicked'");
    // castView is used because the view was already fetched for its listener; it applies the same
    // type check as the AsType lookup.
    target.mTvProductDesc = Utils.castView(view, R.id.tv_product_detail, "field 'mTvProductDesc'", TextView.class);
    viewTvProductDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_phase, "field 'mTvProductPhase' and method 'onViewClicked'");
    target.mTvProductPhase = Utils.castView(view, R.id.tv_product_phase, "field 'mTvProductPhase'", TextView.class);
    viewTvProductPhase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'mTvSelectType' and method 'onViewClicked'");
    target.mTvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
    viewTvSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_specification, "field 'mTvSpecification' and method 'onViewClicked'");
    target.mTvSpecification = Utils.castView(view, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
    viewTvSpecification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_freight, "field 'mTvFreight' and method 'onViewClicked'");
    target.mTvFreight = Utils.castView(view, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    viewTvFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvData is display-only and gets no listener.
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_type, "field 'mTvProductType' and method 'onViewClicked'");
    target.mTvProductType = Utils.castView(view, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
    viewTvProductType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_buy_num, "field 'mEtBuyNum' and method 'onViewClicked'");
    // The required type is TextView, so any TextView subclass in the layout passes this cast.
    target.mEtBuyNum = Utils.castView(view, R.id.et_buy_num, "field 'mEtBuyNum'", TextView.class);
    viewEtBuyNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button has no fragment field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_into_warehouse, "method 'onViewClicked'");
    viewBtnIntoWarehouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_immediately_publish, "method 'onViewClicked'");
    viewBtnImmediatelyPublish = view;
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
    PublishProductFragment target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any re-entry hits the guard above.
    this.target = null;

    // Drops the fragment's references to views so they are not kept alive after the view hierarchy
    // is gone.
    target.mRl = null;
    target.mTips = null;
    target.mIvAddPic = null;
    target.mRvSelectImage = null;
    target.mEtProductTitle = null;
    target.mTvProductDesc = null;
    target.mTvProductPhase = null;
    target.mTvSelectType = null;
    target.mTvSpecification = null;
    target.mTvFreight = null;
    target.mTvData = null;
    target.mTvProductType = null;
    target.mEtBuyNum = null;
    // The anonymous listeners capture target, so they are removed from the views to stop the views
    // from holding the fragment.
    viewIvAddPic.setOnClickListener(null);
    viewIvAddPic = null;
    viewTvProductDetail.setOnClickListener(null);
    viewTvProductDetail = null;
    viewTvProductPhase.setOnClickListener(null);
    viewTvProductPhase = null;
    viewTvSelectType.setOnClickListener(null);
    viewTvSelectType = null;
    viewTvSpecification.setOnClickListener(null);
    viewTvSpecification = null;
    viewTvFreight.setOnClickListener(null);
    viewTvFreight = null;
    viewTvProductType.setOnClickListener(null);
    viewTvProductType = null;
    viewEtBuyNum.setOnClickListener(null);
    viewEtBuyNum = null;
    viewBtnIntoWarehouse.setOnClickListener(null);
    viewBtnIntoWarehouse = null;
    viewBtnImmediatelyPublish.setOnClickListener(null);
    viewBtnImmediatelyPublish = null;
  }
}
