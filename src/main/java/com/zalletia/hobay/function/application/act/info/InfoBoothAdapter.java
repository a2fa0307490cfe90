/*
 * Shows an activity's promotion options as read-only rows: name, description, price and how many
 * places are taken. setItems replaces the list and rebinds every row at once. Each Holder fills
 * its four TextViews from one PromotionOptionsBean, with no click handling or selection.
 */
package com.zalletia.hobay.function.application.act.info;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.List;

public class InfoBoothAdapter extends RecyclerView.Adapter {

    private List<ActInfoResponse.PromotionOptionsBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_act_info_booth, parent, false);
        return new Holder(view);
    }

    public void bindHolder(Holder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<ActInfoResponse.PromotionOptionsBean> items) {
        this.items = items;
        // Notifying here makes the new list appear right away without any extra call by the
        // caller.
        notifyDataSetChanged();
    }

    public class Holder extends BaseViewHolder2<ActInfoResponse.PromotionOptionsBean> {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        public Holder(View view) {
            super(view);
        }

        @Override
        public void bind(ActInfoResponse.PromotionOptionsBean entity, int position) {
            mTvTitle.setText(entity.name);
            mTvDesc.setText(entity.description);
            // A zero price shows the free label; any other value is formatted with an icon by
            // TextFormatUtils.
            if (entity.price == 0) {
                mTvPrice.setText(R.string.vip_free);
            } else {
                TextFormatUtils.setIconAmount(entity.price, mTvPrice);
            }
            // With a positive cap, the booth string gets both the used and total counts, for
            // example 3 and 10; otherwise booth_no_count gets only the used count. Both results
            // are parsed as HTML so that markup in the string resources renders.
            if (entity.num > 0) {
                mTvNum.setText(Html.fromHtml(itemView.getContext().getString(R.string.booth, entity.usedNum, entity.num)));
            } else {
                mTvNum.setText(Html.fromHtml(itemView.getContext().getString(R.string.booth_no_count, entity.usedNum)));
            }
        }
    }
}
