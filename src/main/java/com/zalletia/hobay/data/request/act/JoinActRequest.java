/*
 * Request to join a promotion option, carrying a price, the promotion and option ids, and a list
 * of name/value participant entries. It can be written to a Parcel and rebuilt from one.
 * writeToParcel writes price, promId and promOptionId, then the list. The Parcel constructor reads
 * them back in that same order, so the two must always change together. Each nested entry writes
 * and reads its two strings the same way, and the CREATOR objects rebuild instances or allocate
 * typed arrays from parcels.
 */
package com.zalletia.hobay.data.request.act;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JoinActRequest implements Parcelable {
    public double price;
    public long promId;
    public long promOptionId;
    public List<ParticipantDetailsBean> participantDetails;

    public static class ParticipantDetailsBean implements Parcelable {
        public String name;
        public String value;

        public ParticipantDetailsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.value);
        }

        /**
         * Reads name then value, the order writeToParcel uses.
         */
        protected ParticipantDetailsBean(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<ParticipantDetailsBean> CREATOR = new Parcelable.Creator<ParticipantDetailsBean>() {
            @Override
            public ParticipantDetailsBean createFromParcel(Parcel source) {
                return new ParticipantDetailsBean(source);
            }

            @Override
            public ParticipantDetailsBean[] newArray(int size) {
                return new ParticipantDetailsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.price);
        dest.writeLong(this.promId);
        dest.writeLong(this.promOptionId);
        dest.writeList(this.participantDetails);
    }

    public JoinActRequest() {
    }

    protected JoinActRequest(Parcel in) {
        this.price = in.readDouble();
        this.promId = in.readLong();
        this.promOptionId = in.readLong();
        // The list is always created before readList fills it, so a request rebuilt from a Parcel
        // never has a null participantDetails.
        this.participantDetails = new ArrayList<ParticipantDetailsBean>();
        // Passes the nested class's loader so that readList can find the ParticipantDetailsBean
        // CREATOR for each element.
        in.readList(this.participantDetails, ParticipantDetailsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<JoinActRequest> CREATOR = new Parcelable.Creator<JoinActRequest>() {
        @Override
        public JoinActRequest createFromParcel(Parcel source) {
            return new JoinActRequest(source);
        }

        @Override
        public JoinActRequest[] newArray(int size) {
            return new JoinActRequest[size];
        }
    };
}
