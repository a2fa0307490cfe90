/*
 * Models a shop's basic profile (address and region codes, owner avatar and nickname, coordinates,
 * certification states and a nested score summary) and lets it travel between Android components
 * as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order, so the two lists must always be
 * edited together. The nested ShopScoreBeanBean is written as its own Parcelable inside the
 * parent's stream. Four boolean helpers turn integer status codes into yes/no checks, each by
 * comparing against one fixed value.
 */
package com.zalletia.hobay.data.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class RspShopBaseInfo implements Parcelable {
    public String addressDetails;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String provinceCode;
    public String areaCode;
    public String cityCode;
    public long createTime;
    public int creditGrade;
    public int enterpriseStatus;
    public String headPortrait;
    public long id;
    /**
     * Boxed Double rather than double, so a missing coordinate can stay null; writeValue and
     * readValue carry that null through a Parcel, which writeDouble could not.
     */
    public Double lat;
    public Double lon;
    public String nickname;
    public String position;
    public String shopLogo;
    public String shopName;
    public int type;
    public int personalStatus;
    public ShopScoreBeanBean shopScoreBean;
    /**
     * Starts at -1, so an instance made with the no-argument constructor holds -1 here until a
     * real id is assigned or read from a Parcel.
     */
    public long userId = -1;
    public int companyType;
    public int otherStatus;

    /**
     * True only when enterpriseStatus is exactly 2; any other code, including the default 0,
     * counts as not certified.
     */
    public boolean companyAuthed() {
        return enterpriseStatus == 2;
    }

    /**
     * Unlike the other helpers, this one tests companyType against 1, not a status against 2.
     */
    public boolean companyInfoed() {
        return companyType == 1;
    }

    public boolean personalAuthed() {
        return personalStatus == 2;
    }

    public boolean otherAuthed() {
        return otherStatus == 2;
    }


    /**
     * Score summary for the shop, parcelled on its own so the parent can embed it with
     * writeParcelable and readParcelable.
     */
    public static class ShopScoreBeanBean implements Parcelable {
        public String favorableRate;
        /**
         * Scores are boxed Doubles so each can be null; they travel through writeValue and
         * readValue, which keep that null.
         */
        public Double productQuality;
        public Double productQualityPeer;
        public Double productScore;
        public Double productScorePeer;
        public Double serviceScore;
        public Double serviceScorePeer;

        public ShopScoreBeanBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.favorableRate);
            dest.writeValue(this.productQuality);
            dest.writeValue(this.productQualityPeer);
            dest.writeValue(this.productScore);
            dest.writeValue(this.productScorePeer);
            dest.writeValue(this.serviceScore);
            dest.writeValue(this.serviceScorePeer);
        }

        /**
         * Reads fields in the same order writeToParcel wrote them: favorableRate first, then the
         * six scores. Swapping any two lines would silently put values in the wrong fields.
         */
        protected ShopScoreBeanBean(Parcel in) {
            this.favorableRate = in.readString();
            this.productQuality = (Double) in.readValue(Double.class.getClassLoader());
            this.productQualityPeer = (Double) in.readValue(Double.class.getClassLoader());
            this.productScore = (Double) in.readValue(Double.class.getClassLoader());
            this.productScorePeer = (Double) in.readValue(Double.class.getClassLoader());
            this.serviceScore = (Double) in.readValue(Double.class.getClassLoader());
            this.serviceScorePeer = (Double) in.readValue(Double.class.getClassLoader());
        }

        public static final Creator<ShopScoreBeanBean> CREATOR = new Creator<ShopScoreBeanBean>() {
            @Override
            public ShopScoreBeanBean createFromParcel(Parcel source) {
                return new ShopScoreBeanBean(source);
            }

            @Override
            public ShopScoreBeanBean[] newArray(int size) {
                return new ShopScoreBeanBean[size];
            }
        };
    }


    public RspShopBaseInfo() {
    }

    /**
     * Rebuilds an instance by reading each field in the same order writeToParcel writes it; the
     * reads carry no field names, so a mismatch shifts every later value.
     */
    protected RspShopBaseInfo(Parcel in) {
        this.addressDetails = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.provinceCode = in.readString();
        this.areaCode = in.readString();
        this.cityCode = in.readString();
        this.createTime = in.readLong();
        this.creditGrade = in.readInt();
        this.enterpriseStatus = in.readInt();
        this.headPortrait = in.readString();
        this.id = in.readLong();
        // Passing Double's class loader lets readValue resolve the boxed type; the cast is needed
        // because readValue returns Object.
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.lon = (Double) in.readValue(Double.class.getClassLoader());
        this.nickname = in.readString();
        this.position = in.readString();
        this.shopLogo = in.readString();
        this.shopName = in.readString();
        this.type = in.readInt();
        this.personalStatus = in.readInt();
        // Reads the nested score object written by writeParcelable; the class loader is needed to
        // find ShopScoreBeanBean's CREATOR.
        this.shopScoreBean = in.readParcelable(ShopScoreBeanBean.class.getClassLoader());
        this.userId = in.readLong();
        this.companyType = in.readInt();
        this.otherStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressDetails);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.provinceCode);
        dest.writeString(this.areaCode);
        dest.writeString(this.cityCode);
        dest.writeLong(this.createTime);
        dest.writeInt(this.creditGrade);
        dest.writeInt(this.enterpriseStatus);
        dest.writeString(this.headPortrait);
        dest.writeLong(this.id);
        dest.writeValue(this.lat);
        dest.writeValue(this.lon);
        dest.writeString(this.nickname);
        dest.writeString(this.position);
        dest.writeString(this.shopLogo);
        dest.writeString(this.shopName);
        dest.writeInt(this.type);
        dest.writeInt(this.personalStatus);
        // Writes the nested object's class name followed by its own fields, so the reader can
        // locate its CREATOR; flags are passed through unchanged.
        dest.writeParcelable(this.shopScoreBean, flags);
        dest.writeLong(this.userId);
        dest.writeInt(this.companyType);
        dest.writeInt(this.otherStatus);
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to size arrays of them, for
     * example when a list of shops is passed in an Intent.
     */
    public static final Creator<RspShopBaseInfo> CREATOR = new Creator<RspShopBaseInfo>() {
        @Override
        public RspShopBaseInfo createFromParcel(Parcel source) {
            return new RspShopBaseInfo(source);
        }

        @Override
        public RspShopBaseInfo[] newArray(int size) {
            return new RspShopBaseInfo[size];
        }
    };
}
