/*
 * Dialog that shows a QR bitmap, an optional title and a save button whose click goes to a
 * caller-supplied listener. withTitle, withQrBitmap and withClickListener store values that
 * onCreate reads, so the title and bitmap must be set before the dialog is first shown. After
 * creation only withQrBitmap updates the screen, through mIvQr, which ButterKnife binds in
 * onCreate. If no bitmap is set by then, the dialog shows a toast and dismisses itself.
 */
package com.zalletia.hobay.function.home.productdetail2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

public class ProductQrDialog extends Dialog {
    private String title;
    private Bitmap qrBitmap;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_qr)
    ImageView mIvQr;
    private View.OnClickListener clickListener;

    public ProductQrDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the title bar must happen before setContentView, which comes later in this
        // method.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = super.getWindow();
        if (dialogWindow != null) {
            View decorView = dialogWindow.getDecorView();
            // Zero decor padding with MATCH_PARENT width lets the content span the full screen
            // width.
            decorView.setPadding(0, 0, 0, 0);
            // 获取对话框当前的参数值
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        this.setContentView(R.layout.dialot_product_qr);
        // Binds against this dialog's window decor view, which fills mTvTitle and mIvQr and wires
        // the save button.
        ButterKnife.bind(this);
        if (TextUtils.isEmpty(title)) {
            // An empty or null title hides the view entirely instead of leaving a blank line.
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        if (qrBitmap == null) {
            ToastUtils.showToast("二维码生成失败, 请重试");
            // Dismissing from onCreate closes the dialog without ever showing a blank QR area.
            dismiss();
        } else {
            mIvQr.setImageBitmap(qrBitmap);
            // Outside-touch cancel is only enabled when a QR is actually shown.
            setCanceledOnTouchOutside(true);
        }
    }

    @OnClick(R.id.tv_save_pic)
    public void onViewClicked(View view) {
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        // Without a listener the save button does nothing.
        if (clickListener == null) return;
        clickListener.onClick(view);
    }

    public ProductQrDialog withTitle(String title) {
        // Changing the title after onCreate only updates the field, not mTvTitle.
        this.title = title;
        return this;
    }

    public ProductQrDialog withQrBitmap(Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
        // mIvQr is null until onCreate binds it, so an early call just stores the bitmap for
        // onCreate to use.
        if (mIvQr != null)
            mIvQr.setImageBitmap(this.qrBitmap);
        return this;
    }

    public ProductQrDialog withClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }
}
