/*
 * Holds a search entry, made of a type code, a keyword, optional extra text and an optional
 * creation time, and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order: type, keyword, extra, time.
 */
package com.zalletia.hobay.function.supermarket.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchBean implements Parcelable {

    public int searchType;
    public String keyword;
    /**
     * No constructor sets this field; callers assign it directly.
     */
    public String extra;
    /**
     * Boxed so it can be null; the two-argument and empty constructors leave it unset.
     */
    public Long createdTime;


    public SearchBean(int searchType, String keyword, Long createdTime) {
        this.searchType = searchType;
        this.keyword = keyword;
        this.createdTime = createdTime;
    }

    public SearchBean(int searchType, String keyword) {
        this.searchType = searchType;
        this.keyword = keyword;
    }

    public SearchBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.searchType);
        dest.writeString(this.keyword);
        dest.writeString(this.extra);
        // writeValue is used because it can record null, which writeLong cannot.
        dest.writeValue(this.createdTime);
    }

    protected SearchBean(Parcel in) {
        this.searchType = in.readInt();
        this.keyword = in.readString();
        this.extra = in.readString();
        // readValue returns the boxed Long, or null if null was written.
        this.createdTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<SearchBean> CREATOR = new Creator<SearchBean>() {
        @Override
        public SearchBean createFromParcel(Parcel source) {
            return new SearchBean(source);
        }

        @Override
        public SearchBean[] newArray(int size) {
            return new SearchBean[size];
        }
    };
}
