/*
 * Pairs a shared-wallet record with an employee record (StaffManageResp) in one response.
 */
package com.zalletia.hobay.data.response.me.staffManage;

public class StaffInfoResp {

    public SharewalletBean sharewallet;
    public StaffManageResp myemployee;

    /**
     * Shared allowance record: available, consume and shareLimit are double amounts, and month is
     * a String label.
     */
    public static class SharewalletBean {
        /**
         * available : 121.0
         * createTime : 1589778271000
         * id : 41
         * month : 2020-05
         * ratio : 10.0
         * shareLimit : 1599.0
         * shareUserId : 331
         * type : 0
         * userId : 666
         */

        public double available;
        /**
         * 消耗额度
         */
        public double consume;
        public long createTime;
        public long id;
        public int liked;
        public String month;
        public double ratio;
        /**
         * In the sample, available (121.0) sits below shareLimit (1599.0).
         */
        public double shareLimit;
        public long shareUserId;
        public int type;
        /**
         * 我的雇员
         */
        public String shareUserAppellation;
        /**
         * 我的老板
         */
        public String userAppellation;
        public long userId;
        public int validity;
        /**
         * _id is a separate long field alongside id.
         */
        public long _id;
    }
}
