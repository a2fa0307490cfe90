/*
 * Scans a QR code either live from the camera or from an image picked in the gallery, and hands
 * the decoded text to a DealWithResult, which is built with this activity as its callback. Camera
 * frames arrive in handleResult. Picked images go through QRPresenter.queryScanResult, which
 * returns the text to the same showScanResult method. The scanner is started in onResume and
 * stopped in onPause, and onScanFinished resumes the preview so the next code can be scanned. A
 * verified coupon ends the activity with RESULT_VERIFIED.
 */
package com.zalletia.hobay.function.home.qr;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.home.qr.view.ScannerView;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.google.zxing.Result;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫描二维码(相机或相册图片)，核销卡券
 */
public class QRActivity extends BaseActivity implements QRContract.ResultView, QRContract.QRView, ScannerView.CameraErrorListener, ZXingScannerView.ResultHandler {

    /**
     * Result code set in onCouponVerified, so the caller's onActivityResult can tell a verified
     * coupon from any other exit.
     */
    public static final int RESULT_VERIFIED = 101;

    @BindView(R.id.zxingview)
    ScannerView mScannerView;
    @BindView(R.id.iv_bg_pic)
    ImageView mIvBgPic;
    /**
     * Kept from createPresenter, so getPresenter and queryScanResult use the same attached
     * instance.
     */
    private QRPresenter presenter;
    /**
     * Created on the first scan result and released in onDestroy.
     */
    private DealWithResult scanDataHandler;

    @Override
    protected void setupStatusBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_qr;
    }

    @Override
    public void initView() {
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new QRPresenter();
        // The view is attached before the presenter is returned, so any request that calls back
        // already has this activity as its view.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result handler is registered before the camera starts, so codes decoded right after
        // the start have a receiver.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
        mScannerView.setAutoFocus(true);
        mScannerView.setOpenCameraError(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the activity is hidden; onResume opens it again.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        showScanResult(result.getText());
        // The text is handled first, then onScanFinished(false) resumes the preview without
        // showing a toast.
        onScanFinished(false);
    }

    /**
     * Receives results from both the camera and the gallery. Any exception thrown by dealWith is
     * caught here, so it never reaches the scanner callback or the presenter callback.
     */
    private void showScanResult(String text) {
        Logger.d("扫描的数据:   " + text);

        if (scanDataHandler == null) {
            scanDataHandler = new DealWithResult(this);
        }
        try {
            scanDataHandler.dealwith(text);
        } catch (Exception e) {
            Logger.d("处理扫描数据出错:   " + e);
            ToastUtils.showToast("处理扫描结果出错");
        }
    }

    @Override
    protected void onDestroy() {
        // The handler is null if no scan ever arrived, because it is only built on the first
        // result.
        if (scanDataHandler != null) {
            scanDataHandler.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCameraError() {
        ToastUtils.showToast("打开相机出错,请检查权限");
    }

    @OnClick({R.id.tv_back, R.id.tv_action, R.id.tv_pic})
    public void onViewClicked(View view) {
        // Repeated rapid taps are dropped before the click is dispatched.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_pic:
                // Opens the picker for a single image; the chosen image comes back through
                // onActivityResult.
                ImagePickerUtils.pickImage(activity, 1, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent there is no picked image to read.
        if (data == null) {
            return;
        }
        // Picked items are only read when the result code is 1004; other result codes are ignored.
        if (resultCode == 1004) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0) {
                // Only the first item is used, and its path field is passed as the image path. The
                // decoded text then goes to showScanResult, the same as a camera scan.
                presenter.queryScanResult(images.get(0).path, this::showScanResult);
            }
        }
    }

    @Override
    public void onCouponVerified() {
        ToastUtils.showToast("核销卡券成功");
        // The result is set before finish, so the caller receives RESULT_VERIFIED.
        setResult(RESULT_VERIFIED);
        finish();
    }

    @Override
    public void onScanFinished(boolean scanError) {
        // Called with false after every camera result, and with true when decoding a picked image
        // fails. Both cases resume the preview; only the error case shows a toast.
        mScannerView.resumeCameraPreview(this);
        if (scanError) {
            ToastUtils.showToast("没有扫描到相关信息");
        }

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public QRPresenter getPresenter() {
        return presenter;
    }


    @Override
    public void onRetry() {

    }

    public void hideLoading() {

    }
}
