/*
 * Feedback record that holds both _id and id as primitive longs, each defaulting to 0.
 */
package com.zalletia.hobay.data.request.selfinfo;

public class SaveFeedBackInfo {
    public long     _id;
    public long     createTime;
    public String   content;
    public String   replycontent;
    public int      status;
    public long     id;
    public long     userId;
}
