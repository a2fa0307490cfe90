/*
 * Compact product data that keeps its discount fields directly instead of in a nested bean;
 * getDiscount turns them into the price to display.
 */
package com.zalletia.hobay.data.response;

import com.zalletia.hobay.utils.TextFormatUtils;

public class RspSimpleProductInfo {
    public String productType;

    public long id;
    public long mainStorageId;
    public long productId;
    private int barterCircle;
    public int renqi;

    public String imageUrl;

    public String title;

    public double price;
    public Double discount;
    public Double salePrice;
    public int type;
    public Double specialOffer;//特价
    private int valid;

    /**
     * Type 1 returns price times a tenth of discount, and returns null when the rate is missing or
     * the product is zero. Type 2 prefers specialOffer over salePrice. Any other type, or type 2
     * with both prices missing, returns null.
     */
    public Double getDiscount() {
        if (type == 1) {
            //折扣
            if (discount == null) {
                return null;
            }
            double mul = TextFormatUtils.multiplyPrecise(discount * 0.1, price);
            return mul == 0 ? null : mul;
        } else if (type == 2) {
            //一口价
            if (specialOffer != null) {
                return specialOffer;
            } else if (salePrice != null) {
                return salePrice;
            }
        }
        return null;
    }

    public boolean isJoinCircle() {
        return barterCircle == 1;
    }

    public boolean isActive() {
        return valid == 1;
    }

    /**
     * Returns the raw rate, unlike getDiscount, which returns a computed price.
     */
    public Double getDistanceNum() {
        return discount;
    }

    public int getDistanceType() {
        return type;
    }
}
