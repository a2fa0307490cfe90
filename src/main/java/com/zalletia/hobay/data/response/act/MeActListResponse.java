/*
 * Holds one of the user's activity sign-ups: its status, notes, order and timestamps, plus the
 * whole activity as an ActInfoResponse and the chosen option. promId and promOptionId repeat the
 * ids of those embedded objects, 150 and 183 in the sample.
 */
package com.zalletia.hobay.data.response.act;

/**
 * 描述 我参与的活动列表响应实体类
 */
public class MeActListResponse {

    /**
     * note : 这是退货原因
     * status : 5
     * promotionWithImage : {"provinceName":"广东省","isOver":1,"id":150,"areaName":"福田区","type":2,"cityName":"深圳市","areaCode":0,"endTime":1542819327000,"title":"2018副食展","priceScope":"100-8888","beginTime":1542445755000,"heatNum":0,"totalCount":0,"promCode":"HYT201811001","count":0,"cityCode":0,"realDelete":0,"provinceCode":0}
     * promotionOption : {"price":99.9,"id":183,"name":"联展位","num":300,"forFree":0,"usedNum":1,"promId":150,"description":"1*3米"}
     * cancelNote : null
     * id : 15
     * promId : 150
     * promOptionId : 183
     * userId : 134583812793249563
     * createTime : 1542937391000
     * orderId : 134582138717890103
     */

    public String note;
    public int status;
    public ActInfoResponse promotionWithImage;
    public PromotionOptionBean promotionOption;
    /**
     * Null in the sample, so readers must allow for a missing cancellation note.
     */
    public String cancelNote;
    public long id;
    public long promId;
    public long promOptionId;
    public long userId;
    public long createTime;
    public long orderId;


    /**
     * Has the same fields as ActInfoResponse.PromotionOptionsBean but is a separate type, so one
     * cannot be assigned to the other.
     */
    public static class PromotionOptionBean {
        /**
         * price : 99.9
         * id : 183
         * name : 联展位
         * num : 300
         * forFree : 0
         * usedNum : 1
         * promId : 150
         * description : 1*3米
         */

        public double price;
        public long id;
        public String name;
        public int num;
        public int forFree;
        public int usedNum;
        public long promId;
        public String description;
    }
}
