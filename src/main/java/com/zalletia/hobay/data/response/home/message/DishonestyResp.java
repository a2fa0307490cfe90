/*
 * Holds one company record with name, legal person, ID card, license image, note and status, and
 * implements Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order with matching types. A field added to
 * one but not the other shifts every later read and corrupts the rebuilt object.
 */
package com.zalletia.hobay.data.response.home.message;

import android.os.Parcel;
import android.os.Parcelable;

public class DishonestyResp implements Parcelable {
    public long  id;
    public long  createTime;
    public String name;
    public String legalPerson;
    public String identificationCard;
    public String businesslicenseImage;
    public long  companyId;
    public String note;
    public int status;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the contract the Parcel constructor reads back.
        dest.writeLong(this.id);
        dest.writeLong(this.createTime);
        dest.writeString(this.name);
        dest.writeString(this.legalPerson);
        dest.writeString(this.identificationCard);
        dest.writeString(this.businesslicenseImage);
        dest.writeLong(this.companyId);
        dest.writeString(this.note);
        dest.writeInt(this.status);
    }

    public DishonestyResp() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected DishonestyResp(Parcel in) {
        this.id = in.readLong();
        this.createTime = in.readLong();
        this.name = in.readString();
        this.legalPerson = in.readString();
        this.identificationCard = in.readString();
        this.businesslicenseImage = in.readString();
        this.companyId = in.readLong();
        this.note = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<DishonestyResp> CREATOR = new Parcelable.Creator<DishonestyResp>() {
        @Override
        public DishonestyResp createFromParcel(Parcel source) {
            // Rebuilds the object through the Parcel constructor.
            return new DishonestyResp(source);
        }

        @Override
        public DishonestyResp[] newArray(int size) {
            return new DishonestyResp[size];
        }
    };
}
