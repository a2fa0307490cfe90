/*
 * Binds rows of proof images from the item_proof_image layout, loading each picture from a local
 * file or from uploadedUrl.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.apply;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 凭证图片列表。
 */
public class ProofImageAdapter extends RVAdapter<com.lzy.imagepicker.bean.ImageItem, VH> {

    public ProofImageAdapter(@Nullable List<com.lzy.imagepicker.bean.ImageItem> data) {
        super(R.layout.item_proof_image, data);
    }

    @Override
    protected void convert(VH helper, com.lzy.imagepicker.bean.ImageItem item) {
        // The delete icon's clicks are reported through the adapter's child click listener rather
        // than handled here.
        helper.addOnClickListener(R.id.iv_delete);
        ImageView mIvImg = helper.getView(R.id.sdv_icon);
        // A non-empty path is loaded as a local file; otherwise the image is loaded from
        // uploadedUrl.
        if (!TextUtils.isEmpty(item.path)) {
            ImageLoader.loadFile(mIvImg, new File(item.path));
        } else {
            ImageLoader.loadImage(mIvImg, item.uploadedUrl);
        }
    }
}
