/*
 * Holds three lists of document URLs (certificates, confirmations, protocols) plus the
 * confirmation upload status code.
 */
package com.zalletia.hobay.data.response.me.partner;

import java.util.ArrayList;

public class PartnerCertificationResp {

    public ArrayList<String> certificateUrl;
    public ArrayList<String> confirmationUrl;
    public ArrayList<String> protocolUrls;
    /**
     * 确认书上传状态，-1 待上传，1待确认，2已确认（注意：用户上传签字确认书默认为确认状态）复用可以为凭证状态
     */
    public int confirmationStatus;
}
