/*
 * Detail of a flash-sale product, with timing sent by the server and a local "got it" flag.
 * productGeted is the only writer of hasGet and isGetting reads it back. enable compares the
 * server-supplied currentTime, not the device clock, against the sale window.
 */
package com.zalletia.hobay.data.response.zero;

import java.util.List;

public class RspHaggleProductDetail {


  public long id;// 商品ID
  public String shopName;// 店铺名称
  public String shopLogo;// 店铺LOGO
  public String title;// 商品描述
  public double price;// 商品价格
  public String province;
  public String city;
  public String area;
  public String addressDetails;  // 具体地址
  public int freight;// 是否包邮 1是，2否
  public int status;// 状态，1是带抢购状态，2是进行中状态，3是已抢光状态

  public List<String> imgUrl;
  public long beginTime; // 开始时间（秒杀开始）
  public long endTime; // 结束时间（秒杀结束）
  public long currentTime; // 当前时间（主要做同步，不让时间错误）
  public long userId;// 用户id
  public double lat;// 商品地址维度
  public double lon;// 商品地址经度

  public int firstCategory;// 商品类型(0元购2.0)
  /**
   * This is private and starts at 0; only productGeted sets it.
   */
  private int hasGet;// 是否抢到
  public String secretId;//密文接口id,替代id

  /**
   * Stores the new secretId and marks the product as obtained, so isGetting returns true
   * afterwards.
   */
  public void productGeted(String secretId) {
    this.secretId = secretId;
    this.hasGet = 1;
  }
  public boolean isGetting() {
    return hasGet == 1;
  }

  public boolean enable() {
    // The bounds are strict: with beginTime 100, endTime 200 and status 2, a currentTime of 150
    // gives true, while 100 or 200 gives false. Any status other than 2 gives false.
    return currentTime > beginTime && currentTime < endTime && status == 2;
  }
}
