/*
 * Details of a user's zero-price bargain product. It holds the product and order ids, price and
 * remaining price, share counts, status codes, timing, the display data for the user and product,
 * and the list of helpers who cut the price.
 */
package com.zalletia.hobay.data.response.zero;

import java.util.List;

public class RspBargainUserProductDetail {

  //0元购商品ID
  public long productId;
  public double price;
  //参与时间
  public long createTime;
  //是否免运费（1：是；2：否）
  public int freight;
  public long userId;
  //分享裂变次数
  public int shareNum;
  //拼刀金额
  public double shareCutAmount;
  //剩余金额
  public double residualPrice;
  //商品状态（1：进行中；2：系统退款；3：已完成）
  public int status;
  //   宝贝主图
  public String mainImage;

  //        头像地址
  public String headPortrait;

  //   昵称
  public String nickname;

  //   宝贝标题
  public String title;
  //        用户姓氏
  public String surname;
  //    开始时间
  public long beginTime;
  //  结束时间
  public long endTime;
  public String storeRemark; // 商家备注: 替换 护航费

  //    剩余时间
  public long remainderTime;
  //   切票数
  public int countCutNum;

  public String username;
  public long orderId;
  /**
   * productStatus : 1      //根据封装的订单商品状态统一列举 ：1：待开始；2：进行中；3：已来单；4：已失败
   */

  public int productStatus;
  public long productUserId;

  /**
   * firstCategory : 1
   stock : 20
   secretId:
   */
  public Long addressId;//0元购2.0 下单所需id
  public long stock;//0元购2.0库存
  public String secretId;//密文接口id,替代id
  public int firstCategory;//0元购2.0商品类型


  /**
   * This can be null when the response has no history.
   */
  public List<BargainUserProductHistoriesBean> bargainUserProductHistories;

  /**
   * One cut record: who helped, how much was cut, when, and the blacklist and type flags.
   */
  public static class BargainUserProductHistoriesBean {
    //          微信用户昵称
    public String wechatNickname;
    //    助力人 id
    public long id;
    //   助力用户 id
    public long userId;
    public long _id;
    //   自己用户 id
    public long userProductId;
    //   拼刀金额
    public double price;
    //   0元购商品id
    public long productId;
    //   微信用户头像
    public String wechatHeadPortrait;
    //    截至时间
    public long createTime;
    //  备注
    public String note;
    //  type =1 代表的是帮人拼刀  =2 代表的是发起人拼刀
    public int type;
    //  1：非拉黑2：拉入黑单
    public int isBlack;
    //   第三方openid
    public String openId;
  }
}
