/*
 * A title row for a multi-type list adapter; getItemType always reports view type 2, whatever the
 * type and level fields hold.
 */
package com.zalletia.hobay.data.response.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopHomeHomeTitleInfo implements MultiItemEntity {
    public String title;
    public String right;
    public int type;
    public int level;

    @Override
    public int getItemType() {
        return 2;
    }
}
