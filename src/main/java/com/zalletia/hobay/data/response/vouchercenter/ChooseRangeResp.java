/*
 * One selectable product row in a voucher range picker, with its selection state, price, picture
 * and update time.
 */
package com.zalletia.hobay.data.response.vouchercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 选择范围 - 商品 Bean
 */

public class ChooseRangeResp implements MultiItemEntity {
    /**
     * isSelected : true
     * description :
     * productId : 1641170162538377227
     * productName : test_voucher
     * price : 10
     * updateTime : 1541671106000
     */
    public boolean isSelected;
    public String description;
    public long productId;
    public String productName;
    public double productPrice;
    public String pictureUrl;
    public long updateTime;

    @Override
    public int getItemType() {
        // Every instance reports view type 2, so a multi-item adapter always uses the layout
        // registered for 2; other entity types in the same list need different numbers to get
        // different layouts.
        return 2;
    }
}
