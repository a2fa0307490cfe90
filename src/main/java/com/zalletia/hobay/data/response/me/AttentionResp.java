/*
 * Holds one followed-store entry: its ids, a count and the nested shop's name, logo and owner user
 * id.
 */
package com.zalletia.hobay.data.response.me;

public class AttentionResp {

    public long id;
    public long storeId;
    public int sum;
    public AttentionShop attentionShop;

    public static class AttentionShop {

        public String shopName;
        public String shopLogo;
        public long userId;
    }
}
