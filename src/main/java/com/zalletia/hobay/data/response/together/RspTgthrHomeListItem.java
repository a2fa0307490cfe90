/*
 * Plain holder for one circle list entry, whose userStatus takes the STATE_ constants below. The
 * title is private and is read through getTitle.
 */
package com.zalletia.hobay.data.response.together;

import android.text.TextUtils;

public class RspTgthrHomeListItem {
    private String title;
    public long id;
    public long barterCircleId;
    public long time;
    public String imgUrl;
    public String imageUrl;
    public int storeNum;
    public int productNum;
    public int userStatus;
    /**
     * Both limit and limits start at -1 rather than 0.
     */
    public int limit = -1;
    public int limits = -1;
    public long startTime;
    public long endTime;
    //用户状态
    public static final int STATE_UN_UP_PRODUCT = -2;//未上架任务
    public static final int STATE_REFUSE = -1; //不通过
    public static final int STATE_WAIT_FOR_REVIEW = 1;//待审核
    public static final int STATE_PASS = 2;

    /**
     * Returns an empty string for a null or empty title, so callers never get null.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }
}
