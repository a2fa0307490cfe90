/*
 * Shows the goods already picked for a discount as read-only rows with a delete button, the
 * original price, the title, an image and, for firstCategory 3, the advance payment. Delete taps
 * reach the adapter's child-click listener through rl_item_delete.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class SelectedGoodsAdapter extends com.zalletia.hobay.base.adapter.RVAdapter {
    public SelectedGoodsAdapter(@Nullable List data) {
        super(R.layout.item_discount_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((VH) helper, (DiscountGoodsBody.DiscountParamBean) item);
    }

    protected void bindItem(VH helper, DiscountGoodsBody.DiscountParamBean bean) {
        helper.getView(R.id.rl_item_delete).setVisibility(View.VISIBLE);

        // The price is written when it is present and cleared otherwise.
        if (bean.price != null) {
            TextFormatUtils.setIconAmount(bean.price, helper.getView(R.id.item_discount_price));
        } else {
            helper.setText(R.id.item_discount_price, "");
        }

        helper.setText(R.id.item_title, bean.title)
                .addOnClickListener(R.id.rl_item_delete);

        ImageView imageView = helper.getView(R.id.iv_item_img);

        ImageLoader.loadImage(imageView, bean.imgurl);

        TextView yufuView = helper.getView(R.id.tv_yufu);

        // Both branches set visibility, so a recycled row never keeps another item's
        // advance-payment label; minPrice is formatted and placed inside "(预付款 %s)".
        if (bean.firstCategory == 3) {//展示预付款
            yufuView.setVisibility(View.VISIBLE);
            yufuView.setTypeface(TextFormatUtils.getIconTypeface());
            yufuView.setText(String.format("(预付款 %s)", TextFormatUtils.formatAmount(TextFormatUtils.formatNumber(bean.minPrice, true))));
        } else {
            yufuView.setVisibility(View.GONE);
        }
    }
}
