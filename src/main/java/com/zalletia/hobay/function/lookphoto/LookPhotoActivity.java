/*
 * A full-screen image viewer. One of the static start overloads packs the photo paths and a start
 * index into the Intent. initEvents reads them back and closes at once if there is nothing to
 * show. It then attaches a ViewPager adapter that reuses PhotoViews and keeps a "current/total"
 * indicator up to date. Tapping a photo closes the screen. A long press asks for write-storage
 * permission, offers a save dialog, downloads the image through Glide in an Rx chain, copies it
 * into the app storage directory and asks the media scanner to index it.
 */
package com.zalletia.hobay.function.lookphoto;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.FileUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 描述：图片查看
 */

public class LookPhotoActivity extends BaseActivity {

    // 图片url
    public static final String EXTRA_PHOTO_PATH = "photoPath";
    // 图片位置
    public static final String EXTRA_POSITION = "position";

    /**
     * A negative position is clamped to 0. For example, start(ctx, -2, "a", "b") opens on "a". The
     * paths travel as a String array extra, which initEvents reads with getStringArrayExtra.
     */
    public static void start(Context context, int position, String... photoPaths) {
        Intent starter = new Intent(context, LookPhotoActivity.class);
        starter.putExtra(EXTRA_PHOTO_PATH, photoPaths);
        starter.putExtra(EXTRA_POSITION, position < 0 ? 0 : position);
        context.startActivity(starter);
    }

    public static void start(Context context, String... photoPaths) {
        start(context, 0, photoPaths);
    }

    /**
     * A null list returns without starting anything. Otherwise the list is copied into an array,
     * so both overloads reach the activity in the same form.
     */
    public static void start(Context context, int position, ArrayList<String> photoPaths) {
        if (photoPaths == null) return;
        start(context, position, photoPaths.toArray(new String[photoPaths.size()]));
    }

    @BindView(R.id.vp_look_photo)
    ViewPager mVpLookPhoto;

    /**
     * Filled in initEvents and read by the adapter and by saveImage. It is non-empty whenever the
     * adapter exists.
     */
    private String[] photoPaths;
    /**
     * A pool of detached PhotoViews: destroyItem adds to it and instantiateItem takes from it. It
     * is created in initEvents before the adapter is set, because the adapter reads it as soon as
     * it lays out pages.
     */
    private LinkedList<PhotoView> recycledViews;
    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_look_photo;
    }

    @Override
    public void initData() {

    }

    /**
     * Setup happens here rather than in initData. The adapter must be set before setCurrentItem,
     * because a ViewPager without an adapter ignores the requested index.
     */
    @Override
    public void initEvents() {
        Intent intent = super.getIntent();
        photoPaths = intent.getStringArrayExtra(EXTRA_PHOTO_PATH);

        if ((photoPaths == null) || (photoPaths.length == 0)) {
            super.finish();
            return;
        }

        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        recycledViews = new LinkedList<>();
        mVpLookPhoto.setAdapter(new PhotoPagerAdapter());
        mVpLookPhoto.setCurrentItem(position);
        // The indicator is 1-based. Opening at index 2 of 5 paths passes 3 and 5 to the
        // look_number format.
        mTvIndicator.setText(getString(R.string.look_number, position + 1, photoPaths.length));
        mVpLookPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTvIndicator.setText(getString(R.string.look_number, position + 1, photoPaths.length));
            }
        });
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count equals the number of paths, so every position the pager asks for is
            // below photoPaths.length.
            return photoPaths == null ? 0 : photoPaths.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its PhotoView itself, which is what instantiateItem
            // returns.
            return object == view;
        }

        /**
         * A pooled view is taken when one is available; otherwise a new one is built. Tap
         * listeners are attached only at creation because they don't depend on the page. The
         * long-click listener is rebound on every call because it captures this page's position.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = null;
            if (recycledViews.size() == 0) {
                photoView = new PhotoView(container.getContext());
                photoView.setOnPhotoTapListener(this::onPhotoTap);
                photoView.setOnOutsidePhotoTapListener(this::onOutsidePhotoTap);
            } else {
                photoView = recycledViews.removeFirst();
            }
            photoView.setOnLongClickListener(v -> onItemLongClick(position, v));
            // Because position is always below the length, the modulo leaves it unchanged. For
            // example, 3 % 5 = 3.
            String photoPath = photoPaths[position % photoPaths.length];
            ImageLoader.loadImage(photoView, photoPath);
            container.addView(photoView);
            return photoView;
        }

        /**
         * A tap on the image or outside it closes the viewer.
         */
        private void onPhotoTap(ImageView imageView, float x, float y) {
            finish();
        }

        private void onOutsidePhotoTap(ImageView imageView) {
            finish();
        }

        /**
         * Permission is requested first and the dialog appears only from the result callback.
         * Returning false leaves the long press unconsumed.
         */
        private boolean onItemLongClick(final int position, final View v) {
            // 检查读写权限
            requestPermissionsThen(permission -> onPermissionResult(position, permission),
                                   new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            return false;
        }

        /**
         * The save dialog is shown only when permission.granted is true. Both remaining branches show
         * the same failure toast.
         */
        private void onPermissionResult(int position, com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
            if (permission.granted) {
                showSaveDialog(position);
            } else if (permission.shouldShowRequestPermissionRationale) {
                ToastUtils.showPermissionFailToast();
            } else {
                ToastUtils.showPermissionFailToast();
            }
        }

        /**
         * A removed page goes back into the pool, so scrolling through many photos keeps only a
         * few PhotoViews alive.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PhotoView photoView = (PhotoView) object;
            container.removeView(photoView);
            recycledViews.add(photoView);
        }

    }

    /**
     * A single-entry list dialog. Picking it saves the photo at the given position.
     */
    public void showSaveDialog(int position) {
        String saveText = "保存到手机";
        String[] items = new String[]{saveText};
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> saveImage(position, dialog, which)).show();
    }

    /**
     * The path is resolved to a full URL once. The download and the copy run inside the Rx map
     * step, so the copied file's path reaches onSaved and failures reach onSaveError.
     */
    private void saveImage(int position, DialogInterface dialog, int which) {
        String photoPath = photoPaths[position];
        String url = ImageLoader.resolveUrl(photoPath);
        addDisposable(Observable.just(url)
                .map(s -> downloadImage(url, s))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            LookPhotoActivity.this::onSaved, LookPhotoActivity::onSaveError));
    }

    /**
     * Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the full image is
     * fetched. get() blocks until the cached file is ready, and the file is then copied out by
     * saveToGallery.
     */
    private String downloadImage(String url, String s) throws Exception {
        File file = Glide.with(activity).download(url).submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .get();
        return saveToGallery(file);
    }

    private static void onSaveError(Object s) throws Exception {
        ToastUtils.showToast("保存失败");
    }

    private void onSaved(Object object) throws Exception {
        String imgPath = object.toString();
        // 更新系统相册
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtils.showToast("保存失败");
            return;
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + imgPath)));
        ToastUtils.showToast("保存在" + imgPath);
    }

    /**
     * 保存到相册
     */
    public static String saveToGallery(File file) {
        // A null, missing or zero-length source returns null before anything is written.
        if (file == null || !file.exists() || file.length() <= 0) return null;
        Logger.d(Long.valueOf(System.currentTimeMillis()));
        // The file is named after the current time in milliseconds plus ".jpg" and placed directly
        // under AppConstants.STORAGE_DIR_PATH.
        String fileName = System.currentTimeMillis() + ".jpg";
        String destPath = AppConstants.STORAGE_DIR_PATH + "/" + fileName;
        File destFile = new File(destPath);
        FileUtils.copyFile(file, destFile);
        // Success is judged only by whether the destination exists after the copy. The absolute
        // path is returned on success, otherwise null.
        if (destFile.exists()) {
            return destPath;
        } else {
            return null;
        }
    }

    @Override
    protected void setupStatusBar() {
        // do nothing
    }
}
