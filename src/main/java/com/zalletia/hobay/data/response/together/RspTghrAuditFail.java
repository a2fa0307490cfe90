/*
 * Plain field holder for a circle user record with timestamps, circle, user and checking-user ids,
 * status, flag fields and a note.
 */
package com.zalletia.hobay.data.response.together;

public class RspTghrAuditFail {
    public long createTime;
    public long updateTime;
    public long id;
    public long barterCircleId;
    public long userId;
    public long checkUserId;
    public int status;
    public int top;
    public int head;
    public int deleted;
    public String note;

}
