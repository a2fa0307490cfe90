/*
 * Plain nested data for an association's detail: result holds the association profile, which holds
 * the company id and a list of recruit member offers. The classes have no behavior, and being
 * static nested classes they can be created without an enclosing instance.
 */
package com.zalletia.hobay.data.response.buassociataion;

import java.util.List;

public class BusinessAssociationDetailInfo {

    public ResultBean result;

    public static class ResultBean {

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
        public AssociationWithUserBean associationWithUser;
        public String associationCreateTime;
        public String recommend;
        public long _id;

        public static class AssociationWithUserBean {

            public long companyId;
            /**
             * May be null when no offers are present, since nothing here sets a default list.
             */
            public List<RecruitMemberBean> recruitMember;

            public static class RecruitMemberBean {

                public long id;
                public long userId;
                public String name;
                public String introduce;
                public double price;
                public int limits;
                /**
                 * Boxed Integer, so an absent status stays null, while the primitive fields beside
                 * it default to 0.
                 */
                public Integer stutus;
                public long _id;
            }
        }
    }
}
