/*
 * The values of the first sales attribute; each value may carry an image, picked through the
 * screen (setPicSelectListener) and set back with setItemPicture.
 */
package com.zalletia.hobay.function.publishproduct.product.specification;

import android.text.TextUtils;

import com.zalletia.hobay.function.publishproduct.product.specification.attributes.ProductAttributes;
import com.zalletia.hobay.utils.image.ImageLoader;

public class RVFirstAttributesAdapter extends AttributesAdapter {

    public interface PicSelectListener {
        void onSelectPic(int position);
    }

    private PicSelectListener picSelectListener;

    public RVFirstAttributesAdapter(int maxItems) {
        super(maxItems, 1);
    }

    public void setPicSelectListener(PicSelectListener picSelectListener) {
        this.picSelectListener = picSelectListener;
    }

    /** The picked local image of the value at position; it replaces an uploaded one. */
    public void setItemPicture(int position, String path) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        ProductAttributes item = items.get(position);
        item.imagePath = path;
        item.imageUrl = null;
        notifyItemChanged(position);
    }

    @Override
    protected void bindExtra(ValueHolder holder, ProductAttributes item, int position) {
        holder.ivPic.setVisibility(android.view.View.VISIBLE);
        String image = !TextUtils.isEmpty(item.imagePath) ? item.imagePath : item.imageUrl;
        if (TextUtils.isEmpty(image)) {
            holder.ivPic.setImageResource(android.R.drawable.ic_menu_camera);
        } else {
            ImageLoader.loadImage(holder.ivPic, image);
        }
        holder.ivPic.setOnClickListener(v -> {
            if (picSelectListener != null) {
                picSelectListener.onSelectPic(holder.getAdapterPosition());
            }
        });
    }
}
