/*
 * Holds an identity verification result: the status, a raw message and how many attempts remain.
 */
package com.zalletia.hobay.data.response.user;

public class VerifyResult {
    /**
     * status : 0
     * errMsg : SUCCESS
     * verifyStatus : 1
     * bizId : 20190107102731497659083
     * verifyMessage : {"status":1,"message":"认证中"}
     */
    public String verifyStatus;
//    {"status":1,"message":"认证中"}
    public String verifyMessage;
    /**
     *  剩余验证次数
     */
    public int leftVerifyCount;
}
