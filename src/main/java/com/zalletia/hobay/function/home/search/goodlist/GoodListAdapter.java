/*
 * Binds search-result rows for a multi-type list. Type 1 rows get a full product card: formatted
 * title, price, discount badge, first image, a location line and an optional "inactive" mask. Type
 * 2 rows use the recommend layout but get no binding here. The mask appears only when the adapter
 * was built with the flag set.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.ListProductImgView;
import com.zalletia.hobay.view.tv.PriceFormatter;

import java.util.List;

public class GoodListAdapter extends RVMultiItemAdapter {

    /**
     * Registered in the constructor with the recommend layout. bindProductItem has no branch for
     * it.
     */
    public static final int ITEM_TYPE_RECOMMEND = 2;

    /**
     * Set from the constructor's needTagContainer argument and never changed afterwards.
     */
    private boolean showInactiveMask = false;

    public GoodListAdapter(List data) {
        // The one-argument form never shows the inactive mask.
        this(data, false);
    }

    public GoodListAdapter(List<MultiItemEntity> data, boolean needTagContainer) {
        super(data);
        showInactiveMask = needTagContainer;
        addItemType(1, R.layout.item_together_product_single);
        addItemType(ITEM_TYPE_RECOMMEND, R.layout.item_recommend_for_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProductItem((VH) helper, (MultiItemEntity) item);
    }

    protected void bindProductItem(VH helper, MultiItemEntity item) {
        int itemViewType = helper.getItemViewType();
        // Only type 1 rows are cast to ProductInfoResponse, so each type 1 item must be one.
        if(itemViewType == 1){
            ProductInfoResponse data = (ProductInfoResponse) item;
            ProductTitleFormatter.INSTANCE.setProductTitle(helper.getView(R.id.tv_title), data.title, data.mainStorageId, data.productType);

            //商品价格
            TextView priceTv = helper.getView(R.id.tv_unit_price);
            priceTv.setTypeface(TextFormatUtils.getIconTypeface());
            priceTv.setText(new PriceFormatter(data.price, data.getDistancePrice(), data.productType).format());

            ListProductImgView productImgView = helper.getView(R.id.img_product);
            // Passing nulls for a product with no discount clears any badge left on a recycled
            // view.
            if (data.discount == null) {
                productImgView.setDiscount(null, null);
            } else {
                productImgView.setDiscount(data.discount.type, data.discount.discount);
            }

            // Uses the first product image. With no image list, or an empty one, an empty URL is
            // passed to the loader.
            String imgUrl = "";
            if (data.productImages != null && data.productImages.size() > 0) {
                imgUrl = data.productImages.get(0).imageUrl;
            }
            ImageLoader.loadProductImage(helper.getView(R.id.img_product), imgUrl);
            // For firstCategory 1, the line shows the fixed address only when a province is set,
            // and is hidden otherwise. Every other category always shows the business area,
            // followed by two spaces and the formatted distance when one is known.
            if(data.firstCategory == 1) {
                if(TextUtils.isEmpty(data.province)) {
                    helper.setVisible(R.id.tv_location, false);
                } else {
                    helper.setVisible(R.id.tv_location, true);
                    helper.setText(R.id.tv_location, data.getFixedAddress());
                }
            } else {
                helper.setVisible(R.id.tv_location, true);
                Double distance = data.distance;
                helper.setText(R.id.tv_location, data.getBusinessArea() + (distance != null ? "  " + TextFormatUtils.formatDistance(distance) : ""));
            }

            productImgView.setJoinCircle(data.isJoinCircle());
            View viewMask = helper.getView(R.id.iv_inactive);
            // Both branches set a state, so a recycled row never keeps the mask from an earlier
            // item. Visibility is written only when it differs from the current value.
            if(showInactiveMask && !data.isActive()) {
                if(viewMask.getVisibility() != View.VISIBLE) {
                    viewMask.setVisibility(View.VISIBLE);
                }
            } else {
                if(viewMask.getVisibility() != View.GONE) {
                    viewMask.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                // For grid layouts, turns on span index caching in the grid's existing span
                // lookup. Other layout managers are left as they are.
                gridLayoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
            }
        }
    }

}
