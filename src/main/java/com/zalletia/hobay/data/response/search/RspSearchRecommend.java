/*
 * Holds one recommended search keyword together with its spell string.
 */
package com.zalletia.hobay.data.response.search;

public class RspSearchRecommend {
    public String kw;
    public String spell;
}
