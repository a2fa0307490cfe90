/*
 * Fills the footer of a sales order detail with the amounts as the seller sees them: product
 * price, postage mode, an optional discount row, the amount paid and the order info text. bind
 * picks one of three cases: haggle orders, non-haggle orders with a small coupon, and plain
 * orders. Each case sets the coupon row's visibility, so a reused holder never shows a stale row.
 */
package com.zalletia.hobay.function.me.order2.detail.zero.entity.sale;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailFootHolder;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ViewUtils;

public class SaleOrderFootHolder extends BaseOrderDetailFootHolder {

    private CharSequence mCouponLabelText;

    public SaleOrderFootHolder(ViewGroup parent, View.OnClickListener callBack) {
        super(parent, callBack);
    }

    @Override
    public void bind(OrdersDetailBean data) {
        mTvContactSeller.setText(R.string.contact_buyer);
        // Haggle orders show ordersAmount, and other orders use payAmount, which must be non-null
        // here; the formatted text is reused for the totals in the plain case.
        double productAmount = data.isHaggle() ? data.ordersAmount : data.payAmount.doubleValue();
        String productAmountText = TextFormatUtils.withIconPrefix(TextFormatUtils.formatNumber(productAmount, true));

        mTvProductPrice.setText(productAmountText);
        mTvProductPrice.setTypeface(TextFormatUtils.getIconTypeface());

        // A freight value of 1 selects the mail string, and any other value selects to_pay.
        mTvPostFee.setText(data.freight == 1 ? R.string.mail : R.string.to_pay);

        // For haggle orders the whole product amount is shown as the deduction, and both totals
        // are shown as 0.00.
        if (data.isHaggle()) {
            ViewUtils.setGone(false, new View[]{mLlCoupons});
            // The label inside the coupon row is overwritten with a fixed literal; any exception
            // is only printed, so the rest of bind still runs.
            try {
                TextView label = mLlCoupons.findViewById(R.id.tv_label);
                if (mCouponLabelText == null) {
                    mCouponLabelText = label.getText();
                }
                label.setText("砍价");
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvCoupons.setText("-" + productAmountText);
            mTvCoupons.setTypeface(TextFormatUtils.getIconTypeface());

            TextFormatUtils.setIconAmount(0.00, mTvRealPay);
            TextFormatUtils.setIconAmount(0.00, mTvOrderPrice);

        } else {
            if (data.smallCoupon != null) {
                ViewUtils.setGone(false, new View[]{mLlCoupons});
                if (mCouponLabelText != null) {
                    ((TextView) mLlCoupons.findViewById(R.id.tv_label)).setText(mCouponLabelText);
                }
                double couponAmount = data.smallCoupon.amount;
                mTvCoupons.setText("-" + TextFormatUtils.withIconPrefix(TextFormatUtils.formatNumber(couponAmount,
                        true)));
                mTvCoupons.setTypeface(TextFormatUtils.getIconTypeface());

                // Example: a payAmount of 100.00 and a coupon of 15.50 give 84.50, shown as both
                // the real pay and the order price.
                double realPayAmount = TextFormatUtils.subtractPrecise(data.payAmount.doubleValue(), couponAmount);
                TextFormatUtils.setIconAmount(realPayAmount, mTvRealPay);
                TextFormatUtils.setIconAmount(realPayAmount, mTvOrderPrice);
            } else {
                // Passing true hides the coupon row, and both totals show the unmodified product
                // amount.
                ViewUtils.setGone(true, new View[]{mLlCoupons});
                mTvRealPay.setText(productAmountText);
                mTvRealPay.setTypeface(TextFormatUtils.getIconTypeface());

                mTvOrderPrice.setText(productAmountText);
                mTvOrderPrice.setTypeface(TextFormatUtils.getIconTypeface());
            }
        }

        mTvOrderInfo.setText(OrderUtils.buildOrderInfoText(data));
    }

}
