/*
 * Request for a product's management detail: the product id, a swap flag, an order id or a product
 * id in tip, and an optional version.
 */
package com.zalletia.hobay.data.request.publishproduct;

public class ProductManageDetailReq {

    public long id;
    public boolean swap;
    public String tip;
    /**
     * Primitive, so an unset version is 0, not null.
     */
    public int version;//	N	number	非必传

    /*
    "id": 0,   //	Y	number	产品ID
    "isSwap": true,   //	Y	boolean	是否是调拨产品
    "tip": "",   //	Y	string	订单或者产品ID，两者任一传一个，传订单id表示是从待发货调拨详情过来
    "version": 0   //	N	number	非必传*/
}
