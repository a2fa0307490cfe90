/*
 * Authentication status record with timestamps, ids, note, type and status. It is Parcelable so it
 * can be passed between Android components.
 */
package com.zalletia.hobay.data.response.credit;

import android.os.Parcel;
import android.os.Parcelable;

public class RspAuthStatusInfo implements Parcelable {

    public long checkTime;
    public long createTime;
    public long id;
    public String note;
    /**
     * Starts at -3 instead of 0 when built with the no-arg constructor. The Parcel constructor
     * overwrites it with the value it reads.
     */
    public int status= -3;
    public int type;
    public long userId;
    public long newId;


    public RspAuthStatusInfo() {
    }

    /**
     * The fields are written as checkTime, createTime, id, newId, note, status, type and userId, in
     * that order. The Parcel constructor reads exactly that sequence, so a new field must be added
     * at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.checkTime);
        dest.writeLong(this.createTime);
        dest.writeLong(this.id);
        dest.writeLong(this.newId);
        dest.writeString(this.note);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeLong(this.userId);
    }

    protected RspAuthStatusInfo(Parcel in) {
        this.checkTime = in.readLong();
        this.createTime = in.readLong();
        this.id = in.readLong();
        this.newId = in.readLong();
        this.note = in.readString();
        this.status = in.readInt();
        this.type = in.readInt();
        this.userId = in.readLong();
    }

    public static final Creator<RspAuthStatusInfo> CREATOR = new Creator<RspAuthStatusInfo>() {
        @Override
        public RspAuthStatusInfo createFromParcel(Parcel source) {
            return new RspAuthStatusInfo(source);
        }

        @Override
        public RspAuthStatusInfo[] newArray(int size) {
            return new RspAuthStatusInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
