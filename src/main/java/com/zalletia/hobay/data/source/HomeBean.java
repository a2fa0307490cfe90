/*
 * Gathers the home screen's data sections in one object: recommended products, banners, notices,
 * services, discounts and product shows. It only holds these lists, and any list not filled stays
 * null.
 */
package com.zalletia.hobay.data.source;

import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.main.home.BannerResponse;
import com.zalletia.hobay.data.response.main.home.DiscountResponse;
import com.zalletia.hobay.data.response.main.home.NoticeResponse;
import com.zalletia.hobay.data.response.main.home.ProductShowResponse;
import com.zalletia.hobay.data.response.main.home.ServiceResponse;

import java.util.List;

public class HomeBean {
    public List<ProductInfoResponse> recommend; //猜你喜欢
    public List<BannerResponse> banner;
    public List<NoticeResponse> notice;
    public List<ServiceResponse> service;
    public List<DiscountResponse> discount;
    public List<ProductShowResponse> show;
}
