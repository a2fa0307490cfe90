/*
 * Sends the outcome of a comment detail view through a Parcel: a floor position, an optional like
 * change, a comment count and the comment list. The comment list reuses
 * EvaluateDetailsBean.CREATOR.
 */
package com.zalletia.hobay.data.response.together;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TgthrComDetailBackData implements Parcelable {
    /**
     * Starts at -1 rather than 0.
     */
    public int floorPos = -1;
    /**
     * null 不处理 true/false 改变点赞数量
     */
    public Boolean liked = null;
    public int commentNum;
    public ArrayList<RspTgthrComSingleInfo.EvaluateDetailsBean> commentList;

    public TgthrComDetailBackData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. writeValue is
        // used so that a null liked survives the round trip, which writeInt could not do.
        dest.writeInt(this.floorPos);
        dest.writeValue(this.liked);
        dest.writeInt(this.commentNum);
        dest.writeTypedList(this.commentList);
    }

    protected TgthrComDetailBackData(Parcel in) {
        this.floorPos = in.readInt();
        // The Boolean class loader is passed so readValue can rebuild the boxed value or null.
        this.liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.commentNum = in.readInt();
        // Rebuilds the entries with EvaluateDetailsBean.CREATOR; a null list written by
        // writeTypedList comes back as null.
        this.commentList = in.createTypedArrayList(RspTgthrComSingleInfo.EvaluateDetailsBean.CREATOR);
    }

    public static final Creator<TgthrComDetailBackData> CREATOR = new Creator<TgthrComDetailBackData>() {
        @Override
        public TgthrComDetailBackData createFromParcel(Parcel source) {
            return new TgthrComDetailBackData(source);
        }

        @Override
        public TgthrComDetailBackData[] newArray(int size) {
            return new TgthrComDetailBackData[size];
        }
    };
}
