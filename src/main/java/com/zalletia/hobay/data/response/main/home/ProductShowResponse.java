/*
 * Groups a named, identified list of ProductInfoResponse items for display.
 */
package com.zalletia.hobay.data.response.main.home;

import com.zalletia.hobay.data.response.ProductInfoResponse;

import java.util.List;

/**
 * 商品展示
 *
 */

public class ProductShowResponse {

    public long id;
    public String name;
    public List<ProductInfoResponse> productWithImages;

}
