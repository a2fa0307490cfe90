/*
 * Binds ClientResp rows into the item_my_client layout, filling the avatar, name and phone and a
 * coloured status label chosen from partnerStatus.
 */
package com.zalletia.hobay.function.client;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.client.ClientResp;
import com.zalletia.hobay.utils.image.ImageLoader;

public class ClientAdapter extends RVAdapter<ClientResp, VH> {

    public ClientAdapter() {
        super(R.layout.item_my_client);
    }

    @Override
    protected void convert(VH helper, ClientResp client) {
        // The cast to VH holds only if the holders created for this adapter are VH instances.
        bindClient(((VH) helper), client);
    }

    protected void bindClient(VH vh, ClientResp clientResp) {
        ImageView image = vh.getView(R.id.headPortrait);
        ImageLoader.load(image, clientResp.headImage);
        vh.setText(R.id.nickname, clientResp.name);
        vh.setText(R.id.phone, clientResp.phone);
        TextView status = vh.getView(R.id.status);
        // Only -2, -1 and 1 are handled; for any other value the label keeps whatever text and
        // colour the recycled view already had.
        switch (clientResp.partnerStatus) {
            case -2:
                status.setText("未完善");
                status.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                break;
            case -1:
                status.setText("待激活");
                status.setTextColor(mContext.getResources().getColor(R.color.color_0060FF));
                break;
            case 1:
                status.setText("已激活");
                status.setTextColor(mContext.getResources().getColor(R.color.color_44D495));
                break;
        }
    }
}
