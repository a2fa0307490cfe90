/*
 * The categories a barter group needs, one tag per name, in the detail screen's four-column grid.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import android.content.Context;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;

import java.util.List;

public class InformationAdapter extends RVAdapter<String, VH> {

    public InformationAdapter(Context context, List<String> needCategories) {
        super(R.layout.credit_item_need_category, needCategories);
    }

    @Override
    protected void convert(VH helper, String item) {
        helper.setText(R.id.tv_category, item);
    }
}
