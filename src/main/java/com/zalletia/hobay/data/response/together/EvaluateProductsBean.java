/*
 * Holds a product attached to a circle post and works out its price after any discount.
 * getFixPrice reads the private price and discount fields. With no discount or an unknown discount
 * type it keeps the plain price. Type 1 scales the price, and type 2 replaces it with a sale
 * price. The second constructor copies a barter-selected goods item through the first.
 */
package com.zalletia.hobay.data.response.together;

import com.zalletia.hobay.data.response.DiscountInfo;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.utils.TextFormatUtils;

public class EvaluateProductsBean {
    public Long id;
    public String productImage;
    public long productId;
    public String productTitle;
    private Double price;
    private DiscountInfo discount;

    /**
     * 优惠后的价格
     */
    public Double getFixPrice() {
        if (discount == null) {
            return price;
        }
        switch (discount.type) {
            // The discount value is in tenths: 8 gives 8 * 0.1 = 0.8, so a price of 100 becomes
            // 80.
            case 1: // 打折
                if (discount.discount == null) {
                    return price;
                }
                // This is checked after the discount null check, so a type 1 discount with no
                // value still returns price, which may itself be null.
                if (price == null) {
                    return null;
                }
                return TextFormatUtils.multiplyPrecise(discount.discount * 0.1d, price);
            case 2: // 改价
                // The sale price is returned as is, even when price is null.
                return discount.salePrice;
            default:
                break;
        }
        return price;
    }

    /**
     * The primitive argument is boxed into the Double field, so beans built through either
     * constructor always start with a non-null price.
     */
    public EvaluateProductsBean(double price, long productId, String productImage, String productTitle) {
        this.price = price;
        this.productId = productId;
        this.productImage = productImage;
        this.productTitle = productTitle;

    }

    public EvaluateProductsBean(RspBarterSelectGoods barterSelectGoods) {
        this(barterSelectGoods.price, barterSelectGoods.productId, barterSelectGoods.productImg, barterSelectGoods.title);
    }
}
