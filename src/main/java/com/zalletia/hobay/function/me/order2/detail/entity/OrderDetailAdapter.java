/*
 * Binds one product row of an order's detail list: image, name, a property line built from the
 * row's SKU name/value pairs, a price from OrderUtils.getDiscountPrice formatted by
 * PriceFormatter, and the quantity. A struck-through original price appears only when
 * OrderUtils.isDiscountType accepts the row's discountType. setSwapMode is meant to be called
 * before data is bound, because in swap mode each bound row has its discountType cleared, which
 * makes that check fail for every row.
 */
package com.zalletia.hobay.function.me.order2.detail.entity;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceFormatter;

import java.util.List;

public class OrderDetailAdapter extends RVAdapter {

    public OrderDetailAdapter(@Nullable List data) {
        super(R.layout.item_order_detail_rv_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to OrdersDetailsForShowsBean and the holder to VH, so a list holding
        // any other type throws ClassCastException when the row is bound.
        bindItem((VH) helper, (OrdersDetailBean.OrdersDetailsForShowsBean) item);
    }

    protected void bindItem(VH helper, OrdersDetailBean.OrdersDetailsForShowsBean entity) {
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageLoader.loadImage(imageView, entity.imageUrl);
        helper.setText(R.id.tv_product_name, entity.productName);
        List<OrdersDetailBean.SkuInfo> sku = entity.ordersDetailsSkuForShows;
        // A null or empty SKU list sets the property text to null, so a recycled row never keeps a
        // previous row's properties.
        if (null == sku || sku.size() == 0) {
            helper.setText(R.id.tv_preperty, (CharSequence) null);
        } else {
            StringBuilder builder = new StringBuilder();
            // Pairs are written as "name:value" with ",\n" between them and nothing after the last
            // one; for example, pairs color/red and size/L give "color:red,\nsize:L".
            for (int i = 0; i < sku.size(); i++) {
                OrdersDetailBean.SkuInfo info = sku.get(i);
                builder.append(info.name);
                builder.append(":");
                builder.append(info.value);
                if (i != sku.size() - 1) {
                    builder.append(",\n");
                }
            }
            helper.setText(R.id.tv_preperty, builder.toString());
        }
        PriceFormatter formatter = new PriceFormatter(OrderUtils.getDiscountPrice(entity).doubleValue(), entity.productType);
        helper.setText(R.id.tv_product_price, formatter.format());
        // swap orders never show a discounted original price
        if (swapMode) {
            // This changes the bound entity itself, so its discountType stays null even if swap
            // mode is turned off later.
            entity.discountType = null;
        }
        if (OrderUtils.isDiscountType(entity.discountType)) {
            helper.setGone(R.id.tv_product_origin_price, true);
            TextView origin = helper.getView(R.id.tv_product_origin_price);
            origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.tv_product_origin_price, new PriceFormatter(entity.price.doubleValue(), entity.productType).format());
        } else {
            helper.setGone(R.id.tv_product_origin_price, false);
        }
        helper.setText(R.id.tv_count, "X " + entity.qty);
    }

    public void setSwapMode(boolean swapMode) {
        this.swapMode = swapMode;
    }

    /**
     * Starts as false, so discount prices are shown until setSwapMode(true) is called.
     */
    private boolean swapMode = false;
}
