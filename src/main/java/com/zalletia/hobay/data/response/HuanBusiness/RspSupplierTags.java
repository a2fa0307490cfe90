package com.zalletia.hobay.data.response.HuanBusiness;

import java.util.List;

/**
 * Holds only the list of the user's own product tag strings.
 */
public class RspSupplierTags {
    public List<String> myProducts;
}
