/*
 * Holds two integer binding status codes, statusByWechar and statusByQQ.
 */
package com.zalletia.hobay.data.response.me.account;

public class AccountBindResp {

    public int statusByWechar;
    public int statusByQQ;
}
