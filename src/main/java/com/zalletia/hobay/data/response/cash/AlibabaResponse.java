/*
 * Wraps a single page string from a payment response.
 */
package com.zalletia.hobay.data.response.cash;

public class AlibabaResponse {

    public String page;


}
