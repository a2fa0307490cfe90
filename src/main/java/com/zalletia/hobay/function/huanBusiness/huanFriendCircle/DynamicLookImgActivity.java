/*
 * Shows a swipeable full-screen gallery of a post's pictures, passed in as a parcelable list with
 * a starting index. initEvents reads the extras, installs PicturePagerAdapter on the pager and
 * keeps the page indicator in step. A picture with productId 0 shows as a plain zoomable photo;
 * any other shows with a price label that opens the product. Pages the pager removes are pooled in
 * two lists and reused. A long press asks for storage permission, then offers a save dialog that
 * downloads the image with Glide into the gallery.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.function.lookphoto.ViewPagerFixed;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceFormatter;
import com.tbruyelle.rxpermissions2.Permission;
import com.github.chrisbanes.photoview.PhotoView;
import com.ruffian.library.widget.RTextView;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 商品图片查看
 */
public class DynamicLookImgActivity extends BaseActivity {

    public static final String PHOTO_PATH = "photoPath";
    public static final String POSITION = "position";

    @BindView(R.id.vp_look_photo)
    ViewPagerFixed mVpLookPhoto;
    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;

    /**
     * Pages handed back by destroyItem go into separate pools for plain PhotoViews and product
     * items, so each kind is reused only for its own page type.
     */
    private LinkedList<PhotoView> mRecycledViews;
    private LinkedList<View> mRecycledItemViews;

    private ArrayList<DynamicListResp.DynamicDetaiListBean.PictureListBean> pictureList;

    /**
     * Both the list and the start index travel in the Intent, so the list elements must be
     * Parcelable; start opens at index 0.
     */
    public static void startWithPosition(Context activity2, int position, ArrayList<DynamicListResp.DynamicDetaiListBean.PictureListBean> pathList) {
        Intent intent = new Intent(activity2, DynamicLookImgActivity.class);
        intent.putParcelableArrayListExtra(PHOTO_PATH, pathList);
        intent.putExtra(POSITION, position);
        activity2.startActivity(intent);
    }

    public static void start(Context activity2, ArrayList<DynamicListResp.DynamicDetaiListBean.PictureListBean> pathList) {
        startWithPosition(activity2, 0, pathList);
    }

    @Override
    public void initEvents() {
        Intent intent = getIntent();
        pictureList = intent.getParcelableArrayListExtra(PHOTO_PATH);
        // A missing or empty list ends the screen at once, because the adapter and the indicator
        // need at least one picture.
        if (pictureList != null && pictureList.size() != 0) {
            int selectedPosition = intent.getIntExtra(POSITION, 0);
            // The pools must exist before the adapter is set, because instantiateItem reads them
            // when the pager builds pages.
            mRecycledViews = new LinkedList<>();
            mRecycledItemViews = new LinkedList<>();
            mVpLookPhoto.setAdapter(new PicturePagerAdapter(pictureList));
            mVpLookPhoto.setCurrentItem(selectedPosition);
            // The indicator counts from one: starting at index 2 of 5 pictures passes 3 and 5 to
            // the look_number format.
            mTvIndicator.setText(getString(R.string.look_number, selectedPosition + 1, pictureList.size()));
            mVpLookPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mTvIndicator.setText(getString(R.string.look_number, position + 1, pictureList.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            super.finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void setupStatusBar() {

    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dynamic_look_img;
    }

    @OnClick(R.id.rootview)
    public void onViewClicked() {
    }

    /**
     * Offers a single choice, which saves the picture at position, an index into pictureList.
     */
    public void showSaveDialog(final int position) {
        final String[] list = {"保存到手机"};
        new AlertDialog.Builder(activity)
                .setItems(list, (dialog, which) -> saveImage(position, dialog, which)).show();
    }

    private void saveImage(int position, DialogInterface dialog, int which) {
        // The stored pictureUrl is resolved to a full address before the download.
        String path = ImageLoader.resolveUrl(pictureList.get(position).pictureUrl);
        rxManager.subscribe(Flowable.just(path).map(url -> {
            // Glide fetches the original-size file and future.get() waits for it inside this step;
            // the text of saveToGallery's result is the path that onImageSaved reports.
            FutureTarget<File> future = Glide.with(activity).download(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            return LookPhotoActivity.saveToGallery(future.get());
        }), this::onImageSaved, DynamicLookImgActivity::onSaveError);
    }

    private void onImageSaved(Object result) throws Exception {
        // An empty result means nothing was saved.
        if (TextUtils.isEmpty(result.toString())) {
            ToastUtils.showToast("保存失败");
        } else {
            // The media-scan broadcast with a file URI lets the system gallery index the new file.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + result.toString())));
            ToastUtils.showToast("保存在" + result.toString());
        }
    }

    private static void onSaveError(Object error) throws Exception {
        ToastUtils.showToast("保存失败");

    }

    private class PicturePagerAdapter extends PagerAdapter {

        /**
         * Holds the list passed in rather than a copy, so its indexes match pictureList.
         */
        private List<DynamicListResp.DynamicDetaiListBean.PictureListBean> mPhotoList = new ArrayList<>();

        public PicturePagerAdapter(List<DynamicListResp.DynamicDetaiListBean.PictureListBean> list) {
            this.mPhotoList = list;
        }

        @Override
        public int getCount() {
            return mPhotoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            DynamicListResp.DynamicDetaiListBean.PictureListBean photo = mPhotoList.get(position);
            // A productId of 0 marks a plain picture; any other value selects the product page
            // type.
            if (photo.productId == 0) {
                PhotoView photoView;
                // A new PhotoView gets its tap listeners once and a pooled one keeps them, so only
                // the long-press listener, which captures position, is set on every use.
                if (mRecycledViews.size() == 0) {
                    photoView = new PhotoView(container.getContext());
                    photoView.setOnPhotoTapListener(this::onPhotoTapDismiss);
                    photoView.setOnOutsidePhotoTapListener(this::onOutsidePhotoTapDismiss);
                } else {
                    photoView = mRecycledViews.removeFirst();
                }
                photoView.setOnLongClickListener(clickedView -> onPhotoLongPressRequest(position, clickedView));
                ImageLoader.loadImage(photoView, photo.pictureUrl);
                // The page is added to the container and also returned as its key, which
                // isViewFromObject relies on.
                container.addView(photoView);
                return photoView;
            } else {

                LayoutInflater factory = LayoutInflater.from(activity);
                View item = factory.inflate(R.layout.item_lookimg_type, null);

                PhotoView photoView = null;
                RTextView rTextView = null;
                // A fresh item gets its tap listeners here; a pooled item replaces the freshly
                // inflated one and keeps its old listeners, and its views are looked up again so
                // the image, long press and price match this position.
                if (mRecycledItemViews.size() == 0) {
                    photoView = item.findViewById(R.id.photoview);
                    rTextView = item.findViewById(R.id.price);
                    photoView.setOnPhotoTapListener(this::onPhotoTap);
                    photoView.setOnOutsidePhotoTapListener(this::onOutsidePhotoTap);
                } else {
                    item = mRecycledItemViews.removeFirst();
                    // recycled item: refresh its image and price views too
                    photoView = item.findViewById(R.id.photoview);
                    rTextView = item.findViewById(R.id.price);
                }
                if (photoView != null) {
                    photoView.setOnLongClickListener(clickedView -> onPhotoLongPress(position, clickedView));
                    ImageLoader.loadImage(photoView, photo.pictureUrl);
                }

                if (rTextView != null) {
                    rTextView.setOnClickListener(clickedView -> onProductClick(photo, clickedView));

                    // The price comes from getDistancePrice and productType; the label adds a
                    // suffix and shows the unit character in the icon typeface set below.
                    PriceFormatter priceFormatter = new PriceFormatter(photo.getDistancePrice().doubleValue(), photo.productType);
                    priceFormatter.unitSymbol = "\ue691";//设置单位字符
                    rTextView.setText(priceFormatter.format() + " | 查看");
                    rTextView.setTypeface(TextFormatUtils.getIconTypeface());
                }

                container.addView(item);
                return item;


            }
        }

        /**
         * Any tap on or beside a plain photo closes the viewer.
         */
        private void onPhotoTapDismiss(ImageView imageView, float x, float y) {
            finish();
        }

        private void onOutsidePhotoTapDismiss(ImageView imageView) {
            finish();
        }

        private boolean onPhotoLongPressRequest(int position, View clickedView) {
            // Returning false leaves the long press unconsumed; the dialog appears only after the
            // permission result arrives.
            requestPermissionsThen(permissionResult -> onPermissionResultRequest(position, permissionResult),
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            return false;
        }

        private void onPermissionResultRequest(int position, Permission permissionResult) throws Exception {
            // If the result's granted flag is set, the save dialog opens; both other outcomes show the
            // same failure toast.
            if (permissionResult.granted) {
                showSaveDialog(position);
            } else if (permissionResult.shouldShowRequestPermissionRationale) {
                ToastUtils.showPermissionFailToast();
            } else {
                ToastUtils.showPermissionFailToast();
            }
        }

        private void onPhotoTap(ImageView imageView, float x, float y) {
            finish();
        }

        private void onOutsidePhotoTap(ImageView imageView) {
            finish();
        }

        private boolean onPhotoLongPress(int position, View clickedView) {
            requestPermissionsThen(permissionResult -> onPermissionResult(position, permissionResult),
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            return false;
        }

        private void onPermissionResult(int position, Permission permissionResult) throws Exception {
            if (permissionResult.granted) {
                showSaveDialog(position);
            } else if (permissionResult.shouldShowRequestPermissionRationale) {
                ToastUtils.showPermissionFailToast();
            } else {
                ToastUtils.showPermissionFailToast();
            }
        }

        private void onProductClick(DynamicListResp.DynamicDetaiListBean.PictureListBean photo, View clickedView) {
            // Opens the product detail screen for this picture's productId.
            ProductDetailAct.start(getActivity2(), photo.productId);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page kind is chosen from the photo at position, as in instantiateItem, so each
            // view returns to the pool of its own kind.
            DynamicListResp.DynamicDetaiListBean.PictureListBean photo = mPhotoList.get(position);

            if (photo.productId == 0) {

                PhotoView photoView = (PhotoView) object;
                container.removeView(photoView);
                mRecycledViews.add(photoView);
            } else {
                View photoView = (View) object;
                container.removeView(photoView);
                mRecycledItemViews.add(photoView);
            }

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return object == view;
        }
    }
}
