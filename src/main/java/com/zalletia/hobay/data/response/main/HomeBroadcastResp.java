/*
 * Extends CustomizeResp with broadcast metadata: creator, creation and update times, homepage and
 * publish flags, a display window from startTime to endTime, an icon and a label.
 */
package com.zalletia.hobay.data.response.main;

import com.zalletia.hobay.data.response.main.home.CustomizeResp;

public class HomeBroadcastResp extends CustomizeResp {
    public long id;
    public int kind;
    public long createUserId;
    public String createUser;
    public long createTime;
    public String createDay;
    public long updateTime;
    public int isHomepage;
    public int publish;
    public long startTime;
    public long endTime;
    public String icon;
    public String label;
}
