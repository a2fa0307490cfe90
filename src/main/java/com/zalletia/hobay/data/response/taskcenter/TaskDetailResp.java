/*
 * Plain field holder for one task's full detail. It carries the timing, amount, task type and
 * status, the publisher's identity and company, the linked product id, and counts of takes and
 * open slots.
 */
package com.zalletia.hobay.data.response.taskcenter;

public class TaskDetailResp {
    public long id;
    public long userId;
    public long endTime;
    public long remainderDays;//剩余天数
    public double amount;
    public int category;
    public int taskType;//1 征集 2悬赏
    public int status;//任务状态
    public String userName;//用户昵称
    public String headPortrait;
    public String companyName;//公司名称
    public long sourceId;//商品id
    public long takeNum;//接单次数
    public long availableNum;//可接任务数
}
