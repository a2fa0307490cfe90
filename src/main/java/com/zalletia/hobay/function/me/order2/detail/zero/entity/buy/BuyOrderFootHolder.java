/*
 * Fills the buyer-side order footer from an OrdersDetailBean: goods price, postage label, discount
 * row, amount to pay, order price and order info. The price source and payable amount depend on
 * the order type. Haggle orders show ordersAmount as the price, discount it in full and pay zero.
 * Orders with a smallCoupon subtract the coupon from payAmount. All other orders hide the discount
 * row and show payAmount unchanged.
 */
package com.zalletia.hobay.function.me.order2.detail.zero.entity.buy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailFootHolder;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ViewUtils;

/**
 * 购买方底部
 */
public class BuyOrderFootHolder extends BaseOrderDetailFootHolder {

    public BuyOrderFootHolder(ViewGroup parent, View.OnClickListener listener) {
        super(parent, listener);
    }

    @Override
    public void bind(OrdersDetailBean data) {
        mTvContactSeller.setText(R.string.contact_seller);

        // Haggle orders use ordersAmount and all others use payAmount. This one formatted string
        // is reused below as the haggle discount and, when there is no coupon, as both payable and
        // order price.
        String productPrice = PriceUtils.toPriceText(PriceUtils.formatAmount(data.isHaggle() ? data.ordersAmount : data.payAmount.doubleValue(), true));

        // 商品总价, 	是否包邮, 	优惠券. 	 实付款, 	订单信息
        mTvProductPrice.setText(productPrice);
        mTvProductPrice.setTypeface(PriceUtils.getNumberTypeface()); // 设置字体
        // Only a freight value of exactly 1 selects the mail label; any other value, including 0,
        // shows the to-pay label.
        mTvPostFee.setText(data.freight == 1 ? R.string.mail : R.string.to_pay);

        if (data.isHaggle()) {
            ViewUtils.setGone(false, mLlCoupons);
            // The title lookup is wrapped so that a missing or unexpected view only logs the
            // error; the rest of the footer is still bound with the row's default title.
            try {
                TextView tvCoupons = mLlCoupons.findViewById(R.id.tv_title);
                tvCoupons.setText("砍价");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The discount equals the whole price, so the payable and order price are both set to
            // zero below.
            mTvCoupons.setText("-" + productPrice);
            mTvCoupons.setTypeface(PriceUtils.getNumberTypeface()); // 设置字体
            PriceUtils.setPriceText(0d, mTvRealPay);
            PriceUtils.setPriceText(0d, mTvOrderPrice);
        } else if (data.smallCoupon != null) { // 用了优惠券
            ViewUtils.setGone(false, mLlCoupons);
            // 下单时的优惠券
            double couponMoney = data.smallCoupon.amount;
            mTvCoupons.setText("-" + PriceUtils.toPriceText(PriceUtils.formatAmount(couponMoney, true)));
            mTvCoupons.setTypeface(PriceUtils.getNumberTypeface()); // 设置字体
            // 预计支付金额
            double expectedMoney = PriceUtils.subtract(data.payAmount.doubleValue(), couponMoney);
            PriceUtils.setPriceText(expectedMoney, mTvRealPay);
            PriceUtils.setPriceText(expectedMoney, mTvOrderPrice);
        } else {
            // Neither haggle nor coupon applies, so the discount row is hidden and the
            // undiscounted price fills both totals.
            ViewUtils.setGone(true, mLlCoupons);
            mTvRealPay.setText(productPrice);
            mTvRealPay.setTypeface(PriceUtils.getNumberTypeface()); // 设置字体
            mTvOrderPrice.setText(productPrice);
            mTvOrderPrice.setTypeface(PriceUtils.getNumberTypeface()); // 设置字体
        }

        mTvOrderInfo.setText(OrderUtils.buildOrderInfoText(data));


    }

}
