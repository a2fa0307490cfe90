/*
 * Shows each selected barter goods item as a thumbnail from its productImg URL, reusing the
 * add-image row layout. Taps on the cancel icon reach the adapter's child-click listener so the
 * owner can remove that item.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.utils.image.ImageLoader;

public class GoodsAddImgAdapter extends RVAdapter<RspBarterSelectGoods, VH> {

    public GoodsAddImgAdapter() {
        super(R.layout.item_friend_circle_add_img);
    }

    // 简单描绘View
    @Override
    protected void convert(VH holder, RspBarterSelectGoods item) {
        ImageLoader.loadImage(holder.getView(R.id.img_friend_img), item.productImg);
        // The cancel view's taps go to the item-child click listener.
        holder.addOnClickListener(R.id.img_cancel);
    }
}
