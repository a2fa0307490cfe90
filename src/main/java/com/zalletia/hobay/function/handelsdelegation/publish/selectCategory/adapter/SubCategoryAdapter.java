/*
 * Binds the cells of the nested sub-category grid, showing each category's name and its picked
 * state.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.adapter;

import androidx.annotation.Nullable;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.source.CategoryBean;

import java.util.List;

public class SubCategoryAdapter extends RVAdapter<CategoryBean, VH> {
    public SubCategoryAdapter(@Nullable List<CategoryBean> data) {
        super(R.layout.item_category_sub_item, data);
    }

    @Override
    protected void convert(VH helper, CategoryBean item) {
        helper.setText(R.id.tv_sub_item, item.name);
        // The view's selected flag mirrors isSelected, so a changed flag only shows after the cell
        // is rebound, for example through setNewData.
        helper.getView(R.id.tv_sub_item).setSelected(item.isSelected);
    }
}
