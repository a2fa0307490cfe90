/*
 * An association the user joined, shown as a join row (item type 1): the association's company
 * name and logo, the plan name, its price and the membership status.
 */
package com.zalletia.hobay.data.response.association;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyJoinAaaociation implements MultiItemEntity {
    public static final int TYPE_JOIN = 1;

    public long _id;
    public int status;
    public String logo;
    public String companyName;
    public String name;
    public Double price;

    @Override
    public int getItemType() {
        return TYPE_JOIN;
    }
}
