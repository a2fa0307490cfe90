/*
 * RecyclerView adapter for a partner contribution ranking. Each row shows a rank badge for the top
 * three, a logo, a name, a company and formatted cash and cbp amounts, and tapping a row opens a
 * chat with that user. Once a header view is set, it replaces the whole list with a single row
 * made of that view. setPartners and setHeaderView both refresh the entire list, and holder
 * creation, binding and view type all hinge on the header view type.
 */
package com.zalletia.hobay.function.me.partner.high.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.me.partner.PartnerContributionResp;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Adapter extends RecyclerView.Adapter {

    /**
     * Row data; null counts as an empty list in the item count.
     */
    private List<PartnerContributionResp> partners;

    /**
     * View type reserved for the header. Other rows get the default type 0 from super, so this
     * value must stay different from 0.
     */
    private final int headerViewType = 0x88;
    private View headerView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Non-header types inflate item_partner, while the header type reuses the supplied header
     * view.
     */
    public Holder createHolder(ViewGroup parent, int viewType) {
        if (viewType != headerViewType) {
            View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner, parent, false);
            return new Holder(holderView, viewType);
        } else {
            // The header view itself becomes the row, without inflating or binding any fields.
            return new Holder(headerView, viewType);
        }
    }

    public void bindHolder(Holder holder, int position) {
        // Header rows have no bound fields, so binding them is skipped.
        if (holder.getItemViewType() == headerViewType) return;
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A set header view replaces the whole list
        if (headerView != null)
            return 1;
        // Without a header this is the partner count, for example 0 for null and 5 for five
        // partners.
        return partners == null ? 0 : partners.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header set the count is always 1, so position 0 gets the header type; for
        // example, a header plus 20 partners still shows one header row.
        if (headerView != null && getItemCount() == 1)
            return headerViewType;
        return super.getItemViewType(position);
    }

    /**
     * Passing null goes back to showing the partner list.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setPartners(List<PartnerContributionResp> partners) {
        this.partners = partners;
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ranking)
        ImageView mIvRanking;
        @BindView(R.id.iv_header)
        CircleImageView mIvHeader;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_company_name)
        TextView mTvCompanyName;
        @BindView(R.id.tv_cash)
        TextView mTvCash;

        /**
         * Fields are bound only for normal rows; in a header holder they stay null, which is why
         * bindHolder never calls bind on it.
         */
        public Holder(View itemView, int viewType) {
            super(itemView);
            if (viewType != headerViewType)
                ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // Positions 0, 1 and 2 get the first, second and third badges; other positions have
            // their badge image cleared.
            switch (position) {
                case 0:
                    mIvRanking.setImageResource(R.drawable.ic_partner_first);
                    break;
                case 1:
                    mIvRanking.setImageResource(R.drawable.ic_partner_second);
                    break;
                case 2:
                    mIvRanking.setImageResource(R.drawable.ic_partner_third);
                    break;
                default:
                    mIvRanking.setImageDrawable(null);
                    break;
            }
            PartnerContributionResp partner = partners.get(position);
            ImageLoader.load(mIvHeader, partner.logo);
            mTvName.setText(partner.userName);
            mTvCompanyName.setText(partner.companyName);
            // Fills cbp_cash_income with cash and then cbp, each formatted by
            // TextFormatUtils.formatAmount.
            mTvCash.setText(mTvCash.getContext().getString(R.string.cbp_cash_income, TextFormatUtils.formatAmount(partner.cash), TextFormatUtils.formatAmount(partner.cbp)));
            // A new listener on each bind captures this row's partner, so the chat opens for the
            // user shown, with userId passed as a string.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatAct.start(itemView.getContext(), String.valueOf(partner.userId));
                }
            });
        }
    }
}
