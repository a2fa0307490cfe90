/*
 * Holds a company certificate response: certificate link, company id, logo and name, legal person,
 * and owning user id.
 */
package com.zalletia.hobay.data.response.me.partner;

public class CertificateResponse {

    /**
     * 证书编号
     */
    public String certifiUrl;

    /**
     * 公司Id
     */
    public String companyId;

    /**
     * 公司Logo
     */
    public String companyLogo;

    /**
     * 公司名称
     */
    public String companyName;

    /**
     * 法定人
     */
    public String legalPerson;

    /**
     * Numeric user id, unlike companyId, which is kept as a String.
     */
    public long userId;
}
