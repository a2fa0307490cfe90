/*
 * Two lists returned together: wage-share entries and welfare entries, each with full RspUserInfo
 * records for both parties. Both inner classes are plain field holders with no logic.
 */
package com.zalletia.hobay.data.response.staff;

import com.zalletia.hobay.data.response.user.RspUserInfo;

import java.util.List;

public class RspWageListItemInfo {

    public List<WageListItemInfo> myWagesList;
    public List<WealListItemInfo> myWealList;

    public static class WageListItemInfo {

        public long id;

        public long userId;
        public long shareUserId;


        public double consume;
        public long createTime;
        /**
         * month is a string kept next to the numeric createTime; nothing here derives one from the
         * other.
         */
        public String month;


        public double shareLimit;
        public double ratio;
        public double available;


        public int validity;
        public int type;
        public int liked;


        public RspUserInfo shareUser;
        public RspUserInfo user;
        /**
         * The appellation strings sit next to the user records and are not computed from them
         * here.
         */
        public String userAppellation;
        public String shareUserAppellation;


    }


    public static class WealListItemInfo {

        public long id;
        public long createTime;
        public long updateTime;
        public String note;
        public long sendUserId;
        public long toUserId;
        public long platformUserId;
        /**
         * Unlike RspMyWeal, type, liked and status are int here, and both users are RspUserInfo
         * rather than dedicated nested classes.
         */
        public int type;
        public int liked;
        public double cbp;
        public double consume;
        public double available;
        public long limitDay;
        public int status;


        public RspUserInfo sendUser;
        public RspUserInfo toUser;


    }


}
