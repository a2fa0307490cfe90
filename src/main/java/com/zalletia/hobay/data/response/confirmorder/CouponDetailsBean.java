/*
 * One coupon, held as a template id plus the user's own copy of it. It carries value, usage
 * counts, validity times, scope and the threshold amount, plus a reason code for coupons that
 * can't be used. isSelect is a plain mutable flag.
 */
package com.zalletia.hobay.data.response.confirmorder;

import java.io.Serializable;
import java.util.List;

public class CouponDetailsBean implements Serializable {

    public long id;   //优惠券id（模板表）
    public long couponUserId;  //用户优惠券表id
    public boolean isSelect;   //是否被选中的
    public String storeName;
    public int type;  //优惠券类型(1-货款卡;2-返点卡)
    public int useNum;  //剩余使用次数
    public double price;
    public int eachNum; //每人兑换次数
    public long userId;
    public List<Long> productIds;
    public Object ownNum; // 优惠券拥有数量
    public double amount;   //优惠总额
    public int num;      //优惠券总数
    public long startTime;
    public long endTime;
    public long overTime;
    public long createTime;
    public long updateTime;
    public int scope;
    public double needAmount;//原来的满减总额，也就是满多少钱
    public double unEnoughNeedAmount;  //过期时才有的满减金额
    public int unAvailableType;  //1代表未生效，2代表已用尽，3代表已过期


    /**
     * True only when scope equals 3; every other scope value gives false.
     */
    public boolean isAllCBP(){
        return scope==3;
    }
}
