/*
 * Carries one employee relation record (user, parent user, company, status, entry time and a
 * nested company object) and lets it pass between Android components as a Parcelable. A Parcel
 * stores values without names, so writeToParcel and the Parcel constructor must handle the same
 * fields in the same order with the same types. CREATOR is the entry point Android uses to rebuild
 * the object.
 */
package com.zalletia.hobay.data.response.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;

public class EmployeeRelationsBean implements Parcelable{
    public long id;
    public long userId;
    public long parentUserId;
    public long companyId;
    public int status;
    public long entryTime;
    public ReqCompanyInfo employeecompany;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeLong(this.parentUserId);
        dest.writeLong(this.companyId);
        dest.writeInt(this.status);
        dest.writeLong(this.entryTime);
        // The nested company object is written together with its class name, so ReqCompanyInfo
        // must itself be Parcelable; a null value is written as null and read back as null.
        dest.writeParcelable(this.employeecompany, flags);
    }

    public EmployeeRelationsBean() {
    }

    protected EmployeeRelationsBean(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.parentUserId = in.readLong();
        this.companyId = in.readLong();
        this.status = in.readInt();
        this.entryTime = in.readLong();
        // Uses ReqCompanyInfo's class loader so the nested class can be found when the Parcel is
        // read.
        this.employeecompany = in.readParcelable(ReqCompanyInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<EmployeeRelationsBean> CREATOR = new Parcelable.Creator<EmployeeRelationsBean>() {
        @Override
        public EmployeeRelationsBean createFromParcel(Parcel source) {
            return new EmployeeRelationsBean(source);
        }

        @Override
        public EmployeeRelationsBean[] newArray(int size) {
            return new EmployeeRelationsBean[size];
        }
    };
}
