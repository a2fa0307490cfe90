/*
 * Lists the seller's goods for picking, drawing a confirm icon and a selected state from each
 * item's checked flag, which PublishActPresenter.markChecked sets from the current selection. Taps
 * on the whole row (rl_item) are reported to the adapter's child-click listener.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.specialsell.MySellGoodsInfo;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

/**
 * 商品出售
 */
public class SellGoodsAdapter extends com.zalletia.hobay.base.adapter.RVAdapter {

    public SellGoodsAdapter(@Nullable List data) {
        super(R.layout.item_discount_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((VH) helper, (MySellGoodsInfo) item);
    }

    protected void bindItem(VH helper, MySellGoodsInfo bean) {
        // Both branches set the icon and the selection, so recycled rows do not carry over another
        // item's checked look.
        if (bean.checked) {
            helper.getView(R.id.iv_item_confirm).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_item).setSelected(true);
        } else {
            helper.getView(R.id.iv_item_confirm).setVisibility(View.GONE);
            helper.getView(R.id.rl_item).setSelected(false);
        }

        TextFormatUtils.setIconAmount(bean.price, helper.getView(R.id.item_discount_price));

        helper.setText(R.id.item_title, bean.title)
                .addOnClickListener(R.id.rl_item);

        // Only the first product image is used; goods with no images load nothing.
        if (bean.productImages != null && bean.productImages.size() > 0) {
            ImageView imageView = helper.getView(R.id.iv_item_img);

            ImageLoader.loadImage(imageView, bean.productImages.get(0).imageUrl);
        } else {
            ((ImageView) helper.getView(R.id.iv_item_img)).setImageDrawable(null);
        }

        TextView tv_yufu = helper.getView(R.id.tv_yufu);

        // firstCategory 3 goods show minPrice as the advance payment inside "(预付款 %s)", using the
        // icon typeface; all other goods hide the label.
        if (bean.firstCategory == 3) {//展示预付款
            tv_yufu.setVisibility(View.VISIBLE);
            tv_yufu.setText(String.format("(预付款 %s)", TextFormatUtils.formatAmount(TextFormatUtils.formatNumber(bean.minPrice, true))));
            tv_yufu.setTypeface(TextFormatUtils.getIconTypeface());
        } else {
            tv_yufu.setVisibility(View.GONE);
        }
    }
}
