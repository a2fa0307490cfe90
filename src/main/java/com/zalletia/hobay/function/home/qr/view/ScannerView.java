/*
 * Extends the ZXing scanner view to install CustomViewFinderView as its frame and to tie the laser
 * to the camera. Starting the camera starts the sweep, stopping the camera stops it, and detaching
 * from the window releases it. A failed camera open arrives as a null CameraWrapper and is
 * reported to the registered CameraErrorListener instead of building a preview.
 */
package com.zalletia.hobay.function.home.qr.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;

import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerView extends ZXingScannerView {
    /**
     * Set in createViewFinderView. It is null until the base class asks for the finder, which is
     * why each use checks for null.
     */
    private CustomViewFinderView viewFinder;
    private CameraErrorListener errorListener;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupCameraPreview(CameraWrapper cameraWrapper) {
        // A null wrapper means the camera could not be opened. The base preview setup is skipped,
        // and only the listener, if one is set, is told.
        if (cameraWrapper != null) {
            super.setupCameraPreview(cameraWrapper);
        } else {
            if (errorListener != null) { /* 相机打开失败 */
                errorListener.onCameraError();
            }
        }
    }

    @Override
    protected IViewFinder createViewFinderView(Context context) {
        viewFinder = new CustomViewFinderView(context);
        viewFinder.setBorderColor(Color.WHITE);
        viewFinder.setLaserColor(ContextCompat.getColor(context, R.color.hobay_red));
        viewFinder.setLaserEnabled(true);
        viewFinder.setBorderStrokeWidth((int) DisplayUtils.dpToPx(6f));
        viewFinder.setBorderLineLength((int) DisplayUtils.dpToPx(24f));
        // Semi-transparent black mask, with alpha 0x7f, drawn around the frame.
        viewFinder.setMaskColor(0x7f000000);
        // Square mode selects the square branch of updateFramingRect.
        viewFinder.setSquareViewFinder(true);
        return viewFinder;
    }

    @Override
    public void startCamera() {
        super.startCamera();
        if (viewFinder != null) {
            viewFinder.startLaser();
        }
    }

    @Override
    public void stopCamera() {
        super.stopCamera();
        if (viewFinder != null) {
            viewFinder.stopLaser();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewFinder != null) {
            viewFinder.releaseLaser();
        }
    }

    public void setOpenCameraError(CameraErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * QRActivity implements this and shows a toast asking the user to check the camera permission.
     */
    public interface CameraErrorListener {
        void onCameraError();
    }
}
