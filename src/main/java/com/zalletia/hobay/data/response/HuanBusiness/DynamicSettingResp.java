/*
 * Holds one user's circle settings. The three isLook flags choose which circles to view, and the
 * other three int flags switch automatic posting of new goods, purchase requests and marketing.
 */
package com.zalletia.hobay.data.response.HuanBusiness;

public class DynamicSettingResp {
    public long id;
    public long userId;
    public int isLookContactsDynamic;//是否只看交流圈
    public int isLookAttentionDynamic;//是否只看关注圈
    public int isLookFriendDynamic;//是否只看朋友圈
    public int isPutNewGoodsDynamic;//是否自动上新
    public int isPurchaseGoodsDynamic;//是否自动参加求购
    public int isSellGoodsDynamic;//是否自动营销
    public long updateTime;

}
