/*
 * Holds a code and an address string returned together.
 */
package com.zalletia.hobay.data.response.publishproduct;

public class PCLinkResponse {

    public String code;
    public String address;

}
