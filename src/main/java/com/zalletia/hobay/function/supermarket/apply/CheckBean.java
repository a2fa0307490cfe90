/*
 * Carries a checkable text item with an id between Android components as a Parcelable.
 */
package com.zalletia.hobay.function.supermarket.apply;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckBean implements Parcelable {

    public long checkId;
    /**
     * New items start checked; the parcel stores this flag as one byte, 1 for true and 0 for
     * false.
     */
    public boolean checked = true;
    public String content;


    public CheckBean() {
    }


    /**
     * Reads the fields in the same order writeToParcel writes them: id, flag byte, then content.
     * Changing one order without the other corrupts the data.
     */
    protected CheckBean(Parcel in) {
        checkId = in.readLong();
        checked = in.readByte() != 0;
        content = in.readString();
    }

    public static final Creator<CheckBean> CREATOR = new Creator<CheckBean>() {
        @Override
        public CheckBean createFromParcel(Parcel in) {
            return new CheckBean(in);
        }

        @Override
        public CheckBean[] newArray(int size) {
            return new CheckBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(checkId);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(content);
    }
}
