/*
 * Lists an activity's promotion options in a dialog and keeps track of one selected row. Each
 * Holder shows an option's name, price and remaining quota. All holders read and write the
 * adapter-level selectedPosition: the first bound row that still has places becomes the default,
 * and tapping another row that has places moves the selection and rebinds every row. Callers pass
 * the list through setItems before the list is shown and read getSelectedPosition afterwards,
 * where -1 means no selectable row has been bound yet.
 */
package com.zalletia.hobay.function.application.act.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.BaseViewHolder2;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class DialogActTypeAdapter extends RecyclerView.Adapter {

    private List<ActInfoResponse.PromotionOptionsBean> items;
    /**
     * Index of the chosen option. It stays -1 until a bind picks a default or a click picks a row,
     * and holders change it directly.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns Holder instances.
        bindHolder((Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_act_type, parent, false);
        return new Holder(view);
    }

    public void bindHolder(Holder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<ActInfoResponse.PromotionOptionsBean> items) {
        this.items = items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public class Holder extends BaseViewHolder2<ActInfoResponse.PromotionOptionsBean> {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_quota)
        TextView mTvQuota;
        @BindView(R.id.quota)
        TextView mQuota;

        public Holder(View view) {
            super(view);
            // Each holder builds its own StateListDrawable, so the row's look follows its own
            // setSelected state.
            view.setBackgroundDrawable(createItemBackground(view));
        }

        @Override
        public void bind(ActInfoResponse.PromotionOptionsBean entity, int position) {
            mTvTitle.setText(entity.name);
            // A price of exactly zero shows the free label; any other value is formatted as an
            // amount with an icon.
            if (entity.price == 0) {
                mTvPrice.setText(R.string.vip_free);
            } else {
                TextFormatUtils.setIconAmount(entity.price, mTvPrice);
            }
            // MAX_VALUE stands for unlimited places, so the default-selection check below treats
            // uncapped options as available.
            int remain = Integer.MAX_VALUE;
            // A num of zero or less means no cap: the quota label is hidden and the unlimited text
            // is shown instead of a count.
            if (entity.num > 0) {
                mQuota.setVisibility(View.VISIBLE);
                // Example: num 10 and usedNum 3 shows 7; num 10 and usedNum 10 gives 0, so that
                // row is never picked as the default.
                remain = entity.num - entity.usedNum;
                mTvQuota.setText(String.valueOf(remain));
            } else {
                mQuota.setVisibility(View.GONE);
                mTvQuota.setText("名额不限");
            }
            // The default goes to the first row, in bind order, that has places left, and only
            // while nothing is selected yet. Rows bound later keep the existing choice.
            if (remain > 0 && selectedPosition == -1) {
                selectedPosition = position;
            }
            // The selected flag switches the background to the state_selected branch with the red
            // stroke.
            itemView.setSelected(position == selectedPosition);
            // The listener is replaced on every bind, so it always captures this row's current
            // position and entity.
            itemView.setOnClickListener(v -> onItemClick(position, entity, v));
        }

        private void onItemClick(int position, ActInfoResponse.PromotionOptionsBean entity, View v) {
            // Tapping the row that is already selected does nothing.
            if (position == selectedPosition) {
                return;
            }
            // A capped option with usedNum at or above num is refused with a toast, for example
            // num 5 and usedNum 5. Uncapped options (num <= 0) can always be chosen.
            if (entity.usedNum >= entity.num && entity.num > 0) {
                ToastUtils.showToast("名额已满");
                return;
            }
            selectedPosition = position;
            // A full rebind is needed so the old row loses and the new row gains the selected
            // state.
            notifyDataSetChanged();
        }

        private Drawable createItemBackground(View view) {
            Context ctx = view.getContext();

            StateListDrawable stateListDrawable = new StateListDrawable();
            // A corner radius of 3dp, converted to pixels, is shared by both states.
            int radius = (int) DisplayUtils.dpToPx(3);

            GradientDrawable drawableNormal = new GradientDrawable();
            drawableNormal.setColor(ContextCompat.getColor(ctx, R.color.color_f5f5f5));
            drawableNormal.setCornerRadius(radius);

            GradientDrawable drawableSelected = new GradientDrawable();
            drawableSelected.setColor(ContextCompat.getColor(ctx, R.color.color_f5f5f5));
            drawableSelected.setCornerRadius(radius);
            // The selected state differs from the normal one only by a 2 px red stroke over the
            // same fill.
            drawableSelected.setStroke(2, ContextCompat.getColor(ctx, R.color.hobay_red));

            // The selected entry must come before the empty-state entry, because StateListDrawable
            // uses the first entry that matches and the empty set matches every state.
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawableSelected);
            stateListDrawable.addState(new int[]{}, drawableNormal);

            return stateListDrawable;
        }
    }

}
