/*
 * Carries the return address attached to a refund application, flattened into a Parcel so it can
 * travel inside a parcelled refund detail. writeToParcel and the Parcel constructor mirror each
 * other field by field. Adding, removing or reordering a field in one but not the other shifts
 * every later read and corrupts the rebuilt object.
 */
package com.zalletia.hobay.data.response.refund;

import android.os.Parcel;
import android.os.Parcelable;

public class RspRefundAddressInfo implements Parcelable {

    public long id;
    public long orderId;
    public String name;
    public String telephone;
    public String addressDetails;
    public String provinceCode;
    public String cityCode;
    public String areaCode;
    public Long userId;
    public String cityName;
    public String provinceName;
    public String areaName;
    public Long createTime;
    public String updateUser;
    public Long updateTime;
    public String zipcode;
    public long defaultAddress;
    public String note;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitive longs use writeLong. The nullable boxed Longs (userId, createTime and
        // updateTime) use writeValue, which also writes a type tag so that null can be restored.
        dest.writeLong(this.id);
        dest.writeLong(this.orderId);
        dest.writeString(this.name);
        dest.writeString(this.telephone);
        dest.writeString(this.addressDetails);
        dest.writeString(this.provinceCode);
        dest.writeString(this.cityCode);
        dest.writeString(this.areaCode);
        dest.writeValue(this.userId);
        dest.writeString(this.cityName);
        dest.writeString(this.provinceName);
        dest.writeString(this.areaName);
        dest.writeValue(this.createTime);
        dest.writeString(this.updateUser);
        dest.writeValue(this.updateTime);
        dest.writeString(this.zipcode);
        // defaultAddress is a primitive long, so it is always written and is 0 when the response
        // omitted it.
        dest.writeLong(this.defaultAddress);
        dest.writeString(this.note);
    }

    public RspRefundAddressInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The boxed Longs come back
     * through readValue and a cast, giving null wherever null was written.
     */
    protected RspRefundAddressInfo(Parcel in) {
        this.id = in.readLong();
        this.orderId = in.readLong();
        this.name = in.readString();
        this.telephone = in.readString();
        this.addressDetails = in.readString();
        this.provinceCode = in.readString();
        this.cityCode = in.readString();
        this.areaCode = in.readString();
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.cityName = in.readString();
        this.provinceName = in.readString();
        this.areaName = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.updateUser = in.readString();
        this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.zipcode = in.readString();
        this.defaultAddress = in.readLong();
        this.note = in.readString();
    }

    public static final Creator<RspRefundAddressInfo> CREATOR = new Creator<RspRefundAddressInfo>() {
        @Override
        public RspRefundAddressInfo createFromParcel(Parcel source) {
            return new RspRefundAddressInfo(source);
        }

        @Override
        public RspRefundAddressInfo[] newArray(int size) {
            return new RspRefundAddressInfo[size];
        }
    };
}
