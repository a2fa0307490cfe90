/*
 * Carries what the join screen needs across an Intent or Bundle as a Parcelable: title, image,
 * signup counts, pay type and the JoinActRequest to submit. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, or values land in the wrong fields.
 */
package com.zalletia.hobay.function.application.act.info.join;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.request.act.JoinActRequest;

public class JoinActData implements Parcelable {
    public String title;
    public String imageUrl;
    public int signedCount; // 已报名的人数
    public int maxCount; // 活动的最大名额
    /**
     * Defaults to 3 when the caller sets nothing; JoinActFragment copies it into the payment
     * parameters.
     */
    public int payType = 3;

    public JoinActRequest request;

    public JoinActData() {
    }

    protected JoinActData(Parcel in) {
        title = in.readString();
        imageUrl = in.readString();
        signedCount = in.readInt();
        maxCount = in.readInt();
        payType = in.readInt();
        // The request's own class loader is used so its Parcelable type can be resolved when read
        // back.
        request = (JoinActRequest) in.readParcelable(JoinActRequest.class.getClassLoader());
    }

    public static final Creator<JoinActData> CREATOR = new Creator<JoinActData>() {
        @Override
        public JoinActData createFromParcel(Parcel in) {
            return new JoinActData(in);
        }

        @Override
        public JoinActData[] newArray(int size) {
            return new JoinActData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeInt(signedCount);
        dest.writeInt(maxCount);
        dest.writeInt(payType);
        // The request is written last, matching the order in which the constructor reads it.
        dest.writeParcelable(request, flags);
    }
}
