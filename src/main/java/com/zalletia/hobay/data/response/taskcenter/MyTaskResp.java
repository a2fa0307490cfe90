/*
 * Plain field holder for one of the user's tasks, with its amount, type, status, remaining days
 * and open slots.
 */
package com.zalletia.hobay.data.response.taskcenter;

public class MyTaskResp {
    public long id;
    public long endTime;
    public double amount;
    public int category;
    public int taskType;//1 征集 2悬赏
    public int status;//任务状态
    public long remainderDays; //剩余天数
    public long availableNum;//可接任务数
}
