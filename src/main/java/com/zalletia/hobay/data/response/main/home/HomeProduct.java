/*
 * Pairs a page of HomeProductResp items with a list of demand strings.
 */
package com.zalletia.hobay.data.response.main.home;

import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.List;

public class HomeProduct {

    public RspSearchInfo<HomeProductResp> page;
    public List<String> demand;

}
