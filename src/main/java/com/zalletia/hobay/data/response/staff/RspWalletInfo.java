/*
 * Wraps a user's wallet figures (credit limit, income, available balance, commission, cash and
 * timestamps). The inner bean is Parcelable so it can pass between Android components.
 * getCbpAvailable returns a balance that is never below zero, while the raw field keeps the stored
 * value.
 */
package com.zalletia.hobay.data.response.staff;

import android.os.Parcel;
import android.os.Parcelable;

public class RspWalletInfo {

    public UserwalletBean userwallet;

    public static class UserwalletBean implements Parcelable {

        public long id;
        public long userId;
        public double creditLimit;
        public double cbpIncome;
        public double cbpAvailable;
        public double commission;
        public double cash;
        public long createTime;
        public long updateTime;

        /**
         * Clamps negative values to zero: a stored cbpAvailable of -12.5 yields 0, and 30.0 yields
         * 30.0. The field itself is not changed, and NaN is returned as is because NaN < 0 is
         * false.
         */
        public double getCbpAvailable() {
            if (cbpAvailable < 0) {
                return 0;
            }
            return cbpAvailable;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeLong(this.userId);
            dest.writeDouble(this.creditLimit);
            dest.writeDouble(this.cbpIncome);
            // Writes the raw field, not the clamped getter value, so a negative balance survives a
            // round trip through the Parcel.
            dest.writeDouble(this.cbpAvailable);
            dest.writeDouble(this.commission);
            dest.writeDouble(this.cash);
            dest.writeLong(this.createTime);
            dest.writeLong(this.updateTime);
        }

        public UserwalletBean() {
        }

        protected UserwalletBean(Parcel in) {
            // Reads follow the write order in writeToParcel exactly: two longs, then five doubles,
            // then two longs.
            this.id = in.readLong();
            this.userId = in.readLong();
            this.creditLimit = in.readDouble();
            this.cbpIncome = in.readDouble();
            this.cbpAvailable = in.readDouble();
            this.commission = in.readDouble();
            this.cash = in.readDouble();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
        }

        public static final Parcelable.Creator<UserwalletBean> CREATOR = new Parcelable.Creator<UserwalletBean>() {
            @Override
            public UserwalletBean createFromParcel(Parcel source) {
                return new UserwalletBean(source);
            }

            @Override
            public UserwalletBean[] newArray(int size) {
                return new UserwalletBean[size];
            }
        };
    }


}
