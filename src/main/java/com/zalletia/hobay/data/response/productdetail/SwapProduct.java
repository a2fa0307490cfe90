/*
 * Gathers the barter (以物易物) page data: the offer relation, the wish list, and paged hot swaps and
 * product offers.
 */
package com.zalletia.hobay.data.response.productdetail;

import android.text.TextUtils;

import com.zalletia.hobay.data.response.PageResp;
import com.zalletia.hobay.data.response.main.home.SwapResp;

import java.util.List;

/**
 * 以物易物
 */

public class SwapProduct {

    public OfferRelation offerRelation;
    public List<Wish> queryAppWishList;
    public PageResp<SwapResp> queryAppSwapHot;
    public PageResp<SwapOffer> queryProductOffer;


    public static class OfferRelation {
        public String offerType;
    }

    public static class Wish {
        public String name;
        public String categoryName;
        public String wishType;

        /**
         * TextUtils.equals is null-safe, so a null wishType falls through to name. Only the exact
         * value "CATEGORY" shows categoryName.
         */
        public String getText() {
            if (TextUtils.equals(wishType, "CATEGORY")) {
                return categoryName;
            } else {
                return name;
            }
        }
    }
}
