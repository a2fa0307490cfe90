/*
 * Holds one page of products from a listing together with the total page count, and converts each
 * entry into the goods type used for barter selection.
 */
package com.zalletia.hobay.data.response.search;

import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;

import java.util.List;

public class DynamicProduct {

    public int totalPage;
    public List<DynamicProductVoListBean> dynamicProductVoList;


    public static class DynamicProductVoListBean {

        public long updateTime;
        public String productType;
        public String productName;
        public double productPrice;
        public String description;
        public long productId;
        public long barterCircle;
        public String pictureUrl;
        public long userId;

        /**
         * Builds a new RspBarterSelectGoods on every call, copying only the id, name, price, type
         * and picture. The description, updateTime, barterCircle and userId are not carried over.
         */
        public RspBarterSelectGoods change() {
            RspBarterSelectGoods rspBarterSelectGoods = new RspBarterSelectGoods();
            rspBarterSelectGoods.id = productId;
            rspBarterSelectGoods.title = productName;
            rspBarterSelectGoods.price = productPrice;
            rspBarterSelectGoods.productType = productType;
            rspBarterSelectGoods.productImg = pictureUrl;
            return rspBarterSelectGoods;
        }
    }
}
