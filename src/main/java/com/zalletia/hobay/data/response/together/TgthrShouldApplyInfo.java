/*
 * Holds a circle's application status, type, note, circle type and display text, and can be passed
 * in a Parcel. Only tgthrStatus, type, note and barterCircleType go through writeToParcel and the
 * Parcel constructor. title, description and coverImageUrl are set only by the public constructor.
 */
package com.zalletia.hobay.data.response.together;

import android.os.Parcel;
import android.os.Parcelable;

public class TgthrShouldApplyInfo implements Parcelable {

    public int tgthrStatus;
    public int type;
    public String note;
    public int barterCircleType;
    public String title;
    public String description;
    public String coverImageUrl;

    /**
     * Returns an empty string in place of null; an empty note is returned as is.
     */
    public String getNote() {
        return note == null?"":note;
    }

    public TgthrShouldApplyInfo(int tgthrStatus, int type, String note, int barterCircleType, String title, String description, String coverImageUrl) {
        this.tgthrStatus = tgthrStatus;
        this.type = type;
        this.note = note;
        this.barterCircleType = barterCircleType;
        this.title = title;
        this.description = description;
        this.coverImageUrl = coverImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them, so the two must
        // change together.
        dest.writeInt(this.tgthrStatus);
        dest.writeInt(this.type);
        dest.writeString(this.note);
        dest.writeInt(this.barterCircleType);
    }

    /**
     * Reads the four written fields in write order; the remaining fields stay null on this path.
     */
    protected TgthrShouldApplyInfo(Parcel in) {
        this.tgthrStatus = in.readInt();
        this.type = in.readInt();
        this.note = in.readString();
        this.barterCircleType = in.readInt();
    }

    public static final Creator<TgthrShouldApplyInfo> CREATOR = new Creator<TgthrShouldApplyInfo>() {
        @Override
        public TgthrShouldApplyInfo createFromParcel(Parcel source) {
            return new TgthrShouldApplyInfo(source);
        }

        @Override
        public TgthrShouldApplyInfo[] newArray(int size) {
            return new TgthrShouldApplyInfo[size];
        }
    };
}
