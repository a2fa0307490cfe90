/*
 * Binds one discounted product per grid cell: the title, the original and discounted price, the
 * first image with a discount tag, and an address or distance line. The discounted price comes
 * from OrderUtils.calcDiscountPrice, which applies the row's type, sale price and discount to the
 * product's price.
 */
package com.zalletia.hobay.function.home.discount;

import android.text.TextUtils;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.main.home.DiscountResponse;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.ListProductImgView;
import com.zalletia.hobay.view.tv.PriceFormatter;

public class DiscountAdapter extends RVAdapter<DiscountResponse, VH> {
    public DiscountAdapter() {
        super(R.layout.item_together_product_single);
    }

    @Override
    protected void convert(VH holder, DiscountResponse data) {
        ProductInfoResponse itemData = data.productWithImages;
        // Rows without product data bind nothing.
        if (itemData == null) return;

        holder.setText(R.id.tv_goods_title, ProductTitleFormatter.INSTANCE.buildProductTitle(holder.itemView.getContext(), itemData.title, itemData.mainStorageId, itemData.productType));
        double currentPrice = itemData.price;
        // Both prices go to PriceFormatter, which builds the shown price text from the product
        // price and the discounted one.
        Double actualPrice = OrderUtils.calcDiscountPrice(data.type, itemData.price, data.salePrice, data.discount);
        //价格&折扣
        TextView tvPrice = holder.getView(R.id.tv_actual_price);
        // The price text is drawn in the icon typeface from TextFormatUtils.
        tvPrice.setTypeface(TextFormatUtils.getIconTypeface());
        PriceFormatter fmt = new PriceFormatter(currentPrice, actualPrice, itemData.productType);
        tvPrice.setText(fmt.format());
        //图片
        ListProductImgView imgView = holder.getView(R.id.iv_good_img);
        // With no images an empty URL is passed, so ImageLoader receives empty input for this
        // cell.
        ImageLoader.loadProductImage(imgView, itemData.productImages != null && itemData.productImages.size() > 0 ? itemData.productImages.get(0).imageUrl : "");
        imgView.showDiscountTag(data.type, data.discount);
        imgView.showJoinCircle(itemData.isJoinCircle());
        //按商品一级分类 显示 地址/距离
        if (itemData.firstCategory == 1) {
            if (TextUtils.isEmpty(itemData.province)) {
                holder.setVisible(R.id.tv_distance, false);
            } else {
                holder.setVisible(R.id.tv_distance, true);
                holder.setText(R.id.tv_distance, itemData.getFixedAddress());
            }
        } else {
            holder.setVisible(R.id.tv_distance, true);
            Double distance = data.distance;
            holder.setText(R.id.tv_distance, itemData.getBusinessArea() + (distance != null ? ("  " + TextFormatUtils.formatDistance(distance)) : ""));
        }
    }
}
