/*
 * An auction or product of the current user found by keyword when picking what to auction: id,
 * name, price and images.
 */
package com.zalletia.hobay.data.response.auction;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

public class AuctionSearchResp {
    public long id;
    public String name;
    public Double price;
    public List<ProductImagesBean> productImages;
}
