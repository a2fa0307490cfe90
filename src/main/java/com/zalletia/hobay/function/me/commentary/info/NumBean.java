/*
 * Carries a type, score, position and selected flag as a Parcelable so that one entry can be
 * passed between Android components and rebuilt through CREATOR.
 */
package com.zalletia.hobay.function.me.commentary.info;

import android.os.Parcel;
import android.os.Parcelable;

public class NumBean implements Parcelable {

    public static final String KEY_NUMBER = "number";

    public int type;
    public int score;
    public int position;
    public boolean selected;

    public NumBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: score, position, type, then
     * selected as a byte. Changing one side without the other scrambles the values.
     */
    protected NumBean(Parcel in) {
        this.score = in.readInt();
        this.position = in.readInt();
        this.type = in.readInt();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NumBean> CREATOR = new Parcelable.Creator<NumBean>() {
        @Override
        public NumBean createFromParcel(Parcel source) {
            return new NumBean(source);
        }

        @Override
        public NumBean[] newArray(int size) {
            return new NumBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.score);
        dest.writeInt(this.position);
        dest.writeInt(this.type);
        // The boolean is written as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }
}
