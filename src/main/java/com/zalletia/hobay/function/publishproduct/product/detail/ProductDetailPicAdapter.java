/*
 * Shows each picture as a row whose root view is a SubsamplingScaleImageView; convert passes every
 * item to loadPic, which chooses between two image sources.
 */
package com.zalletia.hobay.function.publishproduct.product.detail;

import android.net.Uri;
import android.text.TextUtils;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;

public class ProductDetailPicAdapter extends RVAdapter<ImageItem, VH> {

    public ProductDetailPicAdapter() {
        super(R.layout.item_product_detail_pic);
    }

    @Override
    protected void convert(VH holder, ImageItem item) {
        loadPic(holder, item);
    }

    protected void loadPic(VH holder, ImageItem bean) {
        // The row layout's root must be a SubsamplingScaleImageView, or this cast throws.
        final SubsamplingScaleImageView siv = (SubsamplingScaleImageView) holder.itemView;
        // When path is empty and uploadedUrl is present, uploadedUrl is loaded through ImageLoader;
        // in every other case path is treated as a file path and loaded from its file URI.
        if (TextUtils.isEmpty(bean.path) && !TextUtils.isEmpty(bean.uploadedUrl)) {
            ImageLoader.loadLongImage(siv, bean.uploadedUrl);
        } else {
            siv.setImage(ImageSource.uri(Uri.fromFile(new File(bean.path))));
        }
    }
}
