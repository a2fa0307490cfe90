/*
 * Dialog showing a user's QR code picture full size on white; tapping it closes the dialog.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

public class QrCodeDialog extends Dialog {

    private final Bitmap bitmap;

    public QrCodeDialog(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Sixteen density-independent pixels are converted to pixels for the padding, so a density
        // of 2.0 gives 32 px on each side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(v -> dismiss());
        // MATCH_PARENT in both directions makes the image view fill the dialog's content area, and
        // FIT_CENTER keeps the whole code visible inside the padding.
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Besides tapping the picture, a touch outside the window also cancels the dialog.
        setCanceledOnTouchOutside(true);
    }
}
