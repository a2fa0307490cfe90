/*
 * Authentication status with a note and images, made Parcelable so it can travel in Android
 * Intents or Bundles. The parcel layout is status, note, imageUrl, then imageUrls. The reading
 * constructor must use the same order, or the later fields come back shifted.
 */
package com.zalletia.hobay.data.response.credit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AuthStatusInfo implements Parcelable {
    public int status=0;
    public String note;
    public String imageUrl;
    public List<String> imageUrls;

    public AuthStatusInfo(int status){
        this.status = status;
    }

    /**
     * imageUrls is rebuilt as a new ArrayList of strings, and a null list that was written is read
     * back as null.
     */
    protected AuthStatusInfo(Parcel in) {
        status = in.readInt();
        note = in.readString();
        imageUrl = in.readString();
        imageUrls = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(note);
        dest.writeString(imageUrl);
        dest.writeStringList(imageUrls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthStatusInfo> CREATOR = new Creator<AuthStatusInfo>() {
        @Override
        public AuthStatusInfo createFromParcel(Parcel in) {
            return new AuthStatusInfo(in);
        }

        @Override
        public AuthStatusInfo[] newArray(int size) {
            return new AuthStatusInfo[size];
        }
    };
}
