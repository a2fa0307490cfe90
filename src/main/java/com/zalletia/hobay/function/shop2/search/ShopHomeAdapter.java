/*
 * Binds search-result products into single-product list rows. The generic convert callback casts
 * each item and hands it to bindProduct, which fills in the title, the discounted price, the image
 * with its type and circle tags, and the popularity count.
 */
package com.zalletia.hobay.function.shop2.search;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.ListProductImgView;
import com.zalletia.hobay.view.tv.PriceFormatter;

import java.util.List;

public class ShopHomeAdapter extends RVAdapter {
    /**
     * The list is raw, so every element must be a RspSimpleProductInfo, because convert casts
     * without checking.
     */
    public ShopHomeAdapter(List mData) {
        super(R.layout.item_together_product_single, mData);
    }

    protected void bindProduct(VH holder, RspSimpleProductInfo product) {
        ProductTitleFormatter.INSTANCE.setProductTitle(holder.getView(R.id.tv_productName), product.title, product.mainStorageId, product.productType);

        double price = product.price;
        Double discount = product.getDiscount();
        TextView tvTotalMarketPrice = holder.getView(R.id.tv_totalMarketPrice);
        // The icon typeface is set before the text, so the formatted discount price is drawn in
        // that font.
        tvTotalMarketPrice.setTypeface(TextFormatUtils.getIconTypeface());
        holder.setText(R.id.tv_totalMarketPrice, new PriceFormatter(price, discount, product.productType).formatDiscount());

        ListProductImgView listProductImgView = holder.getView(R.id.iv_pic);
        ImageLoader.loadProductImage(listProductImgView, product.imageUrl);
        listProductImgView.showTypeTag(Integer.valueOf(product.type), product.discount);

        holder.setText(R.id.tv_renqi, mContext.getString(R.string.renqi, product.renqi));

        listProductImgView.showCircleTag(product.isJoinCircle());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Both casts are unchecked: holders must be VH instances and items must be
        // RspSimpleProductInfo, or a ClassCastException is thrown here.
        bindProduct((VH) baseViewHolder, (RspSimpleProductInfo) o);
    }
}
