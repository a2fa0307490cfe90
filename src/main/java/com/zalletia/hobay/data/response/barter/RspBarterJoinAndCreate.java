/*
 * Holds a barter group's published detail, including location, timing, heat and review status.
 */
package com.zalletia.hobay.data.response.barter;

public class RspBarterJoinAndCreate {

    /**
     * These constants are the status values listed on that field: pending review, approved,
     * rejected and other.
     */
    public static final int WAIT = -1;
    public static final int PASS = 1;
    public static final int REFUSE = -2;
    public static final int OTHER = -3;

    public String address;
    public String areaCode;
    public String areaName;
    public String cityCode;
    public String cityName;
    public String content;
    public String coverImage;
    public long createTime;
    public long endTime;
    public long userId;
    public int heat;// 热度
    public long id;
    public long lat;
    public long lon;
    public String note;
    public long passTime;
    public String provinceCode;
    public String provinceName;
    public int remainingTime; //剩余时间
    public int startStatus; //交易状态：1 进行中，2 已结束
    public long startTime;
    public int status;  // -1待审核  1审核通过 -2审核被拒绝 -3其他
    public String statusStr;
    public String title;

    /**
     * start and ended read only startStatus, so any value other than 1 or 2 makes both false.
     */
    public boolean start() {
        return startStatus == 1;
    }

    public boolean ended() {
        return startStatus == 2;
    }
}
