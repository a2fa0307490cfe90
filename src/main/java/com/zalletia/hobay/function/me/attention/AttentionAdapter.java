/*
 * Binds followed-shop rows: a fan count, the shop name and logo, and a follow button. The button
 * reports the store id, the shop's user id and the row position to a listener set from outside.
 */
package com.zalletia.hobay.function.me.attention;

import android.view.View;
import android.widget.ImageView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.me.AttentionResp;
import com.zalletia.hobay.utils.image.ImageLoader;

public class AttentionAdapter extends RVAdapter<AttentionResp, VH> {

    private OnAttentionClickListener listener;

    public AttentionAdapter() {
        super(R.layout.item_attention);
    }

    @Override
    protected void convert(VH holder, AttentionResp data) {
        // The fans_num string is formatted with data.sum.
        holder.setText(R.id.tv_fans, App.getInstance().getString(R.string.fans_num, data.sum));
        AttentionResp.AttentionShop shop = data.attentionShop;
        // When attentionShop is null, the name and logo are left untouched, so a recycled row
        // keeps whatever it showed before.
        if (shop != null) {
            holder.setText(R.id.tv_name, shop.shopName);
            ImageLoader.load(((ImageView) holder.getView(R.id.iv_pic)), shop.shopLogo);
        }
        // The position is captured when the row is bound, not when it is clicked.
        int position = holder.getLayoutPosition();
        holder.getView(R.id.tv_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so calling setListener after rows are bound
                // still takes effect.
                if (listener != null && data.attentionShop != null) {
                    listener.onAttentionClick(data.storeId, data.attentionShop.userId, position);
                }
            }
        });
    }

    public void setListener(OnAttentionClickListener listener) {
        this.listener = listener;
    }

    public interface OnAttentionClickListener {

        void onAttentionClick(long storeId, long userId, int pos);
    }
}
