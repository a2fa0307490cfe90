package com.zalletia.hobay.data.response.HuanBusiness;

import java.util.Map;

/**
 * Maps each third-level category name string to an Integer value from the server.
 */
public class RspHBTags {
    public Map<String,Integer> category3Name;
}
