/*
 * Holds three identity card image references as strings.
 */
package com.zalletia.hobay.data.response.credit;

public class RspAuthPersonalImgInfo {

    public String identificationCardImage;
    public String identificationCardImage2;
    public String identificationCardImageHand;
}
