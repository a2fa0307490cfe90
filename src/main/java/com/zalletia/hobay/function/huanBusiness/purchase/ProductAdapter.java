/*
 * Binds one product thumbnail cell by loading the bean's imageUrl into the single image view;
 * PurchaseAdapter creates one per row and handles its clicks.
 */
package com.zalletia.hobay.function.huanBusiness.purchase;

import android.widget.ImageView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.utils.image.ImageLoader;

public class ProductAdapter extends RVAdapter<MatchingInfo.ProductListBean, VH> {
    public ProductAdapter() {
        super(R.layout.item_huan_product);
    }

    @Override
    protected void convert(VH holder, MatchingInfo.ProductListBean item) {
        ImageView iv = holder.getView(R.id.img_product);
        ImageLoader.loadImage(iv, item.imageUrl);
    }
}
