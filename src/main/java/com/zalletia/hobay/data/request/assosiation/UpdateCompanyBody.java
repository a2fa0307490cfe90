/*
 * Request body for updating a company profile: address, main business, phone, introduction,
 * images, shop, logo, name and region, plus a list of contacts. Each nested contact holds its own
 * _id and id, a type code, the owning companyId, a name and a mobile number.
 */
package com.zalletia.hobay.data.request.assosiation;

import java.util.List;

public class UpdateCompanyBody {
    public long _id;
    public long id;
    public String address;
    public String mainbusiness;
    public String officeTelephone;
    public String introduce;
    public String imgPic;
    public String shop;
    public String logo;
    public String name;
    public int updateTime;
    public String province;
    public String city;
    public String area;
    public List<CompanyContactsBean> companyContacts;

    public static class CompanyContactsBean {
        public long _id;
        public long id;
        public int type;
        public long companyId;
        public String name;
        public String mobile;
    }
}
