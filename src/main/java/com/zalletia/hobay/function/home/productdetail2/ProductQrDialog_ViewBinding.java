/*
 * Binds ProductQrDialog's title text and QR image by id, and routes tv_save_pic clicks to
 * onViewClicked with the clicked view. The one-argument constructor, which ButterKnife.bind(this)
 * uses for a dialog, searches the dialog window's decor view. unbind clears the fields and the
 * listener, and nulls target first so that a second call throws.
 */
package com.zalletia.hobay.function.home.productdetail2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ProductQrDialog_ViewBinding implements Unbinder {
  private ProductQrDialog target;

  private View viewTvSavePic;

  @UiThread
  public ProductQrDialog_ViewBinding(ProductQrDialog target) {
    // The decor view only contains the layout once setContentView has run, so binding must follow
    // it as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductQrDialog_ViewBinding(final ProductQrDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_pic, "method 'onViewClicked'");
    // Kept only so unbind can detach the click listener.
    viewTvSavePic = view;
    // Clicks arriving before the next frame are dropped here; onViewClicked also checks
    // RapidClickGuard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, so the caller's listener receives the save button
        // itself.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductQrDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvQr = null;

    viewTvSavePic.setOnClickListener(null);
    viewTvSavePic = null;
  }
}
