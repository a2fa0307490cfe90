/*
 * Recycler adapter for a friend's barter products: it inflates item_huan_product for each row and
 * shows only the product picture, loaded from pictureUrl into img_product.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.widget.ImageView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;
import com.zalletia.hobay.utils.image.ImageLoader;

public class FriendProductAdapter extends RVAdapter<FriendsInfoResp.BarterProductsBean, VH> {

    public FriendProductAdapter() {
        super(R.layout.item_huan_product);
    }

    @Override
    protected void convert(VH helper, FriendsInfoResp.BarterProductsBean item) {
        // A null item binds nothing.
        if (item != null) {
            ImageLoader.loadImage((ImageView) helper.getView(R.id.img_product), item.pictureUrl);
        }
    }

}
