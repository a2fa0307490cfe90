/*
 * Carries the values for a quantity dialog and works out how much stock is still free once
 * reserved units are taken off.
 */
package com.zalletia.hobay.function.home.productdetail2.virtual.stock;

public class VNumberDialogParams {
    public String sku;
    public String imageUrl;
    public String name;
    public double price;
    public int stock;
    public Integer reserved;
    public String unit;
    public Double discount;
    public int quantity;

    /**
     * A null or zero reserved count returns stock unchanged; otherwise the result is floored at
     * zero, so stock 5 with reserved 8 gives 0.
     */
    public int getAvailableStock() {
        if (reserved == null || reserved == 0)
            return stock;
        int left = stock - reserved;
        return left <= 0 ? 0 : left;
    }
}
