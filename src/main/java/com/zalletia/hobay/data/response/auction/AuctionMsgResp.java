/*
 * Holds one auction message: its text and time, three task-type codes, an image, a phone and a
 * product id.
 */
package com.zalletia.hobay.data.response.auction;

import android.text.TextUtils;

public class AuctionMsgResp {


    /**
     * date : 2018-11-16 10:10:58
     * auctionMsgTaskType : BID_SUCCESSFUL
     * homepageMsgTaskType : BID_SUCCESSFUL
     * id : 234
     * imgUrl : /uploads/2018/11/14/5fe8b0e440650971d88f68a0611b8b10.jpg
     * storageMsgType : BID_SUCCESSFUL
     * imageTypeEnum : USER
     * msg : 已提交出价
     */

    public String date;
    public String auctionMsgTaskType;
    public String homepageMsgTaskType;
    public long id;
    public String imgUrl;
    public String storageMsgType;
    public String imageTypeEnum;
    public String msg;
    public String phone;
    public long productId;


    /**
     * USER-用户图标
     */
    public boolean isUserImage(){
        // TextUtils.equals is false when imageTypeEnum is null, so a missing type counts as not a
        // user image.
        return TextUtils.equals(imageTypeEnum, "USER");
    }

}
