/*
 * Invoice request for an order: the order id, the amount, the invoice type and header, the tax
 * number, and a contact email and phone.
 */
package com.zalletia.hobay.data.request.invoice;

public class ReqInvoiceInfo {
    public Long id;//	发票ID	number(20)	发票ID
    public Long orderId;//	必须	Y	number(20)	所属订单ID
    public Double price;//	发票金额	number(10.3)	必须大于0且小于订单总价
    //	必须	Y
    public int invoiceType;// 发票类型
    //	必须	Y
    public String invoiceName;//	发票抬头	string(255)	个人传用户名，企业传企业名称
    /**
     * The tax number is optional, so it may stay null, for example with a personal header.
     */
    public String dutyParagraph;//	必须	N	string(255)	纳税人识别号
    public String mailBox;//	发票邮箱	string(255)	邮箱
    public String phone;//	联系电话	string(255)	手机号码
    /**
     * This code decides what invoiceName must hold: 0 pairs with the user's name and 1 with the
     * company name.
     */
    public int invoiceRise;// 					"发票抬头（0：个人，1：单位）"
}
