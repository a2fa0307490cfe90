/*
 * One entry in the flash-sale product list: id, title, image, price and secret id.
 */
package com.zalletia.hobay.data.response.zero;

public class RspHanggleListProduct {
    public long id;// 商品ID
    public String title;// 商品描述
    public String imgUrl;// 商品图片
    public double price;// 商品价格
    public String secretId;//密文接口id,替代id
}
