/*
 * Plain field holder for one task list entry, with its amount, category, status, task type,
 * remaining days and open slots.
 */
package com.zalletia.hobay.data.response.taskcenter;

public class TaskResp {
    public long id;
    public long endTime;
    public double amount;
    public int category;
    public int status;//任务状态
    public int taskType;//1 征集 2悬赏
    public long remainderDays;//剩余天数
    public long availableNum;//可接任务数
}
