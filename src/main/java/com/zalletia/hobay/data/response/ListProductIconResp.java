/*
 * Icon entry for the product page: image URLs, type, a visibility flag, position, and a begin and
 * end time.
 */
package com.zalletia.hobay.data.response;

/**
 * 商品页icon资源
 */
public class ListProductIconResp {

    public String iconUrl;
    public String acrossUrl;
    public int type;
    public boolean isShow;
    public int position;
    public long beginTime;
    public long endTime;
}
