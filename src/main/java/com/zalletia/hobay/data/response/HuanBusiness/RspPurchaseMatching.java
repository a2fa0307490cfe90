package com.zalletia.hobay.data.response.HuanBusiness;

import java.util.List;

/**
 * Holds only the list of purchase tag strings for matching.
 */
public class RspPurchaseMatching {
    public List<String> purchaseTags;
}
