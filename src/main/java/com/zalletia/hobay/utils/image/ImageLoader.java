/*
 * Turns stored image paths into full URLs and loads them with Glide, taking default drawables from
 * RequestOptionsHelper. Relative paths get the API base URL in front, and a "!WxH" size suffix
 * wider than the screen is scaled down. The screen width used for this is read once and then kept
 * in cachedScreenWidth. A second group of methods writes bitmaps to the app storage folder as JPEG
 * files through a Flowable stream and then asks the media scanner to index each new file.
 */
package com.zalletia.hobay.utils.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.home.productdetail2.api.ProductRefreshCallback;
import com.zalletia.hobay.module.config.ApiHosts;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.view.ListProductImgView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片加载工具类
 */
public class ImageLoader {

    private static final float scaleRatio = 0.57f;

    /**
     * Uses the default header image both as the placeholder and as the error image. The picture of
     * a product cell (ListProductImgView) is loaded as loadImage does for a plain ImageView. One
     * method for both, so a call with a view looked up by id (any View type) has one match.
     */
    public static void load(View view, String url) {
        if (view instanceof ListProductImgView) {
            loadImage(((ListProductImgView) view).getProductView(), url);
        } else if (view instanceof ImageView) {
            loadWithPlaceholder((ImageView) view, url, com.zalletia.hobay.R.drawable.ic_default_header);
        }
    }

    public static void loadAvatar(ImageView imageView, String url) {
        load(imageView, url);
    }

    public static void loadHead(ImageView imageView, String url) {
        load(imageView, url);
    }

    public static void displayImage(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    public static void loadCompany(ImageView imageView, String url) {
        loadWithPlaceholder(imageView, url, com.zalletia.hobay.R.drawable.ic_default_company);
    }

    public static void loadWithPlaceholder(ImageView imageView, String url, @DrawableRes int placeholder) {
        loadWithPlaceholders(imageView, url, placeholder, placeholder);
    }

    public static void loadWithPlaceholders(ImageView imageView, String url, @DrawableRes int error, @DrawableRes int placeholder) {
        // The path is resolved before Glide sees it, so relative paths load from the API host.
        url = resolveSizedUrl(url, imageView);
        RequestOptionsHelper.applyOptions(Glide.with(imageView.getContext()).load(url), error, placeholder).into(imageView);
    }

    public static void loadLongImage(final SubsamplingScaleImageView imageView, String url) {
        url = resolveSizedUrl(url, null);
        // Decodes to a Bitmap and hands it to a custom target, because a SubsamplingScaleImageView
        // cannot be passed straight to into().
        RequestOptionsHelper.applyProductPlaceholder(Glide.with(imageView.getContext()).asBitmap().load(url)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // cachedBitmap tells the view it does not own this bitmap, so the view will not
                // recycle a bitmap that Glide still manages.
                imageView.setImage(ImageSource.cachedBitmap(resource));
            }
        });
    }

    public static void loadImage(ImageView imageView, String url) {
        // Uses the manager for the view's context, so the request follows that context's
        // lifecycle.
        loadWithManager(Glide.with(imageView.getContext()), imageView, url);
    }

    public static void loadProductImage(ListProductImgView productImgView, String url) {
        // Loads into the inner view that getProductView returns, not into the wrapper itself.
        loadWithManager(Glide.with(productImgView.getContext()), productImgView.getProductView(), url);
    }

    /**
     * 加载文件
     */
    public static void loadFile(ImageView imageView, File file) {
        // A File is used as given, with no URL resolution and no size rewriting.
        RequestOptionsHelper.applyProductPlaceholder(Glide.with(imageView.getContext())
                .load(file))
                .into(imageView);
    }

    /**
     * Callers can pass a manager tied to another lifecycle; the URL still gets the same resolution
     * as the other loaders.
     */
    public static void loadWithManager(RequestManager manager, ImageView imageView, String url) {
        url = resolveSizedUrl(url, imageView);
        RequestOptionsHelper.applyProductPlaceholder(manager.load(url))
                .into(imageView);
    }

    public static void loadWithListener(ImageView imageView, String url, RequestListener<Bitmap> listener) {
        loadWithListenerAndPlaceholders(imageView, url, listener, com.zalletia.hobay.R.drawable.ic_product_default_540, com.zalletia.hobay.R.drawable.ic_product_default_540);
    }

    public static void loadWithListenerAndPlaceholders(ImageView imageView, String url, RequestListener<Bitmap> listener, @DrawableRes int erroImg, @DrawableRes int placeholderImg) {
        url = resolveSizedUrl(url, imageView);
        // The request is typed as Bitmap so that the listener receives a Bitmap; the options are
        // the same ones RequestOptionsHelper.applyOptions builds.
        Glide.with(imageView.getContext())
                .asBitmap()
                .listener(listener).load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(erroImg)
                        .placeholder(placeholderImg)).into(imageView);
    }

    public static String getImageUrl(String url) {
        return resolveUrl(url);
    }

    public static String resolveUrl(String url) {
        // For callers that have no view; the result is the same as resolveSizedUrl.
        return resolveSizedUrl(url, null);
    }

    //相对地址补全主机地址；地址带有!宽x高且宽度超过屏幕宽度时，按屏幕宽度等比缩小
    public static String resolveSizedUrl(String url, ImageView imageView) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Any URL that contains "http" anywhere counts as absolute and is returned untouched, so
        // only relative paths get their size suffix rewritten.
        if (url.contains("http")) {
            return url;
        }

        if (!url.contains("http")) {
            url = ApiHosts.UrlBuilder.getBaseUrl() + url;
        }
        // The first "!" has to come before the last dot; for example, in "base/p!1200x800.jpg" the
        // size text is "1200x800".
        int mohaoIndex = url.indexOf("!");
        int dotIndex = url.lastIndexOf(".");
        if (mohaoIndex > 0 && dotIndex > 0 && mohaoIndex <= dotIndex) {
            // Zero means not read yet; the first sized URL fills the value and later calls reuse
            // it.
            if (cachedScreenWidth == 0) {
                DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics2();
                cachedScreenWidth = displayMetrics.widthPixels;
            }
            // A suffix without an "x", or one with parts that are not numbers, throws here and is
            // caught, so the URL comes back with the host added but no resizing.
            try {
                String size = url.substring(mohaoIndex + 1, dotIndex);
                String[] wh = size.split("x");
                int wid = Integer.valueOf(wh[0]);
                int hei = Integer.valueOf(wh[1]);
                if (wid > cachedScreenWidth) {
                    // Multiplying before dividing keeps precision: with a 1080 screen and
                    // 1200x800, the new height is 1080*800/1200 = 720, so the suffix becomes
                    // "!1080x720".
                    int newHei = cachedScreenWidth * hei / wid;
                    url = url.replace(url.substring(mohaoIndex, dotIndex), "!" + cachedScreenWidth + "x" + newHei);
                }
            } catch (Exception e) {

            }
        }
        return url;
    }

    /**
     * Shared by every call to resolveSizedUrl; zero means the screen width has not been read yet.
     */
    public static int cachedScreenWidth = 0; // 屏幕宽度

    public synchronized static void saveBitmap(final BaseActivity activity, final Bitmap bitmap,final String content) {
        // Same as the callback version, but no refresh callback runs after saving.
        ImageLoader.saveBitmapToGalleryWithCallback(activity, bitmap, content,null);
    }

    /**
     * 将bitmap添加相关信息
     * 保存到系统图库并发送广播
     */
    public synchronized static void saveBitmapToGalleryWithCallback(final BaseActivity activity, final Bitmap bitmap, final String content ,final ProductRefreshCallback callback) {
        // The progress indicator is hidden by both the success handler and the error handler.
        activity.showProgress("正在保存图片...");
        // The emitter is passed to writeBitmapToFile, which hands the saved file on to the
        // handlers below.
        Flowable<File> task = Flowable.create(e -> ImageLoader.writeBitmapToFile(activity, bitmap, content, e), BackpressureStrategy.BUFFER);
        // The subscription goes to the activity through showCbpResult; the saved file goes to
        // onBitmapSaved, and a failure goes to onSaveError.
        activity.showCbpResult(task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        file -> ImageLoader.onBitmapSaved(activity,callback,file),
                        e -> ImageLoader.onSaveError(activity,e)
                ));
    }

    private static void writeBitmapToFile( final BaseActivity activity,final Bitmap bitmap, final String content,FlowableEmitter<File> e)throws Exception {
        // With a null parent the inflated view is not attached to any window, so it has to be
        // measured and laid out by hand before it can be drawn.
        View view = LayoutInflater.from(activity).inflate(com.zalletia.hobay.R.layout.layout_saved_pic, null);
        ImageView iv = view.findViewById(com.zalletia.hobay.R.id.iv_content);
        iv.setImageBitmap(bitmap);
        TextView tv = view.findViewById(com.zalletia.hobay.R.id.tv_content);
        tv.setText(content);
        // AT_MOST with 10800 lets the view size itself to its content in both directions, up to
        // that limit.
        int size = View.MeasureSpec.makeMeasureSpec(10800, View.MeasureSpec.AT_MOST);
        view.measure(size, size);
        // Without layout, getWidth and getHeight would stay 0 and createBitmap would throw.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap overlay = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        view.draw(canvas);
        FileOutputStream fos = null;
        // mkdir creates only the last folder level; missing parent folders are not created.
        File file = new File(AppConstants.STORAGE_DIR_PATH);
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File tempFile = new File(file, fileName);
        // A failure while opening or compressing is printed and passed on to the error handler,
        // so no file is emitted.
        try {
            fos = new FileOutputStream(tempFile);
            if (!overlay.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new java.io.IOException("compress failed");
            }
        } catch (Exception e0) {
            e0.printStackTrace();
            throw e0;
        } finally {
            // Exceptions from flush or close are not caught here, so they go to the error handler.
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }
        e.onNext(tempFile);
    }

    private static void onBitmapSaved(  final BaseActivity activity,final ProductRefreshCallback callback,File f)throws Exception {
        activity.hideProgress();
        Uri uri = Uri.fromFile(f);
        // The broadcast asks the media scanner to index the new file so that it shows up in the
        // gallery.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
        ToastUtils.showToast("保存成功");
        if(callback != null){
            callback.onRefresh();
        }
    }

    private static void onSaveError(final BaseActivity activity, Throwable e)throws Exception {
        // Only hides the progress indicator; no message is shown to the user.
        activity.hideProgress();
    }

    /**
     * 保存bitmap到系统图库并发送广播
     */
    public synchronized static void saveBitmapFromFragment(final BaseFragment fragment, final Bitmap bitmap) {
        // Unlike the activity version, this saves the raw bitmap without the text overlay and ties
        // the subscription to the fragment.
        fragment.showProgress("正在保存图片...");
        Flowable<File> task = Flowable.create(e ->
                ImageLoader.writeBitmap(
                        bitmap, e
                ), BackpressureStrategy.BUFFER);
        fragment.addDisposable(task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        f -> ImageLoader.onFragmentSaved(fragment, f),
                        e -> ImageLoader.onFragmentSaveError(fragment, e)
                ));
    }

    /**
     * Exceptions from opening or compressing are not caught here, so they reach
     * onFragmentSaveError; the JPEG quality is 80 here, compared with 100 in the overlay version.
     */
    private static void writeBitmap(final Bitmap bitmap, FlowableEmitter<File> n) throws Exception {
        File file = new File(AppConstants.STORAGE_DIR_PATH);
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File tempFile = new File(file, fileName);
        FileOutputStream fos = new FileOutputStream(tempFile);
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
            throw new java.io.IOException("compress failed");
        }
        fos.flush();
        fos.close();
        n.onNext(tempFile);
    }

    private static void onFragmentSaved(final BaseFragment fragment, File f) throws Exception {
        fragment.hideProgress();
        Uri uri = Uri.fromFile(f);
        // The scan broadcast is sent through the fragment's activity, because a fragment cannot
        // send broadcasts itself.
        fragment.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtils.showToast("保存成功");
    }

    private static void onFragmentSaveError(final BaseFragment fragment, Throwable e) throws Exception {
        fragment.hideProgress();
        e.printStackTrace();
    }

}
