/*
 * Fills each row of the complaints list from a ComplaintsReq: product image, title, formatted
 * price, creation time and reason text.
 */
package com.zalletia.hobay.function.home.complaints;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.function.home.complaints.publish.ComplaintsProductFragment;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceFormatter;

public class ComplaintsListAdapter extends RVAdapter<ComplaintsReq, VH> {
    @Override
    protected void convert(VH helper, ComplaintsReq item) {
        // RVAdapter hands over the holder and item untyped, so both are cast, and every item in
        // this adapter must be a ComplaintsReq.
        bindItem((VH) helper, (ComplaintsReq) item);
    }

    public ComplaintsListAdapter() {
        super(R.layout.item_complaints_list);
    }

    protected void bindItem(VH holder, ComplaintsReq datum) {
        ImageView ivProductPic = holder.getView(R.id.iv_pic_img);
        ImageLoader.loadImage(ivProductPic, datum.productImage);

        holder.setText(R.id.tv_name, datum.productTitle);

        // The displayed price depends on productType as well as on the amount, and both go to
        // PriceFormatter.
        final CharSequence price = new PriceFormatter(datum.productPrice.doubleValue(), datum.productType).format();
        holder.setText(R.id.tv_price, price);

        String time = DateUtils.formatTime(datum.createTime, "yyyy/MM/dd HH:mm");
        holder.setText(R.id.tv_time, time);

        int reason = datum.reasonId;
        // reasonId is one-based here: a reasonId of 1 reads REASONS[0], and a reasonId of 3 reads
        // REASONS[2].
        String reasonDesc = ComplaintsProductFragment.REASONS[reason - 1];
        holder.setText(R.id.tv_reason, "投诉原因:" + reasonDesc);

    }
}
