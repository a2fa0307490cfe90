/*
 * Holds one paged result of recommended products, as a PageResp of ProductGood.
 */
package com.zalletia.hobay.data.response.productdetail;

import com.zalletia.hobay.data.response.PageResp;
import com.zalletia.hobay.data.response.main.home.ProductGood;

public class SearchGrapql {
    public PageResp<ProductGood> queryRecommendProduct;
}
