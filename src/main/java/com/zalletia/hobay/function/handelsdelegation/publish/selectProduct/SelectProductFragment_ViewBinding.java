/*
 * Connects SelectProductFragment's annotated fields to views in its inflated layout and routes
 * taps on the bottom bar and confirm button to onViewClicked. Each required view is looked up by
 * id and cast, failing if it is missing or of another type. The two clickable views are kept so
 * unbind can detach their listeners. unbind nulls every field and may run only once; a second call
 * throws IllegalStateException.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.handelsdelegation.publish.CustomBottomSheet;

public class SelectProductFragment_ViewBinding implements Unbinder {
  private SelectProductFragment target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View rlBottomView;

  private View btnConfirmView;

  @UiThread
  public SelectProductFragment_ViewBinding(final SelectProductFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mRvBottomSheet = Utils.findRequiredViewAsType(source, R.id.rv_bottom_sheet, "field 'mRvBottomSheet'", RecyclerView.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", CustomBottomSheet.class);
    target.mTvRedCount = Utils.findRequiredViewAsType(source, R.id.tv_red_count, "field 'mTvRedCount'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom' and method 'onViewClicked'");
    target.mRlBottom = Utils.castView(view, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    rlBottomView = view;
    // DebouncingOnClickListener drops taps that follow too closely, in addition to the fragment's
    // own RapidClickGuard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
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
    SelectProductFragment target = this.target;
    // A cleared target marks an earlier unbind, so repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvProduct = null;
    target.mRvBottomSheet = null;
    target.mBottomSheet = null;
    target.mTvRedCount = null;
    target.mTvCount = null;
    target.mRlBottom = null;
    target.mBtnConfirm = null;

    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
