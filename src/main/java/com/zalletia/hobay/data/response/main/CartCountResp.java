/*
 * Wraps a single count value for the cart.
 */
package com.zalletia.hobay.data.response.main;

public class CartCountResp {
    public int count;
}
