/*
 * One record linking a personal user to a company, with a status, several event times, a parent
 * user id and the company's details.
 */
package com.zalletia.hobay.data.response.me;

import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;

public class SimpleHistoryInfo {

    public long id;
    public long userId;//个人用户Id
    public long companyId;//公司Id
    public long entryTime;
    public long leaveTime;
    public int status;
    public long refuseTime;
    public long agreeTime;
    public long applicationTime;//申请时间
    public long parentUserId;
    public ReqCompanyInfo company;

}
