/*
 * Represents one bid in an auction's latest-bids list, with the bidder, price, time and state, and
 * can be passed as a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. isProfit is a local flag outside the parcel, so an instance rebuilt
 * from a Parcel always has it false.
 */
package com.zalletia.hobay.data.response.auction.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description:  竞拍详情******最新五次出价记录
 */

public class FiveAuctionOlBids implements Parcelable {

    public double _id;
    public double auctionProductId;
    public double bidPrice;
    public long bidTime;
    public String headPortrait;
    public long id;
    public String note;
    public int status;
    public long userId;
    public String userNickname;
    public int waiver;
    public boolean isProfit=false;


    public FiveAuctionOlBids() {
    }

    protected FiveAuctionOlBids(Parcel in) {
        // Reads must match writeToParcel field for field; _id and auctionProductId go through
        // readDouble because they are declared double.
        this._id = in.readDouble();
        this.auctionProductId = in.readDouble();
        this.bidPrice = in.readDouble();
        this.bidTime = in.readLong();
        this.headPortrait = in.readString();
        this.id = in.readLong();
        this.note = in.readString();
        this.status = in.readInt();
        this.userId = in.readLong();
        this.userNickname = in.readString();
        this.waiver = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor mirrors this order, so changing one side without the other shifts
        // every later field.
        dest.writeDouble(this._id);
        dest.writeDouble(this.auctionProductId);
        dest.writeDouble(this.bidPrice);
        dest.writeLong(this.bidTime);
        dest.writeString(this.headPortrait);
        dest.writeLong(this.id);
        dest.writeString(this.note);
        dest.writeInt(this.status);
        dest.writeLong(this.userId);
        dest.writeString(this.userNickname);
        dest.writeInt(this.waiver);
    }

    public static final Parcelable.Creator<FiveAuctionOlBids> CREATOR = new Parcelable.Creator<FiveAuctionOlBids>() {
        @Override
        public FiveAuctionOlBids createFromParcel(Parcel source) {
            return new FiveAuctionOlBids(source);
        }

        @Override
        public FiveAuctionOlBids[] newArray(int size) {
            return new FiveAuctionOlBids[size];
        }
    };

    @Override
    public String toString() {
        // Prints every parcelled field but leaves out isProfit.
        return "FiveAuctionOlBids{" +
                "_id=" + _id +
                ", auctionProductId=" + auctionProductId +
                ", bidPrice=" + bidPrice +
                ", bidTime=" + bidTime +
                ", headPortrait='" + headPortrait + '\'' +
                ", id=" + id +
                ", note='" + note + '\'' +
                ", status=" + status +
                ", userId=" + userId +
                ", userNickname='" + userNickname + '\'' +
                ", waiver=" + waiver +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
