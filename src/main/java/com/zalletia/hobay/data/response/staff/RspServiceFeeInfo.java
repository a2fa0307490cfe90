/*
 * Wraps a service-fee record. Only the inner ServiceFeeBean is Parcelable and can pass between
 * Android components; the outer wrapper is a plain holder.
 */
package com.zalletia.hobay.data.response.staff;

import android.os.Parcel;
import android.os.Parcelable;

public class RspServiceFeeInfo {

    public ServiceFeeBean serviceFee;

    public static class ServiceFeeBean  implements Parcelable {

        public double cbpServiceFee;
        public double commissionServiceFee;
        public double cbpAvailable;
        public double commission;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the order commissionServiceFee, commission, cbpServiceFee, cbpAvailable,
            // which differs from declaration order. The Parcel constructor reads in exactly this
            // order, so any new field must go at the same position in both methods.
            dest.writeDouble(this.commissionServiceFee);
            dest.writeDouble(this.commission);
            dest.writeDouble(this.cbpServiceFee);
            dest.writeDouble(this.cbpAvailable);
        }

        public ServiceFeeBean() {
        }

        protected ServiceFeeBean(Parcel in) {
            // Mirrors the order in writeToParcel. Reading in declaration order instead would shift
            // the values; for example, cbpServiceFee would receive commissionServiceFee's number.
            this.commissionServiceFee = in.readDouble();
            this.commission = in.readDouble();
            this.cbpServiceFee = in.readDouble();
            this.cbpAvailable = in.readDouble();
        }

        public static final Creator<ServiceFeeBean> CREATOR = new Creator<ServiceFeeBean>() {
            @Override
            public ServiceFeeBean createFromParcel(Parcel source) {
                return new ServiceFeeBean(source);
            }

            @Override
            public ServiceFeeBean[] newArray(int size) {
                return new ServiceFeeBean[size];
            }
        };
    }


}
