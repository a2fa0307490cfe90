/*
 * One contribution record: company name and logo, statistics time, total amount, user id, and
 * optional cash and CBP parts.
 */
package com.zalletia.hobay.data.response.me.partner;

public class PartnerContributionResp {

    /**
     * agentId : 1
     * id : 130
     * logo : group1/M00/00/0C/riQAIl1CdWSATkw8AABUL7FUdrI358.jpg
     * statisticsTime : 1557849600000
     * totalAmount : 12
     * userId : 1
     */

    public long agentId;
    public String companyName;
    public long id;
    public String logo;
    public long statisticsTime;
    public double totalAmount;
    public long userId;
    /**
     * cash and cbp are boxed Doubles, so they can be null when absent.
     */
    public Double cash;
    public Double cbp;
    /**
     * 采购商名称
     */
    public String userName;
}
