/*
 * Connects a PublishProductServiceFragment to views in an inflated layout and later detaches them.
 * The constructor looks up each view by id and stores it in a fragment field. Five of those views
 * get debouncing click listeners that all forward to the fragment's single onViewClicked, which
 * tells them apart by the clicked view. The clickable views are also kept here so that unbind can
 * remove their listeners. unbind may run at most once, and afterwards the fragment's view fields
 * are null.
 */
package com.zalletia.hobay.function.publishproduct.service;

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
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;

public class PublishProductServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private PublishProductServiceFragment target;

  /**
   * This field and the four below it are kept only so unbind can reach each clickable view and
   * remove its listener.
   */
  private View addPicView;

  private View selectTypeView;

  private View buyNumView;

  /**
   * This button and the next one are bound only for clicks and have no fragment field, so these
   * references are the only way unbind can reach them.
   */
  private View intoWarehouseView;

  private View immediatelyPublishView;

  @UiThread
  public PublishProductServiceFragment_ViewBinding(final PublishProductServiceFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from source,
    // so the layout must contain every view bound here.
    target.mTips = Utils.findRequiredView(source, 2131298821, "field 'mTips'");
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'mIvAddPic' and method 'onViewClicked'");
    target.mIvAddPic = view;
    addPicView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtProductTitle = Utils.findRequiredViewAsType(source, R.id.et_product_title, "field 'mEtProductTitle'", EditText.class);
    target.mEtProductDesc = Utils.findRequiredViewAsType(source, R.id.et_product_desc, "field 'mEtProductDesc'", EditText.class);
    target.mEtProductAllPrice = Utils.findRequiredViewAsType(source, R.id.et_product_all_price, "field 'mEtProductAllPrice'", EditText.class);
    target.mEtProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'mEtProductPrice'", EditText.class);
    target.mEtProductNumber = Utils.findRequiredViewAsType(source, R.id.et_product_number, "field 'mEtProductNumber'", EditText.class);
    target.mRvSelectImage = Utils.findRequiredViewAsType(source, R.id.rv_select_image, "field 'mRvSelectImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'mTvSelectType' and method 'onViewClicked'");
    // The view is found as a plain View so the listener can be attached, then cast; a view of
    // another type fails here with an exception naming the field.
    target.mTvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
    selectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Despite its prefix this id is bound as a TextView and is clickable, so the fragment receives
    // taps on it through onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_buy_num, "field 'mEtBuyNum' and method 'onViewClicked'");
    target.mEtBuyNum = Utils.castView(view, R.id.et_buy_num, "field 'mEtBuyNum'", TextView.class);
    buyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    target.mTbCash = Utils.findRequiredViewAsType(source, R.id.tb_cash, "field 'mTbCash'", ToggleButton.class);
    target.mBgCash = Utils.findRequiredView(source, R.id.bg_cash, "field 'mBgCash'");
    // Bound only for its click; the fragment keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_into_warehouse, "method 'onViewClicked'");
    intoWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_immediately_publish, "method 'onViewClicked'");
    immediatelyPublishView = view;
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
    // The field is copied to a local and nulled first, so a second unbind finds null and throws
    // instead of clearing an already released fragment.
    PublishProductServiceFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer holds these views once it is
    // unbound.
    target.mTips = null;
    target.mIvAddPic = null;
    target.mEtProductTitle = null;
    target.mEtProductDesc = null;
    target.mEtProductAllPrice = null;
    target.mEtProductPrice = null;
    target.mEtProductNumber = null;
    target.mRvSelectImage = null;
    target.mTvSelectType = null;
    target.mEtBuyNum = null;
    target.mTvCash = null;
    target.mTbCash = null;
    target.mBgCash = null;

    // The anonymous listeners capture target, so removing them breaks the link from each view back
    // to the fragment.
    addPicView.setOnClickListener(null);
    addPicView = null;
    selectTypeView.setOnClickListener(null);
    selectTypeView = null;
    buyNumView.setOnClickListener(null);
    buyNumView = null;
    intoWarehouseView.setOnClickListener(null);
    intoWarehouseView = null;
    immediatelyPublishView.setOnClickListener(null);
    immediatelyPublishView = null;
  }
}
