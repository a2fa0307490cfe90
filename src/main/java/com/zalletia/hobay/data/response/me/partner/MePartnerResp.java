/*
 * One partner row: CBP and cash commission totals, the partner's user id, nickname, company
 * details and creation time.
 */
package com.zalletia.hobay.data.response.me.partner;

public class MePartnerResp {
    public double cbpCommission;
    public double cashCommission;

    /**
     * userId
     */
    public long id;
    public String nickname;
    public String companyName;
    public String companyLogo;
    public long companyId;
    public long createTime;
}
