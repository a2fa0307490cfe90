/*
 * Groups staff wage entries under string keys in a map, and makes each entry Parcelable so it can
 * pass between Android components. The map is a plain field; only StaffWageInfo values go into a
 * Parcel, one at a time or as an array through CREATOR.
 */
package com.zalletia.hobay.data.response.staff;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class RspStaffListInfo {

    /**
     * Each key maps to a list of entries. Nothing here orders the keys or stops an entry from
     * appearing under more than one key.
     */
    public Map<String, List<StaffWageInfo>> myEmployeeList;

    public static class StaffWageInfo implements Parcelable{

        /**
         * isChecked is a mutable flag that is carried through the Parcel, so a checked state set
         * before the object is passed is kept on the receiving side.
         */
        public boolean isChecked;
        public long id;
        public String name;
        public String nickname;
        public String phone;
        public long userId;
        public String firstEnglishChar;
        public double shareLimit;
        public double ratio;
        public double wealCbp;
        public long sendTime;
        public String headPortrait;



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the boolean as one byte, 1 for true and 0 for false; the constructor turns
            // any non-zero byte back into true.
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeString(this.nickname);
            dest.writeString(this.phone);
            dest.writeLong(this.userId);
            // The string fields may be null; writeString and readString keep null as null.
            dest.writeString(this.firstEnglishChar);
            dest.writeDouble(this.shareLimit);
            dest.writeDouble(this.ratio);
            dest.writeDouble(this.wealCbp);
            dest.writeLong(this.sendTime);
            dest.writeString(this.headPortrait);
        }

        public StaffWageInfo() {
        }

        /**
         * Reads the fields in the same order writeToParcel wrote them, so a new field must be
         * added at the same position in both methods.
         */
        protected StaffWageInfo(Parcel in) {
            this.isChecked = in.readByte() != 0;
            this.id = in.readLong();
            this.name = in.readString();
            this.nickname = in.readString();
            this.phone = in.readString();
            this.userId = in.readLong();
            this.firstEnglishChar = in.readString();
            this.shareLimit = in.readDouble();
            this.ratio = in.readDouble();
            this.wealCbp = in.readDouble();
            this.sendTime = in.readLong();
            this.headPortrait = in.readString();
        }

        /**
         * Used by Android to rebuild one entry or to allocate an array of entries.
         */
        public static final Parcelable.Creator<StaffWageInfo> CREATOR = new Parcelable.Creator<StaffWageInfo>() {
            @Override
            public StaffWageInfo createFromParcel(Parcel source) {
                return new StaffWageInfo(source);
            }

            @Override
            public StaffWageInfo[] newArray(int size) {
                return new StaffWageInfo[size];
            }
        };
    }


}
