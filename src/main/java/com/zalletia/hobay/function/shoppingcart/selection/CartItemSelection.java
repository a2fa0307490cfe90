/*
 * Mutable holder of one cart line's checked flag, count, price and maxCount.
 */
package com.zalletia.hobay.function.shoppingcart.selection;

public class CartItemSelection {
    public boolean checked;
    public int count;
    public double price;
    public int maxCount;
}
