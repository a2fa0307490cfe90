/*
 * Friend request body with the user's details and a status of 1 to accept or 2 to reject.
 */
package com.zalletia.hobay.data.request.business;

public class NewFriendReq {
     /**
      * @param userId 当前用户id
      * @param headPortrait  微信名
      * @param nickname   昵称
      * @param phone  手机号
      * @param position  岗位
      * @param company   公司
      * @param status 添加好友 状态 1-同意 2-拒绝
      */
          public long userId;
          public String headPortrait;
          public String nickname;
          public String phone;
          public String position;
          public String company;
          public int status;
          /**
           * lable is not covered by the description above and defaults to 0, like status.
           */
          public int lable;
}
