/*
 * Company authentication record: name, legal person, id, status, note and logo.
 */
package com.zalletia.hobay.data.response.credit;

public class RspAuthCompanyInfo {

    public String name;
    public String legalPerson;
    public long id;
    public int status;
    public String note;
    public String logo;
}
