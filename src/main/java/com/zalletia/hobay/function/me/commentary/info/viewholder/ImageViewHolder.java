/*
 * Shows one commentary image whose item view is the ImageView itself, and reports taps together
 * with the whole image list.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.function.me.commentary.info.CommentaryActionListener;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class ImageViewHolder extends BaseViewHolder2<CommentaryDetailResp> {

    private CommentaryActionListener listener;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CommentaryDetailResp data, int position) {
        // The holder must be built around an ImageView, or this cast fails.
        ImageView imageView = (ImageView) itemView;
        // images follow the first row
        int index = position - 1;

        List<ProductImagesBean> evaluationImages = data.evaluationImages;
        // Adapter position 1 loads image 0 and position 3 loads image 2; a null image list throws
        // here.
        ImageLoader.loadImage(imageView, evaluationImages.get(index).imageUrl);
        // The full list and the index are passed so the listener gets every image plus which one
        // was tapped.
        imageView.setOnClickListener(v -> onImageClick(evaluationImages, index, v));
    }

    private void onImageClick(List<ProductImagesBean> images, int index, View view) {
        if (listener != null) listener.openPhotos(images, index);
    }

    public ImageViewHolder setListener(CommentaryActionListener listener) {
        this.listener = listener;
        return this;
    }
}
