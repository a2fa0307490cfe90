/*
 * Connects QRActivity to its layout. The two annotated fields are looked up by id and cast to
 * their types. The three clickable views tv_back, tv_action and tv_pic each get a debounced
 * listener, and all three forward to onViewClicked. The clickable views are kept in fields so that
 * unbind can detach their listeners. unbind clears the target's fields and these listeners, and
 * may run only once.
 */
package com.zalletia.hobay.function.home.qr;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.home.qr.view.ScannerView;

public class QRActivity_ViewBinding implements Unbinder {
  private QRActivity target;

  private View viewBack;

  private View viewAction;

  private View viewPic;

  @UiThread
  public QRActivity_ViewBinding(QRActivity target) {
    // Looks views up in the window's decor view, so it must run after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRActivity_ViewBinding(final QRActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mScannerView'", ScannerView.class);
    target.mIvBgPic = Utils.findRequiredViewAsType(source, R.id.iv_bg_pic, "field 'mIvBgPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "method 'onViewClicked'");
    viewPic = view;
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
    QRActivity target = this.target;
    // target also serves as the bound flag: null means the bindings were already cleared, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;
    target.mIvBgPic = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
    viewPic.setOnClickListener(null);
    viewPic = null;
  }
}
