/*
 * Wraps a company profile and decides through isEmpty whether the required parts of that profile
 * have been filled in.
 */
package com.zalletia.hobay.data.response.buassociataion;

import android.text.TextUtils;

public class LoadAssociationInfo {

    public UpdateCompany company;

    /**
     * A non-static inner class, so each UpdateCompany is tied to an enclosing LoadAssociationInfo
     * and cannot be created with new from a static context.
     */
    public class UpdateCompany {

        public long id;
        public String name;
        public String logo;
        public String officeTelephone;
        public String shop;
        public String province;
        public String city;
        public String area;
        public String address;
        public String introduce;
        public long updateTime;
        public int recommend;
        public long associationCreateTime;
    }


    public boolean isEmpty(){
        // True when company is null or any of name, logo, officeTelephone, shop, province or
        // address is null or empty; city, area and introduce are not checked. Example: all fields
        // filled except shop set to "" gives true.
        return company==null||(TextUtils.isEmpty(company.name)||TextUtils.isEmpty(company.logo)||TextUtils.isEmpty(company.officeTelephone)||TextUtils.isEmpty(company.shop)||TextUtils.isEmpty(company.province)||TextUtils.isEmpty(company.address));
    }

}
