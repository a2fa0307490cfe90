/*
 * Wraps one personal wage summary: consumption, available amount, share limit, ratio and the
 * sharing user's id.
 */
package com.zalletia.hobay.data.response.staff;

public class RspMyWagePersonal {

    public MyWagesBean myWages;

    public static class MyWagesBean {

        public double totalConsume;
        public double totalAvailable;
        public long shareUserId;
        public double shareLimit;
        public double ratio;
    }
}
