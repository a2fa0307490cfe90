/*
 * Reports a user's partner level and harmony state; isNormal tests only the harmony state.
 */
package com.zalletia.hobay.data.response.me.partner;

public class PartnerTypeRsp {

    /**
     * 合伙人的级别
     * agentType:0-非合伙人；1-高级合伙人；2-天使合伙人；
     */
    public int agentType;
    /**
     * 和合状态值：0----正常
     * harmonyState:0-正常；1-禁入；
     */
    public int harmonyState;

    public int state;
    public int experience;

    public boolean isNormal() {

        // Only state 0 counts as normal; 1 or any other value returns false.
        return 0 == harmonyState;
    }
}
