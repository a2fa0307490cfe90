/*
 * Actions a product row can trigger, each given the product's request and its adapter position so
 * the result can be applied to that row.
 */
package com.zalletia.hobay.function.me.productManage;

import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq;

public interface ProductManageCallback {

    /**
     * 上架
     */
    void putOnShelf(ProductManageDetailReq req, int position);

    /**
     * 下架
     */
    void takeOffShelf(ProductManageDetailReq req, int position);

    void updateStatusWithFlag(ProductManageDetailReq req, int position, boolean flag);

    void freeze(ProductManageDetailReq req, int position);

    void deleteProduct(ProductManageDetailReq req, int position);
}
