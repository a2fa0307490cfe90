/*
 * Shows one picture per grid cell by loading each PictureListBean's pictureUrl into the cell's
 * image view. FriendCircleAdapter creates it with the picture list and replaces the data on later
 * binds.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class FriendCircleImageAdapter extends RVAdapter {


    public FriendCircleImageAdapter() {
        super(R.layout.item_friend_circle_img);

    }

    /**
     * The list must hold PictureListBean items, because convert casts each element to that type.
     */
    public FriendCircleImageAdapter(List images) {
        super(R.layout.item_friend_circle_img, images);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindItem((VH) holder, (DynamicListResp.DynamicDetaiListBean.PictureListBean) o);
    }

    protected void bindItem(VH holder, DynamicListResp.DynamicDetaiListBean.PictureListBean item) {
        ImageLoader.loadImage((ImageView) holder.getView(R.id.img_friend_img), item.pictureUrl);
    }
}
