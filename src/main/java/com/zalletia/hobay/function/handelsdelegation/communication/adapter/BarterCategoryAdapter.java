/*
 * Binds a post's category chips by showing each category name. The entry whose categoryId is -1,
 * the one CommunicationAdapter treats as opening the category dialog, is coloured red, and all
 * other entries use the normal text colour.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.adapter;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;

import java.util.List;

public class BarterCategoryAdapter extends RVAdapter<RspBarterCommunication.CategoryBean, VH> {

    public BarterCategoryAdapter(List data) {
        super(R.layout.item_barter_com_category, data);
    }

    @Override
    protected void convert(VH helper, RspBarterCommunication.CategoryBean item) {
        helper.setTextColor(R.id.tv_category, item.categoryId == -1 ?
                ContextCompat.getColor(mContext, R.color.hobay_red) : ContextCompat.getColor(mContext, R.color.register_et_textcolror));
        helper.setText(R.id.tv_category, item.categoryName);
    }
}
