/*
 * Binds a plain list of categories by setting only each category's name on an item_more_category
 * row; unlike BarterCategoryAdapter, an entry with categoryId -1 gets no special colour here.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.adapter;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;

import java.util.List;

public class MoreCategoryAdapter extends RVAdapter<RspBarterCommunication.CategoryBean, VH> {

    public MoreCategoryAdapter(List data) {
        super(R.layout.item_more_category, data);
    }

    @Override
    protected void convert(VH helper, RspBarterCommunication.CategoryBean item) {
        helper.setText(R.id.tv_category, item.categoryName);
    }
}
