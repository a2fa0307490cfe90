/*
 * Data for publishing an item: time window, category, images, price, stock, remarks and title. id,
 * createTime and status are boxed, so they can be absent.
 */
package com.zalletia.hobay.data.request.zero;

import java.util.List;

public class PublishZeroBean {

    public long beginTime;

    public String checkRemark;

    public long endTime;
    public int firstCategory;
    public String imgUrl;
    public double price;
    public int stock;
    public String storeRemark;
    public String title;


    public Long id;

    public Long createTime;

    public Integer status;

    public List<String> imgUrls;
}
