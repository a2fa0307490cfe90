/*
 * One credit task row: its type and the server's completion code (1 = finished). The row is
 * normal (item type 0) unless the list makes it special (the company and personal tasks shown as
 * a pair). Unfinished rows sort before finished ones (process 0 before 1).
 */
package com.zalletia.hobay.data.source;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CreditItemBean implements MultiItemEntity {

    private final CreditItemType type;
    private final int status;
    private int innerItemType;

    private CreditItemBean(CreditItemType type, int status) {
        this.type = type;
        this.status = status;
    }

    public static CreditItemBean create(CreditItemType type, int status) {
        return new CreditItemBean(type, status);
    }

    public CreditItemType getType() {
        return type;
    }

    public boolean finished() {
        return status == 1;
    }

    /** 0 while the task is open, 1 once it is finished. */
    public int getProcess() {
        return finished() ? 1 : 0;
    }

    public int getScore() {
        return type.getScore();
    }

    public String getTitle() {
        return type.getTitle();
    }

    public String getDes() {
        return type.getDes();
    }

    public int getInnerItemType() {
        return innerItemType;
    }

    public void setInnerItemType(int innerItemType) {
        this.innerItemType = innerItemType;
    }

    @Override
    public int getItemType() {
        return innerItemType;
    }
}
