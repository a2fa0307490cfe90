/*
 * Pairs a signature image URL with a type code; the constructor sets both.
 */
package com.zalletia.hobay.data.request.partner;

public class SignReq {

    /**
     * imgUrl : query:uri string
     * type : 1
     */

    public String imgUrl;
    public int type;

    public SignReq(String imgUrl, int type) {
        this.imgUrl = imgUrl;
        this.type = type;
    }
}
