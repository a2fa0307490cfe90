/*
 * Full-screen viewer that shows one chat image and closes on any tap. Callers go through start,
 * which puts a thumbnail URL, an original URL and an optional local file path into the intent, and
 * initData reads them back once the views are bound. A local file that exists is shown alone.
 * Otherwise the thumbnail is drawn into mIvThumb under the PhotoView while the original loads, and
 * the thumbnail is hidden only when the original arrives.
 */
package com.zalletia.hobay.function.chat.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public class BigImageActivity extends BaseActivity {

    public static final String EXTRA_THUMB_IMG = "args_thumb_img";
    public static final String EXTRA_IMG_PATH = "args_img_path";
    /**
     * Private, so only the four-argument start can set a local path.
     */
    private static final String EXTRA_IMG_LOCAL_PATH = "args_img_local_path";

    @BindView(R.id.iv_thumb)
    ImageView mIvThumb;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;

    public static void start(Context context,
                             String thumbUrl,
                             String originalUrl) {
        // Passes a null local path, so initData skips the file branch and loads from the URLs.
        start(context, thumbUrl, originalUrl, null);
    }

    /**
     * 启动大图浏览
     *
     * @param context          上下文
     * @param thumbUrl         缩略图
     * @param originalUrl      原图
     * @param originalLocalUrl 原图的本地路径
     */
    public static void start(Context context,
                             String thumbUrl,
                             String originalUrl,
                             String originalLocalUrl) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra(BigImageActivity.EXTRA_THUMB_IMG, thumbUrl);
        intent.putExtra(BigImageActivity.EXTRA_IMG_PATH, originalUrl);
        intent.putExtra(EXTRA_IMG_LOCAL_PATH, originalLocalUrl);
        context.startActivity(intent);
    }

    @Override
    protected void setupStatusBar() {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain iv_thumb and photo_view, because the view binding requires
        // both.
        return R.layout.frag_big_image;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent there are no URLs to load, so the screen tells the user and closes at
        // once.
        if (intent == null) {
            ToastUtils.showToast("获取图片失败, 请重试");
            finish();
            return;
        }

        mPhotoView.setOnPhotoTapListener(this::onPhotoTap);
        mPhotoView.setOnOutsidePhotoTapListener(this::onOutsidePhotoTap);

        // 加载本地图片
        String localPath = intent.getStringExtra(EXTRA_IMG_LOCAL_PATH);
        // A null or empty path, or a path to a file that no longer exists, drops through to the
        // URL loading below. The early return keeps the network loads from drawing over the local
        // image.
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                mIvThumb.setVisibility(View.GONE);
                ImageLoader.loadFile(mPhotoView, file);
                return;
            }
        }

        // 加载网络图片
        String thumbUrl = intent.getStringExtra(EXTRA_THUMB_IMG);
        // The thumbnail is visible at once behind the PhotoView while the larger original
        // downloads.
        ImageLoader.loadImage(mIvThumb, thumbUrl);

        String originalUrl = intent.getStringExtra(EXTRA_IMG_PATH);
        ImageLoader.loadWithListenerAndPlaceholders(mPhotoView,
                originalUrl,
                new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // The resource is cast to Bitmap, so the loader must hand bitmaps to this
                        // listener.
                        return onResourceBitmap((Bitmap) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        ToastUtils.showToast("获取原图失败, 请重试");
                        // Returning false leaves Glide's normal failure handling in place, and the
                        // thumbnail stays on screen.
                        return false;
                    }

                    public boolean onResourceBitmap(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The thumbnail is hidden only here, so it stays until the original is
                        // ready. Returning false still lets Glide set the bitmap on the PhotoView.
                        mIvThumb.setVisibility(View.GONE);
                        return false;
                    }
                },
                -1,
                -1);
    }

    /**
     * Any tap on the image closes the viewer, and the coordinates are ignored.
     */
    private void onPhotoTap(ImageView ignored, float x, float y) {
        finish();
    }

    private void onOutsidePhotoTap(ImageView ignored) {
        finish();
    }

    @Override
    public void initEvents() {

    }

}
