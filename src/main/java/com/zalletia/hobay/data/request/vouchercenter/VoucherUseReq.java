/*
 * Request listing the voucher ids to use, with optional boxed latitude and longitude.
 */
package com.zalletia.hobay.data.request.vouchercenter;

import java.util.List;

public class VoucherUseReq {
    public List<Long> ids;
    public Double lat;
    public Double lon;
}
