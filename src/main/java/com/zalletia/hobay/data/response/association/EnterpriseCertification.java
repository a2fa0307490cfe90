/*
 * Holds a company certification's name, legal person, logo, id, review note and status, and is
 * Parcelable so it can travel between Android components. status starts at -3, a value outside the
 * documented codes, so an object that was never filled in can be told apart from any reported
 * state.
 */
package com.zalletia.hobay.data.response.association;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseCertification implements Parcelable{

    public EnterpriseCertification() {
    }


    public String note;

    public String legalPerson;

    public String name;

    public String logo;

    public long id;

    /**
     * -1:未申请 0:审核中 1:审核通过 2:审核不通过 3:修改应用
     */
    public int status = -3;


    /**
     * Reads in the same order writeToParcel writes; the value read for status replaces the -3
     * default.
     */
    protected EnterpriseCertification(Parcel in) {
        this.note = in.readString();
        this.legalPerson = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.id = in.readLong();
        this.status = in.readInt();
    }

    public static final Creator<EnterpriseCertification> CREATOR = new Creator<EnterpriseCertification>() {
        @Override
        public EnterpriseCertification createFromParcel(Parcel in) {
            return new EnterpriseCertification(in);
        }

        @Override
        public EnterpriseCertification[] newArray(int size) {
            return new EnterpriseCertification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.note);
        dest.writeString(this.legalPerson);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeLong(this.id);
        dest.writeInt(this.status);
    }
}
