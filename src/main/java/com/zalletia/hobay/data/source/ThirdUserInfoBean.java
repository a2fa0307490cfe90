/*
 * Profile returned by a third-party login: platform code, uid, name, gender, icon URL, city and
 * province. It can be passed between screens as a Parcelable.
 */
package com.zalletia.hobay.data.source;

import android.os.Parcel;
import android.os.Parcelable;

//第三方登录返回的对应登录信息
public class ThirdUserInfoBean implements Parcelable {
    public int platform;
    public String uid;
    public String name;
    public String gender;
    public String iconurl;
    public String city;
    public String province;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the platform int first and then the six strings in declaration order. The Parcel
     * constructor reads them in the same order, so a new field must be added at matching positions
     * in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.platform);
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.gender);
        dest.writeString(this.iconurl);
        dest.writeString(this.city);
        dest.writeString(this.province);
    }

    public ThirdUserInfoBean() {
    }

    protected ThirdUserInfoBean(Parcel in) {
        this.platform = in.readInt();
        this.uid = in.readString();
        this.name = in.readString();
        this.gender = in.readString();
        this.iconurl = in.readString();
        this.city = in.readString();
        this.province = in.readString();
    }

    /**
     * Android calls this Creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ThirdUserInfoBean> CREATOR = new Creator<ThirdUserInfoBean>() {
        @Override
        public ThirdUserInfoBean createFromParcel(Parcel source) {
            return new ThirdUserInfoBean(source);
        }

        @Override
        public ThirdUserInfoBean[] newArray(int size) {
            return new ThirdUserInfoBean[size];
        }
    };
}
