/*
 * Shows the signed-in user's receive-payment QR code and lets them save it as a framed JPEG or
 * open their record list. initView first loads the avatar with Glide, and both success and failure
 * lead to buildQrCode. That method composes the code with the avatar, or a default image, as its
 * center logo. On success it stores the code in qrBitmap and reveals the save button. Saving asks
 * for storage permission, then draws qrBitmap onto a background with a caption, writes it to a
 * file and asks the media scanner to index it, so it depends on the code having been built first.
 */
package com.zalletia.hobay.function.pay.qrPay.payToMe;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.QrCodeUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

public class PayToMeFragment extends BaseFragment {

    @BindView(R.id.iv_qr)
    ImageView mIvQr;
    @BindView(R.id.tv_save_pic)
    TextView mTvSavePic;

    /**
     * Last generated QR code; it is set only in showQrCode and read by drawQrWithFrame when
     * saving.
     */
    private Bitmap qrBitmap;
    /**
     * Fraction of the QR code's size used when it is drawn onto the save background; 0.57 turns a
     * 750-pixel code into about 427 pixels.
     */
    private float qrScale = 0.57f;


    @Override
    public int getLayoutId() {
        return R.layout.frag_pay_to_me;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        final String avatarUrl = UserPrefs.getInstance().getAvatar();
        // Without an avatar there is nothing to load, so the code is built at once with the
        // default logo.
        if (TextUtils.isEmpty(avatarUrl)) {
            buildQrCode(null);
        } else {
            Glide.with(this)
                    .load(ImageLoader.resolveUrl(avatarUrl))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // A failed avatar load still builds the code, falling back to the
                            // default logo; returning false lets Glide carry on with its normal
                            // failure handling.
                            buildQrCode(null);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets the loaded drawable reach the target below,
                            // which does the building.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            buildQrCode(resource);
                        }
                    });
        }
    }

    private void buildQrCode(final Drawable resource) {
        super.showProgress(super.getString(R.string.please_wait));
        // composeQrImage uses the captured resource rather than the emitted value, and the result
        // goes to showQrCode, errors to showError, and both hide the progress shown above.
        super.addDisposable(Flowable.just(resource == null ? "" : resource)
                .map(pictureData -> composeQrImage(resource, pictureData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showQrCode, this::showError)
        );
    }

    /**
     * The logo is either a freshly decoded default drawable or a new copy of the avatar, so this
     * method owns it and may recycle it once encodeQrCode has returned.
     */
    private Bitmap composeQrImage(Drawable resource, Object pictureData) throws Exception {
        final Bitmap logoBitmap;
        if (resource == null) {
            logoBitmap = BitmapFactory.decodeResource(super.getResources(), R.drawable.ic_product_default_180);
        } else {
            logoBitmap = drawableToBitmap(resource);
        }
        // Encodes a 250 dp square code, black on white, from buildQrContent with the logo placed
        // in it.
        final Bitmap qrBitmap = QrCodeUtils.encodeQrCode(buildQrContent(),
                (int) DisplayUtils.dpToPx(250), Color.BLACK, Color.WHITE, logoBitmap);
        logoBitmap.recycle();   // 回收小图
        return qrBitmap;
    }

    private void showQrCode(Bitmap image) throws Exception {
        hideProgress();
        // Stored so a later save can frame this exact bitmap without rebuilding it.
        qrBitmap = image;
        mIvQr.setImageBitmap(image);
        mTvSavePic.setVisibility(View.VISIBLE);
    }

    private void showError(Throwable e) throws Exception {
        ToastUtils.showToast("什么东西出错了...");
        hideProgress();
    }

    private String buildQrContent() {
        long userId = UserPrefs.getInstance().getUserId();
        String content = String.valueOf(userId);
        String secretKey = UserPrefs.getInstance().getSecretKey();
        String encoded = CryptoUtils.encrypt(content, secretKey);
        // Joins the user id, an underscore, the id encrypted with the user's secret key and the
        // suffix type=1; user 42 gives 42_, then the ciphertext, then type=1 with no separator
        // between them.
        return userId + "_" + encoded + "type=" + 1;
    }

    @NonNull
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Copies the drawable at its intrinsic size into a new bitmap, keeping an alpha channel
        // (ARGB_8888) unless the drawable reports itself opaque, in which case the smaller RGB_565
        // format is used.
        final Bitmap drawableBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(drawableBitmap);
        // Bounds must be set before drawing, otherwise the drawable paints into whatever bounds it
        // last had.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return drawableBitmap;
    }

    @OnClick({R.id.tv_save_pic, R.id.tv_order_list})
    public void onViewClicked(View view) {
        // Clicks that come too soon after the previous one are dropped before any branch runs.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_save_pic:
                // Saving waits for the permission result, and the writing itself starts in
                // onPermissionResult.
                requestPermissionsThen(this::onPermissionResult,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.tv_order_list:
                openFragment(super.getString(R.string.pay_to_me_order_list), PayToMeRecordFragment.class);
                break;
            default:
                break;
        }
    }

    private void onPermissionResult(Permission result) throws Exception {
        // Only a granted result saves; the other two cases show the same failure toast.
        if (result.granted) {
            saveQrImage();
        } else if (result.shouldShowRequestPermissionRationale) {
            ToastUtils.showPermissionFailToast();
        } else {
            ToastUtils.showPermissionFailToast();
        }
    }

    private synchronized void saveQrImage() {
        showProgress("正在保存图片...");
        // Shows progress, runs writeQrToFile and passes its file to notifyGallery, or any error to
        // showSaveError; both hide the progress.
        super.addDisposable(Flowable.create(this::writeQrToFile, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyGallery, this::showSaveError)
        );
    }

    private void writeQrToFile(FlowableEmitter<File> emitter) throws Exception {
        // The background is decoded, drawn into a new bitmap by drawQrWithFrame and then recycled,
        // since only the composed copy is needed afterwards.
        final Bitmap bgImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qr_bg_pay_to_me);
        final Bitmap qrImage = drawQrWithFrame(bgImage);
        bgImage.recycle();

        final File dir = new File(AppConstants.STORAGE_DIR_PATH);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Naming by the current time in milliseconds keeps successive saves from overwriting each
        // other.
        final String fileName = System.currentTimeMillis() + ".jpg";
        final File outputFile = new File(dir, fileName);
        final FileOutputStream fos = new FileOutputStream(outputFile);
        try {
            // JPEG at quality 80 keeps no transparency from the composed image.
            qrImage.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        // The file is handed on only after the stream is flushed and closed, so the scanner sees
        // complete data.
        emitter.onNext(outputFile);
    }

    private void notifyGallery(File outputFile) throws Exception {
        hideProgress();
        final Uri uri = Uri.fromFile(outputFile);
        // Broadcasting the scan intent for the file's URI lets gallery apps index the new image.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtils.showToast(R.string.save_success);
    }

    private void showSaveError(Throwable e) throws Exception {
        hideProgress();
        ToastUtils.showToast("保存图片失败");
    }

    /**
     * Composes a copy of the background at its own size, with the QR code scaled and centered on
     * it and a caption near the bottom.
     */
    private Bitmap drawQrWithFrame(Bitmap bg) {
        final Bitmap image = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), bg.getConfig());
        final Canvas canvas = new Canvas(image);
        final Paint paint = new Paint();
        canvas.drawBitmap(bg, 0, 0, paint);
        // 二维码按比例缩小后居中绘制
        final float scaledWidth = qrBitmap.getWidth() * qrScale;
        final float scaledHeight = qrBitmap.getHeight() * qrScale;
        // For a 1080×1920 background and a 750-pixel code the scaled size is 427.5, so left =
        // (int)(540 − 213.75) = 326 and top = (int)(960 − 213.75) = 746.
        final int left = (int) (image.getWidth() / 2 - scaledWidth / 2);
        final int top = (int) (image.getHeight() / 2 - scaledHeight / 2);
        canvas.save();
        // Under the canvas scale, positions are divided by qrScale, so 326 / 0.57 ≈ 572 in scaled
        // coordinates lands at 326 on the image; save and restore keep the scale away from the
        // caption.
        canvas.scale(qrScale, qrScale);
        canvas.drawBitmap(qrBitmap, left / qrScale, top / qrScale, paint);
        canvas.restore();

        final String nickName = UserPrefs.getInstance().getNickName();
        final String userName = UserPrefs.getInstance().getUserName();
        final String tips;
        // Without a nickname the caption names only the user name; otherwise it shows the nickname
        // with the user name in parentheses.
        if (TextUtils.isEmpty(nickName)) {
            tips = "使用 煃呷App 扫描二维码向" + userName + "付款";
        } else {
            tips = "使用 煃呷App 扫描二维码向" + nickName + "(" + userName + ")付款";
        }
        paint.setTextSize(46);
        paint.setColor(Color.WHITE);

        final Rect bounds = new Rect();
        paint.getTextBounds(tips, 0, tips.length(), bounds);
        // The caption is centered by its measured width, with its baseline top / 2 above the
        // bottom edge, e.g. 1920 − 373 = 1547 for the numbers above.
        canvas.drawText(tips, bg.getWidth() / 2 - bounds.width() / 2, bg.getHeight() - top / 2, paint);

        return image;
    }
}
