/*
 * Carries the price range row of a filter list, where a null bound means no limit.
 */
package com.zalletia.hobay.data.response.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FilterProductPriceInfo implements MultiItemEntity {
    public Double min;// null 为不限
    public Double max;


    @Override
    public int getItemType() {
        return 103;

    }
}
