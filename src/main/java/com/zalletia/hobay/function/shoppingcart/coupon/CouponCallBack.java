/*
 * Callback for a coupon UI. confirm receives the chosen CouponDetailsBean and lookProduct receives
 * a list of shop ids. hints is a constant array of six prompt strings.
 */
package com.zalletia.hobay.function.shoppingcart.coupon;

import com.zalletia.hobay.data.response.confirmorder.CouponDetailsBean;

import java.util.List;

public interface CouponCallBack {
    void confirm(CouponDetailsBean couponDetailsBean);

    void lookProduct(List<Long> shopIds);

    String hints[] = new String[]{"拜托了，帮帮我，让我易货","同意易货吧！你的大恩大德我会记住","陛下，臣妾来易货了！","春风十里，不如同意易货的你","缘分就从易货开始，期待和你来一场易货之旅!","走起！让我们资源互换做个精明的易货达人"};
}
