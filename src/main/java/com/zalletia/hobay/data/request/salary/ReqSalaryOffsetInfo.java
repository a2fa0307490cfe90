/*
 * Salary offset request. shareUserIds stays null until an array is assigned.
 */
package com.zalletia.hobay.data.request.salary;

public class ReqSalaryOffsetInfo {

    public double ratio;
    public double shareLimit;
    public long[] shareUserIds;
}
