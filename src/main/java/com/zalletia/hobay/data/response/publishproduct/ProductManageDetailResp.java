/*
 * Carries ids, a status, a title and a reason for one managed product.
 */
package com.zalletia.hobay.data.response.publishproduct;

public class ProductManageDetailResp {

    public long id;
    public long productId;
    public long userId;

    public int status;
    public String title;
    public String reason;


}
