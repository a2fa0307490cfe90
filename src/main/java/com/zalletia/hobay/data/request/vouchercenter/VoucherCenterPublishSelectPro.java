/*
 * Holds a product selection for voucher publishing; productIds is a set, so repeated ids collapse
 * into one.
 */
package com.zalletia.hobay.data.request.vouchercenter;

import java.util.HashSet;

public class VoucherCenterPublishSelectPro {
    public int type;
    public String picPath;
    public String title;
    //选中值
    public HashSet<Long> productIds;
    public Double price;
}
