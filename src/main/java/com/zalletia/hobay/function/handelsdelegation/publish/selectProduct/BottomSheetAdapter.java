/*
 * Shows the picked goods in the bottom sheet with cover, title and price, using the same
 * formatting as the product rows but with no check icon. Its list comes from the presenter's
 * selected goods, and the delete icon is the only child view reported to the fragment's
 * child-click listener.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceFormatter;

import java.util.List;

public class BottomSheetAdapter extends RVAdapter<RspBarterSelectGoods, VH> {

    public BottomSheetAdapter(@Nullable List<RspBarterSelectGoods> data) {
        super(R.layout.item_bottom_sheet, data);
    }

    @Override
    protected void convert(VH holder, RspBarterSelectGoods goods) {
        // Registering iv_delete here is what makes its taps reach onItemChildClickListener; other
        // parts of the row report nothing.
        holder.addOnClickListener(R.id.iv_delete);
        ImageView ivGoodcover = holder.getView(R.id.iv_goodcover);
        ImageLoader.loadImage(ivGoodcover, goods.productImg);
        holder.setText(R.id.tv_chat_goods_title, ProductTitleFormatter.INSTANCE.buildProductTitle(holder.itemView.getContext(), goods.title, goods.mainStorageId, goods.productType));
        holder.setText(R.id.tv_chat_goods_price, new PriceFormatter(goods.price, goods.productType).setSymbol("\ue691").build());
    }
}
