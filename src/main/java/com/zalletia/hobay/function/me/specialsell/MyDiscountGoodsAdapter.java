/*
 * Renders a discount list's goods from ResultBean entries, reading the price, title and first
 * image from productWithImages. In type 1 each row shows a discount or special-price label, the
 * resulting price and the original price struck through. In type 2 each row shows a delete button
 * and the plain price. Rows whose productWithImages is null get no price, title or image.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.specialsell.MyDiscountGoodsInfo;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class MyDiscountGoodsAdapter extends com.zalletia.hobay.base.adapter.RVAdapter {

    private int discountType = 1;

    public MyDiscountGoodsAdapter(@Nullable List<MyDiscountGoodsInfo.ResultBean> data, int type) {
        super(R.layout.item_discount_goods_list, data);
        this.discountType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((VH) helper, (MyDiscountGoodsInfo.ResultBean) item);
    }


    protected void bindItem(VH helper, MyDiscountGoodsInfo.ResultBean bean) {
        if (discountType == 1) {
            helper.getView(R.id.tv_discount).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_price).setVisibility(View.VISIBLE);
        } else if (discountType == 2) {
            // Type 2 rows expose the delete area, whose clicks reach the adapter's child-click
            // listener through addOnClickListener below.
            helper.getView(R.id.rl_item_delete).setVisibility(View.VISIBLE);
        }

        MyDiscountGoodsInfo.ResultBean.DiscountProductImgStockBean productWithImages = bean.productWithImages;

        if (productWithImages != null) {

            if (productWithImages.price != null) {
                if (discountType == 1) { //折扣
                    // bean.type 1 means a rate: the shown price is price × discount × 0.1, so a
                    // price of 200 at a discount of 8 shows 160.
                    if (bean.type == 1) {
                        if (bean.discount != null && productWithImages.price != null) {
                            helper.setText(R.id.tv_discount, bean.discount + "折");
                            TextFormatUtils.setIconAmount(productWithImages.price * bean.discount * 0.1, helper.getView(R.id.item_discount_price));
                        } else {
                            helper.getView(R.id.tv_discount).setVisibility(View.GONE);
                            TextFormatUtils.setIconAmount(productWithImages.price, helper.getView(R.id.item_discount_price));
                        }
                    } else {
                        // Any other type is a fixed sale price labelled 特价; when salePrice is
                        // null, the price view is not written.
                        helper.setText(R.id.tv_discount, "特价");
                        if (bean.salePrice != null) {
                            TextFormatUtils.setIconAmount(bean.salePrice, helper.getView(R.id.item_discount_price));
                        }
                    }

                    TextView textView = helper.getView(R.id.item_price);
                    // setFlags replaces all of the paint's flags with strike-through alone.
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.setText("" + TextFormatUtils.formatAmount(productWithImages.price));
                } else {
                    if (productWithImages.price != null) {
                        TextFormatUtils.setIconAmount(productWithImages.price, helper.getView(R.id.item_discount_price));
                    }
                }
            }


            helper.setText(R.id.item_title, productWithImages.title)
                    .addOnClickListener(R.id.rl_item_delete);

            if (productWithImages.productImages != null && productWithImages.productImages.size() > 0) {
                ImageView imageView = helper.getView(R.id.iv_item_img);

                // Only the first product image is loaded.
                ImageLoader.loadImage(imageView, productWithImages.productImages.get(0).imageUrl);
            }
        }
    }

}
