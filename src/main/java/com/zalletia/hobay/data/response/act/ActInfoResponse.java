/*
 * Holds one activity's details as received: its place, time window, counters and flags, plus lists
 * of purchasable options, entry conditions, gallery images, description images and pay ways. Each
 * nested row carries a promId that, in the sample, equals the activity's own id (150), which links
 * every child back to its parent. Both image lists share one element type.
 */
package com.zalletia.hobay.data.response.act;

import java.util.List;

/**
 * 描述 活动详情响应实体
 */
public class ActInfoResponse {

    /**
     * provinceName : 广东省
     * isOver : 0
     * id : 150
     * promotionOptions : [{"price":99.9,"id":183,"name":"联展位","num":300,"forFree":0,"usedNum":1,"promId":150,"description":"1*3米"}]
     * areaName : 福田区
     * type : 2
     * cityName : 深圳市
     * areaCode : 0
     * endTime : 1542819327000
     * title : 2018副食展
     * priceScope : 100-8888
     * beginTime : 1542445755000
     * heatNum : 0
     * totalCount : 0
     * promotionConditions : [{"name":"资质上传","id":138,"promId":150},{"name":"企业工商签名","id":139,"promId":150},{"name":"品牌授权书","id":140,"promId":150}]
     * promCode : HYT201811001
     * count : 0
     * promotionImages : [{"imageUrl":"source/201811241622465200tkt.png","sort":1,"promId":150,"id":151},{"imageUrl":"source/201811241625560065r7i.jpg","sort":2,"promId":150,"id":152},{"imageUrl":"source/201811241626181330e6p.jpg","sort":3,"promId":150,"id":153}]
     * cityCode : 0
     * promotionDescriptionImages : [{"imageUrl":"source/201811241629211390aqt.jpg","sort":1,"promId":150,"id":154},{"imageUrl":"source/201811241629367950n47.jpg","sort":2,"promId":150,"id":155},{"imageUrl":"source/201811241629533230oqq.jpg","sort":3,"promId":150,"id":156},{"imageUrl":"source/201811241630143255p72.jpg","sort":4,"promId":150,"id":157}]
     * realDelete : 0
     * provinceCode : 0
     */

    public String provinceName;
    /**
     * A flag held as an int; the sample shows 0 here, while the same activity embedded in
     * MeActListResponse shows 1.
     */
    public int isOver;
    public long id;
    public String areaName;
    public String address;
    public int type;
    /**
     * lat, lon, address, phone and content do not appear in the sample, so they keep their
     * defaults (0.0 or null) unless set.
     */
    public double lat;
    public String cityName;
    public int areaCode;
    /**
     * beginTime and endTime are millisecond epoch timestamps, as the thirteen-digit sample values
     * show.
     */
    public long endTime;
    public String title;
    /**
     * A price range kept as preformatted text such as "100-8888", not as two numbers.
     */
    public String priceScope;
    public long beginTime;
    public int heatNum;
    public int totalCount;
    public String phone;
    public String promCode;
    public int count;
    public String content;
    public double lon;
    public int cityCode;
    public int realDelete;
    public int provinceCode;
    public List<PromotionOptionsBean> promotionOptions;
    public List<PromotionConditionsBean> promotionConditions;
    public List<PromotionImagesBean> promotionImages;
    public List<PromotionImagesBean> promotionDescriptionImages;
    public List<PromotionPaywaysBean> promotionPayways;

    /**
     * One purchasable option. The sample has num 300 and usedNum 1, kept as separate plain counts;
     * nothing here derives a remaining figure from them.
     */
    public static class PromotionOptionsBean {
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

    public static class PromotionConditionsBean {
        /**
         * name : 资质上传
         * id : 138
         * promId : 150
         */

        public String name;
        public long id;
        public long promId;
    }

    public static class PromotionImagesBean {
        /**
         * imageUrl : source/201811241622465200tkt.png
         * sort : 1
         * promId : 150
         * id : 151
         */

        public String imageUrl;
        /**
         * Kept as a String although the sample carries the numbers 1 to 4. Compared as text, "10"
         * orders before "2".
         */
        public String sort;
        public long promId;
        public long id;
    }

    /**
     * Pay-way rows. This list is absent from the sample, and payType is a bare int code.
     */
    public static class PromotionPaywaysBean {
        /**
         * id : 183
         * name : 联展位
         * promId : 150
         * payType : 1
         */
        public long id;
        public String name;
        public long promId;
        public int payType;
    }

}
