/*
 * Review submission for one order: store-level quality and service scores, plus one evaluation
 * entry per product with its own score, text, SKU and images.
 */
package com.zalletia.hobay.data.request.commentary;

import com.zalletia.hobay.data.response.ProductImagesBean;

import java.util.List;

public class AddCommentaryReq {

    public List<EvaluationBeansBean> evaluationBeans;
    public long storeId;
    public long orderId;
    public int productQuality;
    public int serviceScore;

    public static class EvaluationBeansBean {
        /**
         * anonymity : 1
         * description : dsadsada
         * productId : 50
         * productName : 04
         * productStockId : 7
         * score : 5
         */

        public int anonymity = -1;
        public String description;
        public long productId;
        public String productName;
        public String productImageUrl;
        public long productStockId;
        /**
         * Starts at 5, so an entry sent without a rating still carries that score; anonymity
         * instead defaults to -1.
         */
        public int score = 5;
        public String productSku;
        public List<ProductImagesBean> valuationImages;
    }
}
