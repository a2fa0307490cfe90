/*
 * Plain data holder for one banner: image, link, type, position, linked product and its category,
 * and begin and current times.
 */
package com.zalletia.hobay.data.response.main.home;

public class BannerResponse {

    public long id;
    public String imageUrl;
    public String link;
    public int type;
    public String name;
    public int positions;
    public long productId;
    public int productFirstCategory;
    public long beginTime;
    public long nowTime;
}
