/*
 * Push message payload. It pairs an outer type with a JPushContent body, and MessageJson holds a
 * raw JSON string.
 */
package com.zalletia.hobay.data.source;

public class JPushBean {
    public JPushContent content;
    /**
     * Boxed Integer, so it stays null when absent, unlike the primitive int type inside the
     * content.
     */
    public Integer type;

    public static class JPushContent {
        public String url;
        public String content;
        public long sourceId;
        public Long userId;
        public Long storageUserId;//货品信息仓库店铺uid
        public int type;//推送类型：1系统通知 2商品通知 3交易通知 4秒时通知(拍卖) 5求购通知 6以物易物 7拍卖
        public String refuseNote;
        public long sendTime;//推送时间
    }

    public static class MessageJson{
        public String messageJson;
    }
}
