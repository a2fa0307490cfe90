/*
 * Describes one employment record: company, agree, entry, leave and refuse times, a status code,
 * and the employee's UserBean profile.
 */
package com.zalletia.hobay.data.response.me.staffManage;

public class StaffManageResp {

    /**
     * agreeTime : 1590119453000
     * companyId : 3
     * entryTime : 1590119453000
     * id : 170
     * leaveTime : 0
     * refuseTime : 0
     * status : 1
     * userId : 645
     */

    public long agreeTime;
    public long companyId;
    public long entryTime;
    public long id;
    /**
     * In the sample, leaveTime and refuseTime are 0, while agreeTime and entryTime hold
     * timestamps.
     */
    public long leaveTime;
    public long refuseTime;
    /**
     * 雇佣状态:1已雇佣 2申请中 0离职待同意 3拒绝
     */
    public int status;
    public UserBean user;
    public long userId;

    /**
     * Profile of the employee user: contact fields, several name forms and company name.
     */
    public static class UserBean {

        public int clientType;
        public long companyId;
        public String companyname;
        public long createTime;
        public String email;
        public String englishName;
        public String firstEnglishChar;
        /**
         * gradeId is typed Object, so its runtime type is whatever the JSON parser produces.
         */
        public Object gradeId;
        public String headPortrait;
        public long id;
        public String name;
        public String nickname;
        public String phone;
        public String sex;
        public int type;
        public String username;
    }
}
