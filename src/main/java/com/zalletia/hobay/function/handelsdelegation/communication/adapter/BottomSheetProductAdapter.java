/*
 * Binds product rows for a bottom-sheet list. For each product it loads the productImages value
 * into the icon view, sets the title, and shows the price formatted by TextFormatUtils.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class BottomSheetProductAdapter extends RVAdapter<ProductsBean, VH> {
    public BottomSheetProductAdapter(List data) {
        super(R.layout.item_bottom_sheet, data);
    }

    @Override
    protected void convert(VH helper, ProductsBean item) {
        // setGone with false hides the row's controls block (its delete button), as this list is read-only.
        helper.setGone(R.id.rl_chat_goods, false);
        ImageView ivIcon = helper.getView(R.id.iv_chat_goods_icon);
        ImageLoader.loadImage(ivIcon, item.productImages);
        helper.setText(R.id.tv_chat_goods_title, item.title);
        TextFormatUtils.setFormattedAmount(item.getPrice(),
                (TextView) helper.getView(R.id.tv_chat_goods_price));
    }
}
