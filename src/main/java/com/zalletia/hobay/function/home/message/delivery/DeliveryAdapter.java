/*
 * Binds each order into an item_delivery row: the update time as yyyy-MM-dd HH:mm, the product
 * name and image of its first detail entry, the logistics company in parentheses, and the tracking
 * number after a fixed label.
 */
package com.zalletia.hobay.function.home.message.delivery;

import android.widget.ImageView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class DeliveryAdapter extends RVAdapter<OrdersDetailBean, VH> {
    public DeliveryAdapter() {
        super(R.layout.item_delivery);

    }

    @Override
    protected void convert(@NotNull VH holder, @NotNull OrdersDetailBean bean) {
        // Only the first detail entry is shown, so ordersDetailsForShows must hold at least one
        // entry or get(0) throws.
        OrdersDetailBean.OrdersDetailsForShowsBean item = bean.ordersDetailsForShows.get(0);
        ImageView ivImage;
        holder.setText(R.id.tv_time, DateUtils.convertDateFormat(bean.updateTime,"yyyy-MM-dd HH:mm"));
        holder.setText(2131298494, item.productName);
        holder.setText(R.id.tv_delivery_name,"(" + bean.logisticsCompany + ")");
        holder.setText(R.id.tv_content,"运单号码 : " + bean.logisticsNum );
        ivImage = holder.itemView.findViewById(R.id.iv_image);
        ImageLoader.loadImage(ivImage, item.imageUrl);
    }
}
