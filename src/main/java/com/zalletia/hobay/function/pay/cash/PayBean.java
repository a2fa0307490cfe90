/*
 * Carries a payment's price, amount, title, description, count, enabled flag, status and timestamp
 * between Android components as a Parcelable. It also has small helpers that read or set the
 * amount and the status.
 */
package com.zalletia.hobay.function.pay.cash;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.utils.ProductTitleFormatter;

public class PayBean implements Parcelable {

    public static final String EXTRA_ARG = "payArg";
    public static final int DEFAULT_MODE = 1;

    public double price;
    public double originalPrice;

    public double payAmount;
    public String payTitle;
    public String payDesc;
    public int count;
    public boolean enabled = true;

    public int status;
    public long timestamp;

    public boolean isStatusValid() {
        return ProductTitleFormatter.INSTANCE.isSpecialType(status);
    }

    /**
     * The check is strictly greater than zero, so a zero or negative payAmount counts as no
     * amount.
     */
    public boolean hasAmount() {
        return payAmount > 0;
    }

    /**
     * Resets payAmount from originalPrice, not from price.
     */
    public void restoreOriginalPrice() {
        payAmount = originalPrice;
    }

    /**
     * An auction order (special 1): before paying, its coins and the company's credit are checked
     * against the auction whose id timestamp holds.
     */
    public boolean hasDefinition() {
        return status == 1;
    }

    /**
     * Status 1 means paid, and markPaid writes that same value, so the two stay in step only while
     * both use 1.
     */
    public boolean isPaid() {
        return status == 1;
    }

    public void markPaid() {
        status = 1;
    }

    public PayBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field in one method without the other shifts every later value.
     */
    protected PayBean(Parcel in) {
        price = in.readDouble();
        originalPrice = in.readDouble();
        payAmount = in.readDouble();
        payTitle = in.readString();
        payDesc = in.readString();
        count = in.readInt();
        // enabled travels as a single byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        enabled = in.readByte() != 0;
        status = in.readInt();
        timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(price);
        dest.writeDouble(originalPrice);
        dest.writeDouble(payAmount);
        dest.writeString(payTitle);
        dest.writeString(payDesc);
        dest.writeInt(count);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(status);
        dest.writeLong(timestamp);
    }

    public static final Creator<PayBean> CREATOR = new Creator<PayBean>() {
        @Override
        public PayBean createFromParcel(Parcel in) {
            return new PayBean(in);
        }

        @Override
        public PayBean[] newArray(int size) {
            return new PayBean[size];
        }
    };
}
