/*
 * Data for one ordered product that is waiting for a review: ids, image, name and quantity. The
 * nested bean lists the spec name and value pairs of the SKU that was bought.
 */
package com.zalletia.hobay.data.response.commentary;

import java.util.List;

public class AddCommentaryResponse {

    public long id;
    public String imageUrl;
    public String productName;
    public long productId;
    public long productStockId;
    public int count;
    //规格属性
    public List<OrdersDetailsSkuForShowsBean> ordersDetailsSkuForShows;



    /**
     * One spec attribute as a name and value pair, linked by id to an order-detail line and to a
     * specification.
     */
    public static class OrdersDetailsSkuForShowsBean {
        public int id;
        public int _id;
        public String name;
        public String value;
        public int ordersDetailsId;
        public int specificationId;
    }


}
