/*
 * Binds each created barter group to a row in item_barter_im_create: its cover image, its title,
 * and its creation, start and end times formatted as year-month-day hour:minute. A status label is
 * set from the numeric status, and only status 1 is drawn in the red color, while every other case
 * uses gray. Status -3 and any unlisted value show the item's own statusStr unchanged. Statuses
 * -2, -1 and 1 use fixed string resources.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.create;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class BarterCreateAdapter extends RVAdapter<RspBarterJoinAndCreate, VH> {

    public BarterCreateAdapter(List<RspBarterJoinAndCreate> items) {
        // The row layout is fixed here; items may be null, which is what ImCreateFragment passes
        // before any data arrives.
        super(R.layout.item_barter_im_create, items);
    }

    @Override
    protected void convert(VH holder, RspBarterJoinAndCreate item) {
        ImageLoader.loadImage(((ImageView) holder.getView(R.id.iv_shop_logo)), item.coverImage);
        holder.setText(R.id.tv_barter_name, item.title);
        // Each time is inserted into a format string resource, so the label wording comes from
        // resources rather than from this code.
        holder.setText(R.id.tv_create_time, mContext.getString(R.string.create_time_with_str, DateUtils.formatTime(item.createTime, "yyyy-MM-dd HH:mm")));
        holder.setText(R.id.tv_start_time, mContext.getString(R.string.start_time_with_str, DateUtils.formatTime(item.startTime, "yyyy-MM-dd HH:mm")));
        holder.setText(R.id.tv_end_time, mContext.getString(R.string.end_time_with_str, DateUtils.formatTime(item.endTime, "yyyy-MM-dd HH:mm")));
        String statusStr;
        int color;
        // Status sets both the text and the color. A new status needs a case here and, if its tap
        // target differs, a case in ImCreateFragment.onItemClick.
        switch (item.status) {
            case -3:
                statusStr = item.statusStr;
                color = ContextCompat.getColor(mContext, R.color.login_gray);
                break;
            case -2://未通过
                statusStr = mContext.getString(R.string.not_passed);
                color = ContextCompat.getColor(mContext, R.color.login_gray);
                break;
            case -1://审核中
                statusStr = mContext.getString(R.string.association_is_checking);
                color = ContextCompat.getColor(mContext, R.color.login_gray);
                break;
            case 1://已通过
                statusStr = mContext.getString(R.string.association_passed);
                color = ContextCompat.getColor(mContext, R.color.hobay_red);
                break;
            default://其它直接显示
                statusStr = item.statusStr;
                color = ContextCompat.getColor(mContext, R.color.login_gray);
                break;
        }
        holder.setText(R.id.tv_status, statusStr);
        holder.setTextColor(R.id.tv_status, color);
    }
}
