/*
 * Holds a duration split into day, hour, minute and second parts. The constructor stores the
 * values as given and does not normalise them.
 */
package com.zalletia.hobay.data.source;

/*
超时时间
 */

public class OverTimeBean {
    public long day;
    public long hour;
    public long min;
    public long second;

    public OverTimeBean() {
    }

    public OverTimeBean(long day, long hour, long min, long second) {
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.second = second;
    }
}
