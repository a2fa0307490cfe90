/*
 * Welfare sending request. toUserIds is null until a list is assigned.
 */
package com.zalletia.hobay.data.request.salary;

import java.util.List;

public class ReqSendWelfareInfo {
    public List<Long> toUserIds;
    public double cbp;
    public String note;
}
