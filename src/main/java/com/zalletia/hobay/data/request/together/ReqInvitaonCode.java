/*
 * Request body holding a barter circle id and the company and user names.
 */
package com.zalletia.hobay.data.request.together;

public class ReqInvitaonCode {
    public long barterCircleId;
    public String companyName;
    public String userName;
}
