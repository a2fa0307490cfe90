/*
 * Plain holder for one staff list row: consumption, entry and leave times, user and share ids,
 * names, share limit and status. It has no logic or serialization of its own.
 */
package com.zalletia.hobay.data.response.staff;

public class RspStaffList {
    public long _id;
    public double consume;


    public long entryTime;
    public String headPortrait;
    public long id;
    public long leaveTime;
    public long shareUserId;
    public long userId;
    public String userName;
    public String nickname;
    public double shareLimit;

    public int status;
}
