/*
 * Represents the expand/collapse row for a post's products beyond the first two; isOpen starts
 * false.
 */
package com.zalletia.hobay.data.response.barter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BarterShowOrCloseBean implements MultiItemEntity {
    public boolean isOpen = false;
    public List<ProductsBean> mProducts;
    public RspBarterCommunication mParentBean;
    public long mFloorId;//parentBean.floorSecond

    /**
     * Links itself into parentBean.showOrClose and copies floorSecond once, so later changes to
     * the parent's floorSecond are not seen here.
     */
    public BarterShowOrCloseBean(List<ProductsBean> products, RspBarterCommunication parentBean) {
        mProducts = products;
        parentBean.showOrClose = this;
        mParentBean = parentBean;
        mFloorId = mParentBean.floorSecond;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
