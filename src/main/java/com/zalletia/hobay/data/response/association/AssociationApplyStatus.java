/*
 * Holds an association application's details and review outcome, and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens every field into a Parcel, and the Parcel
 * constructor, reached through CREATOR, reads them back. Both must keep the same order and types,
 * because a Parcel carries no field names. Codes such as cityCode and areaCode arrive as numbers
 * in the sample but are stored as strings.
 */
package com.zalletia.hobay.data.response.association;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 协会申请状态
 */
public class AssociationApplyStatus implements Parcelable{

    /**
     * area : 天河区
     * note : 审核通过
     * updateTime : 1533700584000
     * website : www.4399.com
     * city : 深圳市
     * cityCode : 755
     * introduce : 小太阳哟
     * provinceCode : 330000
     * type : 1
     * userId : 133905765386539111
     * applyId : 133824789531820122
     * areaCode : 440106
     * deleted : 0
     * checkTime : 1533700584000
     * province : 广东省
     * createTime : 1533692704000
     * status : 1
     * name : 香蕉香蕉
     * logo : /uploads/2018/08/07/060d86183cf6735c98e8141580393a70.jpg
     * id : 134111468305289000
     * _id : 9
     */

    public String area;
    public String note;
    public long checkTime;
    public String website;
    public String address;
    public String city;
    public String cityCode;
    public String introduce;
    public String provinceCode;
    public int type;
    public long userId;
    public long applyId;
    public String areaCode;
    public int deleted;
    public String province;
    public long createTime;
    public int status;
    public String officeTelephone;
    public String name;
    public String logo;
    public long id;
    public long _id;


    /**
     * Leaves every field at its default: null strings and zero numbers.
     */
    public AssociationApplyStatus() {
    }

    /**
     * Reads values in the exact sequence writeToParcel writes them, which differs from the
     * declaration order: checkTime comes after deleted, _id before id, and status last. Adding a
     * field means one read here and one write there at the same position. A mismatch shifts every
     * later value into the wrong field or misreads its bytes.
     */
    protected AssociationApplyStatus(Parcel in) {
        this.area = in.readString();
        this.note = in.readString();
        this.website = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.cityCode = in.readString();
        this.introduce = in.readString();
        this.provinceCode = in.readString();
        this.type = in.readInt();
        this.userId = in.readLong();
        this.applyId = in.readLong();
        this.areaCode = in.readString();
        this.deleted = in.readInt();
        this.checkTime = in.readLong();
        this.province = in.readString();
        this.createTime = in.readLong();
        this.officeTelephone = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this._id = in.readLong();
        this.id = in.readLong();
        this.status = in.readInt();
    }

    /**
     * Used by the Android framework to rebuild single instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<AssociationApplyStatus> CREATOR = new Creator<AssociationApplyStatus>() {
        @Override
        public AssociationApplyStatus createFromParcel(Parcel in) {
            return new AssociationApplyStatus(in);
        }

        @Override
        public AssociationApplyStatus[] newArray(int size) {
            return new AssociationApplyStatus[size];
        }
    };


    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire layout: area, then note, then website, and so on. It must
        // match the reads in the Parcel constructor one for one.
        dest.writeString(this.area);
        dest.writeString(this.note);
        dest.writeString(this.website);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
        dest.writeString(this.introduce);
        dest.writeString(this.provinceCode);
        dest.writeInt(this.type);
        dest.writeLong(this.userId);
        dest.writeLong(this.applyId);
        dest.writeString(this.areaCode);
        dest.writeInt(this.deleted);
        dest.writeLong(this.checkTime);
        dest.writeString(this.province);
        dest.writeLong(this.createTime);
        dest.writeString(this.officeTelephone);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeLong(this._id);
        dest.writeLong(this.id);
        dest.writeInt(this.status);
    }
}
