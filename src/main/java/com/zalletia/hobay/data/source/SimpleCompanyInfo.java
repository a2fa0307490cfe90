/*
 * Company identity (userId, name and logo) returned from company certification, passable between
 * screens as a Parcelable.
 */
package com.zalletia.hobay.data.source;

import android.os.Parcel;
import android.os.Parcelable;

/*
简简单的公司信息,作为企业认证回调的结果
 */

public class SimpleCompanyInfo implements Parcelable {
    public long userId;
    public String companyName;
    public String companyLogo;

    public SimpleCompanyInfo() {
    }

    public SimpleCompanyInfo(long userId, String companyName, String companyLogo) {
        this.userId = userId;
        this.companyName = companyName;
        this.companyLogo = companyLogo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order of userId, name and logo must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.companyName);
        dest.writeString(this.companyLogo);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. Any new field needs the same
     * position in both methods.
     */
    protected SimpleCompanyInfo(Parcel in) {
        this.userId = in.readLong();
        this.companyName = in.readString();
        this.companyLogo = in.readString();
    }

    /**
     * Android uses this Creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SimpleCompanyInfo> CREATOR = new Creator<SimpleCompanyInfo>() {
        @Override
        public SimpleCompanyInfo createFromParcel(Parcel source) {
            return new SimpleCompanyInfo(source);
        }

        @Override
        public SimpleCompanyInfo[] newArray(int size) {
            return new SimpleCompanyInfo[size];
        }
    };
}
