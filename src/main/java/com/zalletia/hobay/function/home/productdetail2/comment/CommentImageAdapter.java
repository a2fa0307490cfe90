/*
 * Shows each comment image as a list cell and loads its URL into the cell's image view.
 */
package com.zalletia.hobay.function.home.productdetail2.comment;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class CommentImageAdapter extends RVAdapter<ProductImagesBean, VH> {

    public CommentImageAdapter(@Nullable List<ProductImagesBean> data) {
        super(R.layout.item_comment_image, data);
    }

    @Override
    protected void convert(VH helper, ProductImagesBean item) {
        // Every bind reloads the URL, so a recycled cell replaces the picture of its previous
        // item.
        ImageView iv = helper.getView(R.id.iv_comment_image);
        ImageLoader.loadImage(iv, item.imageUrl);
    }
}
