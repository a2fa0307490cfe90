/*
 * Details of one staff member, such as consumption figures, entry and leave times, share ratio and
 * limit, wallet and user ids, and names, sent between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor form a pair whose positions must match one for one.
 * CREATOR rebuilds single objects and arrays from a Parcel.
 */
package com.zalletia.hobay.data.response.staff;

import android.os.Parcel;
import android.os.Parcelable;

public class RspStaffInfoBean implements Parcelable {

    public int _id;
    public double consume;
    public int consumeCount;
    public double consumeTotal;
    public long entryTime;
    public String headPortrait;
    public long id;
    public long leaveTime;
    public double ratio;
    public double shareLimit;
    public long shareUserId;


    public int status;
    public long userId;
    public String nickname;
    public long walletId;
    public String userName;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write has a matching read at the same position in the constructor. A Parcel keeps
        // no field names, so inserting a value in one method but not the other shifts every later
        // value.
        dest.writeInt(this._id);
        dest.writeDouble(this.consume);
        dest.writeInt(this.consumeCount);
        dest.writeDouble(this.consumeTotal);
        dest.writeLong(this.entryTime);
        dest.writeString(this.headPortrait);
        dest.writeLong(this.id);
        // entryTime and leaveTime are primitives, so an absent leave time travels as 0 rather than
        // null.
        dest.writeLong(this.leaveTime);
        dest.writeDouble(this.ratio);
        dest.writeDouble(this.shareLimit);
        dest.writeLong(this.shareUserId);
        dest.writeInt(this.status);
        dest.writeLong(this.userId);
        dest.writeString(this.nickname);
        dest.writeLong(this.walletId);
        dest.writeString(this.userName);
    }

    public RspStaffInfoBean() {
    }

    protected RspStaffInfoBean(Parcel in) {
        // Reads use the types that were written: readInt for _id, consumeCount and status,
        // readDouble for amounts and readLong for ids and times. A mismatched type misaligns the
        // rest of the stream, because an int takes 4 bytes and a long takes 8.
        this._id = in.readInt();
        this.consume = in.readDouble();
        this.consumeCount = in.readInt();
        this.consumeTotal = in.readDouble();
        this.entryTime = in.readLong();
        this.headPortrait = in.readString();
        this.id = in.readLong();
        this.leaveTime = in.readLong();
        this.ratio = in.readDouble();
        this.shareLimit = in.readDouble();
        this.shareUserId = in.readLong();
        this.status = in.readInt();
        this.userId = in.readLong();
        this.nickname = in.readString();
        this.walletId = in.readLong();
        this.userName = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one object and newArray to allocate an array, for
     * example when a list of these is read from an Intent.
     */
    public static final Parcelable.Creator<RspStaffInfoBean> CREATOR = new Parcelable.Creator<RspStaffInfoBean>() {
        @Override
        public RspStaffInfoBean createFromParcel(Parcel source) {
            return new RspStaffInfoBean(source);
        }

        @Override
        public RspStaffInfoBean[] newArray(int size) {
            return new RspStaffInfoBean[size];
        }
    };
}
