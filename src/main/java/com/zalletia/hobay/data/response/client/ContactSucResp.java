/*
 * Holds two counters: how many contacts failed and how many succeeded.
 */
package com.zalletia.hobay.data.response.client;

public class ContactSucResp {

    public int failNum;
    public int successNum;

}
