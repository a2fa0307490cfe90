/*
 * Data for building a WeChat share card for a zero-price product.
 */
package com.zalletia.hobay.data.response.zero;

public class ZeroShareWechatInfo {
    public String name;
    public String header;
    public String title;
    public String productImg;
    public String codeUrl;
    /**
     * Declared as Object, so callers can pass any id type.
     */
    public Object id; //　0元购商品活动id

    public ZeroShareWechatInfo() {
    }

    /**
     * The parameter order starts with header and then name, which differs from the field order, so
     * callers must pass them in this order.
     */
    public ZeroShareWechatInfo(String header, String name, String title, String productImg, String codeUrl, Object id) {
        this.header = header;
        this.name = name;
        this.title = title;
        this.productImg = productImg;
        this.codeUrl = codeUrl;
        this.id = id;
    }
}
