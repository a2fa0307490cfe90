/*
 * Holds only the company id returned for an application.
 */
package com.zalletia.hobay.data.response.credit;

public class RspApplyInfo {

    public long companyId;

}
