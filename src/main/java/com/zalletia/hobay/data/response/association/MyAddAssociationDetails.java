/*
 * Holds the detail of one association membership, wrapped in a single result object. ResultEntity
 * carries the membership ids, status and times. It nests the recruitment plan joined
 * (RecruitMemberEntity) and the applicant with their company (UserWithCompanyEntity, then
 * UserCompanyEntity). The nested types are inner rather than static classes, so every instance
 * keeps a reference to its enclosing object and cannot be created with new without one.
 */
package com.zalletia.hobay.data.response.association;

public class MyAddAssociationDetails {

    /**
     * result : {"_id":79,"recruitMemberId":18,"id":134920104556699336,"updateTime":1535063849000,"memberUserId":144663666774067204,"recruitMember":{"name":"补录","introduce":"补录","_id":18,"price":100,"limits":1,"id":134184043533291544,"type":"type","userId":124663666774067204},"createTime":1534147446000,"status":1,"associationUserId":134920075379549193,"userWithCompany":{"headPortrait":null,"name":"申请人","id":144663666774067204,"_id":78,"companyWithContacts":null,"companyId":null,"userCompany":{"area":"南山区","name":"证书编号123","address":"地址","shop":null,"city":"深圳","citytemp":"AreaNode{code='440100', name='深圳市'}","createTime":"2018-07-02 17:30:16","mainbusiness":null,"officeTelephone":"134","recommend":null,"id":134185198853771285,"_id":9,"logo":null,"updateTime":1531730372000,"introduce":"已已已已","province":"广东"}}}
     */

    public ResultEntity result;

    public class ResultEntity {
        /**
         * _id : 79
         * recruitMemberId : 18
         * id : 134920104556699336
         * updateTime : 1535063849000
         * memberUserId : 144663666774067204
         * recruitMember : {"name":"补录","introduce":"补录","_id":18,"price":100,"limits":1,"id":134184043533291544,"type":"type","userId":124663666774067204}
         * createTime : 1534147446000
         * status : 1
         * associationUserId : 134920075379549193
         * userWithCompany : {"headPortrait":null,"name":"申请人","id":144663666774067204,"_id":78,"companyWithContacts":null,"companyId":null,"userCompany":{"area":"南山区","name":"证书编号123","address":"地址","shop":null,"city":"深圳","citytemp":"AreaNode{code='440100', name='深圳市'}","createTime":"2018-07-02 17:30:16","mainbusiness":null,"officeTelephone":"134","recommend":null,"id":134185198853771285,"_id":9,"logo":null,"updateTime":1531730372000,"introduce":"已已已已","province":"广东"}}
         */

        public long _id;
        /**
         * In the sample this equals recruitMember._id (18), not recruitMember.id, so a match
         * against the nested plan lines up with _id.
         */
        public long recruitMemberId;
        public long id;
        public long updateTime;
        /**
         * Equals userWithCompany.id in the sample, which links the member to the applicant record.
         */
        public long memberUserId;
        public RecruitMemberEntity recruitMember;
        /**
         * A millisecond timestamp, unlike the formatted-text createTime in UserCompanyEntity.
         */
        public long createTime;
        public int status;
        public long associationUserId;
        public UserWithCompanyEntity userWithCompany;

        public class RecruitMemberEntity {
            /**
             * name : 补录
             * introduce : 补录
             * _id : 18
             * price : 100.0
             * limits : 1
             * id : 134184043533291544
             * type : type
             * userId : 124663666774067204
             */

            public String name;
            public String introduce;
            public long _id;
            /**
             * The sample sends 100, held here as the double 100.0.
             */
            public double price;
            public long limits;
            public long id;
            public String type;
            public long userId;
        }

        public class UserWithCompanyEntity {
            /**
             * headPortrait : null
             * name : 申请人
             * id : 144663666774067204
             * _id : 78
             * companyWithContacts : null
             * companyId : null
             * userCompany : {"area":"南山区","name":"证书编号123","address":"地址","shop":null,"city":"深圳","citytemp":"AreaNode{code='440100', name='深圳市'}","createTime":"2018-07-02 17:30:16","mainbusiness":null,"officeTelephone":"134","recommend":null,"id":134185198853771285,"_id":9,"logo":null,"updateTime":1531730372000,"introduce":"已已已已","province":"广东"}
             */

            public String headPortrait;
            public String name;
            public String nickname;
            public long id;
            public long _id;
            public String phone;
            public String companyWithContacts;
            /**
             * A primitive long, so it cannot hold the null the sample shows; callers cannot tell
             * an absent company id from a numeric one by a null check.
             */
            public long companyId;
            public String username;
            public UserCompanyEntity userCompany;

            public class UserCompanyEntity {
                /**
                 * area : 南山区
                 * name : 证书编号123
                 * address : 地址
                 * shop : null
                 * city : 深圳
                 * citytemp : AreaNode{code='440100', name='深圳市'}
                 * createTime : 2018-07-02 17:30:16
                 * mainbusiness : null
                 * officeTelephone : 134
                 * recommend : null
                 * id : 134185198853771285
                 * _id : 9
                 * logo : null
                 * updateTime : 1531730372000
                 * introduce : 已已已已
                 * province : 广东
                 */

                public String area;
                public String name;
                public String address;
                public String shop;
                public String city;
                /**
                 * Kept as the raw text shown in the sample, which embeds a code and a name but is
                 * not parsed into them.
                 */
                public String citytemp;
                /**
                 * Formatted date text, not epoch millis, while updateTime just below is a
                 * millisecond number.
                 */
                public String createTime;
                public String mainbusiness;
                public String officeTelephone;
                public String recommend;
                public long id;
                public long _id;
                public String logo;
                public long updateTime;
                public String introduce;
                public String province;
            }
        }
    }
}
