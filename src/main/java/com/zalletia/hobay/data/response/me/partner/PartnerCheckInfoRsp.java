/*
 * Carries partner payment-review data that can pass between Android components as a Parcelable.
 * writeToParcel flattens the six fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order, so the two lists must stay in step.
 */
package com.zalletia.hobay.data.response.me.partner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 欲打款信息
 */
public class PartnerCheckInfoRsp implements Parcelable {

    public int agentType;
    public double deposit;
    public String note;
    public int payType;
    /**
     * 审核状态，-1 待审核，1拒绝，2同意
     */
    public int status;
    public int userId;

    @Override
    public int describeContents() {
        // Returns 0 because only ints, a double and a String are written, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor; swapping two lines
        // on one side would put values into the wrong fields.
        dest.writeInt(this.agentType);
        dest.writeDouble(this.deposit);
        dest.writeString(this.note);
        dest.writeInt(this.payType);
        dest.writeInt(this.status);
        dest.writeInt(this.userId);
    }

    /**
     * No-arg constructor for plain creation; fields keep their Java defaults until set.
     */
    public PartnerCheckInfoRsp() {
    }

    /**
     * Rebuilds an instance by reading the values in the same order writeToParcel wrote them.
     */
    protected PartnerCheckInfoRsp(Parcel in) {
        this.agentType = in.readInt();
        this.deposit = in.readDouble();
        this.note = in.readString();
        this.payType = in.readInt();
        this.status = in.readInt();
        this.userId = in.readInt();
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel and to size arrays
     * of this type.
     */
    public static final Parcelable.Creator<PartnerCheckInfoRsp> CREATOR = new Parcelable.Creator<PartnerCheckInfoRsp>() {
        @Override
        public PartnerCheckInfoRsp createFromParcel(Parcel source) {
            return new PartnerCheckInfoRsp(source);
        }

        @Override
        public PartnerCheckInfoRsp[] newArray(int size) {
            return new PartnerCheckInfoRsp[size];
        }
    };
}
