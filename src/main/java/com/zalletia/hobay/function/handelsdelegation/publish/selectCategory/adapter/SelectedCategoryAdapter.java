/*
 * Lists the categories the user has picked, showing each one's name with a delete icon whose taps
 * reach the host through the item-child click listener.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.adapter;

import androidx.annotation.Nullable;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.source.BarterSelectedCategoryBean;

import java.util.List;

public class SelectedCategoryAdapter extends RVAdapter<BarterSelectedCategoryBean, VH> {
    public SelectedCategoryAdapter(@Nullable List<BarterSelectedCategoryBean> data) {
        super(R.layout.item_barter_category_selected_item, data);
    }

    @Override
    protected void convert(VH helper, BarterSelectedCategoryBean item) {
        helper.addOnClickListener(R.id.iv_delete);
        // Each item must carry a non-null mCategoryBean or binding throws.
        helper.setText(R.id.tv_item, item.mCategoryBean.name);
    }
}
