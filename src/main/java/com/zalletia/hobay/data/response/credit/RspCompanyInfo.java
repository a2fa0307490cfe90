/*
 * Wraps one company record, reusing the request-side ReqCompanyInfo type.
 */
package com.zalletia.hobay.data.response.credit;

import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;

public class RspCompanyInfo {
    public ReqCompanyInfo company;

}
