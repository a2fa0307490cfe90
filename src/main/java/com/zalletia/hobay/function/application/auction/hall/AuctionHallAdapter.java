/*
 * Recycler adapter that renders the latest bids of an auction, one row per FiveAuctionOlBids,
 * showing avatar, nickname, bid time and formatted price. The first row is styled as the highest
 * bid, and the last row hides its bottom connector line. A profit-only switch outlines the avatar
 * and shows a partner tip for bids flagged as profit, and toggling it rebinds every row.
 */
package com.zalletia.hobay.function.application.auction.hall;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AuctionHallAdapter extends RVAdapter {

    private boolean profitOnly = false;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be FiveAuctionOlBids and holders must be VH; anything else fails here with
        // ClassCastException.
        FiveAuctionOlBids newBid = (FiveAuctionOlBids) item;
        this.convertBid((VH) helper, newBid);
    }

    public AuctionHallAdapter(@Nullable List data) {
        super(R.layout.item_auction_hall_newbid, data);
    }

    protected void convertBid(VH helper, FiveAuctionOlBids newBid) {
        CircleImageView ivHead = helper.getView(R.id.ivHead2);
        final Context context = App.getInstance();
        ImageLoader.load(ivHead, newBid.headPortrait);
        helper.setText(R.id.tv_newbid_name, newBid.userNickname);
        String bidTime = DateUtils.formatHourMinuteSecond(newBid.bidTime);
        helper.setText(R.id.tv_newbid_time, bidTime);
        TextView tvBidPrice = helper.getView(R.id.tv_newbid_price);
        TextFormatUtils.setAmount(newBid.bidPrice, tvBidPrice);

        // Position 0 gets the champion icon, hides its top line, switches name, time and price to
        // the highlight color and draws the price fake-bold.
        if (helper.getLayoutPosition() == 0) { // 最高出价
            helper.setImageResource(R.id.ivDot, R.drawable.ic_auction_detail_champion);
            helper.setVisible(R.id.tvTopLine, false);
            helper.setTextColor(R.id.tv_newbid_name, context.getResources().getColor(R.color.color_ff4b00));
            helper.setTextColor(R.id.tv_newbid_time, context.getResources().getColor(R.color.color_ff4b00));
            helper.setTextColor(R.id.tv_newbid_price, context.getResources().getColor(R.color.color_ff4b00));
            tvBidPrice.getPaint().setFakeBoldText(true);
        } else {
            // A recycled row 0 gets the layout's look back: no icon, top line, plain dark text.
            helper.setImageDrawable(R.id.ivDot, null);
            helper.setVisible(R.id.tvTopLine, true);
            helper.setTextColor(R.id.tv_newbid_name, context.getResources().getColor(R.color.color_333333));
            helper.setTextColor(R.id.tv_newbid_time, context.getResources().getColor(R.color.color_333333));
            helper.setTextColor(R.id.tv_newbid_price, context.getResources().getColor(R.color.color_333333));
            tvBidPrice.getPaint().setFakeBoldText(false);
        }
        // The bottom line shows on every row but the last. With five bids, positions 0 to 3 show
        // it and position 4 hides it.
        helper.setVisible(R.id.tvBottomLine, helper.getLayoutPosition() != super.getData().size() - 1);

        // The tip needs both the adapter switch and the bid's own flag. Otherwise the border turns
        // transparent and the tip view is set gone, so it takes no space.
        boolean showCpdTip = profitOnly && newBid.isProfit;
        if (showCpdTip) {
            ivHead.setBorderColor(ContextCompat.getColor(App.getInstance(), R.color.FF7334));
        } else {
            ivHead.setBorderColor(Color.TRANSPARENT);
        }
        helper.setGone(R.id.tv_partner_tip, showCpdTip);
    }

    public void setProfitOnly(boolean profitOnly) {
        this.profitOnly = profitOnly;
        // A full notify is needed because the flag changes the border and tip of every row, not
        // just one.
        super.notifyDataSetChanged();
    }
}
