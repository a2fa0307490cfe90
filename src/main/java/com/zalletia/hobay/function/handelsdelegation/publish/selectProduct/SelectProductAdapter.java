/*
 * Binds each row of the selectable goods list. The check icon mirrors the goods' checked flag,
 * which the fragment flips on tap, and the cover, formatted title and price come from the goods.
 * The fragment swaps this adapter's data between the full list and search hits.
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

public class SelectProductAdapter extends RVAdapter<RspBarterSelectGoods, VH> {

    public SelectProductAdapter(@Nullable List<RspBarterSelectGoods> data) {
        super(R.layout.item_chat_select_goods, data);
    }

    @Override
    protected void convert(VH holder, RspBarterSelectGoods goods) {
        // Set on every bind, because a recycled row would otherwise keep another item's check
        // state.
        holder.getView(R.id.iv_check).setSelected(goods.checked);

        ImageView ivGoodcover = holder.getView(R.id.iv_goodcover);
        ImageLoader.loadImage(ivGoodcover, goods.productImg);
        holder.setText(R.id.tv_chat_goods_title, ProductTitleFormatter.INSTANCE.buildProductTitle(holder.itemView.getContext(), goods.title, goods.mainStorageId, goods.productType));
        // The price is built with a fixed symbol character and the goods' product type.
        holder.setText(R.id.tv_chat_goods_price, new PriceFormatter(goods.price, goods.productType).setSymbol("\ue691").build());

    }
}
