/*
 * Plain field holder for a brief product record: ids, image, title, price and description.
 */
package com.zalletia.hobay.data.response.taskcenter;

public class MinProductResp {

    public long id;
    public long userId;
    public String imgUrl;
    public String title;
    public double price;
    public String description;
}
