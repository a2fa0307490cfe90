/*
 * Minimal shop identity (logo, name and owner userId) that can be passed between screens as a
 * Parcelable.
 */
package com.zalletia.hobay.data.source;

import android.os.Parcel;
import android.os.Parcelable;

//返回的简简单结构
public class RspSimpleShopInfo implements Parcelable {
    public String shopLogo;
    public String shopName;
    public long userId;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes logo, then name, then userId. The Parcel constructor must read in this same order, or
     * values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopLogo);
        dest.writeString(this.shopName);
        dest.writeLong(this.userId);
    }

    public RspSimpleShopInfo() {
    }

    protected RspSimpleShopInfo(Parcel in) {
        this.shopLogo = in.readString();
        this.shopName = in.readString();
        this.userId = in.readLong();
    }

    /**
     * Android uses this Creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<RspSimpleShopInfo> CREATOR = new Creator<RspSimpleShopInfo>() {
        @Override
        public RspSimpleShopInfo createFromParcel(Parcel source) {
            return new RspSimpleShopInfo(source);
        }

        @Override
        public RspSimpleShopInfo[] newArray(int size) {
            return new RspSimpleShopInfo[size];
        }
    };
}
