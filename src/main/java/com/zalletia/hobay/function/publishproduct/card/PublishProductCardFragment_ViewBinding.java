/*
 * Attaches the views of a product-card publishing layout to fields of PublishProductCardFragment
 * and sends clicks from six of them to its single onViewClicked handler. The constructor finds
 * each view by id under the given root view. It casts the view to the field's type, and keeps each
 * clickable view so unbind can detach its listener later. unbind reverses this. It may run only
 * once per instance, and it clears the fragment's view fields and every listener it set.
 */
package com.zalletia.hobay.function.publishproduct.card;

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

public class PublishProductCardFragment_ViewBinding implements Unbinder {
  private PublishProductCardFragment target;

  /**
   * These fields hold the clickable views only so that unbind can remove the listeners set on
   * them.
   */
  private View ivAddPicView;

  private View etBuyNumView;

  private View tvSelectVolumeView;

  private View tvSelectTypeView;

  private View btnIntoWarehouseView;

  private View btnImmediatelyPublishView;

  /**
   * findRequiredView throws if an id is missing under source, so the layout must contain every id
   * used here. The description string names the field or method in that error.
   */
  @UiThread
  public PublishProductCardFragment_ViewBinding(final PublishProductCardFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTips = Utils.findRequiredView(source, R.id.tv_publish_product_card_tips, "field 'mTips'");
    // This view is both a field and a click source, so it is looked up once as a plain View. It is
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'mIvAddPic' and method 'onViewClicked'");
    target.mIvAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'mIvAddPic'", TextView.class);
    ivAddPicView = view;
    // Each click listener forwards the clicked view to the same onViewClicked, which receives it
    // so the handler can tell the sources apart. DebouncingOnClickListener drops further clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtProductTitle = Utils.findRequiredViewAsType(source, R.id.et_product_title, "field 'mEtProductTitle'", EditText.class);
    target.mEtProductDesc = Utils.findRequiredViewAsType(source, R.id.et_product_desc, "field 'mEtProductDesc'", EditText.class);
    target.mEtProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'mEtProductPrice'", EditText.class);
    target.mEtProductNumber = Utils.findRequiredViewAsType(source, R.id.et_product_number, "field 'mEtProductNumber'", EditText.class);
    // The et_buy_num view is bound as a TextView with a click listener, so a tap on it reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_buy_num, "field 'mEtBuyNum' and method 'onViewClicked'");
    target.mEtBuyNum = Utils.castView(view, R.id.et_buy_num, "field 'mEtBuyNum'", TextView.class);
    etBuyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvSelectImage = Utils.findRequiredViewAsType(source, R.id.rv_select_image, "field 'mRvSelectImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_volume, "field 'mTvSelectVolume' and method 'onViewClicked'");
    target.mTvSelectVolume = Utils.castView(view, R.id.tv_select_volume, "field 'mTvSelectVolume'", TextView.class);
    tvSelectVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'mTvSelectType' and method 'onViewClicked'");
    target.mTvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
    tvSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    target.mTbCash = Utils.findRequiredViewAsType(source, R.id.tb_cash, "field 'mTbCash'", ToggleButton.class);
    target.mBgCash = Utils.findRequiredView(source, R.id.bg_cash, "field 'mBgCash'");
    // These two buttons have no field on the fragment. Only a listener is attached, and the view
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_into_warehouse, "method 'onViewClicked'");
    btnIntoWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_immediately_publish, "method 'onViewClicked'");
    btnImmediatelyPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second unbind throw instead of
    // running again on cleared state.
    PublishProductCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the fragment from holding on to the views after they are gone.
    target.mTips = null;
    target.mIvAddPic = null;
    target.mEtProductTitle = null;
    target.mEtProductDesc = null;
    target.mEtProductPrice = null;
    target.mEtProductNumber = null;
    target.mEtBuyNum = null;
    target.mRvSelectImage = null;
    target.mTvSelectVolume = null;
    target.mTvSelectType = null;
    target.mTvCash = null;
    target.mTbCash = null;
    target.mBgCash = null;

    // Every listener captures the fragment. Removing each listener before dropping the view
    // reference breaks the link from the view back to the fragment.
    ivAddPicView.setOnClickListener(null);
    ivAddPicView = null;
    etBuyNumView.setOnClickListener(null);
    etBuyNumView = null;
    tvSelectVolumeView.setOnClickListener(null);
    tvSelectVolumeView = null;
    tvSelectTypeView.setOnClickListener(null);
    tvSelectTypeView = null;
    btnIntoWarehouseView.setOnClickListener(null);
    btnIntoWarehouseView = null;
    btnImmediatelyPublishView.setOnClickListener(null);
    btnImmediatelyPublishView = null;
  }
}
