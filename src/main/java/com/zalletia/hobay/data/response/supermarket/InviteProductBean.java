/*
 * Holds one invitable product as plain public fields, with boxed types so that absent values stay
 * null.
 */
package com.zalletia.hobay.data.response.supermarket;

import com.zalletia.hobay.data.source.ImageUrl;

public class InviteProductBean {

    public String productType;
    public Long id;
    public ImageUrl firstImage;
    public Integer limitBuyQty;
    public Double minProductPrice;
    public String title;
    public Integer totalUsableQty;

}
