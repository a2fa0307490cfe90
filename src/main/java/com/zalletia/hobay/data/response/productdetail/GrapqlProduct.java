/*
 * Groups two cash-zone query results: the cash product list and a search-info wrapper of
 * invite-storage products.
 */
package com.zalletia.hobay.data.response.productdetail;

import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.supermarket.InviteProductBean;

import java.util.List;

/**
 * 持币专区
 */

public class GrapqlProduct {

    public List<CashProductBean> getCashProduct;
    public RspSearchInfo<InviteProductBean> inviteStorageProduct;
}
