/*
 * Binds each RspChatProduct to a row showing a check mark, an image, a formatted title and a
 * price. The check mark mirrors isSelected, which the fragment flips on tap and the activity
 * clears on refresh. Only a notify on the adapter brings the row up to date.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.chat.RspChatProduct;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceFormatter;

import java.util.List;

public class ChatSelectGoodsAdapter extends RVAdapter<RspChatProduct, VH> {
    @Override
    protected void convert(VH base, RspChatProduct product) {
        // The cast relies on RVAdapter creating its holders as VH.
        VH holder = (VH) base;
        convertProduct(holder, product);
    }

    public ChatSelectGoodsAdapter(@Nullable List<RspChatProduct> data) {
        super(R.layout.item_chat_select_goods, data);
    }

    protected void convertProduct(VH holder, RspChatProduct product) {
        holder.getView(R.id.iv_check).setSelected(product.isSelected);
        ImageLoader.loadImage((ImageView) holder.getView(R.id.iv_chat_goods_img), product.imageUrl);
        holder.setText(R.id.tv_chat_goods_title, ProductTitleFormatter.INSTANCE.buildProductTitle(holder.itemView.getContext(), product.productName, product.mainStorageId, product.productType));
        Double fixPrice = product.getFixPrice();
        // A product without a fixed price shows fallback text instead of a formatted price.
        if (fixPrice != null) {
            holder.setText(R.id.tv_chat_goods_price, new PriceFormatter(fixPrice, product.productType).withText("\ue691").build());
        } else {
            holder.setText(R.id.tv_chat_goods_price, "未知价格");
        }
    }


}
