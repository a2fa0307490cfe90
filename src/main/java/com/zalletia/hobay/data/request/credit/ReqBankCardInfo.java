/*
 * Bank card record made Parcelable so it can pass between Android components. writeToParcel
 * flattens the fields, and the Parcel constructor, reached through CREATOR, reads them back. A
 * Parcel holds no field names, so both must keep the same order and types.
 */
package com.zalletia.hobay.data.request.credit;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqBankCardInfo implements Parcelable {

    /**
     * id : 1
     * selecteddefault : 1
     * status : 0
     * type : 10
     * typeName : 农业银行
     * userId : 12
     */

    public String cardnumber;
    public long id;
    public int selecteddefault;
    public int status;
    public String type;
    public String typeName;
    public long userId;
    public String userName;

    /**
     * Android looks up this public static CREATOR field to rebuild instances; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<ReqBankCardInfo> CREATOR = new Creator<ReqBankCardInfo>() {
        @Override
        public ReqBankCardInfo createFromParcel(Parcel in) {
            return new ReqBankCardInfo(in);
        }

        @Override
        public ReqBankCardInfo[] newArray(int size) {
            return new ReqBankCardInfo[size];
        }
    };

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardnumber);
        dest.writeLong(this.id);
        dest.writeInt(this.selecteddefault);
        dest.writeInt(this.status);
        dest.writeString(this.type);
        dest.writeString(this.typeName);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
    }

    public ReqBankCardInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: string, long, two ints, two strings, long,
     * string. A new field goes at the same position in both methods, or every later read shifts.
     */
    protected ReqBankCardInfo(Parcel in) {
        this.cardnumber = in.readString();
        this.id = in.readLong();
        this.selecteddefault = in.readInt();
        this.status = in.readInt();
        this.type = in.readString();
        this.typeName = in.readString();
        this.userId = in.readLong();
        this.userName = in.readString();
    }
}
