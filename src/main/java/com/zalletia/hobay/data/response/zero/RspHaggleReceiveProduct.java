/*
 * Record of a received bargain product: ids, share count, remaining price, status and secret id.
 * The one-line comments in this class sit below the field they describe.
 */
package com.zalletia.hobay.data.response.zero;

public class RspHaggleReceiveProduct {

  /**
   * addressId : 1619521707707363345
   * shareNum : 2
   * residualPrice : 3320
   * createTime : 不用管
   * productId : 123456
   * orderId : 123456//扫码取回来的orderId
   * status : -1//用户状态，-1未领取驳回，0 未领取，1进行中，3待付款。4进行中，5待付款
   * userId : 用户id
   */
  public long id;
  //用户0元购商品列表ID
  public long addressId;
  //地址id
  public long shareNum;
  //分享裂变次数
  public double residualPrice;
  //剩余金额
  public long orderId;
  //扫码取回来的orderId
  public int status;
  //用户状态，-1未领取驳回，0 未领取，1进行中，3待付款。4进行中，5待付款
  public long userId;
  public long productId;
  public long createTime;
  //订单创建时间
  public String secretId;//密文接口id,替代id
}
