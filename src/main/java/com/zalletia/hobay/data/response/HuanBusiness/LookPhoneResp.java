package com.zalletia.hobay.data.response.HuanBusiness;

/**
 * Holds the phone-contact flag for one other user, named by otherUserId.
 */
public class LookPhoneResp {

    //是否已经联系
    public int isLookPhone;
    public long otherUserId;
}
