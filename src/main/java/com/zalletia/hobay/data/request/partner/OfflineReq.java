/*
 * Request that reports an offline problem with a type code, a list of image URIs, a receiving
 * address id, and an invoice header and number; the constructor sets every field at once.
 */
package com.zalletia.hobay.data.request.partner;

import java.util.List;

public class OfflineReq {
    /**
     * type : 0-图片信息错误 1-没有回单 2-漏单
     * imgList : query:uri string
     * receiveAddressId : 1
     * invoiceTitle : 1
     * invoiceNumber : 1
     */
    public int type;
    public List<String> imgList;
    /**
     * receiveAddressId : 1
     */
    public Long receiveAddressId;
    /**
     *  发票抬头
     *  发票编号
     */
    public String invoiceTitle;
    public String invoiceNumber;
    /**
     * Takes all five values in field order; imgList is stored as the same reference that was
     * passed in.
     */
    public OfflineReq(int type, List<String> imgList, Long receiveAddressId,String invoiceTitle,String invoiceNumber) {
        this.type = type;
        this.imgList = imgList;
        this.receiveAddressId = receiveAddressId;
        this.invoiceTitle = invoiceTitle;
        this.invoiceNumber = invoiceNumber;
    }
}
