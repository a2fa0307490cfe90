/*
 * Carries the token, business id and page URL used for verification.
 */
package com.zalletia.hobay.data.response.user;

public class VerifyToken {

    public String verifyToken;
    public String bizId;
    public String verifyPageUrl;

}
