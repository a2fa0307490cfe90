/*
 * Renders the recent-bid list. Each row shows bidder nickname, month-day time and formatted price.
 * The top row gets orange text and either a win or a champion icon, and later rows get grey text
 * and an out icon. The win icon depends on both the row's status and an auction-wide status held
 * by the adapter.
 */
package com.zalletia.hobay.function.application.auction.detail;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.List;

public class AuctionDetailNewbidAdapter extends RVAdapter<FiveAuctionOlBids, VH> {

    Context context;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    int auctionStatus;//拍卖状态

    public AuctionDetailNewbidAdapter(@Nullable List<FiveAuctionOlBids> data, Context context) {
        super(R.layout.item_auction_detail_newbid, data);
        this.context = context;
    }

    public AuctionDetailNewbidAdapter(@Nullable List<FiveAuctionOlBids> data, Context context, int auctionStatus) {
        super(R.layout.item_auction_detail_newbid, data);
        this.context = context;
        this.auctionStatus = auctionStatus;
    }

    /**
     * Only stores the value. Rows already on screen keep their icons until they are bound again.
     */
    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    @Override
    protected void convert(VH helper, FiveAuctionOlBids item) {
        helper.setText(R.id.tv_newbid_name, item.userNickname);
        helper.setText(R.id.tv_newbid_time, DateUtils.formatMonthDayTime(item.bidTime));
        TextView view = helper.getView(R.id.tv_newbid_price);
        TextFormatUtils.setFormattedAmountAlt(item.bidPrice, view);

        TextView textView = helper.getView(R.id.tv_newbid_name);
        // True for a row whose status is 2, or for every row when the auction status is -1. Only
        // position 0 uses it. For example, row 0 with status 1 under auction status -1 still shows
        // the win icon.
        boolean isWinning = item.status == 2 || auctionStatus == -1;
        // Row holders are recycled, so both branches set the icon and all three colors. Otherwise
        // a holder that once showed row 0 would keep its orange styling at a later position.
        if (helper.getLayoutPosition() == 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(isWinning ? R.drawable.ic_auction_detail_win : R.drawable.ic_auction_detail_champion, 0, 0, 0);
            helper.setTextColor(R.id.tv_newbid_name, context.getResources().getColor(R.color.color_ff4b00));
            helper.setTextColor(R.id.tv_newbid_time, context.getResources().getColor(R.color.color_ff4b00));
            helper.setTextColor(R.id.tv_newbid_price, context.getResources().getColor(R.color.color_ff4b00));
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auction_detail_out, 0, 0, 0);
            helper.setTextColor(R.id.tv_newbid_name, context.getResources().getColor(R.color.color_999999));
            helper.setTextColor(R.id.tv_newbid_time, context.getResources().getColor(R.color.color_999999));
            helper.setTextColor(R.id.tv_newbid_price, context.getResources().getColor(R.color.color_999999));
        }
    }
}
