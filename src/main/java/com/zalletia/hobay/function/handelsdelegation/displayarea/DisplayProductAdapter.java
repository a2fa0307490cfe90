/*
 * One product of a barter group's display area: image, title, price and the offering store.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;


import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.PspShowProduct;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

/**
 * Binds one row per product, and is paged by the display area screen.
 */
public class DisplayProductAdapter extends RVAdapter<PspShowProduct, VH> {

    public DisplayProductAdapter() {
        super(R.layout.credit_item_display_product);
    }

    @Override
    protected void convert(VH helper, PspShowProduct item) {
        // productImages is handed to ImageLoader as it stands.
        ImageLoader.loadImage(helper.getView(R.id.iv_image), item.productImages);
        helper.setText(R.id.tv_title, item.title);
        // The price is shown through TextFormatUtils.formatAmount rather than as a raw number.
        helper.setText(R.id.tv_price, TextFormatUtils.formatAmount(item.price));
        // A null store name shows as empty text.
        helper.setText(R.id.tv_store, item.storeName == null ? "" : item.storeName);
    }
}
