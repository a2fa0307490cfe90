/*
 * Holds what a shop's home page shows (address, grades, score, company and user status codes,
 * logo, name, phone, template grade, fan count, follow state, owner and store ids) and makes it a
 * Parcelable. Fan count and follow state sit in private fields reached through getFans, setFans
 * and isFocus. writeToParcel and the Parcel constructor must list fields in the same order, since
 * values are matched by position alone.
 */
package com.zalletia.hobay.data.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class RspShopHomeInfo implements Parcelable{

    public String realAddress;
    public String addressDetails;
    public String provinceName;
    public String cityName;
    public String areaName;
    public int creditGrade;
    public int grade;
    public int score;
    public int statusByCompany;
    public int statusByUser;
    public String shopLogo;
    public String shopName;
    public String shopTelephone;
    public int templateGrade;
    /**
     * Fan count; the public accessors call it fans, so callers never use this name directly.
     */
    private int sum;
    /**
     * Defaults to -1, which isFocus treats as not following, the same as any value other than 1.
     */
    private int attentStatus = -1;
    public int type;
    public long userId;
    public String headImage;
    public String nickName;
    public long storeId;

    public RspShopHomeInfo() {
    }

    public int getFans() {
        return sum;
    }

    public void setFans(int sum) {
        this.sum = sum;
    }

    /**
     * True only when attentStatus equals 1; for example a default-built instance (-1) or a value
     * of 0 both return false.
     */
    public boolean isFocus() {
        return attentStatus == 1;
    }


    /**
     * Reads back in writeToParcel's order, including the private sum and attentStatus, so fan
     * count and follow state survive the trip between components.
     */
    protected RspShopHomeInfo(Parcel in) {
        this.realAddress = in.readString();
        this.addressDetails = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.creditGrade = in.readInt();
        this.grade = in.readInt();
        this.score = in.readInt();
        this.statusByCompany = in.readInt();
        this.statusByUser = in.readInt();
        this.shopLogo = in.readString();
        this.shopName = in.readString();
        this.shopTelephone = in.readString();
        this.templateGrade = in.readInt();
        // Private fields are read here directly, which is allowed because this constructor belongs
        // to the same class.
        this.sum = in.readInt();
        this.attentStatus = in.readInt();
        this.type = in.readInt();
        this.userId = in.readLong();
        this.headImage = in.readString();
        this.nickName = in.readString();
        this.storeId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realAddress);
        dest.writeString(this.addressDetails);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeInt(this.creditGrade);
        dest.writeInt(this.grade);
        dest.writeInt(this.score);
        dest.writeInt(this.statusByCompany);
        dest.writeInt(this.statusByUser);
        dest.writeString(this.shopLogo);
        dest.writeString(this.shopName);
        dest.writeString(this.shopTelephone);
        dest.writeInt(this.templateGrade);
        dest.writeInt(this.sum);
        dest.writeInt(this.attentStatus);
        dest.writeInt(this.type);
        dest.writeLong(this.userId);
        dest.writeString(this.headImage);
        dest.writeString(this.nickName);
        dest.writeLong(this.storeId);
    }

    /**
     * Used by Android to recreate instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<RspShopHomeInfo> CREATOR = new Creator<RspShopHomeInfo>() {
        @Override
        public RspShopHomeInfo createFromParcel(Parcel source) {
            return new RspShopHomeInfo(source);
        }

        @Override
        public RspShopHomeInfo[] newArray(int size) {
            return new RspShopHomeInfo[size];
        }
    };
}
