/*
 * Parcelable holder for a chosen area that carries a latitude, a name and a code between Android
 * components.
 */
package com.zalletia.hobay.function.me.partner.city.confirm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 选中的区域
 */
public class SelectAreaBean implements Parcelable {
    public double latitude;
    public String areaName;
    public String areaCode;

    public SelectAreaBean() {
    }

    /**
     * Reads the double, the name and then the code, in exactly the order writeToParcel writes
     * them; reordering either side would mix up the values.
     */
    protected SelectAreaBean(Parcel in) {
        this.latitude = in.readDouble();
        this.areaName = in.readString();
        this.areaCode = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SelectAreaBean> CREATOR = new Parcelable.Creator<SelectAreaBean>() {
        @Override
        public SelectAreaBean createFromParcel(Parcel source) {
            return new SelectAreaBean(source);
        }

        @Override
        public SelectAreaBean[] newArray(int size) {
            return new SelectAreaBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeString(this.areaName);
        dest.writeString(this.areaCode);
    }
}
