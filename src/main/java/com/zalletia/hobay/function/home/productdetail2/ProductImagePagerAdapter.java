/*
 * Feeds a ViewPager with one full-size ImageView per product image and passes taps on a page to an
 * optional item click listener. destroyItem puts removed pages into a pool, and instantiateItem
 * takes from that pool before it creates a new view, so views are reused rather than made per
 * image.
 */
package com.zalletia.hobay.function.home.productdetail2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalletia.hobay.base.OnItemClickListener;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ProductImagePagerAdapter extends PagerAdapter {

    /**
     * Never null after construction, but setImages may store null, which getCount turns into zero
     * pages.
     */
    private List<ProductImagesBean> images;
    private OnItemClickListener<ProductImagesBean> itemClickListener;
    /**
     * 用于缓存可复用的view
     */
    private LinkedList<ImageView> recycledViews;

    public ProductImagePagerAdapter(List<ProductImagesBean> images) {
        this.images = images == null ? new ArrayList<>() : images;
        this.recycledViews = new LinkedList<>();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView;
        if (recycledViews.size() == 0) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(layoutParams);
        } else {
            imageView = recycledViews.removeFirst();
        }
        // Scale type and click listener are set on every bind because a pooled view still carries
        // the settings of the page it last showed.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(imageView, images.get(position).imageUrl);
        ImageView clickedView = imageView;
        // The position is fixed at bind time, but images.get(position) is read only when the view
        // is tapped, so it uses whatever list is current then.
        imageView.setOnClickListener(v -> ProductImagePagerAdapter.this.onImageClick(position, clickedView, v));
        container.addView(imageView);
        return imageView;
    }

    private void onImageClick(int position, ImageView imageView, View v) {
        if (itemClickListener != null && images != null && position < images.size()) {
            itemClickListener.onItemClick(images.get(position), imageView, position);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ImageView view = (ImageView) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setItemClickListener(OnItemClickListener<ProductImagesBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setImages(List<ProductImagesBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public List<ProductImagesBean> getImages() {
        return images;
    }

}
