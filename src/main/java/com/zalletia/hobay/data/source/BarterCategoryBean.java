/*
 * A group of sub-categories shown as an expandable row in a multi-type list adapter. isOpen
 * records whether the row is expanded.
 */
package com.zalletia.hobay.data.source;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 以物换物选择的类目，可展开
 *
 */
public class BarterCategoryBean implements MultiItemEntity {

    public boolean isOpen;
    public List<CategoryBean> subBeans;

    /**
     * Item type 1 separates this row from CategoryBean rows, which report 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
