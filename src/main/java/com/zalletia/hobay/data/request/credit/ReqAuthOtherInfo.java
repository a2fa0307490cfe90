/*
 * Carries user qualification image URLs; the constructor stores the list reference passed in,
 * without copying it.
 */
package com.zalletia.hobay.data.request.credit;

import java.util.List;

public class ReqAuthOtherInfo {

    public List<String> userQualificationUrls;

    public ReqAuthOtherInfo(List<String> userQualificationUrls) {
        this.userQualificationUrls = userQualificationUrls;
    }
}
