/*
 * Static helpers for the order screens. They turn pay-type, status, type and refusal-reason codes
 * into text, read timestamps and reasons out of an order's flow list, price and style discounted
 * items, compute review and auto-receipt deadlines, and launch the two payment screens. Most
 * lookups read OrderConstants codes or the order's orderFlows list. When nothing matches they fall
 * back to a default such as an empty string, "-", 0 or the all-orders label. Text comes from App's
 * resources, so App must be initialised before these helpers run.
 */
package com.zalletia.hobay.function.me.order2;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.data.response.order.RspSimpleOrderInfo;
import com.zalletia.hobay.function.pay.PayOrderActivity;
import com.zalletia.hobay.function.pay.PayParameterBean;
import com.zalletia.hobay.function.pay.cash.PayBean;
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT;
import com.zalletia.hobay.function.shoppingcart.PayOrderSuccessFragment;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class OrderUtils {

    public interface SuccessCallback {
        void success();
    }

    public static void checkPayment(int payType, Context context, SuccessCallback callback) {
        // Invokes the callback synchronously on every call, whatever payType is.
        callback.success();
    }

    // 支付宝、微信或现金支付
    public static boolean isOnlinePayType(int payType) {
        return payType == 1 || payType == 2 || payType == 7;
    }

    public static String getPayTypeName(int payType) {
        // Codes outside 1 to 11 leave this empty string as the result, and buildOrderInfoText then
        // skips the pay-type line.
        String payTypeString = "";
        switch (payType) {
            case 1:
                payTypeString = "支付宝支付";
                break;
            case 2:
                payTypeString = "微信支付";
                break;
            case 3:
                payTypeString = "易贝支付";
                break;
            case 4:
                payTypeString = "易贝券支付";
                break;
            case 5:
                payTypeString = "家人购支付";
                break;
            case 6:
                payTypeString = "抵工资支付";
                break;
            case 7:
                payTypeString = "现金支付";
                break;
            case 8:
                payTypeString = "平台赠送";
                break;
            case 9:
                payTypeString = "免费";
                break;
            case 10:
                payTypeString = "平台扣(赔)款";
                break;
            case 11:
                payTypeString = "云仓易贝支付";
                break;

        }
        return payTypeString;
    }

    public static String getOrderStatusText(int orderStatus, int subStatus, int isCash) {
        // isCash only matters for STATUS_SHIPPED and subStatus only for STATUS_WAIT_SHIP; unknown
        // statuses read the same as STATUS_ALL.
        switch (orderStatus) {
            case OrderConstants.STATUS_ALL:
                return "全部";
            case OrderConstants.STATUS_WAIT_PAY:
                return "待付款";
            case OrderConstants.STATUS_WAIT_SHIP:
                switch (subStatus) {
                    case OrderConstants.SUB_STATUS_ONE:
                        return "待发货";
                    case OrderConstants.SUB_STATUS_TWO:
                        return "未使用";
                    case 3:
                        return "待签约";
                    // An unmatched subStatus such as 0 yields the combined label.
                    default:
                        return "待发货, 未使用, 待签约";
                }
            case OrderConstants.STATUS_SHIPPED:
                return (isCash == 1) ? "待收货" : "已发货";
            case OrderConstants.STATUS_SUCCESS:
                return "交易成功";
            case OrderConstants.STATUS_CLOSED:
                return "交易关闭";
            case OrderConstants.STATUS_WAIT_CONFIRM:
                return "待确认";
            case OrderConstants.STATUS_REFUNDING:
                return "退款中";
            case OrderConstants.STATUS_REFUND_RETURNING:
                return "退款退货中";
            case OrderConstants.STATUS_WAIT_OTHER_PAY:
                return "待他人支付";
            case OrderConstants.STATUS_RECEIVED:
                return "已收货";
            default:
                return "全部";
        }
    }

    public static String getPayTypeLabel(int payType, OrdersDetailBean bean) {
        // Haggle orders show a fixed label whatever payType is, and a null bean falls back to the
        // plain name.
        if (bean != null && bean.isHaggle()) {
            return "砍价0元焕";
        }
        return getPayTypeName(payType);
    }

    public static boolean isAfterSaleStatus(int status) {
        // Takes a raw value so isCancelled can pass cancelType through it; every other value,
        // including 0, gives false.
        return status == 30 || status == 40 || status == 50 || status == 60;
    }

    public static boolean isCancelled(OrdersDetailBean bean) {
        if (bean == null) return false;
        return isAfterSaleStatus(bean.cancelType);
    }

    /**
     * Builds newline-separated lines in this order: the order number when present, the pay-type
     * label when non-empty, then one "note : time" line for each flow that has a createTime and
     * whose show() is true, kept in list order.
     */
    public static String buildOrderInfoText(OrdersDetailBean o) {
        if (o == null) return "";
        StringBuilder builder = new StringBuilder();
        App app = App.getInstance();
        if (!TextUtils.isEmpty(o.orderNum)) {
            builder.append(app.getString(R.string.order_number_with_str, o.orderNum));
        }
        String typeName = OrderUtils.getPayTypeLabel(o.payType, o);
        if (!TextUtils.isEmpty(typeName)) {
            builder.append("\n").append(app.getString(R.string.pay_type, typeName));
        }
        if (o.orderFlows != null) {
            for (OrdersDetailBean.OrderDataInfo info : o.orderFlows) {
                if (info.createTime != null && info.show()) {
                    builder.append("\n").append(info.note).append(" : ")
                            .append(DateUtils.formatTime(info.createTime));
                }
            }
        }
        return builder.toString();
    }

    public static String getRefundReason(List<OrdersDetailBean.OrderDataInfo> infos) {
        if (infos != null) {
            for (OrdersDetailBean.OrderDataInfo info : infos) {
                // The first flow with status 5 wins; the result is null when the list is null or
                // has no such flow.
                if (info.status == 5) return info.reason;
            }
        }
        return null;
    }

    public static String getFormattedStatusTime(int status, List<OrdersDetailBean.OrderDataInfo> infos) {
        // Returns the first match's formatted time, or an empty string when none matches; infos
        // must not be null here, unlike in getRefundReason.
        for (OrdersDetailBean.OrderDataInfo info : infos) {
            if (info.status == status) return info.createTime != null ? DateUtils.formatTime(info.createTime) : "";
        }
        return "";
    }

    public static long getStatusCreateTime(int status, List<OrdersDetailBean.OrderDataInfo> infos) {
        // Same lookup, but it returns the raw createTime, with 0 meaning not found.
        for (OrdersDetailBean.OrderDataInfo info : infos) {
            if (info.status == status) return info.createTime != null ? info.createTime : 0;
        }
        return 0;
    }

    public static void startPay(BaseActivity activity, int productType, OrdersDetailBean bean) {
        startPay(activity, productType, true, bean);
    }

    public static void startPay(BaseActivity activity, int productType, boolean finish, OrdersDetailBean bean) {
        // Records the product type in SpHelper2 for the payment flow; the success callback resets
        // it to 1.
        SpHelper2.getInstance().putInt("payProductType", productType);
        PayBean payBean = new PayBean();
        payBean.price = bean.payAmount;
        payBean.payTitle = bean.orderNum;
        payBean.status = bean.sepcial;
        payBean.timestamp = bean.getFirstProductId();
        // A coupon adds its amount, and CBP coupons are also marked on the PayBean.
        if (bean.smallCoupon != null) {
            payBean.originalPrice = bean.smallCoupon.amount;
            if (bean.smallCoupon.isCbpCoupon())
                payBean.restoreOriginalPrice();
        }
        payBean.count = 1;
        // Example: an orderQty of 3 gives "共3件商品".
        payBean.payDesc = String.format(Locale.CHINA, "共%d件商品", bean.orderQty);
        // Once payment reports success, the success screen opens with the returned item, and the
        // current activity closes only if finish is true.
        CBPPayActKT.start(activity, payBean, payItem -> {
            SpHelper2.getInstance().putInt("payProductType", 1);
            PayOrderSuccessFragment.start(activity, payItem);
            if (finish) activity.finish();
            return null;
        });
    }

    public static void startSimplePay(BaseActivity activity, int productType, RspSimpleOrderInfo rspSimpleOrderInfo) {
        startSimplePay(activity, productType, true, rspSimpleOrderInfo);
    }

    public static void startSimplePay(BaseActivity activity, int productType, boolean finish, RspSimpleOrderInfo rspSimpleOrderInfo) {
        // Wraps the single order in one-element id and number lists so it fits the multi-order
        // OrderParamsBean, then opens PayOrderActivity with it under the "bundleData" extra.
        SpHelper2.getInstance().putInt("payProductType", productType);
        OrderParamsBean paramsBean = new OrderParamsBean();
        Intent intent = new Intent(activity, PayOrderActivity.class);
        List<String> orderNums = new ArrayList<>();
        orderNums.add(rspSimpleOrderInfo.orderNum);
        List<Long> orderIds = new ArrayList<>();
        orderIds.add(rspSimpleOrderInfo.id);
        paramsBean.orderIds = orderIds;
        paramsBean.orderNums = orderNums;
        paramsBean.tradeNum = rspSimpleOrderInfo.tradeNum;
        paramsBean.totalPayAmount = rspSimpleOrderInfo.payAmount;
        PayParameterBean bundle = new PayParameterBean(paramsBean);
        intent.putExtra("bundleData", bundle);
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    public static boolean canReview(OrdersDetailBean bean) {
        // An updateTime of -1 always means no review; otherwise updateTime is where the window
        // starts.
        if (bean == null || bean.updateTime == -1) return false;
        return isWithinReviewWindow(bean.updateTime, bean.evaluation);
    }

    /**
     * The window ends 15 × 24 × 60 × 60 × 1000 = 1,296,000,000 ms after startTime, computed as a
     * long. An evaluation of 1 closes it whatever the time.
     */
    public static boolean isWithinReviewWindow(long startTime, int evaluation) {
        // 15天内
        return evaluation != 1 && startTime + 15L * 24 * 60 * 60 * 1000 > System.currentTimeMillis();
    }

    public static String getRefuseReason(int refuseReason) {
        String[] reasons = App.getInstance().getResources().getStringArray(R.array.refuse_reason);
        // Codes are 1-based: with three reasons, 3 maps to reasons[2], while 0 or 4 give "-".
        if (refuseReason < 1 || refuseReason > reasons.length) return "-";
        return reasons[refuseReason - 1];
    }

    public static String getReturnedRefuseReason(int reasonId) {
        // Same 1-based lookup, but against the list of reasons used once goods have already been
        // returned.
        String[] reasons = App.getInstance().getResources().getStringArray(R.array.refuse_reason_already_return_goods);
        if (reasonId < 1 || reasonId > reasons.length) return "-";
        return reasons[reasonId - 1];
    }

    public static String getDiscountLevel(Double junZhi) {
        // The input is a fraction scaled by 100, so 0.5 becomes 50 and lands in the middle band;
        // 70 and up is high, below 40 is low.
        junZhi = junZhi * 100;
        if (junZhi >= 70) {
            return "高";
        } else if (junZhi >= 40 && junZhi < 70) {
            return "中";
        } else {
            return "低";
        }
    }

    public static Double getDiscountPrice(OrdersDetailBean.OrdersDetailsForShowsBean ordersDetailsForShows) {
        // Converts salePrice with Double.valueOf before delegating.
        return calcDiscountPrice(ordersDetailsForShows.discountType, ordersDetailsForShows.price, Double.valueOf(ordersDetailsForShows.salePrice), ordersDetailsForShows.discount);
    }

    public static Double calcDiscountPrice(Integer discountType, Double price, Double salePrice, Double discount) {
        // Type 1 treats discount as tenths, so price 100 with discount 8 gives 100 × 0.8 = 80.
        // Type 2 uses salePrice as it is, and null or any other type keeps price.
        if (discountType == null) return price;
        if (discountType == 1) return TextFormatUtils.multiplyPrecise(price, 0.1 * discount);
        else if (discountType == 2) return salePrice;
        return price;
    }

    public static boolean isDiscountType(Integer discountType) {
        // True exactly for the two types that calcDiscountPrice changes the price for.
        return discountType != null && (discountType == 1 || discountType == 2);
    }

    public static String getDiscountLabel(Integer discountType, Double discount) {
        // Type 1 renders the formatted discount with a "折" suffix, so 8 gives the formatted 8
        // followed by "折". Type 2 uses a fixed resource string, and every other type returns null.
        if (discountType == null) return null;
        switch (discountType) {
            case 1:
                return TextFormatUtils.formatDecimal(discount) + "折";
            case 2:
                return App.getInstance().getString(R.string.discount_price);
            case 0:
            default:
                return null;
        }
    }

    public static SpannableStringBuilder buildPriceSpanText(String price, String originalPrice) {
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        // With no current price the original is returned unstyled, or an empty builder comes back
        // when both are null.
        if (price == null) {
            if (originalPrice == null) {
                return spanText;
            }
            return spanText.append(originalPrice);
        }

        // The current price is shown in red, then two spaces, then the original price struck
        // through in gray.
        SpannableString float1 = new SpannableString(price);
        SpannableUtils.applyForegroundColor(float1, ContextCompat.getColor(App.getInstance(), R.color.hobay_red), 0, float1.length());
        spanText.append(float1).append("  ");

        SpannableString text = new SpannableString(originalPrice == null ? "" : originalPrice);
        text.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableUtils.applyForegroundColor(text, ContextCompat.getColor(App.getInstance(), R.color.login_gray), 0, text.length());
        spanText.append(text);

        return spanText;
    }

    /**
     * The Double counterpart of buildPriceSpanText: the current price goes through formatPrice
     * while the original uses formatOriginalPrice, so the two parts are formatted by different
     * helpers.
     */
    public static SpannableStringBuilder buildPriceSpan(Double price, Double originalPrice) {
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        if (price == null) {
            if (originalPrice == null) {
                return spanText;
            }
            return spanText.append(formatPrice(originalPrice));
        }

        SpannableString float1 = new SpannableString(formatPrice(price));
        SpannableUtils.applyForegroundColor(float1, ContextCompat.getColor(App.getInstance(), R.color.hobay_red), 0, float1.length());
        spanText.append(float1).append("  ");

        SpannableString text = new SpannableString(TextFormatUtils.formatOriginalPrice(originalPrice));
        text.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableUtils.applyForegroundColor(text, ContextCompat.getColor(App.getInstance(), R.color.login_gray), 0, text.length());
        spanText.append(text);

        return spanText;
    }

    private static String formatPrice(Double price) {
        // Formats the decimal first, then wraps the result as price text.
        return TextFormatUtils.formatPriceText(TextFormatUtils.formatDecimal(price));
    }

    public static CharSequence getOrderTypeName(int orderType) {
        String typeName;
        // Unknown types fall back to the all-orders label; ORDER_TYPE_SWAP_ALT matches the swap
        // case because it shares the value 102.
        switch (orderType) {
            case OrderConstants.ORDER_TYPE_ALL:
                typeName = App.getInstance().getString(R.string.all_order);
                break;
            case OrderConstants.ORDER_TYPE_PRODUCT:
                typeName = App.getInstance().getString(R.string.product_type2);
                break;
            case OrderConstants.ORDER_TYPE_CIRCLE:
                typeName = App.getInstance().getString(R.string.circle_type);
                break;
            case OrderConstants.ORDER_TYPE_SERVICE:
                typeName = App.getInstance().getString(R.string.service_type);
                break;
            case OrderConstants.ORDER_TYPE_AUCTION:
                typeName = App.getInstance().getString(R.string.auction_order);
                break;
            case OrderConstants.ORDER_TYPE_HAGGLE:
                typeName = App.getInstance().getString(R.string.haggle_order);
                break;
            case OrderConstants.ORDER_TYPE_SWAP:
                typeName = App.getInstance().getString(R.string.swap_order);
                break;
            default:
                typeName = App.getInstance().getString(R.string.all_order);
                break;
        }
        return typeName;
    }

    public static long getStatusTimeFromBean(OrdersDetailBean bean, int status) {
        // Tolerates a null orderFlows. The first flow with the requested status supplies its
        // createTime, and 0 is returned when none matches.
        return bean.orderFlows == null ? 0 : getStatusCreateTime(status, bean.orderFlows);
    }

    /**
     * 订单到收货的时间
     */
    public static long getAutoReceiveRemaining(OrdersDetailBean bean) {
        // Status 3 is STATUS_SHIPPED; with no such flow, lastTime is 0.
        long lastTime = getStatusTimeFromBean(bean, 3);
        // Deadline = shipped time + 7 days (604,800,000 ms) + the time to the next 2 a.m. + the
        // summed delays. Subtracting now gives the remaining milliseconds, which turn negative
        // once the deadline has passed.
        return lastTime + 7 * 24 * 60 * 60 * 1000 + getMillisUntilNextWindow(lastTime)
                + getTotalDelay(bean) - System.currentTimeMillis();
    }

    /**
     * 当天已过去的毫秒数（时、分、秒）
     */
    private static long getTimeOfDayMillis(long timeInMillis) {
        // Uses the default time zone, and the milliseconds within the current second are dropped.
        GregorianCalendar lastTime = new GregorianCalendar();
        lastTime.setTime(new Date(timeInMillis));
        return lastTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000 +
                lastTime.get(Calendar.MINUTE) * 60 * 1000 +
                lastTime.get(Calendar.SECOND) * 1000;
    }

    // 距下一个凌晨2点的毫秒数
    public static long getMillisUntilNextWindow(long timeInMillis) {
        long lastTimeMilis = getTimeOfDayMillis(timeInMillis);
        // Example: at 01:00 the time of day is 3,600,000 ms, not past 2 a.m. (7,200,000 ms), so
        // 3,600,000 ms remain. At 15:00 it is 54,000,000 ms, so the target moves to 93,600,000 ms
        // and 39,600,000 ms (11 h) remain. Exactly 02:00:00 gives 0.
        long right = 2 * 60 * 60 * 1000;
        if (lastTimeMilis > right)
            right = 26 * 60 * 60 * 1000; // 第二天凌晨2点
        return right - lastTimeMilis;
    }

    public static long getTotalDelay(OrdersDetailBean bean) {
        long delay = 0;
        // Adds the delay of every flow with status 6 or 7, the DELAY_STATUS codes; a null
        // orderFlows gives 0.
        if (bean.orderFlows == null) return delay;
        for (OrdersDetailBean.OrderDataInfo product : bean.orderFlows) {
            if (product.status == 6 || product.status == 7) {
                delay += product.delay;
            }
        }
        return delay;
    }
}
