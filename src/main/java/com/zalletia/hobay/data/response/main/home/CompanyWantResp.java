/*
 * Holds one company purchase request. It includes the poster's profile, company and store,
 * certification statuses, VIP rank and relation status, plus the request text and a list of
 * purchase items.
 */
package com.zalletia.hobay.data.response.main.home;

import java.util.List;

/**
 * 公司求购
 *
 */

public class CompanyWantResp {

    public long userId;
    public String nickname;
    public String headPortrait;
    public String companyName;
    public String position;
    public String logo;
    public int relationStatus;
    public String certifyType;
    public String personalStatus;
    public String enterpriseStatus;
    public String storeName;
    public int vipRank;
    public String content;
    public List<String> purchaseList;


    public int sort;
}
