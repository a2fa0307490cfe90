/*
 * Request to send one cbp amount with a note to several users at once, who are named by the ids in
 * toUserIds.
 */
package com.zalletia.hobay.data.request.dabt;

public class ReqSendDebtInfo {
    /**
     * Primitive array; an empty array names no recipient, and nothing here rejects it.
     */
    public long[] toUserIds;
    public double cbp;
    public String note;
}
