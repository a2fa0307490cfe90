/*
 * Wraps a paged list of partner entries together with a partner limit and the current agent type.
 */
package com.zalletia.hobay.data.response.me.partner;

import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class MePartnerBean {

    public RspSearchInfo<MePartnerResp> page;
    public int partnerLimit;
    /**
     * 0普通用户，1高级合伙人，2天使合伙人
     */
    public int agentType;

}
