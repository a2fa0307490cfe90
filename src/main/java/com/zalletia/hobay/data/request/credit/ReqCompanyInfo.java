/*
 * Company profile record with credit score, region fields, licence and ID images, contacts and a
 * user grade, made Parcelable so it can pass between Android components. writeToParcel and the
 * Parcel constructor together define the layout. Contacts travel as a typed list rebuilt through
 * ReqCompanyContactInfo.CREATOR, and usergrade travels as a nested Parcelable read with its own
 * class loader. Any field change must be made at the same position in both methods.
 */
package com.zalletia.hobay.data.request.credit;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.response.credit.SelectVIPLevelResponse;

import java.util.List;

public class ReqCompanyInfo implements Parcelable {


    /**
     * area : 440304
     * businessLicense : /upload/credit/20180713/idCard/8445939737.jpg
     * businesslicenseImage : /upload/credit/20180713/idCard/8445939737.jpg
     * city : 440300
     * creditScoring : 500
     * id : 9
     * identificationCardImage : /upload/credit/20180713/idCard/6619652330.jpg
     * identificationCardImage2 : /upload/credit/20180713/idCard/8307527694.jpg
     * introduce : 通用厂商，介绍
     * logo : /upload/credit/20180713/idCard/8132315150.jpg
     * mainbusiness : 电子产品
     * shop : 11
     */

    public long id;
    /**
     * Plain longs, so a missing time stays 0 instead of null.
     */
    public long createTime;
    public long updateTime;
    public int creditScoring;
    public String name;
    public String province;
    public String city;
    public String area;
    public String address;
    /**
     * Parcelled as a typed list, so each contact is written through its own writeToParcel.
     */
    public List<ReqCompanyContactInfo> companyContacts;
    public String businessLicense;
    public String businesslicenseImage;
    public String identificationCardImage;
    public String identificationCardImage2;
    public String introduce;
    public String legalPerson;
    public String identificationCard;
    public String logo;
    public String mainbusiness;
    public String officeTelephone;
    public String shop;
    public String companyEmail;
    public int type;
    public int deleteType;
    /**
     * Its type must itself be Parcelable, because writeParcelable stores its class name followed
     * by its contents.
     */
    public SelectVIPLevelResponse.UsergradeListBean usergrade;
    public String introduction;




    /**
     * Android finds this field by name to rebuild instances; newArray only allocates, with slots
     * left null.
     */
    public static final Creator<ReqCompanyInfo> CREATOR = new Creator<ReqCompanyInfo>() {
        @Override
        public ReqCompanyInfo createFromParcel(Parcel in) {
            return new ReqCompanyInfo(in);
        }

        @Override
        public ReqCompanyInfo[] newArray(int size) {
            return new ReqCompanyInfo[size];
        }
    };

    /**
     * 0 means no special objects such as file descriptors are included.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.creditScoring);
        dest.writeString(this.name);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.address);
        // writeTypedList records a -1 length for a null list, and createTypedArrayList turns that
        // back into null, so a missing contact list round-trips as null.
        dest.writeTypedList(this.companyContacts);
        dest.writeString(this.businessLicense);
        dest.writeString(this.businesslicenseImage);
        dest.writeString(this.identificationCardImage);
        dest.writeString(this.identificationCardImage2);
        dest.writeString(this.introduce);
        dest.writeString(this.legalPerson);
        dest.writeString(this.identificationCard);
        dest.writeString(this.logo);
        dest.writeString(this.mainbusiness);
        dest.writeString(this.officeTelephone);
        dest.writeString(this.shop);
        dest.writeString(this.companyEmail);
        dest.writeInt(this.type);
        dest.writeInt(this.deleteType);
        // The write flags are passed through so the nested grade object is written in the same
        // context as this one.
        dest.writeParcelable(this.usergrade, flags);
        dest.writeString(this.introduction);
    }

    public ReqCompanyInfo() {
    }

    /**
     * Reads in writeToParcel's order: three longs, an int, five strings, the contact list, twelve
     * strings, two ints, the grade, then introduction; any mismatch corrupts every later field.
     */
    protected ReqCompanyInfo(Parcel in) {
        this.id = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.creditScoring = in.readInt();
        this.name = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        // The element count comes from the length writeTypedList stored, and each element is built
        // by the contact CREATOR.
        this.companyContacts = in.createTypedArrayList(ReqCompanyContactInfo.CREATOR);
        this.businessLicense = in.readString();
        this.businesslicenseImage = in.readString();
        this.identificationCardImage = in.readString();
        this.identificationCardImage2 = in.readString();
        this.introduce = in.readString();
        this.legalPerson = in.readString();
        this.identificationCard = in.readString();
        this.logo = in.readString();
        this.mainbusiness = in.readString();
        this.officeTelephone = in.readString();
        this.shop = in.readString();
        this.companyEmail = in.readString();
        this.type = in.readInt();
        this.deleteType = in.readInt();
        // The grade class's loader lets readParcelable resolve the class name written earlier; a
        // null grade comes back as null.
        this.usergrade = in.readParcelable(SelectVIPLevelResponse.UsergradeListBean.class.getClassLoader());
        this.introduction = in.readString();
    }
}
