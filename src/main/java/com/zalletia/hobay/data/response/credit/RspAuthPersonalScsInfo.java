/*
 * Personal authentication state: four sub-status codes on one shared scale, card, portrait, name,
 * sex, an overall status and a reason note exposed through getReason. It is Parcelable.
 * writeToParcel and the Parcel constructor list the ten fields in one fixed order, with ints and
 * strings mixed, and both must change together. A Parcel holds no field names, so a mismatch would
 * read an int where a string was written, or the reverse.
 */
package com.zalletia.hobay.data.response.credit;

import android.os.Parcel;
import android.os.Parcelable;

public class RspAuthPersonalScsInfo implements Parcelable {

    public int authorizationStatus;// 0未发送,1可修改,2来源后台,3已修改
    public int businessCardStatus;// 0未发送,1可修改,2来源后台,3已修改
    public String card;
    public int contactStatus;// 0未发送,1可修改,2来源后台,3已修改
    public int enterpriseStatus;// 0未发送,1可修改,2来源后台,3已修改
    public String headPortrait;
    public String name;
    public String note; //原因
    public String sex;
    public int status; //0  认证弹出框 2 通过 1 待审批 3 未通过

    /**
     * Returns the note field unchanged, so a null note gives null.
     */
    public String getReason() {
        return note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.authorizationStatus);
        dest.writeInt(this.businessCardStatus);
        dest.writeString(this.card);
        dest.writeInt(this.contactStatus);
        dest.writeInt(this.enterpriseStatus);
        dest.writeString(this.headPortrait);
        dest.writeString(this.name);
        dest.writeString(this.note);
        dest.writeString(this.sex);
        dest.writeInt(this.status);
    }

    /**
     * Public no-arg constructor, needed because Java drops the implicit one once the Parcel
     * constructor is declared.
     */
    public RspAuthPersonalScsInfo() {
    }

    protected RspAuthPersonalScsInfo(Parcel in) {
        this.authorizationStatus = in.readInt();
        this.businessCardStatus = in.readInt();
        this.card = in.readString();
        this.contactStatus = in.readInt();
        this.enterpriseStatus = in.readInt();
        this.headPortrait = in.readString();
        this.name = in.readString();
        this.note = in.readString();
        this.sex = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<RspAuthPersonalScsInfo> CREATOR = new Creator<RspAuthPersonalScsInfo>() {
        @Override
        public RspAuthPersonalScsInfo createFromParcel(Parcel source) {
            return new RspAuthPersonalScsInfo(source);
        }

        @Override
        public RspAuthPersonalScsInfo[] newArray(int size) {
            return new RspAuthPersonalScsInfo[size];
        }
    };
}
