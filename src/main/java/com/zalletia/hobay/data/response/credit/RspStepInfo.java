/*
 * Wraps one nested bean of ids, review and status codes, and a description; gradeId is a boxed
 * Integer, so it can be null.
 */
package com.zalletia.hobay.data.response.credit;

public class RspStepInfo {
    public GradeapplyBean gradeapply;//授信服务申请信息

    public static class GradeapplyBean {
        public long id;
        public long userId;//用户id
        public long companyId;//企业id
        public Integer gradeId;//授信等级id
        public int review;
        public int status;
        public String description;//申请说明
    }
}
