/*
 * Callback for a tap in a nested sub-category grid, carrying the grid adapter, cell position,
 * category type and owning outer row.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface OnSubItemClickListener {
    void onSubItemClick(BaseQuickAdapter ada, View vie, int selectType, int pos, MultiItemEntity categoryBean);
}
