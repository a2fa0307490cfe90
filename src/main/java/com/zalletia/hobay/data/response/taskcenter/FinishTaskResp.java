/*
 * Plain field holder for one finished-task record: status, category, end time, earned amount, user
 * nickname, avatar and note.
 */
package com.zalletia.hobay.data.response.taskcenter;

public class FinishTaskResp {
    public int status;//执行状态
    public int category;//任务类型
    public long endTime;//结束时间
    public double amount;//收益金额
    public String userName;//用户昵称
    public String headPortrait;//用户头像
    public String note;//备注
}
