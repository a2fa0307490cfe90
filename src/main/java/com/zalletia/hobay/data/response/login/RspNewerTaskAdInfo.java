/*
 * Plain data holder for one announcement: title, content, image and link URLs, source, a display
 * window from beginTime to endTime, audit fields, status and position.
 */
package com.zalletia.hobay.data.response.login;

/**
 * 新手任务公告信息
 *
 */
public class RspNewerTaskAdInfo {

    public long id;
    public String title;
    public String content;
    public int type;
    public long sourceId;
    public String source;
    public String imageUrl;
    public String linkUrl;
    public long beginTime;
    public long endTime;
    public long createId;
    public long createTime;
    public long updateId;
    public long updateTime;
    public int status;
    public int postion;
}
