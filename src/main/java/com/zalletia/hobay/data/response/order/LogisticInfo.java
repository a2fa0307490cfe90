/*
 * Holds a logistics company's name, its code and an id.
 */
package com.zalletia.hobay.data.response.order;

public class LogisticInfo {

    public String companyNum;
    public long id;
    public String logisticsCompany;
}
