/*
 * Carries an updated company profile with its list of contacts, nested as result, then the
 * company, then each contact.
 */
package com.zalletia.hobay.data.response.buassociataion;

import java.util.List;

public class UpdateCompanyInfo {

    public BeanCompany result;

    public static class BeanCompany {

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
        /**
         * A String here, while LoadAssociationInfo stores updateTime as a long.
         */
        public String updateTime;
        public long _id;
        /**
         * May be null when no contacts were supplied; each entry holds a mobile number, a name and
         * an integer type.
         */
        public List<UpdateCompanyInfoChild> companyContacts;

        public static class UpdateCompanyInfoChild {

            public long _id;
            public long companyId;
            public long id;
            public String mobile;
            public String name;
            public int type;
        }
    }
}
