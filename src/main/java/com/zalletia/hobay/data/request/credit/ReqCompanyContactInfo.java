/*
 * Company contact entry made Parcelable, so it can be written into a Parcel and read back,
 * including as an element of ReqCompanyInfo's contact list.
 */
package com.zalletia.hobay.data.request.credit;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqCompanyContactInfo implements Parcelable {


    /**
     * relation : 合作伙伴
     * type : 1
     */

    public String mobile;
    public String name;
    public String relation;
    public int type;
    public long companyId;
    public String note;
    public int status;

    /**
     * createTypedArrayList in ReqCompanyInfo rebuilds each contact through this field, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<ReqCompanyContactInfo> CREATOR = new Creator<ReqCompanyContactInfo>() {
        @Override
        public ReqCompanyContactInfo createFromParcel(Parcel in) {
            return new ReqCompanyContactInfo(in);
        }

        @Override
        public ReqCompanyContactInfo[] newArray(int size) {
            return new ReqCompanyContactInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the only layout the reader has: three strings, an int, a long, a string, an
     * int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.relation);
        dest.writeInt(this.type);
        dest.writeLong(this.companyId);
        dest.writeString(this.note);
        dest.writeInt(this.status);
    }

    public ReqCompanyContactInfo() {
    }

    /**
     * Mirrors writeToParcel; a reordered or skipped read misaligns every field after it.
     */
    protected ReqCompanyContactInfo(Parcel in) {
        this.mobile = in.readString();
        this.name = in.readString();
        this.relation = in.readString();
        this.type = in.readInt();
        this.companyId = in.readLong();
        this.note = in.readString();
        this.status = in.readInt();
    }
}
