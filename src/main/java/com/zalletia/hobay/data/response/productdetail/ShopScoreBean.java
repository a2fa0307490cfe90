/*
 * Holds a shop's service and product scores alongside peer comparison values. The scores are boxed
 * so absent values can be null.
 */
package com.zalletia.hobay.data.response.productdetail;

public class ShopScoreBean {
        public Double serviceScore;
        public Double serviceScorePeer;
        public Double productScorePeer;
        public Double productQuality;
        public String favorableRate;
        public Double productQualityPeer;
        public Double productScore;
}
