/*
 * Carries the payee, the amount and the isCashPay flag from a finished transfer to the success
 * screen as a Parcelable. It is filled in stages and written to a Parcel field by field.
 */
package com.zalletia.hobay.function.pay.qrPay.payToOther;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 转账成功之后, 传递的信息
 */
public class PaySuccessBean implements Parcelable {
    public String payee;
    public double amount;
    public boolean isCashPay;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them: payee, amount,
        // then isCashPay as one byte. Changing one order without the other misreads every later
        // field.
        dest.writeString(this.payee);
        dest.writeDouble(this.amount);
        dest.writeByte(this.isCashPay ? (byte) 1 : (byte) 0);
    }

    public PaySuccessBean() {
    }

    protected PaySuccessBean(Parcel in) {
        this.payee = in.readString();
        this.amount = in.readDouble();
        this.isCashPay = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PaySuccessBean> CREATOR = new Parcelable.Creator<PaySuccessBean>() {
        @Override
        public PaySuccessBean createFromParcel(Parcel source) {
            return new PaySuccessBean(source);
        }

        @Override
        public PaySuccessBean[] newArray(int size) {
            return new PaySuccessBean[size];
        }
    };
}
