/*
 * A duration or date split into year, month, day, hour, minute and second.
 */
package com.zalletia.hobay.data.source;

public class DateBean {
    public long year;
    public long month;
    public long day;
    public long hour;
    public long minute;
    public long second;

    public DateBean(long year, long month, long day, long hour, long minute, long second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}
