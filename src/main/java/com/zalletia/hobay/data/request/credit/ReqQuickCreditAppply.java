/*
 * Request pairing a buyer user id with a supplier id and a type code for a quick credit
 * application.
 */
package com.zalletia.hobay.data.request.credit;

public class ReqQuickCreditAppply {

    public long buyUserId; //采购方用户ID
    public long sellerUserId; //供应商id
    public int type; // 1 B2B供应商快速入驻  2B2C供应商
}
