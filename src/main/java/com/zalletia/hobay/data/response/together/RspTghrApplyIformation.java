/*
 * Plain field holder for company contact details: contact name, phone and company name.
 */
package com.zalletia.hobay.data.response.together;

public class RspTghrApplyIformation {
    public String name;//对公账号联系人
    public String phone;//对公账号联系电话
    public String companyName;//公司名称
}
