/*
 * Holds the back, front and hand ID card image fields for personal verification.
 */
package com.zalletia.hobay.data.request.credit;

public class ReqAuthPersonalInfo {

    public String idCardImageBack;
    public String idCardImageFront;
    public String idCardImageHand;

}
