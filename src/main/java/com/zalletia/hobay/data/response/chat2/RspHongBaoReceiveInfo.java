/*
 * One entry of who received a red packet and how much, made Parcelable so it can be passed between
 * Android components. Fields are written and read in one fixed order, and there is no other logic.
 */
package com.zalletia.hobay.data.response.chat2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 红包领取情况
 */
public class RspHongBaoReceiveInfo implements Parcelable {
    public double amount;//领取的数额
    public int category;//货币种类
    public long endTime;//结束的时间
    public String headPortrait;//头像地址
    public String note;//红包的描述
    public int status;//红包的状态
    public String userName;//用户的名字


    public RspHongBaoReceiveInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor below: amount, category, endTime, headPortrait,
        // note, status, userName.
        dest.writeDouble(this.amount);
        dest.writeInt(this.category);
        dest.writeLong(this.endTime);
        dest.writeString(this.headPortrait);
        dest.writeString(this.note);
        dest.writeInt(this.status);
        dest.writeString(this.userName);
    }

    protected RspHongBaoReceiveInfo(Parcel in) {
        this.amount = in.readDouble();
        this.category = in.readInt();
        this.endTime = in.readLong();
        this.headPortrait = in.readString();
        this.note = in.readString();
        this.status = in.readInt();
        this.userName = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel; newArray
     * serves typed array creation.
     */
    public static final Parcelable.Creator<RspHongBaoReceiveInfo> CREATOR = new Parcelable.Creator<RspHongBaoReceiveInfo>() {
        @Override
        public RspHongBaoReceiveInfo createFromParcel(Parcel source) {
            return new RspHongBaoReceiveInfo(source);
        }

        @Override
        public RspHongBaoReceiveInfo[] newArray(int size) {
            return new RspHongBaoReceiveInfo[size];
        }
    };
}
