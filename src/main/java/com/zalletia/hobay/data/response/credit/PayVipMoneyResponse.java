/*
 * Result of paying a VIP membership: order number, trade number, paid amount and order id. It is
 * Parcelable, with the field order ordersNum, tradeNum, payAmount, ordersId. The Parcel
 * constructor reads the same order, so changing one side without the other scrambles the values.
 */
package com.zalletia.hobay.data.response.credit;

import android.os.Parcel;
import android.os.Parcelable;

public class PayVipMoneyResponse implements Parcelable {

    public String ordersNum; // 订单号
    public String tradeNum; // 交易单号
    public double payAmount; // 支付金额
    public long ordersId; // 会员订单id

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ordersNum);
        dest.writeString(this.tradeNum);
        dest.writeDouble(this.payAmount);
        dest.writeLong(this.ordersId);
    }

    /**
     * Java drops the implicit no-arg constructor once the Parcel constructor exists, so this one
     * is declared to keep an empty instance possible.
     */
    public PayVipMoneyResponse() {
    }

    protected PayVipMoneyResponse(Parcel in) {
        this.ordersNum = in.readString();
        this.tradeNum = in.readString();
        this.payAmount = in.readDouble();
        this.ordersId = in.readLong();
    }

    public static final Creator<PayVipMoneyResponse> CREATOR = new Creator<PayVipMoneyResponse>() {
        @Override
        public PayVipMoneyResponse createFromParcel(Parcel source) {
            return new PayVipMoneyResponse(source);
        }

        @Override
        public PayVipMoneyResponse[] newArray(int size) {
            return new PayVipMoneyResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
