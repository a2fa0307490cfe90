/*
 * Dialog that shows a share title and a QR code for the share URL, and saves a snapshot of its
 * content area to storage. onCreate styles the window, binds the views and draws the QR code. The
 * share button asks the owning fragment for write-storage permission. In the callback, mLl is
 * captured into a bitmap and handed to ImageLoader. shareBean must be non-null before show(),
 * since onCreate reads its title and shareUrl.
 */
package com.zalletia.hobay.function.application.act.info;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.QrCodeUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.tbruyelle.rxpermissions2.Permission;

public class ActQRDialog extends Dialog {
  /**
   * Fragment that supplies the Context, handles the permission request and receives the saved
   * image.
   */
  private final BaseFragment owner;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.iv_qr)
  ImageView mIvQr;
  @BindView(R.id.ll)
  LinearLayout mLl;
  private final ShareBean shareBean;

  public ActQRDialog(@NonNull BaseFragment owner, ShareBean shareBean) {
    super(owner.getContext(), R.style.ShareStyle);
    this.owner = owner;
    this.shareBean = shareBean;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because Android rejects window features requested after the
    // content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getWindow();
    if (window != null) {
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      lp.gravity = Gravity.CENTER;
      window.setAttributes(lp);
    }
    setContentView(R.layout.dialog_act_qr);
    // Binding runs after setContentView so that the ids tv_title, iv_qr and ll exist.
    ButterKnife.bind(this);
    setCanceledOnTouchOutside(true);
    mTvTitle.setText(shareBean.title);
    mIvQr.setImageBitmap(createQrBitmap());
  }

  @OnClick(R.id.share_click)
  public void onViewClicked() {
    // Repeated taps inside the guard's window are dropped, so only one permission request is
    // issued.
    if(RapidClickGuard.getInstance().isRapidClick()) return;
    owner.requestPermissionsThen(this::onPermissionResult, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
  }

  /**
   * When result.granted is true, the content view is captured and saved; otherwise a permission-failure
   * toast is shown whatever result.shouldShowRequestPermissionRationale holds.
   */
  private void onPermissionResult(Permission result) throws Exception {
    if (result.granted) {
      Bitmap bitmap = captureView(mLl);
      ImageLoader.saveBitmapFromFragment(owner, bitmap);
    } else {
      if (result.shouldShowRequestPermissionRationale) {
        ToastUtils.showPermissionFailToast();
      } else {
        ToastUtils.showPermissionFailToast();
      }
    }
  }

  private Bitmap createQrBitmap() {
    // The code is 236dp converted to pixels on each side and drawn in black.
    return QrCodeUtils.createColoredQrCode(shareBean.shareUrl, (int) DisplayUtils.dpToPx(236), Color.BLACK);
  }

  /**
   * 获取一个 View 的缓存视图
   */
  public static Bitmap captureView(View view) {
    // Bitmap.createBitmap throws for a zero width or height, so this only works on a view that has
    // already been laid out; the view is drawn at its current size into a new ARGB_8888 bitmap.
    Bitmap cachebmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(cachebmp);
    view.draw(canvas);
    return cachebmp;
  }
}
