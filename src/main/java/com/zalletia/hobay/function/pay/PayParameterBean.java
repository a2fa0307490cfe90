/*
 * Carries the parameters of one payment request between Android components as a Parcelable: the
 * order identifiers in orderParams, the kind of payment, a remark, extra data, an expiry time, and
 * whether balance and coupons may be used. The parcel constructor and writeToParcel must read and
 * write the fields in exactly the same order and types.
 */
package com.zalletia.hobay.function.pay;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;

public class PayParameterBean implements Parcelable {

    public static final int TYPE_ORDER = 1;
    public static final int TYPE_CHARGE = 2;
    public static final int TYPE_CBP = 3;

    public int payType = TYPE_CBP;
    /**
     * 获取此订单的orderIds，orderNums，tradeNum
     */
    public OrderParamsBean orderParams;
    public String payRemark;
    public Bundle extras;
    /**
     * -1 is the value kept when no expiry has been set.
     */
    public long expireTime = -1;

    public boolean useBalance = true;
    public boolean useCoupon = true;

    public PayParameterBean(OrderParamsBean orderParams) {
        this.orderParams = orderParams;
    }

    /**
     * Reads in the same sequence that writeToParcel writes; inserting or reordering a field on one
     * side only would shift every later read.
     */
    protected PayParameterBean(Parcel in) {
        orderParams = in.readParcelable(OrderParamsBean.class.getClassLoader());
        payType = in.readInt();
        payRemark = in.readString();
        extras = in.readBundle();
        expireTime = in.readLong();
        // Booleans travel as a single byte, 1 for true and 0 for false, matching the writeByte
        // calls below.
        useBalance = in.readByte() != 0;
        useCoupon = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(orderParams, flags);
        dest.writeInt(payType);
        dest.writeString(payRemark);
        dest.writeBundle(extras);
        dest.writeLong(expireTime);
        dest.writeByte((byte) (useBalance ? 1 : 0));
        dest.writeByte((byte) (useCoupon ? 1 : 0));
    }

    public static final Creator<PayParameterBean> CREATOR = new Creator<PayParameterBean>() {
        @Override
        public PayParameterBean createFromParcel(Parcel in) {
            return new PayParameterBean(in);
        }

        @Override
        public PayParameterBean[] newArray(int size) {
            return new PayParameterBean[size];
        }
    };
}
