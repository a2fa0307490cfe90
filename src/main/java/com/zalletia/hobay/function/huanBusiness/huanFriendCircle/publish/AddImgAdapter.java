/*
 * Shows each picked ImageItem as a thumbnail loaded from its local file path. Each row also has a
 * cancel icon, whose taps go to the adapter's child-click listener so the owner can drop that
 * entry.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;

public class AddImgAdapter extends RVAdapter<ImageItem, VH> {

    public AddImgAdapter() {
        super(R.layout.item_friend_circle_add_img);
    }

    // 简单描绘View
    @Override
    protected void convert(VH holder, ImageItem item) {
        File data = new File(item.path);
        ImageLoader.loadFile(holder.getView(R.id.img_friend_img), data);
        // Registering the cancel view sends its taps to the item-child click listener.
        holder.addOnClickListener(R.id.img_cancel);
    }
}
