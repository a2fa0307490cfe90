/*
 * Flat form of a wallet transaction record, with the same fields and getType key logic as
 * PayDetailInfo.WallDetail but no nested order.
 */
package com.zalletia.hobay.data.response.me;

import java.util.Locale;

public class PayDetailResp {

    public long createTime;
    public long updateTime;
    public long id;
    public long userId;
    public int type;
    public long sourceId;
    public long sourceUserId;
    public String note;
    public int category;
    public Double current;
    public Double changes;
    public Double result;
    public int bizType;
    public int secondType;
    public int isReturn;
    public String months;

    /**
     * Formatting with the fixed Locale.CHINA keeps the digits plain ASCII whatever the device
     * locale, so keys built here compare equal on every device.
     */
    public String getType(boolean isCash) {
        if (isCash) {
            if (isReturn == -1) {
                return String.format(Locale.CHINA, "%d_%d", type, secondType);
            } else {
                return String.format(Locale.CHINA, "%d_%d_%d", type, secondType, isReturn);
            }
        } else {
            return String.format(Locale.CHINA, "%d_%d", type, bizType);
        }
    }
}
