/*
 * Holds one saved search entry: its key, owner, type, status and creation time.
 */
package com.zalletia.hobay.data.response.search;

public class RspSearchRecord {

    public long id;
    public long userId;
    public String searchKey;
    public int type;
    public long createTime;
    public int status;
}
