/*
 * Holds the outcome of an auction sign-up check as boolean flags, plus a list of failure messages,
 * each with a level and a tag type.
 */
package com.zalletia.hobay.data.response.auction;

import java.util.List;

/**
 * 描述： 竞拍保证金报名弹窗字段
 */
public class AuctionSignResp {


    /**
     * auctionFailMsgVOList : [{"level":"1","auctionTagMsgType":"PUBLISH_AUCTION"},{"level":"2","auctionTagMsgType":"INTENTION"}]
     * companyDefinition : false
     * memberTag : false
     * intention : true
     * success : true
     * cbpEnough : true
     */

    public boolean companyDefinition;
    public boolean memberTag;
    public boolean intention;
    public boolean success;
    public boolean cbpEnough;
    public List<AuctionFailMsgVO> auctionFailMsgVOList;

    /**
     * 是否要显示点击查看按钮
     */
    public boolean iaAuctionFailMsgVOList() {
        // False for both a null list and an empty one, so callers need no separate null check.
        return auctionFailMsgVOList != null && auctionFailMsgVOList.size() > 0;
    }

    public static class AuctionFailMsgVO {
        /**
         * level : 1
         * auctionTagMsgType : PUBLISH_AUCTION
         */

        public String level;
        public String auctionTagMsgType;
    }
}
