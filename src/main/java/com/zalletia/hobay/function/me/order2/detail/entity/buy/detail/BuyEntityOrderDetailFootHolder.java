/*
 * Fills the price footer of a buyer's goods order after the base holder's bind. It sets the
 * product price, the postage mode, an optional coupon line, the amount due and the order info
 * text, and adds a fee breakdown for swap orders. Every amount goes through PriceFormatter with
 * the same flag taken from the order's special type, so all prices on one order share one style.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.buy.detail;

import android.view.View;
import android.view.ViewGroup;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailFootHolder;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.ViewExtKt;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.view.tv.PriceFormatter;

public class BuyEntityOrderDetailFootHolder extends BaseOrderDetailFootHolder {

    public BuyEntityOrderDetailFootHolder(ViewGroup parentView, View.OnClickListener clickListener) {
        super(parentView, clickListener);
    }

    @Override
    public void bind(OrdersDetailBean bean) {
        super.bind(bean);
        mTvContactSeller.setText(R.string.contact_seller);
        boolean special = ProductTitleFormatter.INSTANCE.isSpecialType(bean.sepcial);
        mTvProductPrice.setText(new PriceFormatter(bean.getSwapPrice().doubleValue(), special).format());
        // A freight value of 1 shows the mail string; any other value shows to_pay.
        mTvPostFee.setText(bean.freight == 1 ? R.string.mail : R.string.to_pay);
        if (bean.smallCoupon != null) {
            ViewExtKt.setGone(false, mLlCoupons);
            double coupAmount = bean.smallCoupon.amount;
            mTvCoupons.setTypeface(TextFormatUtils.getIconTypeface());
            mTvCoupons.setText("-" + new PriceFormatter(coupAmount, special).format());
            // Subtracts the coupon through subtractPrecise rather than a plain double minus. For
            // example, payAmount 100 and coupon 5.5 give a coupon line of minus 5.5 and 94.5 in
            // both the real-pay and order-price fields.
            double amount = TextFormatUtils.subtractPrecise(bean.payAmount.doubleValue(), coupAmount);
            mTvRealPay.setText(new PriceFormatter(amount, special).format());
            mTvOrderPrice.setText(new PriceFormatter(amount, special).format());
        } else {
            ViewExtKt.setGone(true, mLlCoupons);
            mTvRealPay.setText(new PriceFormatter(bean.payAmount.doubleValue(), special).format());
            mTvOrderPrice.setText(new PriceFormatter(bean.payAmount.doubleValue(), special).format());
        }

        mTvOrderInfo.setText(OrderUtils.buildOrderInfoText(bean));

        if (bean.isSwap()) {
            OrdersDetailBean.SwapOrdersFees fee = bean.swapOrdersFees;
            // A swap order without fee data keeps the prices set above and never shows the fee
            // block.
            if (fee == null) {
                return;
            }

            mClSwapMoney.setVisibility(View.VISIBLE);
            // While the swap block is visible the real-pay line is hidden. riskBond and cashFee
            // show as fixed yuan text, and cbpFee goes through setIconAmount.
            mTvRealPay.setVisibility(View.GONE);

            mTvMoney.setText(TextFormatUtils.formatYuanFixed(fee.riskBond));
            mTvService.setText(TextFormatUtils.formatYuanFixed(fee.cashFee));
            TextFormatUtils.setIconAmount(fee.cbpFee, mTvCbpService);
        }
    }

}
