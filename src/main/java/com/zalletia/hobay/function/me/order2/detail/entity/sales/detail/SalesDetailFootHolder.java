/*
 * Fills the footer of a sales order detail with price, postage, coupon, amount paid and order info
 * from an OrdersDetailBean. The base holder binds first, then this holder overwrites the
 * seller-side fields. The coupon branch decides which amount is shown as paid. Swap orders then
 * hide the paid-amount rows.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.sales.detail;

import android.view.View;
import android.view.ViewGroup;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailFootHolder;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ViewExtKt;
import com.zalletia.hobay.view.tv.PriceFormatter;

public class SalesDetailFootHolder extends BaseOrderDetailFootHolder {

    public SalesDetailFootHolder(ViewGroup parent, View.OnClickListener onClickListener) {
        super(parent, onClickListener);
    }

    @Override
    public void bind(OrdersDetailBean item) {
        // The base bind runs first, so every text set below replaces what the base class wrote for
        // the same views.
        super.bind(item);
        mTvContactSeller.setText(R.string.contact_buyer);
        boolean specialType = ProductTitleFormatter.INSTANCE.isSpecialType(item.sepcial);
        mTvProductPrice.setText(new PriceFormatter(item.getSwapPrice(), specialType).format());
        // A freight value of exactly 1 shows the mail label; any other value, including 0, shows
        // the to-pay label.
        mTvPostFee.setText(item.freight == 1 ? R.string.mail : R.string.to_pay);
        OrdersDetailBean.SmallCoupon smallCoupon = item.smallCoupon;
        if (smallCoupon != null) {


            ViewExtKt.setGone(false, mLlCoupons);
            double amount = smallCoupon.amount;
            mTvCoupons.setTypeface(TextFormatUtils.getIconTypeface());
            CharSequence priceRst = new PriceFormatter(amount, specialType).format();
            mTvCoupons.setText("-" + priceRst);

            // The coupon is subtracted by default: a payAmount of 100 with a coupon of 20 gives a
            // realPay of 80 and the coupon text "-20" in the formatted price style.
            double realPay = TextFormatUtils.subtractPrecise(item.payAmount, amount);

            //全场券
            if (smallCoupon.isCbpCoupon()) {
                mTvCouponsLeft.setText(R.string.all_coupon);
                realPay = item.payAmount;
                mTvCoupons.setText(priceRst);
            }

            mTvRealPay.setText(new PriceFormatter(realPay, specialType).format());
            mTvOrderPrice.setText(new PriceFormatter(realPay, specialType).format());

        } else {


            // With no coupon, the coupon row is hidden and both amount fields show payAmount
            // unchanged.
            ViewExtKt.setGone(true, mLlCoupons);
            mTvRealPay.setText(new PriceFormatter((item.payAmount), specialType).format());
            mTvOrderPrice.setText(new PriceFormatter((item.payAmount), specialType).format());
        }

        mTvOrderInfo.setText(OrderUtils.buildOrderInfoText(item));
        // This runs after the amounts are set. The order-price view becomes INVISIBLE rather than
        // GONE, so it still takes up its space in the layout.
        if (item.isSwap()) {
            mLlRealPay.setVisibility(View.GONE);
            mVOrderPrice.setVisibility(View.INVISIBLE);
        }
    }

}
