/*
 * Groups a market's category breakdown, its member list and its top products; each Category row
 * carries an id, a name, a percentage share and a price total.
 */
package com.zalletia.hobay.data.response.supermarket;

import com.zalletia.hobay.data.response.search.RspSearchedProduct;

import java.util.List;

public class MarketInfoResp {
    public List<Category> categorySotrageVo;
    public List<MarketMemberManageResp> member;
    public List<RspSearchedProduct> topProduct;

    public static class Category {
        public long categoryId;
        public String categoryName;
        public double categoryPercent;
        public double categoryPrice;

    }

}
